package com.cmcc.wificity.app.zwlan.manager;

import android.content.Context;

import com.cmcc.wificity.app.zwlan.bean.TypeItem;
import com.cmcc.wificity.app.zwlan.bean.TypeItemList;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TypeItemListParser extends AbstractWebLoadManager<TypeItemList> {
	private static final String TAG = "TypeItemListParser";
	TypeItemList itemList;
	public TypeItemListParser(Context context, String url) {
		super(context, url);
		itemList = new TypeItemList();
	}

	@Override
	protected TypeItemList paserJSON(String json) {
		JSONObject outterJobj = DataUtils.stringToJsonObject(json);
		if(outterJobj==null){
			return null;
		}
		// The size is written before the array check, so when "result" is absent the shared list
		// keeps the new count while the call returns null.
		itemList.setSize ( outterJobj.optInt("count"));
        List <TypeItem> list = new ArrayList<TypeItem>();
        JSONArray jArray = outterJobj.optJSONArray("result");
        // Null when the reply has no "result" array.
        if(jArray==null){
        	return null;
        }
        JSONObject innerJobj = null;
        for(int i = 0;i< jArray.length();i++){
            
        	innerJobj = jArray.optJSONObject(i);
            TypeItem item = new TypeItem();
            item.setTypeName( innerJobj.optString("TYPE"));
            list.add(item);
        }
        itemList.setList(list);
		return itemList;
	}

}
