/*
 * Shows a paged waterfall of collection items filtered by a city and museum chosen in the selector
 * bar at the top. The selection comes first from the launching intent, then from the app cache,
 * then from the city and museum pickers through onActivityResult, which also writes it back to the
 * cache. Each load runs as a NetTask: a pull-down or a new pick resets page to 1, a pull-up
 * advances it, and a task that gets nothing back either shows the warning or steps page back. The
 * page counter and the bar labels are read when a task is created, not when it finishes.
 */
package com.ixlanor.botrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.citylist.CityListActivity;
import com.ixlanor.botrip.activity.mesumlist.MuseumListActivity;
import com.ixlanor.botrip.biz.IndexCangPinListByCityAndMesuemBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;
import com.ixlanor.botrip.views.MAreaMesuemBar;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.fallsview.IndexCangPinScrollViewByFalls;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 文化博物馆首页典藏精品
 *
 */
public class IndexDianCangActivity extends BaseActivity {
	private MAreaMesuemBar mareamesuembar; // 城市/博物馆选择栏
	private MTittleBar mtitle; // 顶部tittle
	private TextView tv_warning; // 警告信息
	private IndexCangPinScrollViewByFalls mScroll; // 瀑布流PullTorefreshScrollview
	/**
	 * Recreated in every onCreate. Each request is added here, and a task removes itself when it
	 * finishes, whether or not it got data.
	 */
	private static Set<NetTask> taskCollection; // 异步任务集合
	String urlstring = "";
	private String CITY = "";
	private String longtitude = "";
	private String latitude = "";
	private String locationCity = "";
	private String locationMesunm = "";
	/**
	 * Passed to the museum picker; it is built from cached coordinates on the first museum click
	 * and replaced by the extras the city picker returns, so the museum list follows the last
	 * chosen city.
	 */
	private Bundle INFO;
	private String globalMesuem = "";
	private String globalCity = "";
	/**
	 * 1-based page of the next request; refreshes reset it to 1, and an empty load-more result
	 * undoes the increment.
	 */
	private int page=1;// 页数
	/**
	 * Page size, sent as a string with every request.
	 */
	private int row=5;//每页个数

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_diancang);
		taskCollection = new HashSet<NetTask>();
		initView();
	}

	/**
	 * 初始化数据
	 */
	private void initView() {
		mtitle = (MTittleBar) findViewById(R.id.mtitle);
		tv_warning = (TextView) findViewById(R.id.tv_warning);
		mScroll = (IndexCangPinScrollViewByFalls) findViewById(R.id.scroll_fall);
		mareamesuembar = (MAreaMesuemBar) findViewById(R.id.mareamesuembar);
		locationCity = getIntent().getStringExtra("city");//定位城市
		globalCity = BoApplication.cache.getAsString("globalCity");//全局城市
		globalMesuem = BoApplication.cache.getAsString("globalMesuem");//全局博物馆
		// A missing or empty city extra falls back to 北京, so the bar never shows a blank city.
		if(null==locationCity||"".equals(locationCity)){
			locationCity = "北京";
		}
		mareamesuembar.setAreaAndArrow(locationCity, R.drawable.icon_right_arrow);
		// A city cached from an earlier pick wins over the intent city, and locationCity is read
		// back from the bar so the first request uses the value the bar shows.
		if(null!=globalCity&&!"".equals(globalCity)){
			mareamesuembar.setAreaAndArrow(globalCity, R.drawable.icon_right_arrow);
			locationCity=mareamesuembar.getAreaName();
		}
		// With no cached museum, locationMesunm stays empty and the first request has no museum
		// filter.
		if(null!=globalMesuem&&!"".equals(globalMesuem)){
			mareamesuembar.setMesuemNameAndArrow(globalMesuem, R.drawable.icon_right_arrow);
			locationMesunm=mareamesuembar.getMesuemName();
		}
		// BOTH lets the view fire both callbacks below: pull-down to refresh and pull-up to load
		// more.
		mScroll.setMode(PullToRefreshBase.Mode.BOTH);
		NetTask task;
		// 全国 sends every filter blank, which also drops a cached museum; any other city sends the
		// city and the cached museum. Type 1 with mark true means a first-page load whose empty
		// result shows the warning.
		if ("全国".equals(locationCity)) {
			task = new NetTask(page + "", row + "", "", "", "", 1, true);
		} else {
			task = new NetTask(page + "", row + "", "", locationCity, locationMesunm, 1, true);
		}
		taskCollection.add(task);
		task.execute();
		mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				Log.e("IndexDianCangActivity", "开始刷新");
				// City and museum come from the bar, not from the fields, so a pick made after
				// creation is used; 全国 is sent as an empty city.
				String city = mareamesuembar.getAreaName();
				if ("全国".equals(city)) {
					city = "";
				}
				// The placeholder label 搜博物馆 means no museum is chosen, so an empty museum name is
				// sent.
				if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
					page=1;
					NetTask task = new NetTask(page + "", row + "",
							"", city, "", 1, true);
					taskCollection.add(task);
					task.execute();
				} else {
					page=1;
					NetTask task = new NetTask(page + "", row + "",
							"", city, mareamesuembar.getMesuemName(), 1, true);
					taskCollection.add(task);
					task.execute();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				Log.e("IndexDianCangActivity", "开始加载");
				String city = mareamesuembar.getAreaName();
				if ("全国".equals(city)) {
					city = "";
				}
				if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
					// page advances before the request; with mark false an empty result steps it
					// back, e.g. 3 → 4, no data → 3, so the next pull asks for page 4 again.
					page++;
					NetTask task = new NetTask(page + "", row + "",
							"", city, "", 2, false);
					taskCollection.add(task);
					task.execute();
				} else {
					page++;
					NetTask task = new NetTask(page + "", row + "",
							"", city, mareamesuembar.getMesuemName(), 2, false);
					taskCollection.add(task);
					task.execute();
				}
			}
		});

		mtitle.setBgcolor(0x00000000);
		mtitle.setTextAndImg(R.drawable.btn_back, "典藏精品", "");
		mtitle.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {

			@Override
			public void onClick(View ibtn) {
				IndexDianCangActivity.this.finish();
			}
		});

		mareamesuembar.setLeftBtnOnclick(new MAreaMesuemBar.OnLeftButtonClickListener() {

			@Override
			public void click(View btn) {
				Intent intent = new Intent(IndexDianCangActivity.this,
						CityListActivity.class);
				startActivityForResult(intent, 1);
			}
		});

		mareamesuembar.setRightBtnOnclick(new MAreaMesuemBar.OnRightButtonClickListener() {

			@Override
			public void click(View btn) {
				Intent intent = new Intent(IndexDianCangActivity.this,
						MuseumListActivity.class);
				// Built once from the cached coordinates and the bar's current city; later clicks
				// reuse this bundle until a city result replaces it.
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
		page=1;
		switch (resultCode) {
			//城市和博物馆信息返回
			case Activity.RESULT_OK:
				if (null != data.getExtras()) {
					INFO = data.getExtras();
					String cityName = data.getExtras().getString("cityName");// 城市名称
					String longtitude = data.getExtras().getString("longtitude");// 经度
					String latitude = data.getExtras().getString("latitude");// 纬度
					Log.e("博物馆定位3", "long:" + longtitude + ",lat:" + latitude+ ",city:" + cityName);
					BoApplication.cache.put("globalCity",cityName); //全局城市
					BoApplication.cache.put("globalMesuem","");//加城市即清除博物馆
					// 发送广播
					Intent intent = new Intent("city");
					// Sent after the cache update, with no extras, so a receiver that reads the
					// cache sees the new city.
					sendBroadcast(intent);
					mareamesuembar.setAreaAndArrow(cityName, R.drawable.icon_right_arrow);
					// Resetting the label means refreshes after choosing a city are not filtered
					// by the old museum.
					mareamesuembar.setMesuemNameAndArrow("搜博物馆",
							R.drawable.icon_right_arrow);
					page = 1;// 页数
					String city = mareamesuembar.getAreaName();
					if ("全国".equals(city)) {
						city = "";
					}
					NetTask task = new NetTask(page + "", row + "",
							"", city, "", 1, true);
					taskCollection.add(task);
					task.execute();
				}
				break;
			// Result code 5 is the museum pick; with no extras only the label is reset and nothing
			// reloads, otherwise the museum is cached and page 1 loads for the bar's city and that
			// museum.
			case 5:
				if (null == data.getExtras()) {
					mareamesuembar.setMesuemNameAndArrow("搜博物馆",
							R.drawable.icon_right_arrow);
				} else {
					String mesuemName = data.getExtras().getString("mesuemName");
					BoApplication.cache.put("globalMesuem", mesuemName);
					mareamesuembar.setMesuemNameAndArrow(mesuemName,
							R.drawable.icon_right_arrow);
					page = 1;// 页数
					String city = mareamesuembar.getAreaName();
					if ("全国".equals(city)) {
						city = "";
					}
					NetTask task = new NetTask(page + "", row + "",
							"", city, mesuemName, 1, true);
					taskCollection.add(task);
					task.execute();
				}
				Log.e("博物馆名称5", "mesuemName:"
						+ (null == data.getExtras() ? null : data.getExtras().getString("mesuemName")));
				break;
		}
	}

	/**
	 * 网络获取典藏精品列表数据
	 */
	class NetTask extends AsyncTask<String, Void, List<CangpinModel>> {
		private int type; // 刷新标识(1刷新，2加载)
		private boolean mark; // 无数据时是否显示警告
		private String pageIndex;// 页数
		private String pageRows;// 每页个数
		/**
		 * Every caller in this activity passes an empty string.
		 */
		private String province;// 省份
		private String city;// 城市
		private String museumName;// 博物馆名称

		public NetTask(String pageIndex, String pageRows, String province,
					String city, String museumName, int type, boolean mark) {
			this.pageIndex = pageIndex;
			this.pageRows = pageRows;
			this.province = province;
			this.city = city;
			this.museumName = museumName;
			this.type = type;
			this.mark = mark;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs off the main thread; execute() gets no params because the constructor holds every
		 * query value, and a null result is treated in onPostExecute like an empty list.
		 */
		@Override
		protected List<CangpinModel> doInBackground(String... params) {
			// 获取首页典藏精品
			List<CangpinModel> cangpinModel = IndexCangPinListByCityAndMesuemBiz
					.getIndexCangPinList(pageIndex, pageRows, province, city,
							museumName);
			return cangpinModel; // 返回数据
		}

		@Override
		protected void onPostExecute(List<CangpinModel> cangpinModels) {
			// 有数据时显示列表，否则提示无数据
			if (null != cangpinModels && cangpinModels.size() > 0) {
				// The page goes to the waterfall view first, then loadMoreFalls gets type 1 for a
				// refresh or 2 for an appended page.
				mScroll.initData2(cangpinModels);
				mScroll.loadMoreFalls(type); // 加载数据
				mScroll.onRefreshComplete(); // 滑动复位
				tv_warning.setVisibility(View.GONE); // 隐藏警告
				mScroll.setVisibility(View.VISIBLE); // 显示滑动视图
				// Finished tasks leave the collection.
				taskCollection.remove(this); // 移除已完成任务
			} else {
				// mark is true for refreshes and picks, so an empty page hides the list and shows
				// the warning; load-more tasks instead undo their page increment.
				if (mark) {
					mScroll.setVisibility(View.GONE);
					tv_warning.setVisibility(View.VISIBLE);
				} else {
					page--;
				}
				mScroll.onRefreshComplete();	//滑动复位
				// The toast appears for both empty cases.
				BoApplication.toaskMessage("暂无更多数据");
				taskCollection.remove(this); // 移除已完成任务
			}
		}
	}
}
