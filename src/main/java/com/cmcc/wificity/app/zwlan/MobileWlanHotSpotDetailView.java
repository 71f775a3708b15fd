/*
 * Builds the hot spot detail screen: it inflates the plug-in layout, fills the distance line from
 * the bundle, then requests the one row whose id matches the bundle's ID. The request runs through
 * HotSpotDetailParser, whose listener shows a progress dialog on start. On completion it either
 * fills each tagged TextView with a label plus the value, or shows a toast for no record or with
 * the error text.
 */
package com.cmcc.wificity.app.zwlan;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.app.zwlan.bean.HotSpotDetailItem;
import com.cmcc.wificity.app.zwlan.manager.CommonUtils;
import com.cmcc.wificity.app.zwlan.manager.HotSpotDetailParser;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cylalix.wicity.core.api.Utility;
import com.cylalix.wicity.core.api.XmlInflater;

/**
 * Shows one hot spot's detail for the ID in the bundle, and DISTANCE unless it is "empty".
 */
public class MobileWlanHotSpotDetailView extends LinearLayout
{

    private static String TAG = "MobileWlanHotSpotDetailActivity";
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private String appid;

    /**
     * The URL ends inside an opened quote, so the encoded ID lands between the quotes of the where
     * condition, and urlTail closes that quote before the fixed parameters.
     */
    private String baseUrl = "http://203.0.113.10:8080/cqflyingCityHTTPServer/searchAction!search.action?phoneNumber=00000000000&viewName=view_cms_wlan_hotspot&condition=where[]id='";
    private String urlTail = "'&isPreview=false&cityCode=023&getWay=0";

    public MobileWlanHotSpotDetailView(Context context, Bundle para)
    {
        super(context);
        mContext = context;
        appid = para.getString("appid");
        // Inflation has to come first, because setText finds its TextViews by tag among the
        // children this adds to the layout.
        XmlInflater.inflate(context, Utility.getLayoutPath(appid, "app3_mobile_wlan_detail.xml"), this);
        String distance = para.getString("DISTANCE");
        // Only the exact text "empty" leaves the distance line as the layout has it; "1.5" shows
        // as 距离：1.5公里.
        if (!"empty".equals(distance)) {
            setText("distance", "距离：" + distance + "公里");
        }
        // The ID is URL-encoded as UTF-8 first, so an ID "d 1" goes in as d+1 rather than breaking
        // the query string.
        String url = baseUrl + CommonUtils.gbkToUtf(para.getString("ID")) + urlTail;

        HotSpotDetailParser parser = new HotSpotDetailParser(mContext, url);
        parser.setManagerListener(new AbstractWebLoadManager.OnWebLoadListener<HotSpotDetailItem>() {

            @Override
            public void OnStart() {
                showDialog();
            }

            @Override
            public void OnPaserComplete(HotSpotDetailItem item) {
                dismissDialog();
                // The parser fills nothing when the result has no row.
                if (item == null || item.getSpotName() == null) {
                    NewToast.makeToast(mContext, "没找到相关记录！", 3000).show();
                    return;
                }
                setText("spotName", item.getSpotName());
                setText("areaBelong", "所属区域：" + item.getAreaBelong());
                setText("spotType", "场所类型：" + item.getSpotType());
                setText("spotPosition", "地址：" + item.getSpotPosition());
                setText("coverArea", "覆盖范围：" + item.getCoverArea());
                setText("latitude", "纬度：" + item.getLatitude());
                setText("longitude", "经度：" + item.getLongitude());
            }

            @Override
            public void OnError(String error) {
                dismissDialog();
                NewToast.makeToast(mContext, error, 3000).show();
            }

            @Override
            public void OnCancel() {

            }
        });
        // Started only after the listener is set, because the start, result and error callbacks
        // all go to that listener.
        parser.startManager();
    }

    /**
     * Needs a TextView carrying this tag in the inflated layout.
     */
    private void setText(String tag, String text) {
        ((TextView) findViewWithTag(tag)).setText(text);
    }

    private void showDialog(){
        // The dialog is created only here, on OnStart, so dismissDialog relies on OnStart having
        // come before the result or the error.
        mProgressDialog = ProgressDialog.show(mContext, null, "加载中...");
        // Back can close the dialog while the request goes on; dismissDialog then finds it no
        // longer showing and leaves it.
        mProgressDialog.setCancelable(true);
    }

    private void dismissDialog(){
        if(mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
}
