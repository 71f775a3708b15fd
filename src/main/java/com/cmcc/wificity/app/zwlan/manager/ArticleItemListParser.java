package com.cmcc.wificity.app.zwlan.manager;

import android.content.Context;

import com.cmcc.wificity.app.zwlan.bean.ArticleItem;
import com.cmcc.wificity.app.zwlan.bean.ArticleItemList;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cylalix.wicity.core.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleItemListParser extends AbstractWebLoadManager<ArticleItemList>{
	private static final String TAG = "ArticleItemListJsonParser";
    List<ArticleItem> itemList;
    
    public ArticleItemListParser(Context context, String url) {
		super(context, url);
		itemList = new ArrayList<ArticleItem>();
	}
    
	@Override
	protected ArticleItemList paserJSON(String json) {
		return parserDiscountItemList(json);
	}
	
	/**
     * json转文章列表对象
     */
    private ArticleItemList parserDiscountItemList(String json) {
        JSONObject jsonObject =
                DataUtils.stringToJsonObject(json);
        if (jsonObject == null) {
            return null;
        }
        ArticleItemList discountItemList = new ArticleItemList();
        // The size is the reply's "count" value, or 0 when it is absent, and is not checked
        // against the number of entries actually parsed.
        discountItemList.setSize(jsonObject.optInt("count"));
        JSONArray jsonArray = jsonObject.optJSONArray("result");
        List<ArticleItem> itemList = parserJSONArry(jsonArray);
        discountItemList.setDiscountItemList(itemList);
        return discountItemList;
    }
    
    /**
     * jsonArray--> List<ArticleItem>
     */
    private List<ArticleItem> parserJSONArry(JSONArray jsonArray) {
        if (jsonArray == null) {
            // Returning an empty list rather than null keeps the list inside the returned
            // ArticleItemList non-null for callers.
            return new ArrayList<ArticleItem>();
        }
        List<ArticleItem> itemList = new ArrayList<ArticleItem>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i); 
            ArticleItem item = new ArticleItem();
            item.setRowNun(jsonObject.optInt("ROWNUM"));
            item.setCateGoryId(jsonObject.optString("CATEGORYID"));
            item.setCateGoryName(jsonObject.optString("CATEGORYNAME"));
            item.setTime(CommonUtils.parseDate(jsonObject.optJSONObject("CREATTIME")));
            itemList.add(item);
        }
        return itemList;
    }
	

}
