package com.cmcc.wificity.app.zwlan.manager;

import android.content.Context;

import com.cmcc.wificity.app.zwlan.bean.HotSpotDetailItem;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotSpotDetailParser extends AbstractWebLoadManager<HotSpotDetailItem> {
	HotSpotDetailItem item;
	public HotSpotDetailParser(Context context, String url) {
		super(context, url);
		item =  new HotSpotDetailItem();
	}

	@Override
	protected HotSpotDetailItem paserJSON(String json) {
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
		// Entries overwrite one another, so only the last element's fields remain; latitude and
		// longitude stay as the strings read.
		for (int i = 0; i < jsonArray.length(); i++) {
			jObj = jsonArray.optJSONObject(i);
			item.setId(jObj.optString("ID"));
			item.setSpotName(jObj.optString("SITE_NAME"));
			item.setAreaBelong(jObj.optString("AREA"));
			item.setSpotType(jObj.optString("TYPE"));
			item.setSpotPosition(jObj.optString("SITE_ADDRESS"));
			item.setCoverArea(jObj.optString("COVER_AREA"));
			item.setLatitude(jObj.optString("LATITUDE"));
			item.setLongitude(jObj.optString("LONGITUDE"));
		}
		return item;
	}

}
