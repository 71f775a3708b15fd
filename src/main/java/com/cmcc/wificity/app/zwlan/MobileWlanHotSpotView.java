/*
 * A search screen for WLAN hotspots with two ways to start a search: a free-text keyword, or an
 * area plus a place type chosen from pick-lists. The area list is read from a bundled JSON file on
 * a background task. Once it arrives, the first area is selected, which fetches that area's place
 * types from a web service. Each area change starts a new type request, and replies to older
 * requests are ignored. Both search buttons hand the current choices in a Bundle to a result
 * launcher through LauncherLoader.
 */
package com.cmcc.wificity.app.zwlan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.wificity.app.zwlan.bean.AreaItem;
import com.cmcc.wificity.app.zwlan.bean.TypeItem;
import com.cmcc.wificity.app.zwlan.bean.TypeItemList;
import com.cmcc.wificity.app.zwlan.manager.CommonUtils;
import com.cmcc.wificity.app.zwlan.manager.TypeItemListParser;
import com.cmcc.wificity.plus.core.manager.AbstractWebLoadManager;
import com.cmcc.wificity.plus.core.utils.JSONUtils;
import com.cmcc.wificity.plus.core.views.NewToast;
import com.cylalix.wicity.core.DataUtils;
import com.cylalix.wicity.core.StringUtil;
import com.cylalix.wicity.core.TYDrawableHelper;
import com.cylalix.wicity.core.api.LauncherLoader;
import com.cylalix.wicity.core.api.Utility;
import com.cylalix.wicity.core.api.XmlInflater;
import com.cylalix.wicity.core.manager.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Inflates its own layout by appid and looks up every child by tag, so the layout must carry all
 * the tags used in initControlers.
 */
public class MobileWlanHotSpotView extends LinearLayout {

	private static final String TAG = "MobileWlanHotSpotMainView";
	private Context mContext;
	private ThemeManager themeManager;
	private TextView areaSpiner;
	private TextView typeSpiner;
	private Button keySearchBtn;
	private EditText keySearchEdit;
	private TextView alertText;
	private ArrayList<String> areaList = new ArrayList<String>();
	private ArrayList<String> typeList = new ArrayList<String>();
	private Button sortSearchBtn;
	View linearLayout_search;
	/**
	 * These defaults stay in effect until the area file and the type reply have loaded and
	 * overwritten them.
	 */
	private String areaReqStr = "喻中区";
	private String typeReqStr = "写字楼";
	private String areaUrl = "http://203.0.113.10:8080/cqflyingCityHTTPServer/searchAction!search.action?phoneNumber=00000000000&viewName=view_cms_wlan_area&condition=&isPreview=false&cityCode=023&getWay=0";	//地区
	private String typeBaseUrl = 
			"http://203.0.113.10:8080/cqflyingCityHTTPServer/searchAction!search.action?phoneNumber=00000000000&viewName=view_cms_wlan_type&" +
			"condition=where[]area='";	//场所类型
	private String typeUrlTail = "'&isPreview=false&cityCode=023&getWay=0";
	/**
	 * Holds the URL of the latest type request, which the loadTypeData listener compares against
	 * to drop stale replies.
	 */
	private String typeUrl = "";
	private TextView areaPositioning;
	private View areaSpinerView;
	private View typeSpinerView;
	private String appid;
	private String noSpotStr = "";
	private ImageView wlan_lx; 
	private ImageView wlan_qy;
	private ImageView list_icon_arrow;
	private ImageView list_icon_arrow2;
	
	public MobileWlanHotSpotView(Context context, Bundle bundle) {
		this(context, null,bundle);
	}
	
	/**
	 * The bundle must hold "appid", since layouts, images and raw files are all looked up under
	 * it. Inflation has to come before initControlers, because findViewWithTag only finds inflated
	 * children; initControlers has to come before initData, which attaches listeners to those
	 * views.
	 */
	public MobileWlanHotSpotView(Context context,
			AttributeSet attrs,Bundle bundle) {
		super(context, attrs);
		
		this.mContext = context;
		this.appid = bundle.getString("appid");
		themeManager = ThemeManager.getInstance();
		
		XmlInflater.inflate(mContext, Utility.getLayoutPath(appid, "app3_mobile_wlan_view.xml"), this);
		
		initControlers();
		initData();
	}
	
	/**
	 * Starts the area load and wires both search buttons; the buttons read areaReqStr and
	 * typeReqStr at click time, so they use whatever the pick-lists hold at that moment.
	 */
	public void initData() {
		//地区数据加载
		new LoadAreaTask().execute();
		keySearchBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String keyWord = keySearchEdit.getText().toString();
				// An empty keyword does not launch; it shows the warning both in alertText and as
				// a toast.
				if (keyWord != null && !"".equals(keyWord)) {
					alertText.setText("");
					Bundle bundle = new Bundle();
					bundle.putString("KEY", keyWord);
					bundle.putString("SPOT_STR", noSpotStr);
					LauncherLoader.startLauncherActivity(mContext, appid,
							"com.cmcc.wificity.app.zwlan.MobileWlanHotSpotSearchResultLauncher", bundle);
				}else {
					alertText.setText("关键字不能为空!");
					NewToast.makeToast(mContext, "关键字不能为空!", 3000).show();
				}
			}
		});
		
		sortSearchBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle para = new Bundle();
				para.putString("AREA", areaReqStr);
				// The "全部" entry is sent as an empty TYPE, so for example choosing "全部" sends TYPE
				// "" together with the chosen AREA.
				para.putString("TYPE", typeReqStr.equals("全部") ? "" : typeReqStr);
				para.putString("SPOT_STR", noSpotStr);
				LauncherLoader.startLauncherActivity(mContext, appid,
						"com.cmcc.wificity.app.zwlan.MobileWlanHotSpotQueryResultLauncher", para);
			}
		});
	}

	public String getAreaReqStr() {
		return areaReqStr;
	}
	public String getTypeReqStr() {
		return typeReqStr;
	}
	public String getNoSpotStr() {
		return noSpotStr;
	}
	
	//区域改变时，加载场所类型
	private void loadTypeData() {
		// The type adapter wraps this same list object, so clearing here also empties what it
		// shows until a reply refills it.
		typeList.clear();
			// The URL is base + area (passed through CommonUtils.gbkToUtf) + tail, so the area
			// ends up inside the quoted area condition, followed by the isPreview, cityCode and
			// getWay parameters.
			StringBuffer sb = new StringBuffer(typeBaseUrl);
			String areaStr = CommonUtils.gbkToUtf(areaReqStr);
			sb.append(areaStr);
			sb.append(typeUrlTail);
			typeUrl = sb.toString();
			TypeItemListParser typeParser = new TypeItemListParser(mContext, typeUrl);
			typeParser.setManagerListener(
					new AbstractWebLoadManager.OnWebLoadListener<TypeItemList>() {
						public void OnStart() {};
						public void OnCancel() {};
						@Override
						public void OnPaserComplete(TypeItemList t) {
							// A reply to an earlier area's request is dropped, and the list is
							// refilled rather than appended to.
							if (!sb.toString().equals(typeUrl)) {
								return;
							}
							// Cleared again because several requests may have run; only the latest
							// one gets this far.
							typeList.clear();
							final List<TypeItem> list;
							// A null or empty reply still yields a list holding just "全部".
							if (t != null && t.getSize() != 0) {
								list = t.getList();
							}else {
								list = new ArrayList<TypeItem>();
							}
							// "全部" is always first, so setupTypeSpinner selects it by default.
							typeList.add("全部");
							for (TypeItem item : list) {
								//过滤掉不正常的数据
								if (!StringUtil.isNullOrWhitespaces(item.getTypeName())) {
									typeList.add(item.getTypeName());
								}
							}
							setupTypeSpinner(typeList);
						}
						// The stale check also guards errors, so a failed old request cannot
						// overwrite a newer list.
						public void OnError(String errorString) {
							if (!sb.toString().equals(typeUrl)) {
								return;
							}
							NewToast.makeToast(mContext, errorString, 3000).show();
							typeList.clear();
							// On error the list holds only "暂无数据", which then becomes typeReqStr
							// and is sent as TYPE by the sort button.
							typeList.add("暂无数据");
							setupTypeSpinner(typeList);
						}
					});
			typeParser.startManager();
	}
	
	/**
	 * 获取各个图片，设置主题样式
	 */
	private void initControlers(){
		// Views are found by tag rather than id, because the layout is inflated from an appid path
		// by XmlInflater.
		linearLayout_search = findViewWithTag("linearLayout_search");
		areaSpiner = findViewWithTag("areaSpinner");
		typeSpiner = findViewWithTag("typeSpinner");
		areaSpinerView = findViewWithTag("areaSpinnerView");
		typeSpinerView = findViewWithTag("typeSpinnerView");
		keySearchBtn = findViewWithTag("keyButton");
		keySearchEdit = findViewWithTag("keyText");
		alertText = findViewWithTag("alertText");
		sortSearchBtn = findViewWithTag("sortButton");
		areaPositioning = findViewWithTag("current_location");
		findViewWithTag("areaSpinnerView").setBackgroundDrawable(TYDrawableHelper.buildBackgroundDrawable(mContext, "#00000000", "#E3F5FF"));
		keySearchEdit.setBackgroundDrawable(TYDrawableHelper.getDrawable(mContext, appid, "app3_msg_search_icon.png"));
		keySearchBtn.setBackgroundDrawable(TYDrawableHelper.buildBackgroundDrawable(mContext, appid, "app3_btn_gray.9.png", "app3_btn_gray_selected.9.png"));
		linearLayout_search.setBackgroundDrawable(TYDrawableHelper.getDrawable(mContext, appid, "app3_search_bg.9.png"));
		findViewWithTag("ll_bg").setBackgroundDrawable(TYDrawableHelper.getDrawable(mContext, appid, "app3_input_check_bg.9.png"));
		findViewWithTag("line").setBackgroundDrawable(themeManager.getDrawable("line"));
		findViewWithTag("line2").setBackgroundDrawable(themeManager.getDrawable("line"));
		wlan_lx = findViewWithTag("wlan_lx");
		wlan_lx.setImageDrawable(TYDrawableHelper.getDrawable(mContext, appid, "app3_wlan_lx.png"));
		wlan_qy = findViewWithTag("wlan_qy");
		wlan_qy.setImageDrawable(TYDrawableHelper.getDrawable(mContext, appid, "app3_wlan_qy.png"));
		list_icon_arrow = findViewWithTag("list_icon_arrow");
		list_icon_arrow.setImageDrawable(TYDrawableHelper.getDrawable(mContext, appid, "app3_list_icon_arrow.png"));
		list_icon_arrow2 = findViewWithTag("list_icon_arrow2");
		list_icon_arrow2.setImageDrawable(TYDrawableHelper.getDrawable(mContext, appid, "app3_list_icon_arrow.png"));
		areaSpinerView.setBackgroundDrawable(TYDrawableHelper.buildBackgroundDrawable(mContext, "#00000000", "#E3F5FF"));
		sortSearchBtn.setBackgroundDrawable(TYDrawableHelper.buildBackgroundDrawable(mContext, appid,"app3_bt_normal.9.png","app3_bt_pressed.9.png"));
	}
	
	/**
	 * Only sets the location label; it does not reload areas or types.
	 */
	public void initData(String area) {
		if (areaPositioning != null) {
			areaPositioning.setText(area);
		}
	}
	
	/**
	 * The list must hold at least one entry, since get(0) picks the default area. Selecting that
	 * default immediately triggers the first type request.
	 */
	private void setupAreaSpinner(final List<String> area){
		final ArrayAdapter< String> areaAdapter = new ComAdapter(mContext,area);
		areaAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
		areaSpiner.setText(area.get(0));
		areaReqStr = area.get(0);
		loadTypeData();
		// Each call replaces the previous click listener, so the dialog always uses the newest
		// adapter and list.
		areaSpinerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(mContext).setTitle("请选择区域")
	            .setSingleChoiceItems(areaAdapter, 0, 
	              new DialogInterface.OnClickListener() {
	                  @Override
					public void onClick(DialogInterface dialog, int which) {
	                	areaSpiner.setText(area.get(which));
	                	areaReqStr = area.get(which);
	                	// Every area change starts a new type request, which resets the type
	                	// selection to its first entry.
	                	loadTypeData();
	                      dialog.dismiss();
	                  }
	              })
	            .show();
			}
		});
	}
	
	/**
	 * Always resets the selection to the first entry, which is "全部" for lists built by
	 * loadTypeData, or "暂无数据" when the types fail to load.
	 */
	private void setupTypeSpinner(final List<String> type){
		// Receives typeList itself, so the adapter and the dialog's click handler both read the
		// shared list.
		final ArrayAdapter< String> typeAdapter = new ComAdapter(mContext,type);
		typeAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
		typeSpiner.setText(type.get(0));
		typeReqStr = type.get(0);
		// The dialog always opens with the first entry checked, whatever was picked before.
		typeSpinerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(mContext).setTitle("请选择区域")
	            .setSingleChoiceItems(typeAdapter, 0, 
	              new DialogInterface.OnClickListener() {
	                  @Override
					public void onClick(DialogInterface dialog, int which) {
	                	typeSpiner.setText(type.get(which));
	                	typeReqStr = type.get(which);
	                      dialog.dismiss();
	                  }
	              })
	            .show();
			}
		});
	}
	
	/**
	 * Rows are built from the appid layout rather than a resource id, which is why 0 is passed as
	 * the resource and getView is overridden.
	 */
	class ComAdapter extends ArrayAdapter<String> {

		public ComAdapter(Context context, List<String> objects) {
			super(context, 0, objects);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as is; only its text, in the view tagged "text1", is
			// replaced.
			if (convertView == null) {
				convertView = XmlInflater.inflate(mContext, Utility.getLayoutPath(appid, "app3_simple_gallery_item.xml"), null);
			}			
			TextView textView = convertView.findViewWithTag("text1");
			textView.setText(getItem(position)); 
			return convertView;
		}
	}

	class LoadAreaTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Reads the bundled area file off the UI thread and appends each AREA value to areaList;
		 * AREA_TYPE is parsed but never used for the list.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			String json = JSONUtils.loadRawJSONStringFromPath(
					mContext,Utility.getRawPath(appid,"app3_wlanspace.json" ));
			System.out.println(json);
			JSONObject outterJobj = DataUtils.stringToJsonObject(json);
			// If the file does not parse into an object, areaList stays as it was and
			// onPostExecute still runs.
			if (outterJobj != null) {
				ArrayList<AreaItem> list = new ArrayList<AreaItem>();
				JSONArray jArray = outterJobj.optJSONArray("result");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject innerJobj = jArray.optJSONObject(i);
					AreaItem item = new AreaItem();
					item.setAreaName(innerJobj.optString("AREA"));
					item.setAreaType(innerJobj.optString("AREA_TYPE"));
					list.add(item);
				}
				for (AreaItem item : list) {
					areaList.add(item.getAreaName());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread, where building the adapter and changing views is allowed.
			setupAreaSpinner(areaList);
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Toggles the search bar between shown and gone. Returns true only when the bar became
	 * visible; it returns false when it was hidden or the bar view was not found.
	 */
	public boolean changeSearch() {
		boolean shown = false;
		if (linearLayout_search != null) {
				if (linearLayout_search.getVisibility() == View.VISIBLE) {
					linearLayout_search.setVisibility(View.GONE);
				}
				else {
					linearLayout_search.setVisibility(View.VISIBLE);
					shown = true;
				}
		}
		return shown;
	}
}
