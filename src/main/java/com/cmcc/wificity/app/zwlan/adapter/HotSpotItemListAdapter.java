/*
 * Backs a paged list of hotspot results on AbstractAutoLoadOldAdapter. getView shows each
 * HotSpotItem's space name and caches the row per position. computeUrl rewrites the stored request
 * URL to ask for the page after the items already loaded. loadMoreItem turns a JSON reply into
 * HotSpotItems through HotSpotItemListParser and sets the has-more-data flag from how many items
 * came back.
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
import com.cylalix.wicity.core.StringUtil;
import com.cylalix.wicity.core.api.Utility;
import com.cylalix.wicity.core.api.XmlInflater;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotSpotItemListAdapter extends AbstractAutoLoadOldAdapter<HotSpotItem> {

    /**
     * Built rows keyed by position; entries may be garbage-collected, which forces the row to be
     * inflated again.
     */
    WeakHashMap<Integer, View> map = new WeakHashMap<Integer, View>();

    private String mUrl;
    boolean mShowFlag;
    private Context context;
    private String appid;

    public HotSpotItemListAdapter(Context context, List<HotSpotItem> list, String url,
            boolean showFlag, String appid) {
        super(context, list);
        this.context = context;
        mUrl = url;
        mShowFlag = showFlag;
        this.appid = appid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotSpotItem hotSpot = this.getItem(position);

        convertView = map.get(position);
        if (convertView == null) {
            convertView = XmlInflater.inflate(context,
                    Utility.getLayoutPath(appid,
                            "app3_mobile_wlan_query_result_item.xml"), null);

            TextView textView = convertView.findViewWithTag("textView1");

            textView.setText(hotSpot.getSpaceName());
            map.put(position, convertView);
        }
        return convertView;
    }

    /**
     * Keeps mUrl up to the first "&pageNum=" and appends a new page number and page size, so mUrl
     * must contain that marker or substring receives -1 and throws. With a page size of 10 and 20
     * items loaded, the page is 20 / 10 + 1 = 3.
     */
    public String computeUrl(int totalItemCount) {
        return mUrl.substring(0, mUrl.indexOf("&pageNum=")) + "&pageNum="
                + (totalItemCount / getAppCountPerPage() + 1) + "&pageCount="
                + getAppCountPerPage();
    }

    public List<HotSpotItem> loadMoreItem(String jsonStringData) {
        List<HotSpotItem> list;
        // Null, empty or "{}" replies, and text that does not parse to a JSON object, give an
        // empty list and leave the has-more flag as it was.
        if (StringUtil.isNullOrEmpty(jsonStringData) || jsonStringData.equals("{}")) {
            list = new ArrayList<HotSpotItem>();
        } else {
            JSONObject jsonObject = DataUtils.stringToJsonObject(jsonStringData);
            if (jsonObject == null) {
                list = new ArrayList<HotSpotItem>();
            } else {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                list = HotSpotItemListParser.getList(jsonArray);
                // A null result from the parser ends paging and is swapped for an empty list, so
                // callers never receive null.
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
