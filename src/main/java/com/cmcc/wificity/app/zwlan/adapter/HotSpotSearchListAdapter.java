/*
 * Backs a paged list of nearby hotspots on AbstractAutoLoadOldAdapter. getView shows each
 * HotSpotItem's space name in textView1 and its distance with a 公里 (kilometre) suffix in
 * textView2, caching the row per position. computeUrl asks for the page after the items already
 * loaded, and loadMoreItem parses the JSON reply through HotSpotItemListParser and sets the
 * has-more-data flag.
 */
package com.cmcc.wificity.app.zwlan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.wificity.app.zwlan.bean.HotSpotItem;
import com.cmcc.wificity.app.zwlan.manager.HotSpotItemListParser;
import com.cmcc.wificity.plus.core.views.AbstractAutoLoadOldAdapter;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.api.Utility;
import com.cylalix.wicity.core.api.XmlInflater;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotSpotSearchListAdapter extends AbstractAutoLoadOldAdapter<HotSpotItem> {

    /**
     * Built rows keyed by position; garbage collection can clear entries, so a row may be inflated
     * again later.
     */
    WeakHashMap<Integer, View> map = new WeakHashMap<Integer, View>();

    private String mUrl;
    boolean mShowFlag;
    private Context context;
    private String appid;

    public HotSpotSearchListAdapter(Context context, List<HotSpotItem> list, String url,
            boolean showFlag, String appid) {
        super(context, list);
        this.context = context;
        mShowFlag = showFlag;
        mUrl = url;
        this.appid = appid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotSpotItem hotSpot = this.getItem(position);
        // The list's recycled convertView is replaced, so a cached row keeps the name and distance
        // it was first filled with.
        convertView = map.get(position);
        if (convertView == null) {
            convertView = XmlInflater.inflate(context,
                    Utility.getLayoutPath(appid,
                            "app3_mobile_wlan_neayby_result_item.xml"), null);

            TextView textView = convertView.findViewWithTag("textView1");

            TextView textView2 = convertView.findViewWithTag("textView2");

            textView.setText(hotSpot.getSpaceName());
            textView2.setText(hotSpot.getToDistance() + "公里");
            map.put(position, convertView);
        }
        return convertView;
    }

    /**
     * Cuts mUrl at the first "&pageNum=" and appends the next page and the page size; the marker
     * must be present or substring gets -1 and throws. With 10 items per page and 30 loaded, it
     * asks for page 30 / 10 + 1 = 4.
     */
    public String computeUrl(int totalItemCount) {
        return mUrl.substring(0, mUrl.indexOf("&pageNum=")) + "&pageNum="
                + (totalItemCount / getAppCountPerPage() + 1) + "&pageCount="
                + getAppCountPerPage();
    }

    public List<HotSpotItem> loadMoreItem(String jsonStringData) {
        List<HotSpotItem> list;
        // jsonStringData must be non-null, since equals is called on it directly; "{}" or text
        // that does not parse to a JSON object yields an empty list without touching the has-more
        // flag.
        if (jsonStringData.equals("{}")) {
            list = new ArrayList<HotSpotItem>();
        } else {
            JSONObject jsonObject = DataUtils.stringToJsonObject(jsonStringData);
            if (jsonObject == null) {
                list = new ArrayList<HotSpotItem>();
            } else {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                list = HotSpotItemListParser.getList(jsonArray);
                // A null parse result stops further loading and becomes an empty list; under 10
                // items also stops it, while 10 or more keeps it on.
                if (list == null) {
                    setHasMoreData(false);
                    list = new ArrayList<HotSpotItem>();
                } else if (list.size() < 10) {
                    setHasMoreData(false);
                } else {
                    setHasMoreData(true);
                }
            }
        }

        return list;
    }

}
