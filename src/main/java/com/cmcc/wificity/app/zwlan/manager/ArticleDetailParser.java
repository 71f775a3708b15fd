package com.cmcc.wificity.app.zwlan.manager;

import android.content.Context;

import com.cmcc.wificity.app.zwlan.bean.ArticleDetailItem;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleDetailParser extends AbstractWebLoadManager<ArticleDetailItem> {
	ArticleDetailItem item;
	public ArticleDetailParser(Context context, String url) {
		super(context, url);
		item = new ArticleDetailItem();
	}

	@Override
	protected ArticleDetailItem paserJSON(String json) {
		JSONObject jsonObject = DataUtils.stringToJsonObject(json);
		if(jsonObject==null){
			return null;
		}
		JSONArray jsonArray = jsonObject.optJSONArray("result");
		// Null too when the reply has no "result" array.
		if(jsonArray==null){
			return null;
		}
		JSONObject jObj = null;
		// Each element overwrites the same item, so with several entries the last one's values
		// win, and an empty array returns the item untouched.
		for (int i = 0; i < jsonArray.length(); i++) {
			jObj = jsonArray.optJSONObject(i);
			item.setpKid(jObj.optString("PKID"));
			item.setBusinessName(jObj.optString("BUSINESSNAME"));
			item.setBusinesContent(jObj.optString("BUSINESSCONTENT"));
			item.setTime(CommonUtils.parseDate(jObj.optJSONObject("CREATETIME")));
		}
		return item;
	}

}
