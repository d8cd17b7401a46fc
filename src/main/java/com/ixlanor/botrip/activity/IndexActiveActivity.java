/*
 * Shows a paged list of activities filtered by city and museum, with pull-to-refresh and infinite
 * scroll. onCreate reads the cached user id, city and museum into the filter bar and builds an
 * adapter whose callbacks open an activity's detail screen or a join popup. Pull-down, pull-up,
 * the popup's refresh and a return from the city or museum picker each set pageIndex and flag,
 * then start a NetTask. NetTask fetches one page in the background and appends it to the shared
 * activityListModels on the UI thread. flag then decides how an empty page is shown.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.citylist.CityListActivity;
import com.ixlanor.botrip.activity.mesumlist.MuseumListActivity;
import com.ixlanor.botrip.adapter.IndexActivelistAdapter;
import com.ixlanor.botrip.biz.ActivityListBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;
import com.ixlanor.botrip.views.MAreaMesuemBar;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.popupwindow.JoinPOP;

import java.util.ArrayList;
import java.util.List;

public class IndexActiveActivity extends BaseActivity{

	private PullToRefreshListView active_list;
	private MTittleBar mtitle;
	private MAreaMesuemBar mareamesuembar;
	private IndexActivelistAdapter adapter;
	private List<ActivityListModel> activityListModels;
	private TextView tv_warning;
	private RelativeLayout rl_view;
	private JoinPOP joinPOP;
	/**
	 * Static, so it is shared by every instance; it is read in onCreate and read again from the
	 * cache before each refresh after a join.
	 */
	private static String uid="";

	private String longtitude = "";	//经度
	private String latitude = "";		//纬度
	private String locationCity = "全国";//城市名称
	private String globalMesuem="";
	private String globalCity="";
	private String museumNames ="";//博物馆名称
	/**
	 * Page number, starting at 1. Pull-up raises it, and onPostExecute lowers it again when that
	 * page comes back empty.
	 */
	private int pageIndex = 1;
	/**
	 * Rows asked for per request. Like pageIndex, it is sent to NetTask as a string.
	 */
	private int pageRows = 5;
	/**
	 * onPostExecute reads this to choose between the empty-list warning (true) and a "no more
	 * data" toast (false).
	 */
	private boolean flag = false;//从第一页重新加载时为true
	/**
	 * Extras handed to the museum list. The first right-button click builds it from cached
	 * coordinates, and a RESULT_OK return replaces it.
	 */
	private Bundle	INFO;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_active);
		uid = BoApplication.cache.getAsString("userid");
		locationCity = getIntent().getStringExtra("city");
		globalCity = BoApplication.cache.getAsString("globalCity");
		globalMesuem = BoApplication.cache.getAsString("globalMesuem");
		active_list = (PullToRefreshListView) findViewById(R.id.active_list);
		mtitle = (MTittleBar) findViewById(R.id.mtitle);
		tv_warning  = (TextView) findViewById(R.id.tv_warning);
		rl_view = (RelativeLayout) findViewById(R.id.rl_view);
		mareamesuembar = (MAreaMesuemBar) findViewById(R.id.mareamesuembar);
		// Falls back to a default city when the intent carries none.
		if (locationCity==null||"".equals(locationCity)) {
			locationCity = "北京";
		}
		mareamesuembar.setAreaAndArrow(locationCity,R.drawable.icon_right_arrow);
		
		// This runs after the intent city, so a cached global city wins. For example, intent "上海"
		// and cache "广州" leave the bar showing 广州.
		if (globalCity!=null&&!"".equals(globalCity)) {
			mareamesuembar.setAreaAndArrow(globalCity,R.drawable.icon_right_arrow);
		}

		// museumNames follows the bar only when a museum was cached. Otherwise it stays empty.
		if (globalMesuem!=null&&!"".equals(globalMesuem)) {
			mareamesuembar.setMesuemNameAndArrow(globalMesuem,R.drawable.icon_right_arrow);
			museumNames = mareamesuembar.getMesuemName();
		}
		mtitle.setBgcolor(Color.parseColor("#1295ED"));
		mtitle.setTextAndImg(R.drawable.btn_back, "教育活动", "");
		activityListModels = new ArrayList<ActivityListModel>();
		initView();
		initListView();
		// The first callback opens ForeCastActivity for the tapped id. The second handles joining.
		adapter = new IndexActivelistAdapter(IndexActiveActivity.this, activityListModels, new IndexActivelistAdapter.iActiveList() {

			@Override
			public void click(String id) {
				Intent intent = new Intent(IndexActiveActivity.this,ForeCastActivity.class);
				intent.putExtra("id",id);
				startActivity(intent);
			}
		},new IndexActivelistAdapter.IRefData() {

			@Override
			public void refdata(final String activeId,View view) {
				// Login is checked on every tap. Without a user id the login screen opens and no
				// popup is shown.
				if (BoApplication.cache.getAsString("userid")!=null&&!"".equals(BoApplication.cache.getAsString("userid"))) {
					// The popup is built once and reused. setid below points it at the tapped
					// activity before every show.
					if (joinPOP==null) {
						joinPOP = new JoinPOP(IndexActiveActivity.this,activeId, new JoinPOP.IRefDateListener() {
							
							@Override
							public void ref() {
								// uid is read again because it may have changed since onCreate.
								// The list is cleared and page 1 is reloaded with the same filter
								// rules as pull-down.
								uid = BoApplication.cache.getAsString("userid");
								activityListModels.clear();
								adapter.notifyDataSetChanged();
								pageIndex = 1;
								flag = true;
								String city = mareamesuembar.getAreaName();
								// "全国" means no city filter and is sent as an empty string.
								if ("全国".equals(city)) {
									city = "";
								}
								// The placeholder label "搜博物馆" means no museum is chosen, so the
								// museum filter is sent empty.
								if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
									// A null or empty uid is sent as an empty user id.
									if (uid !=null&&!"".equals(uid)) {
										new NetTask(uid,""+pageIndex,""+pageRows,"",city,"").execute();
									}else {
										new NetTask("",""+pageIndex,""+pageRows,"",city,"").execute();
									}
								}else {
									if (uid !=null&&!"".equals(uid)) {
										new NetTask(uid,""+pageIndex,""+pageRows,"",city,mareamesuembar.getMesuemName()).execute();
									}else {
										new NetTask("",""+pageIndex,""+pageRows,"",city,mareamesuembar.getMesuemName()).execute();
									}
								}	
							}
						});
					}
					joinPOP.setid(activeId);
					joinPOP.show(view);
				}else {
					Intent intent = new Intent(IndexActiveActivity.this,LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		active_list.setAdapter(adapter);
		// onCreate starts no NetTask itself.
		active_list.setRefreshing(false);
	}
	
	private void initListView() {
		active_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The list is cleared before the request so the returned page replaces the old
				// rows rather than following them. flag=true makes an empty result show the
				// warning.
				pageIndex = 1;
				activityListModels.clear();
				adapter.notifyDataSetChanged();
				flag = true;
				String city = mareamesuembar.getAreaName();
				if ("全国".equals(city)) {
					city = "";
				}
				if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
					if (uid !=null&&!"".equals(uid)) {
						new NetTask(uid,""+pageIndex,""+pageRows,"",city,"").execute();
					}else {
						new NetTask("",""+pageIndex,""+pageRows,"",city,"").execute();
					}
				}else {
					if (uid !=null&&!"".equals(uid)) {
						new NetTask(uid,""+pageIndex,""+pageRows,"",city,mareamesuembar.getMesuemName()).execute();
					}else {
						new NetTask("",""+pageIndex,""+pageRows,"",city,mareamesuembar.getMesuemName()).execute();
					}
				}
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// flag=false makes an empty page roll back. For example, if page 3 is empty,
				// pageIndex returns to 2 and the next pull-up asks for page 3 again.
				pageIndex++;
				flag = false;
				String city = mareamesuembar.getAreaName();
				if ("全国".equals(city)) {
					city = "";
				}
				if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
					if (uid !=null&&!"".equals(uid)) {
						new NetTask(uid,""+pageIndex,""+pageRows,"",city,"").execute();
					}else {
						new NetTask("",""+pageIndex,""+pageRows,"",city,"").execute();
					}
				}else {
					if (uid !=null&&!"".equals(uid)) {
						new NetTask(uid,""+pageIndex,""+pageRows,"",city,mareamesuembar.getMesuemName()).execute();
					}else {
						new NetTask("",""+pageIndex,""+pageRows,"",city,mareamesuembar.getMesuemName()).execute();
					}
				}
			}
		});
	}
	private void initView() {
		// The right-button handler passes the same two colors in swapped order.
		mareamesuembar.setClickBtnBgColor(Color.parseColor("#51C9FE"), Color.parseColor("#2EBDFF"));
		mareamesuembar.setVisityGone(View.GONE);
		mtitle.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
			
			@Override
			public void onClick(View ibtn) {
				IndexActiveActivity.this.finish();
			}
		});
		mareamesuembar.setLeftBtnOnclick(new MAreaMesuemBar.OnLeftButtonClickListener() {
			
			@Override
			public void click(View btn) {
				mareamesuembar.setClickBtnBgColor(Color.parseColor("#51C9FE"), Color.parseColor("#2EBDFF"));
				Intent intent = new Intent(IndexActiveActivity.this,CityListActivity.class);
				// Both pickers use request code 1. onActivityResult tells them apart only by
				// resultCode.
				startActivityForResult(intent,1);
			}
		});
		mareamesuembar.setRightBtnOnclick(new MAreaMesuemBar.OnRightButtonClickListener() {
			
			@Override
			public void click(View btn) {
				mareamesuembar.setClickBtnBgColor(Color.parseColor("#2EBDFF"), Color.parseColor("#51C9FE"));
				Intent intent = new Intent(IndexActiveActivity.this,MuseumListActivity.class);
				// Built only once. Later clicks reuse this bundle or the one a RESULT_OK return
				// stored.
				if (INFO == null) {
					Log.e("BaiDuLocationUtil定位-","Longitude:"+BoApplication.cache.getAsString("longtitude")+",Latitude:"+BoApplication.cache.getAsString("latitude"));
					INFO = new Bundle();
					INFO.putString("cityName", mareamesuembar.getAreaName());
					INFO.putString("longtitude", BoApplication.cache.getAsString("longtitude"));
					INFO.putString("latitude",BoApplication.cache.getAsString("latitude"));
				}

				intent.putExtra("info", INFO);
				startActivityForResult(intent,1);
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK with extras is handled as a city choice carrying cityName and coordinates.
		// Code 5 is handled as a museum choice.
		switch (resultCode) {
			case RESULT_OK:
				if (data.getExtras()!=null) {
					INFO = data.getExtras();
					String city = "";
					String cityName = data.getExtras().getString("cityName");
					String longtitude = data.getExtras().getString("longtitude");
					String latitude = data.getExtras().getString("latitude");
					Log.e("博物馆定位3","long:"+longtitude+",lat:"+latitude+",city:"+city);
					// The new city is stored globally and the global museum is cleared. A
					// broadcast with the action "city" goes to any registered receivers.
					BoApplication.cache.put("globalCity",cityName);
					BoApplication.cache.put("globalMesuem", "");
					Intent intent = new Intent("city");
					sendBroadcast(intent);
					mareamesuembar.setAreaAndArrow(cityName,R.drawable.icon_right_arrow);
					// The museum label goes back to the placeholder, so this reload sends an empty
					// museum name.
					mareamesuembar.setMesuemNameAndArrow("搜博物馆",R.drawable.icon_right_arrow);
					
					flag = true;
					pageIndex = 1;
					activityListModels.clear();
					adapter.notifyDataSetChanged();
					String city2 = mareamesuembar.getAreaName();
					if ("全国".equals(city2)) {
						city2 = "";
					}
					if (uid !=null&&!"".equals(uid)) {
						new NetTask(uid,""+pageIndex,""+pageRows,"",city2,"").execute();
					}else {
						new NetTask("",""+pageIndex,""+pageRows,"",city2,"").execute();
					}
				}
				break;
			case 5:
				// With no extras only the label is reset, and no reload starts.
				if (data.getExtras()==null) {
					mareamesuembar.setMesuemNameAndArrow("搜博物馆",R.drawable.icon_right_arrow);
				}else {
					String mesuemName = data.getExtras().getString("mesuemName");
					museumNames = mesuemName;
					// The chosen museum is saved globally. The reload below uses it together with
					// the current area.
					BoApplication.cache.put("globalMesuem", mesuemName);
					
					mareamesuembar.setMesuemNameAndArrow(mesuemName,R.drawable.icon_right_arrow);
					
					flag = true;
					pageIndex = 1;
					activityListModels.clear();
					adapter.notifyDataSetChanged();
					String city2 = mareamesuembar.getAreaName();
					if ("全国".equals(city2)) {
						city2 = "";
					}
					if (uid !=null&&!"".equals(uid)) {
						new NetTask(uid,""+pageIndex,""+pageRows,"",city2,mesuemName).execute();
					}else {
						new NetTask("",""+pageIndex,""+pageRows,"",city2,mesuemName).execute();
					}
				}
				Log.e("博物馆名称5","mesuemName:"+museumNames);
				break;
			default :break;
		}
	}
	/**
	 * Loads one page through ActivityListBiz. Every field is a string, and all callers pass an
	 * empty province.
	 */
	class NetTask extends AsyncTask<Void,Void,List<ActivityListModel>>{

		String pageIndex;
		String pageRows;
		String province;
		String city;
		String museumName;
		String userId;

		public NetTask(String userId,String pageIndex, String pageRows, String province,
				String city, String museumName) {
			super();
			this.pageIndex = pageIndex;
			this.pageRows = pageRows;
			this.province = province;
			this.city = city;
			this.museumName = museumName;
			this.userId = userId;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected List<ActivityListModel> doInBackground(Void... params) {
			// Runs on a worker thread. The result may be null, which onPostExecute handles.
			List<ActivityListModel> listModels = ActivityListBiz.getActivityList(userId,pageIndex,pageRows,province,city,museumName);
			return listModels;
		}
		@Override
		protected void onPostExecute(List<ActivityListModel> activityListModel) {

			// A non-empty page is appended to whatever the list holds. Every page-1 path has
			// cleared it first.
			if (activityListModel!= null&&activityListModel.size()>0) {
				activityListModels.addAll(activityListModel);
				adapter.notifyDataSetChanged();
				active_list.onRefreshComplete();
				active_list.setVisibility(View.VISIBLE);
				tv_warning.setVisibility(View.GONE);
			}else {
				active_list.onRefreshComplete();
				// flag=true means page 1 itself was empty, so the list is hidden and the warning
				// is shown.
				if (flag) {
					active_list.setVisibility(View.GONE);
					tv_warning.setVisibility(View.VISIBLE);
				}else {
					// The outer class is named because NetTask's own string pageIndex field hides
					// the activity's counter.
					IndexActiveActivity.this.pageIndex--;
					BoApplication.toaskMessage("暂无更多数据");
				}
			}
		}
	}
}
