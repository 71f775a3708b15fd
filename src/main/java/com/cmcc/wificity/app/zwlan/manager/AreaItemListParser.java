/*
 * Builds an AreaItemList of area names and types, reading them from a bundled raw JSON file under
 * the "app3" path rather than from the text handed to paserJSON. The list object is created once
 * per parser and refilled on every parse, so a caller still holding an earlier result sees it
 * change.
 */
package com.cmcc.wificity.app.zwlan.manager;

import android.content.Context;

import com.cmcc.wificity.app.zwlan.bean.AreaItem;
import com.cmcc.wificity.app.zwlan.bean.AreaItemList;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.JSONUtils;
import com.cylalix.wicity.core.api.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaItemListParser extends AbstractWebLoadManager<AreaItemList> {
	/**
	 * One result instance is shared by every parse this parser performs.
	 */
	private AreaItemList itemList;

	public AreaItemListParser(Context context, String url) {
		super(context, url);
		itemList = new AreaItemList();
	}

	@Override
	protected AreaItemList paserJSON(String json) {
		// the area list is read from a bundled raw file, not from the response
		String raw_path = Utility.getRawPath("app3", "app3_wlanspace.json");
		JSONObject outterJobj = JSONUtils.loadRawJSONFromPath(mContext, raw_path);
		if (outterJobj == null) {
			return null;
		}
		// The size comes straight from the file's "count" field, or 0 when that field is absent,
		// and is not the length of "result".
		itemList.setSize(outterJobj.optInt("count"));
		ArrayList<AreaItem> list = new ArrayList<AreaItem>();
		JSONArray jArray = outterJobj.optJSONArray("result");
		JSONObject innerJobj = null;
		for (int i = 0; i < jArray.length(); i++) {
			innerJobj = jArray.optJSONObject(i);
			AreaItem item = new AreaItem();
			item.setAreaName(innerJobj.optString("AREA"));
			item.setAreaType(innerJobj.optString("AREA_TYPE"));
			list.add(item);
		}
		itemList.setWlanAreaList(list);
		return itemList;
	}

}
