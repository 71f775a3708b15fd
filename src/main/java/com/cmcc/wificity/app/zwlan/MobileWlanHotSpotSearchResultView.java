/*
 * Shows a keyword search box and a list of matching hot spots, and loads results only when the
 * search button is pressed. The constructor inflates the layout for appid, themes the button,
 * input box and list, prefills the box from the Bundle's KEY, and wires the row and button
 * listeners. A click with a non-empty keyword builds the request URL into mUrl, hides the soft
 * keyboard and calls startLoad. The HotSpotItemListParser listener in startLoad toggles the
 * progress dialog and the list's visibility and installs a HotSpotItemListAdapter. Rows open the
 * detail launcher for the tapped item's ID.
 */
package com.cmcc.wificity.app.zwlan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cmcc.wificity.app.zwlan.adapter.HotSpotItemListAdapter;
import com.cmcc.wificity.app.zwlan.bean.HotSpotItem;
import com.cmcc.wificity.app.zwlan.bean.HotSpotItemList;
import com.cmcc.wificity.app.zwlan.manager.CommonUtils;
import com.cmcc.wificity.app.zwlan.manager.HotSpotItemListParser;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.views.AutoLoadOldListView;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cylalix.wicity.core.TYDrawableHelper;
import com.cylalix.wicity.core.api.LauncherLoader;
import com.cylalix.wicity.core.api.Utility;
import com.cylalix.wicity.core.api.XmlInflater;
import com.cylalix.wicity.core.manager.ThemeManager;

import java.util.List;

public class MobileWlanHotSpotSearchResultView extends LinearLayout
{
    private static String TAG = "MobileWlanHotSpotSearchResultActivity";
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private EditText keySearchEdit;
    private Button keySearchBtn;
    private String appid;

    private String baseUrl = "http://203.0.113.10:8080/cqflyingCityHTTPServer/"
            + "externalAction!external.action?phoneNumber=13800000000&serverName=wlanHotDir"
            + "&methodName=getChangeCoordinateHotQuery&pn=1&keyword=";
    /**
     * The request asks for page 1 with 10 rows; that page size is the threshold used in
     * OnPaserComplete to decide whether more data may follow.
     */
    private String urlTail = "&pageNum=1&pageCount=10";

    /**
     * Rebuilt on each accepted search click just before startLoad, and read by the parser listener
     * when it creates the adapter.
     */
    private String mUrl = "";
    private AutoLoadOldListView listView;

    public MobileWlanHotSpotSearchResultView(Context context, Bundle para)
    {
        this(context, null, para);
    }

    /**
     * The context is cast to Activity when hiding the keyboard, so this view expects an Activity,
     * which MobileWlanHotSpotSearchResultLauncher passes; the Bundle supplies appid and the
     * initial KEY.
     */
    public MobileWlanHotSpotSearchResultView(final Context context, AttributeSet attrs, Bundle para)
    {
        super(context, attrs);
        appid = para.getString("appid");
        XmlInflater.inflate(context, Utility.getLayoutPath(appid, "app3_mobile_wlan_search_result.xml"), this);
        mContext = context;
        keySearchBtn = findViewWithTag("keyButton");
        keySearchBtn.setBackgroundDrawable(TYDrawableHelper.buildBackgroundDrawable(mContext, appid,
                "app3_btn_gray.9.png", "app3_btn_gray_selected.9.png"));
        keySearchEdit = findViewWithTag("keyText");
        listView = findViewWithTag("listView");
        listView.setSelector(TYDrawableHelper.buildBackgroundDrawable(context, "#00000000", "#E3F5FF"));
        listView.setDivider(ThemeManager.getInstance().getDrawable("list_divider_line"));
        findViewWithTag("line").setBackgroundDrawable(ThemeManager.getInstance().getDrawable("list_divider_line"));
        
        LinearLayout searchLayout = findViewWithTag("linearLayout_search");
        searchLayout.setBackgroundDrawable(TYDrawableHelper.getDrawable(mContext, appid, "app3_search_bg.9.png"));
        
        LinearLayout inputLayout = findViewWithTag("ll_bg");
        inputLayout.setBackgroundDrawable(TYDrawableHelper.getDrawable(mContext, appid, "app3_input_check_bg.9.png"));
        
        keySearchEdit.setCompoundDrawables(TYDrawableHelper.getDrawable(mContext, appid, "app3_msg_search_icon.png"), null, null, null);
        
        // KEY only fills the text box; no request is sent until the button is pressed.
        String key = para.getString("KEY");
        keySearchEdit.setText(key);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                HotSpotItem item = (HotSpotItem) adapterView.getAdapter().getItem(pos);
                Bundle bundle = new Bundle();
                bundle.putString("ID", item.getId());
                bundle.putString("DISTANCE", "empty");
                LauncherLoader.startLauncherActivity(mContext, appid,
                        "com.cmcc.wificity.app.zwlan.MobileWlanHotSpotDetailLauncher", bundle);
            }
        });
        keySearchBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                String key = keySearchEdit.getText().toString();
                // An empty keyword is rejected with a toast and nothing is loaded; a keyword made
                // only of spaces is not empty and passes this check.
                if (key.equals("")) {
                    NewToast.makeToast(context, "关键字不能为空！", 3000).show();
                } else {
                    // Example: keyword k gives baseUrl + gbkToUtf(k) + "&pageNum=1&pageCount=10".
                    StringBuffer sb = new StringBuffer(baseUrl);
                    sb.append(CommonUtils.gbkToUtf(key));
                    sb.append(urlTail);
                    mUrl = sb.toString();
                    // peekDecorView returns null while the window has no decor yet, and the token
                    // check skips the call when the view is not attached; the keyboard is then
                    // hidden using the clicked button's window token.
                    View v = ((Activity) context).getWindow().peekDecorView();
                    if (v != null && v.getWindowToken() != null) {
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    startLoad(mUrl);
                }
            }
        });
    }

    /**
     * Each call builds a fresh parser, so repeated searches start independent requests; the url
     * argument is what gets fetched, while the adapter is given the mUrl field.
     */
    private void startLoad(String url) {
        HotSpotItemListParser parser = new HotSpotItemListParser(mContext, url);
        parser.setManagerListener(new AbstractWebLoadManager.OnWebLoadListener<HotSpotItemList>() {

            @Override
            public void OnStart() {
                showDialog();
                // The list stays hidden while loading and becomes visible again only when a
                // non-null result arrives; after an error or a null result it remains hidden.
                listView.setVisibility(View.GONE);
            }

            @Override
            public void OnError(String error) {
                dismissDialog();
                NewToast.makeToast(mContext, error, 3000).show();
            }

            @Override
            public void OnPaserComplete(HotSpotItemList result) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dismissDialog();
                if (result != null) {
                    List<HotSpotItem> itemList = result.getList();
                    HotSpotItemListAdapter adapter = new HotSpotItemListAdapter(mContext, itemList, mUrl, true, appid);
                    listView.setAdapter(adapter);
                    listView.setVisibility(View.VISIBLE);
                    // Fewer than 10 rows means the last page was reached; for example 7 rows sets
                    // hasMoreData to false, and exactly 10 sets it to true.
                    if (itemList.size() < 10) {
                        adapter.setHasMoreData(false);
                    } else {
                        adapter.setHasMoreData(true);
                    }
                } else {
                    NewToast.makeToast(mContext, "没找到相关记录！", 3000).show();
                }

            }

            @Override
            public void OnCancel() {

            }
        });
        parser.startManager();
    }

    private void showDialog() {
        // Each load creates a new dialog and stores it in mProgressDialog, which dismissDialog
        // later closes; cancelable lets the back key close it early.
        mProgressDialog = ProgressDialog.show(mContext, null, "加载中...");
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    private void dismissDialog() {
        if (mProgressDialog.isShowing() && mProgressDialog != null)
            mProgressDialog.dismiss();
    }
}
