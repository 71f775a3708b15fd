package com.cmcc.wificity.app.zwlan.manager;

import android.content.Context;

import com.cmcc.wificity.app.zwlan.bean.HotSpotItem;
import com.cmcc.wificity.app.zwlan.bean.HotSpotItemList;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotSpotItemListParser extends AbstractWebLoadManager<HotSpotItemList> {


	public HotSpotItemListParser(Context context, String url) {
		super(context, url);
	}

	@Override
	public HotSpotItemList paserJSON(String json) {
		return parseSpotItemList(json);
	}

	/**
	 * 解析json成对象
	 * 
	 * @param json
	 *            json
	 * @return 对象HotSpotItemList
	 */
	public static HotSpotItemList parseSpotItemList(String json) {
		JSONObject outterJobj = DataUtils.stringToJsonObject(json);
		// Returns null for unparseable text, for the literal text "{}", or for a "list" whose
		// string form is "[]", that is, an empty array.
		if (outterJobj == null || json.equals("{}") || outterJobj.optString("list").equals("[]")) {
			return null;
		}
		int totalCount = outterJobj.optInt("count");
		// A missing or zero "count" also means no result, even when "list" holds entries.
		if (totalCount == 0) {
			return null;
		}
		JSONArray array = outterJobj.optJSONArray("list");
		HotSpotItemList sl = new HotSpotItemList();
		sl.setCount(totalCount);
		sl.setList(getList(array));
		return sl;
	}
	
	public static List<HotSpotItem> getList(JSONArray jArray) {
		if (jArray == null) {
			// Returns null rather than an empty list, so a reply with a positive count but no
			// "list" array yields a HotSpotItemList whose list is null.
			return null;
		}
		List <HotSpotItem> list = new ArrayList<HotSpotItem>();
		JSONObject innerJobj = null;
		for (int i = 0; i < jArray.length(); i++) {
			innerJobj = jArray.optJSONObject(i);
			HotSpotItem item = new HotSpotItem();
			item.setId(innerJobj.optString("id"));
			item.setSpaceName(innerJobj.optString("site_name"));
			item.setToDistance(innerJobj.optString("distance"));
			list.add(item);
		}
		return list;
	}
}
