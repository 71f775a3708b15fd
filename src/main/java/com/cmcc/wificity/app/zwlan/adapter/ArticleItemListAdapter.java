/*
 * Shows ArticleItem categories as list rows, each with the category name in textView1 and its
 * time, prefixed by a 时间: label, in textView2. Layouts come from the appid-specific path, and rows
 * are built once per position and then served from a cache.
 */
package com.cmcc.wificity.app.zwlan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cmcc.wificity.app.zwlan.bean.ArticleItem;
import com.cylalix.wicity.core.api.Utility;
import com.cylalix.wicity.core.api.XmlInflater;

import java.util.List;
import java.util.WeakHashMap;

public class ArticleItemListAdapter extends ArrayAdapter<ArticleItem> {

    private Context context;
    private String appid;
    
    public ArticleItemListAdapter(Context context, List<ArticleItem> lists, String appid) {
        super(context, 0, lists);
        this.context = context;
        this.appid = appid;
    }

    WeakHashMap<Integer, View> map = new WeakHashMap<Integer, View>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleItem discountItem = this.getItem(position);

        // Reuse is keyed only on position: the list's convertView is discarded, and a cached row
        // is returned without its item being set again.
        convertView = map.get(position);
        if (convertView == null) {
            convertView = XmlInflater.inflate(context,
                    Utility.getLayoutPath(appid, "app3_mobile_discount_list_item.xml"),
                    null);
            TextView textView = convertView.findViewWithTag("textView1");

            TextView textView2 = convertView.findViewWithTag("textView2");
            textView.setText(discountItem.getCateGoryName());
            textView2.setText("时间:" + discountItem.getTime());
            map.put(position, convertView);
        }

        return convertView;
    }

}
