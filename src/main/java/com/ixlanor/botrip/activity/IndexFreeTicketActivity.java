/*
 * Lists free-ticket entries page by page for a city and museum chosen in the selector bar, and
 * opens the appointment screen with an entry's org code when it is tapped. The selection comes
 * from the launching intent, then the app cache, then the city and museum pickers through
 * onActivityResult, which writes it back to the cache. activityListModels backs the adapter:
 * refreshes and new picks clear it and reset pageIndex to 1, a pull-up advances pageIndex, and
 * each NetTask appends its page. The shared flag tells the finishing task whether an empty page
 * means no data at all or only no more.
 */
package com.ixlanor.botrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.citylist.CityListActivity;
import com.ixlanor.botrip.activity.mesumlist.MuseumListActivity;
import com.ixlanor.botrip.adapter.FreeTicketAdapter;
import com.ixlanor.botrip.biz.FreeTicketBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.FreeTicket.FreeTicketModel;
import com.ixlanor.botrip.views.MAreaMesuemBar;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 文化博物馆首页免费门票
 *
 */
public class IndexFreeTicketActivity extends BaseActivity {
	/**
	 * Shared with the adapter; it changes only on the main thread, and each change is followed by
	 * notifyDataSetChanged.
	 */
	private List<FreeTicketModel> activityListModels;
	private MAreaMesuemBar mareamesuembar;
	private PullToRefreshListView active_list;
	private FreeTicketAdapter adapter;
	private MTittleBar mtitle;
	private CustomProgressDialog progressDialog;
	private TextView tv_warning;
	private String longtitude = "";
	private String latitude = "";
	private String globalMesuem = "";
	private String globalCity = "";
	private String locationCity = "";
	private String museumNames = "";
	private String[] mesumeCode;
	private Bundle INFO;
	/**
	 * 1-based page of the next request; NetTask steps it back through the outer reference when a
	 * load-more page is empty.
	 */
	private int pageIndex=1;
	private int pageRows=5;
	/**
	 * True for refreshes and picks, false for load-more; a finishing task reads the value set by
	 * the most recently started request, not by its own.
	 */
	private boolean flag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_active);
		active_list = (PullToRefreshListView) findViewById(R.id.active_list);
		mtitle = (MTittleBar) findViewById(R.id.mtitle);
		tv_warning = (TextView) findViewById(R.id.tv_warning);
		// Shown in each task's onPreExecute and dismissed in onPostExecute; touches outside it do
		// not close it.
		progressDialog = CustomProgressDialog.createDialog(this);	//数据正在加载
		progressDialog.setCanceledOnTouchOutside(false);
		mareamesuembar = (MAreaMesuemBar) findViewById(R.id.mareamesuembar);
		locationCity = getIntent().getStringExtra("city");//定位城市
		globalCity = BoApplication.cache.getAsString("globalCity");//全局城市
		globalMesuem = BoApplication.cache.getAsString("globalMesuem");//全局博物馆
		mtitle.setBgcolor(Color.parseColor("#1295ED"));
		mtitle.setTextAndImg(R.drawable.btn_back, "免费门票", "");
		activityListModels = new ArrayList<FreeTicketModel>();
		mesumeCode=new String[10];
		// A missing or empty city extra falls back to 北京; it only sets the bar label, which a
		// cached city then overrides.
		if(null==locationCity||"".equals(locationCity)){
			locationCity = "北京";
		}
		mareamesuembar.setAreaAndArrow(locationCity, R.drawable.icon_right_arrow);
		if(null!=globalCity&&!"".equals(globalCity)){
			mareamesuembar.setAreaAndArrow(globalCity, R.drawable.icon_right_arrow);
		}
		// A cached museum sets the label, which the refresh listeners read, and museumNames.
		if(null!=globalMesuem&&!"".equals(globalMesuem)){
			mareamesuembar.setMesuemNameAndArrow(globalMesuem, R.drawable.icon_right_arrow);
			museumNames=mareamesuembar.getMesuemName();
		}
		// Listeners are installed before the adapter exists; they touch adapter only when fired,
		// which comes after setAdapter below.
		initView();
		initListView();
		adapter = new FreeTicketAdapter(this, activityListModels,new FreeTicketAdapter.TicketInterface() {
			@Override
			public void click(String orgCode) {
				Intent intent = new Intent(IndexFreeTicketActivity.this, TicketAppointmentActivity.class);
				intent.putExtra("orgCode", orgCode);
				startActivity(intent);
			}
		});
		active_list.setAdapter(adapter);
		// Enters the refreshing state without scrolling; the pull-to-refresh library then calls
		// the pull-down listener, which is how the first page is requested, so the adapter must
		// already be set.
		active_list.setRefreshing(false);
	}

	private void initListView() {
		active_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Restarts at page 1 and empties the list before the request, so the new first
				// page is not appended to the old rows.
				pageIndex=1;
				activityListModels.clear();
				adapter.notifyDataSetChanged();
				flag =true;
				String city = mareamesuembar.getAreaName();
				if ("全国".equals(city)) {
					city = "";
				}
				// The placeholder 搜博物馆 means no museum is chosen, so an empty name is sent; 全国
				// likewise becomes an empty city.
				if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
					new NetTask(pageIndex + "", pageRows + "", ""
							, city, "").execute();
				} else {
					new NetTask(pageIndex + "", pageRows + "", ""
							, city, mareamesuembar.getMesuemName()).execute();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advances before the request, e.g. 2 → 3; if page 3 comes back empty the task
				// sets it back to 2.
				pageIndex++;
				flag =false;
				String city = mareamesuembar.getAreaName();
				if ("全国".equals(city)) {
					city = "";
				}
				if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
					new NetTask(pageIndex + "", pageRows + "", ""
							, city, "").execute();
				} else {
					new NetTask(pageIndex + "", pageRows + "", ""
							, city,  mareamesuembar.getMesuemName()).execute();
				}
			}
		});
	}

	private void initView() {
		// The left (city) button starts with this color pair; the right button's listener passes
		// the same two colors in the opposite order.
		mareamesuembar.setClickBtnBgColor(Color.parseColor("#51C9FE"), Color.parseColor("#2EBDFF"));
		mareamesuembar.setVisityGone(View.GONE);
		mtitle.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {

			@Override
			public void onClick(View ibtn) {
				IndexFreeTicketActivity.this.finish();
			}
		});

		mareamesuembar.setLeftBtnOnclick(new MAreaMesuemBar.OnLeftButtonClickListener() {

			@Override
			public void click(View btn) {
				mareamesuembar.setClickBtnBgColor(Color.parseColor("#51C9FE"), Color.parseColor("#2EBDFF"));
				Intent intent = new Intent(IndexFreeTicketActivity.this,
						CityListActivity.class);
				startActivityForResult(intent, 1);
			}
		});

		mareamesuembar.setRightBtnOnclick(new MAreaMesuemBar.OnRightButtonClickListener() {

			@Override
			public void click(View btn) {
				mareamesuembar.setClickBtnBgColor(Color.parseColor("#2EBDFF"), Color.parseColor("#51C9FE"));
				Intent intent = new Intent(IndexFreeTicketActivity.this,
						MuseumListActivity.class);
				// Built once from the cached coordinates and the bar's current city; later clicks
				// reuse it until a city result replaces it.
				if (null == INFO) {
					Log.e("BaiDuLocationUtil定位-", "Longitude:"
							+ BoApplication.cache.getAsString("longtitude")
							+ ",Latitude:"
							+ BoApplication.cache.getAsString("latitude"));
					INFO = new Bundle();
					INFO.putString("cityName", mareamesuembar.getAreaName());
					INFO.putString("longtitude",
							BoApplication.cache.getAsString("longtitude"));
					INFO.putString("latitude",
							BoApplication.cache.getAsString("latitude"));
				}
				intent.putExtra("info", INFO);
				// Both pickers use request code 1, so onActivityResult tells them apart by result
				// code alone.
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String city="";
		switch (resultCode) {

			// RESULT_OK is the city pick: INFO becomes the returned extras, the city is cached,
			// the museum is cleared, and the list restarts from page 1 with no museum filter.
			case Activity.RESULT_OK:
				if (null != data.getExtras()) {
					INFO = data.getExtras();
					String cityName = data.getExtras().getString("cityName");// 城市名称
					String longtitude = data.getExtras().getString("longtitude");// 经度
					String latitude = data.getExtras().getString("latitude");// 纬度
					Log.e("博物馆定位3", "long:" + longtitude + ",lat:" + latitude+ ",city:" + city);
					BoApplication.cache.put("globalCity",cityName); //全局城市
					BoApplication.cache.put("globalMesuem","");//加城市即清除博物馆
					// 发送广播
					Intent intent = new Intent("city");
					// Sent after the cache update, with no extras, so a receiver that reads the
					// cache sees the new city.
					sendBroadcast(intent);
					mareamesuembar.setAreaAndArrow(
							cityName, R.drawable.icon_right_arrow);
					mareamesuembar.setMesuemNameAndArrow("搜博物馆",
							R.drawable.icon_right_arrow);
					flag =true;
					activityListModels.clear();
					adapter.notifyDataSetChanged();
					pageIndex = 1;
					String city1 = mareamesuembar.getAreaName();
					if ("全国".equals(city1)) {
						city1 = "";
					}
					new NetTask(pageIndex + "", pageRows + "", ""
							, city1, "").execute() ;
				}
				break;
			// Result code 5 is the museum pick; without extras the label returns to the
			// placeholder and the list is left as it is.
			case 5:
				data.getStringArrayExtra("result");
				if (null == data.getExtras()) {
					mareamesuembar.setMesuemNameAndArrow("搜博物馆",
							R.drawable.icon_right_arrow);
				} else {
					String mesuemName = data.getExtras().getString("mesuemName");
					museumNames = mesuemName;
					BoApplication.cache.put("globalMesuem", mesuemName);
					mareamesuembar.setMesuemNameAndArrow(mesuemName,
							R.drawable.icon_right_arrow);
					flag =true;
					activityListModels.clear();
					adapter.notifyDataSetChanged();
					pageIndex = 1;
					String city1 = mareamesuembar.getAreaName();
					if ("全国".equals(city1)) {
						city1 = "";
					}
					new NetTask(pageIndex + "", pageRows + "", ""
							, city1, mesuemName).execute() ;

				}
				Log.e("博物馆名称5", "mesuemName:" + museumNames);
				break;
		}
	}

/**
 * Fetches one page using query values fixed at construction, so later bar changes do not affect a
 * running task.
 */
class NetTask extends AsyncTask<Void, Void, List<FreeTicketModel>> {
	String pageIndex;
	String pageRows;
	/**
	 * Every caller passes an empty string.
	 */
	String province;
	String city;
	String museumName;

	public NetTask(String pageIndex, String pageRows, String province,
				   String city, String museumName) {
		this.pageIndex = pageIndex;
		this.pageRows = pageRows;
		this.province = province;
		this.city = city;
		this.museumName = museumName;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// onPostExecute dismisses the dialog whether or not data came back.
		progressDialog.show();
	}

	@Override
	protected List<FreeTicketModel> doInBackground(Void... params) {
		return FreeTicketBiz.getfreeticket(pageIndex, pageRows, province,
				city, museumName);
	}

	@Override
	protected void onPostExecute(List<FreeTicketModel> museumServiceModel) {
		progressDialog.dismiss();
		// A non-empty page is appended to the shared list; after a refresh or pick the list was
		// cleared first, so it becomes the first page.
		if (null != museumServiceModel && museumServiceModel.size() > 0) {
			activityListModels.addAll(museumServiceModel);
			adapter.notifyDataSetChanged();
			active_list.onRefreshComplete();
			active_list.setVisibility(View.VISIBLE);
			tv_warning.setVisibility(View.GONE);
		} else {
			active_list.onRefreshComplete();
			// 刷新无数据时显示警告，加载更多无数据时提示
			if(flag){
				active_list.setVisibility(View.GONE);
				tv_warning.setVisibility(View.VISIBLE);
			}else {
				// The outer field is named explicitly because this task's own pageIndex, a String,
				// shadows it.
				IndexFreeTicketActivity.this.pageIndex--;
				BoApplication.toaskMessage("暂无更多数据");
			}
		}
	}
}
}
