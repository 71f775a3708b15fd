/*
 * Shows AreaItem objects as list rows, with the area name in the view tagged textView1 and the
 * area type in textView2. Row layouts are inflated from the path that Utility.getLayoutPath builds
 * for appid, and each finished row is kept in a cache keyed by position so that later calls reuse
 * it.
 */
package com.cmcc.wificity.app.zwlan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cmcc.wificity.app.zwlan.bean.AreaItem;
import com.cylalix.wicity.core.api.Utility;
import com.cylalix.wicity.core.api.XmlInflater;

import java.util.List;
import java.util.WeakHashMap;

public class AreaItemListAdapter extends ArrayAdapter<AreaItem> {

    private Context context;
    private String appid;

    public AreaItemListAdapter(Context context, List<AreaItem> lists, String appid) {
        super(context, 0, lists);
        this.context = context;
        this.appid = appid;
    }

    /**
     * Cache of built rows keyed by list position; the garbage collector may drop entries, after
     * which getView inflates and fills a fresh row.
     */
    WeakHashMap<Integer, View> map = new WeakHashMap<Integer, View>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaItem area = this.getItem(position);

        // The convertView handed in by the list is replaced here, so reuse depends only on this
        // cache, and a cached row comes back with the text it was first given.
        convertView = map.get(position);

        if (convertView == null) {
            convertView = XmlInflater.inflate(context,
                    Utility.getLayoutPath(appid, "app3_mobile_wlan_area_item.xml"),
                    null);
            TextView textView = convertView.findViewWithTag("textView1");

            TextView textView2 = convertView.findViewWithTag("textView2");

            textView.setText(area.getAreaName());
            textView2.setText(area.getAreaType());
            map.put(position, convertView);
        }
        return convertView;
    }
}
