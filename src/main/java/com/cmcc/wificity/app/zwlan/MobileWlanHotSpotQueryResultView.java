/*
 * Builds a hot-spot query from the area, type and extra string in the passed Bundle, fetches the
 * first page as soon as the view is constructed, and shows the results in a list. The constructor
 * inflates the layout for appid, styles the list, assembles the request URL and starts a
 * HotSpotItemListParser. The parser's listener drives the progress dialog and fills the list
 * through a HotSpotItemListAdapter. Tapping a row opens the detail launcher for that item's ID.
 */
package com.cmcc.wificity.app.zwlan;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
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

public class MobileWlanHotSpotQueryResultView extends LinearLayout
{

    private static String TAG = "MobileWlanHotSpotQueryResultActivity";
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private String appid;

    /**
     * baseUrl, connectStr and urlTail are joined around the area and type values; urlTail fixes
     * the first page at 20 rows, which is the threshold checked when results arrive.
     */
    private String baseUrl = "http://203.0.113.10:8080/cqflyingCityHTTPServer/externalAction!external.action?phoneNumber=13800000000&serverName=wlanHotDir&methodName=getChangeCoordinateHotQuery&pn=1&area=";
    private String connectStr = "&type=";
    private String urlTail = "&pageNum=1&pageCount=20";
    
    private String mUrl = "";
    private AutoLoadOldListView listView;
    public MobileWlanHotSpotQueryResultView(Context context, Bundle para)
    {
        this(context, null, para);
    }
    
    /**
     * The Bundle must carry appid, AREA, TYPE and SPOT_STR; appid selects the layout file and is
     * passed on to the adapter and to the detail launcher.
     */
    public MobileWlanHotSpotQueryResultView(final Context context, AttributeSet attrs, Bundle para)
    {
        super(context, attrs);
        mContext = context ;
        appid = para.getString("appid");
        XmlInflater.inflate(context, Utility.getLayoutPath(appid, "app3_mobile_wlan_query_result.xml"), this);
        listView = findViewWithTag("listView");
        listView.setDivider(ThemeManager.getInstance().getDrawable("list_divider_line"));
        listView.setSelector(TYDrawableHelper.buildBackgroundDrawable(context, "#00000000", "#E3F5FF"));
        findViewWithTag("line").setBackgroundDrawable(ThemeManager.getInstance().getDrawable("list_divider_line"));
        String area = para.getString("AREA");
        String type = para.getString("TYPE");
        String defaultStr = para.getString("SPOT_STR");
        // Example: AREA a, TYPE 全部 and SPOT_STR s give baseUrl + gbkToUtf(a) + "&type=" + s +
        // urlTail, so the type parameter stays empty; any other TYPE value is inserted after
        // &type= and before s.
        StringBuffer sb = new StringBuffer(baseUrl);
        sb.append(CommonUtils.gbkToUtf(area));
        sb.append(connectStr);
        if(!type.equals("全部"))
            sb.append(CommonUtils.gbkToUtf(type));
        sb.append(defaultStr);
        sb.append(urlTail);
        mUrl = sb.toString();

        // The request starts while the view is being built; OnStart opens the loading dialog, and
        // the result and error callbacks close it.
        HotSpotItemListParser parser =  new HotSpotItemListParser(mContext,mUrl);
        parser.setManagerListener(new AbstractWebLoadManager.OnWebLoadListener<HotSpotItemList>() {
			
			@Override
			public void OnStart() {
				showDialog();
			}
			
			@Override
			public void OnPaserComplete(HotSpotItemList result) {
				dismissDialog();
        		if(result != null){
        			List<HotSpotItem> itemList = result.getList();
    				HotSpotItemListAdapter adapter = new HotSpotItemListAdapter(mContext, itemList,mUrl,true,appid);
    				// A full page of 20 rows means another page may exist, so the adapter is told
    				// it has more data; 15 rows, for instance, marks the list as complete.
    				if(itemList.size()<20){
    					adapter.setHasMoreData(false);
    				}else{
    					adapter.setHasMoreData(true);
    				}
    				listView.setAdapter(adapter);
    				listView.setVisibility(View.VISIBLE);
        		}else{
        			NewToast.makeToast(mContext, "没找到相关记录！", 3000).show();
        		}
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
        parser.startManager();
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                    long id) {
                HotSpotItem item = (HotSpotItem)adapterView.getAdapter().getItem(pos);
                // The detail screen gets the item ID and the literal DISTANCE value "empty", and
                // is started by class name through LauncherLoader with this view's appid.
                Bundle bundle = new Bundle();
                bundle.putString("ID", item.getId());
                bundle.putString("DISTANCE", "empty");
                LauncherLoader.startLauncherActivity(mContext, appid, "com.cmcc.wificity.app.zwlan.MobileWlanHotSpotDetailLauncher", bundle);
            }
        });
    }
    
    private void showDialog(){
        // ProgressDialog.show creates and displays the dialog; setCancelable(true) lets the user
        // dismiss it with the back key.
        mProgressDialog = ProgressDialog.show(mContext, null, "加载中...");
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }
    
    private void dismissDialog(){
        if(mProgressDialog.isShowing()&& mProgressDialog != null)
            mProgressDialog.dismiss();
    }
}
