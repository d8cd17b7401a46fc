/*
 * Drives a home screen with a top image carousel, a vertical promotion strip and four
 * recommendation tiles. On view creation, and again on pull-down refresh, it starts three
 * AsyncTasks whose onPostExecute callbacks fill shared fields and views on the UI thread. Clicks
 * on carousel items, promotions and tiles are routed by a module type string (ACTI, HALL, INFOR,
 * TREA, PROD, NONE) to detail activities. The city label comes from a location callback, a city
 * picker result, a broadcast or a default, and coordinates kept in BoApplication.cache are read by
 * the search and merchant buttons. Lifecycle callbacks start and stop both auto-scrolls and
 * register and unregister the city broadcast receiver.
 */
package com.ixlanor.botrip.fragment.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.DianCangDetailActivity;
import com.ixlanor.botrip.activity.DistrictActivity;
import com.ixlanor.botrip.activity.ForeCastActivity;
import com.ixlanor.botrip.activity.GuessUlikeActivity;
import com.ixlanor.botrip.activity.IndexActiveActivity;
import com.ixlanor.botrip.activity.IndexDianCangActivity;
import com.ixlanor.botrip.activity.IndexFreeTicketActivity;
import com.ixlanor.botrip.activity.IndexServiceActivity;
import com.ixlanor.botrip.activity.IndexWenChuangActivity;
import com.ixlanor.botrip.activity.IndexNewsActivity;
import com.ixlanor.botrip.activity.NewMuseumIndexActivity;
import com.ixlanor.botrip.activity.NewsDetailsActivity;
import com.ixlanor.botrip.activity.citylist.CityListActivity;
import com.ixlanor.botrip.activity.mesumlist.MuseumListActivity;
import com.ixlanor.botrip.activity.wenchuangDetailActivity;
import com.ixlanor.botrip.adapter.MockPagerAdapter;
import com.ixlanor.botrip.adapter.admadapter.VerticalAdapter;
import com.ixlanor.botrip.adapter.admadapter.VerticalViewPager;
import com.ixlanor.botrip.biz.GGBiz;
import com.ixlanor.botrip.biz.GuessULikePicBiz;
import com.ixlanor.botrip.biz.TuiGuangBiz;
import com.ixlanor.botrip.biz.TuiguanggaoBiz;
import com.ixlanor.botrip.common.BaiDuLocationUtil;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.GpsStatus;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.CaiNiXiHuan.GuessULikeModel;
import com.ixlanor.botrip.model.GuangGao.GGModel;
import com.ixlanor.botrip.model.GuangGao.TuiguanggaoModel;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;
import com.ixlanor.botrip.model.TuiGuang.TuiGuangModel;
import com.ixlanor.botrip.views.AutoFitView.AutofitTextView;
import com.squareup.picasso.Picasso;
import com.ralvolia.widget.infiniteviewpager.InfiniteViewPager;
import com.ralvolia.widget.infiniteviewpager.indicator.LinePageIndicator;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnClickListener lets one onClick switch serve the eight shortcut buttons, the
 * search box, the location row and the scan button.
 */
public class BoFragment extends Fragment implements OnClickListener {
	InfiniteViewPager mViewPager;  //轮播图
	LinePageIndicator mLineIndicator;  //底部指示器
	/**
	 * Receives the carousel models in GetGuanggao and reports item clicks through the callback
	 * built in onCreateView.
	 */
	MockPagerAdapter adapter;
	private ImageButton ibtn_diancang;
	private ImageButton ibtn_huodong;
	private ImageButton ibtn_zixun;
	private ImageButton ibtn_ticket;
	private ImageButton ibtn_service;
	private ImageButton ibtn_product;
	private ImageButton ibtn_shang;
	private ImageButton ibtn_more;
	private ImageButton ibtn_erweima;
	private EditText editText;
	private LinearLayout ll_search;
	private LinearLayout ll_location;
	private AutofitTextView locationCity;
	private LinearLayout ll_ulike;
	private LinearLayout ll_scroll;
	private PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * Bundle passed to the search screen. It is built once from the city label and the cached
	 * coordinates on the first search click. It is replaced whenever the city picker returns
	 * extras with RESULT_OK.
	 */
	private Bundle INFO;
	/**
	 * Created in onCreateView; a message with what == 1 ends the pull-to-refresh animation.
	 */
	private Handler handler;
	private TextView tv_showTxt1;
	private TextView tv_showTxt1_1;
	private TextView tv_showTxt2;
	private TextView tv_showTxt2_2;
	private TextView tv_showTxt3;
	private TextView tv_showTxt3_3;
	private TextView tv_showTxt4;
	private TextView tv_showTxt4_4;
	private ImageView iv_showImg1;
	private ImageView iv_showImg2;
	private ImageView iv_showImg3;
	private ImageView iv_showImg4;
	private FrameLayout fl_one;
	private FrameLayout fl_two;
	private FrameLayout fl_three;
	private FrameLayout fl_four;
	/**
	 * Module id, type and org code of carousel items one to five. GetGuanggao fills only the first
	 * N slots for a result of N items, so unused slots keep earlier values, and a result of more
	 * than five items assigns none of them.
	 */
	private String id_ad_one;
	private String id_ad_two;
	private String id_ad_three;
	private String id_ad_four;
	private String id_ad_five;
	private String type_ad_one;
	private String type_ad_two;
	private String type_ad_three;
	private String type_ad_four;
	private String type_ad_five;
	private String code_one;
	private String code_two;
	private String code_three;
	private String code_four;
	private String code_five;
	/*type: TREA,ACTI,INFOR,HALL,PROD,NONE */

	private List<String> list = new ArrayList<String>();

	/**
	 * Start as empty models, so the tile click null checks pass before any data arrives. They are
	 * replaced only for indexes the latest result covers.
	 */
	private GuessULikeModel model1 = new GuessULikeModel();
	private GuessULikeModel model2 = new GuessULikeModel();
	private GuessULikeModel model3 = new GuessULikeModel();
	private GuessULikeModel model4 = new GuessULikeModel();


	private VerticalViewPager verticalViewPager;
	/**
	 * Image views for the vertical promotion strip, cleared and rebuilt by each GetTuiguang
	 * result.
	 */
	private List<View> verticalViews1;

	private VerticalAdapter vAdapter1;
	/**
	 * Delay in milliseconds between vertical strip page turns, used both for the first post and
	 * for each reschedule.
	 */
	private int DELYED = 3000;
	/**
	 * Posts and cancels the strip-turning runnable; at most one copy is kept pending because every
	 * post is preceded by removeCallbacks.
	 */
	Handler adhandler = new Handler();

	// 以下方法，可以演示循环滚动效果
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				int count = vAdapter1.getCount();
				if (count > 1) {
					int index = verticalViewPager.getCurrentItem();
					index = (index + 1) % count;
					verticalViewPager.setCurrentItem(index, true);
					adhandler.removeCallbacks(runnable);
					adhandler.postDelayed(this, DELYED);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Set to the id of each promotion as the loop runs, so it ends holding the last one; it is
	 * only logged.
	 */
	private int id_tuiguang;

	private String longtitude;
	private String latitude;

	/**
	 * Creates the fragment without an argument bundle; all data is fetched after the view is
	 * created.
	 */
	public static BoFragment newInstance()
	{
		BoFragment fragment = new BoFragment();
		return fragment;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.bo_fragment, container, false);
		mViewPager = (InfiniteViewPager) view.findViewById(R.id.viewpager);
		mLineIndicator = (LinePageIndicator) view.findViewById(R.id.indicator);

		// Carousel click routing, the same mapping returnPages uses. HALL passes the org code
		// inside a nested bundle under "mesueminfo". INFOR and any unlisted type parse ModuleId
		// with Integer.parseInt, which throws on non-numeric ids. A null Module throws on equals.
		adapter = new MockPagerAdapter(getActivity(), new MockPagerAdapter.ooo() {
			@Override
			public void onClick(String ModuleId, String Module, String OrgCode) {
				if(Module.equals("ACTI")){	//舞台
					Intent acti_intent = new Intent(getActivity(), ForeCastActivity.class);
					acti_intent.putExtra("id", ModuleId);
					startActivity(acti_intent);
				}else if(Module.equals("HALL")) {
					Intent hall_intent = new Intent(getActivity(), NewMuseumIndexActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("orgCode", OrgCode);
					hall_intent.putExtra("mesueminfo", bundle);
					startActivity(hall_intent);
				}else if(Module.equals("INFOR")){
					Intent infor_intent = new Intent(getActivity(), NewsDetailsActivity.class);
					Log.e("idididid",""+Integer.parseInt(ModuleId));
					infor_intent.putExtra("ID",Integer.parseInt(ModuleId));
					startActivity(infor_intent);
				}else if(Module.equals("TREA")){
					Intent trea_intent = new Intent(getActivity(), DianCangDetailActivity.class);
					trea_intent.putExtra("cangpin",ModuleId);
					startActivity(trea_intent);
				}else if(Module.equals("PROD")){
					Intent prod_intent = new Intent(getActivity(), wenchuangDetailActivity.class);
					prod_intent.putExtra("wenchuangid",ModuleId);
					startActivity(prod_intent);
				}else{
					new GetDetail(Integer.parseInt(ModuleId)).execute();
				}
			}
		});
		
		// Created before the promotion task is started so its onPostExecute always has a list to
		// clear.
		verticalViews1 = new ArrayList<View>();
		verticalViewPager = (VerticalViewPager) view.findViewById(R.id.ad_verticalpager);
		
		ll_ulike = (LinearLayout) view.findViewById(R.id.ll_ulike);
		ibtn_diancang = (ImageButton) view.findViewById(R.id.ibtn_bo_diancang);
		ibtn_huodong = (ImageButton) view.findViewById(R.id.ibtn_bo_huodong);
		ibtn_zixun = (ImageButton) view.findViewById(R.id.ibtn_bo_zixun);
		ibtn_ticket = (ImageButton) view.findViewById(R.id.ibtn_bo_ticket);
		ibtn_service = (ImageButton) view.findViewById(R.id.ibtn_bo_service);
		ibtn_product = (ImageButton) view.findViewById(R.id.ibtn_bo_product);
		ibtn_shang = (ImageButton) view.findViewById(R.id.ibtn_bo_shang);
		ibtn_more = (ImageButton) view.findViewById(R.id.ibtn_bo_more);

		iv_showImg1 = (ImageView) view.findViewById(R.id.iv_showImg1);
		iv_showImg2 = (ImageView) view.findViewById(R.id.iv_showImg2);
		iv_showImg3 = (ImageView) view.findViewById(R.id.iv_showImg3);
		iv_showImg4 = (ImageView) view.findViewById(R.id.iv_showImg4);
		tv_showTxt1 = (TextView) view.findViewById(R.id.tv_showTxt1);
		tv_showTxt2 = (TextView) view.findViewById(R.id.tv_showTxt2);
		tv_showTxt3 = (TextView) view.findViewById(R.id.tv_showTxt3);
		tv_showTxt4 = (TextView) view.findViewById(R.id.tv_showTxt4);
		tv_showTxt1_1 = (TextView) view.findViewById(R.id.tv_showTxt1_1);
		tv_showTxt2_2 = (TextView) view.findViewById(R.id.tv_showTxt2_2);
		tv_showTxt3_3 = (TextView) view.findViewById(R.id.tv_showTxt3_3);
		tv_showTxt4_4 = (TextView) view.findViewById(R.id.tv_showTxt4_4);


		ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		editText = (EditText) view.findViewById(R.id.bo_edittext);
		ll_location = (LinearLayout) view.findViewById(R.id.ll_location);
		ibtn_erweima = (ImageButton) view.findViewById(R.id.ibtn_erweima);
		fl_one = (FrameLayout) view.findViewById(R.id.fl_one);
		fl_two = (FrameLayout) view.findViewById(R.id.fl_two);
		fl_three = (FrameLayout) view.findViewById(R.id.fl_three);
		fl_four = (FrameLayout) view.findViewById(R.id.fl_four);
		locationCity = (AutofitTextView) view.findViewById(R.id.locationCity);

		pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pulltorefreshscrollview);

		ibtn_diancang.setOnClickListener(this);
		ibtn_huodong.setOnClickListener(this);
		ibtn_zixun.setOnClickListener(this);
		ibtn_ticket.setOnClickListener(this);
		ibtn_service.setOnClickListener(this);
		ibtn_product.setOnClickListener(this);
		ibtn_shang.setOnClickListener(this);
		ibtn_more.setOnClickListener(this);

		editText.setOnClickListener(this);
		// Keeps the search bar drawn above the scroll content; the background starts fully
		// transparent and the scroll listener below fades it in.
		ll_search.bringToFront();
		ll_search.getBackground().setAlpha(0);
		ll_location.setOnClickListener(this);
		ibtn_erweima.setOnClickListener(this);
		// Background alpha follows scroll offset divided by 1.2, capped at 255. For example y =
		// 120 gives alpha 100, and y = 400 gives 333, which is capped to 255. Negative results
		// leave the alpha unchanged.
		pullToRefreshScrollView.setScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy) {
				Log.e("scrollY:",y+",oldy"+oldy+",比例"+(y /1.2));
				int yy =(int) (y / 1.2);
				if(yy>=0) {
					if (yy >= 255) {
						yy = 255;
					}
					ll_search.getBackground().setAlpha(yy);
				}
			}
		});


		// Anonymous Handler on the thread that runs onCreateView; only message code 1 is handled.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:
						pullToRefreshScrollView.onRefreshComplete();
						break;
				}
			}
		};

		/*定位获取城市*/
		if(GpsStatus.gpsIsOpen(getActivity())){
			new BaiDuLocationUtil(getActivity())
					.setBaiDuLocationUtilListener(new BaiDuLocationUtil.BaiDuLocationUtilListener() {
						@Override
						public void setCity(String cityname) {
							if ((cityname != null && !"".equals(cityname))&&!"null".equals(cityname)) {
								int index = cityname.indexOf("市");
								String citynames = index >= 0 ? cityname.substring(0, index) : cityname;
								Log.e("当前定位城市：",citynames);
								locationCity.setText(citynames);
							} else {
								locationCity.setText("北京");
							}
						}
					});
		}else {
			Log.e("获取定位失败","将采用默认地区经纬度longtitude = 116.403968,latitude = 39.915118,cityname = \"北京\"");
			locationCity.setText("北京");
			BoApplication.cache.put("cityname", "北京");
			BoApplication.cache.put("longtitude", "116.403968");
			BoApplication.cache.put("latitude", "39.915118");
		}

		// initDate starts the loads; initClick then attaches the refresh and tile-row listeners.
		// Task results arrive later on the UI thread.
		initDate();
		initClick();
		return view;
	}

	/**
	 * Starts three independent loads: carousel page 1 with 5 rows, promotion page 1 with 3 rows,
	 * and the recommendation tiles. Their onPostExecute calls may complete in any order.
	 */
	private void initDate() {
		//猜你喜欢
		Log.e("底部猜你喜欢",""+API.querylike());
		new GetGuanggao(1, 5).execute();
		new GetTuiguang(1, 3).execute();
		new GetGuessULikePics().execute();
	}


	/**
	 * Tile click routing: HALL, ACTI, TREA and PROD open their detail screens, and NONE shows a
	 * toast. Any other type, INFOR included, does nothing here. PROD sends the id as a string in
	 * an extras bundle under "wenchuangid".
	 */
	private void SelectGuesslike(GuessULikeModel model) {
		if ((model != null) && ("HALL").equals(model.getModule())) {	//博物馆
			Intent intent = new Intent(getActivity(), NewMuseumIndexActivity.class);
			Bundle bundle = new Bundle();
			Log.e("跳转到博物馆",""+model.getOrgCode());
			bundle.putString("orgCode", model.getOrgCode());
			intent.putExtra("mesueminfo", bundle);
			startActivity(intent);
		} else if ((model != null) && ("ACTI").equals(model.getModule())) {	//舞台
			Intent intent = new Intent(getActivity(), ForeCastActivity.class);
			intent.putExtra("id", model.getModuleId());
			startActivity(intent);
		} else if ((model != null) && ("TREA").equals(model.getModule())) {	//店藏
			Intent intent_ibtn_bo_diancang = new Intent(getActivity(), DianCangDetailActivity.class);
			intent_ibtn_bo_diancang.putExtra("cangpin", model.getModuleId());
			startActivity(intent_ibtn_bo_diancang);
		} else if ((model != null) && ("PROD").equals(model.getModule())) {	//文创

			Intent intent = new Intent(getActivity(), wenchuangDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("wenchuangid", "" + model.getModuleId());
			intent.putExtras(bundle);
			startActivity(intent);
		} else if ((model != null) && ("NONE").equals(model.getModule())) {	//没有跳转页面
			BoApplication.toaskMessage("木有！");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Used by the promotion strip images. It maps types the same way the carousel callback does;
	 * INFOR and the default case parse id as an int. A switch on a null type throws.
	 */
	private void returnPages(String type,String id,String orgCode){
		switch (type){
			case "ACTI":
				Intent acti_intent = new Intent(getActivity(), ForeCastActivity.class);
				acti_intent.putExtra("id", id);
				startActivity(acti_intent);
				break;
			case "HALL":
				Intent hall_intent = new Intent(getActivity(), NewMuseumIndexActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("orgCode", orgCode);
				hall_intent.putExtra("mesueminfo", bundle);
				startActivity(hall_intent);
				break;
			case "INFOR":
				Intent infor_intent = new Intent(getActivity(), NewsDetailsActivity.class);
				Log.e("idididid",""+Integer.parseInt(id));
				infor_intent.putExtra("ID",Integer.parseInt(id));
				startActivity(infor_intent);
				break;
			case "TREA":
				Intent trea_intent = new Intent(getActivity(), DianCangDetailActivity.class);
				trea_intent.putExtra("cangpin",id);
				startActivity(trea_intent);
				break;
			case "PROD":
				Intent prod_intent = new Intent(getActivity(), wenchuangDetailActivity.class);
				prod_intent.putExtra("wenchuangid",id);
				startActivity(prod_intent);
				break;
			default:
				new GetDetail(Integer.parseInt(id)).execute();
				break;
		}
	}

	/**
	 *广告
	 */
	private class GetDetail extends AsyncTask<Void, Void, List<TuiguanggaoModel>> {

		private int id;

		public GetDetail(int id) {
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<TuiguanggaoModel> doInBackground(Void... params) {
			return TuiguanggaoBiz.getGuanggao(id);
		}

		@Override
		protected void onPostExecute(List<TuiguanggaoModel> tuiguanggaoModels) {
			super.onPostExecute(tuiguanggaoModels);
			if (tuiguanggaoModels != null && tuiguanggaoModels.size() > 0) {
				Crouton.cancelAllCroutons();
				Crouton.makeText(getActivity(), "暂无信息！", Style.ALERT).show();
			}
		}
	}


	/**
	 * Pull-down restarts all three loads and posts message 1 straight away, so the refresh
	 * indicator is dismissed without waiting for the tasks to finish. Pull-up does nothing.
	 */
	private void initClick() {

		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				new GetGuessULikePics().execute();
				new GetGuanggao(1, 5).execute();
				new GetTuiguang(1,3).execute();
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

			}
		});

		// The whole tile row opens the full recommendation list, the same screen as the more
		// button.
		ll_ulike.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), GuessUlikeActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_location:
				Intent location_intent = new Intent(getActivity(), CityListActivity.class);
				// Request code 1 is not checked later; onActivityResult branches on resultCode
				// only.
				startActivityForResult(location_intent, 1);
				break;

			case R.id.bo_edittext:
				Intent intentSerch = new Intent(getActivity(), MuseumListActivity.class);
				// Built only when INFO is still null, so later search clicks reuse the first
				// bundle. A city label changed by location or broadcast is not picked up unless a
				// picker result has replaced INFO.
				if (INFO == null) {
					Log.e("搜索框-", "Longitude:" + BoApplication.cache.getAsString("longtitude") + ",Latitude:" + BoApplication.cache.getAsString("latitude"));
					INFO = new Bundle();
					INFO.putString("cityName", locationCity.getText().toString());
					INFO.putString("longtitude", BoApplication.cache.getAsString("longtitude"));
					INFO.putString("latitude", BoApplication.cache.getAsString("latitude"));
				}
				intentSerch.putExtra("info", INFO);
				startActivityForResult(intentSerch, 1);
				break;
			case R.id.ibtn_erweima:
				Intent intent_erweima = new Intent(getActivity(), CaptureActivity.class);
				startActivity(intent_erweima);
				break;


			case R.id.ibtn_bo_zixun:
				Intent intent_erweima2 = new Intent(getActivity(), IndexNewsActivity.class);
				intent_erweima2.putExtra("city",locationCity.getText().toString());
				startActivity(intent_erweima2);
				break;
			case R.id.ibtn_bo_huodong:
				Intent intent_active = new Intent(getActivity(), IndexActiveActivity.class);
				intent_active.putExtra("city",locationCity.getText().toString());
				startActivity(intent_active);
				break;
			case R.id.ibtn_bo_diancang:
				Intent intent_ibtn_bo_diancang = new Intent(getActivity(), IndexDianCangActivity.class);
				intent_ibtn_bo_diancang.putExtra("city",locationCity.getText().toString());
				startActivity(intent_ibtn_bo_diancang);
				break;
			case R.id.ibtn_bo_ticket:	//免费门票
				Intent ticket_intent = new Intent(getActivity(),IndexFreeTicketActivity.class);
				ticket_intent.putExtra("city",locationCity.getText().toString());
				startActivity(ticket_intent);
				break;
			case R.id.ibtn_bo_service:	//博物馆服务
				Intent service_intent = new Intent(getActivity(),IndexServiceActivity.class);
				service_intent.putExtra("city",locationCity.getText().toString());
				startActivity(service_intent);
				break;
			case R.id.ibtn_bo_product:	//文创
				Intent wenchuang_intent = new Intent(getActivity(),IndexWenChuangActivity.class);
				wenchuang_intent.putExtra("city",locationCity.getText().toString());
				startActivity(wenchuang_intent);
				break;
			case R.id.ibtn_bo_shang:	//商家
				// The merchant screen gets a model filled from the cached latitude, longtitude and
				// cityname keys, spelled as they are stored.
				Intent business_intent = new Intent(getActivity(),DistrictActivity.class);
				GetMuseumInfoByOrgCodeModel model = new GetMuseumInfoByOrgCodeModel();
				model.setLatitude(BoApplication.cache.getAsString("latitude"));
				model.setLongitude(BoApplication.cache.getAsString("longtitude"));
				model.setCity(BoApplication.cache.getAsString("cityname"));
				business_intent.putExtra("mesueminfo",model);
				startActivity(business_intent);
				break;
			case R.id.ibtn_bo_more:
				Intent like_intent = new Intent(getActivity(),GuessUlikeActivity.class);
				startActivity(like_intent);
				break;

			default:
				break;
		}
	}

	/**
	 * Branches on resultCode. RESULT_OK applies a city picker result to the label, INFO and the
	 * cache. Code 5 resets the search hint and opens the museum index with the returned extras.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (resultCode) {
			case Activity.RESULT_OK:

				data.getStringArrayExtra("addrinfo");

				if (data.getExtras() != null) {
					INFO = data.getExtras();
					String cityName = data.getExtras().getString("cityName");
					String longtitude = data.getExtras().getString("longtitude");
					String latitude = data.getExtras().getString("latitude");

					// An empty city name is replaced by the default city only when GPS is off;
					// with GPS on the label is set to the empty name.
					Log.e("博物馆定位3", "long:" + longtitude + ",lat:" + latitude + ",city:" + cityName);
					// 找不到地址时
					if (("".equals(cityName)) && !GpsStatus.gpsIsOpen(getActivity())) {
						cityName = "北京";

					}

					/*首页切换城市时清空周边点击时保存的城市*/
					BoApplication.cache.put("globalCity", "");
					// Clearing both keys means the receiver below would show an empty label if it
					// fired before another screen writes globalCity again.
					BoApplication.cache.put("globalMesuem", "");
					locationCity.setText(cityName);
					editText.setText("我感兴趣的博物馆...");

				}
				break;

			// The returned extras are forwarded unchanged as "mesueminfo", so the museum screen
			// receives whatever bundle the result carried.
			case 5:
				if (data.getExtras() == null) {
					editText.setText("我感兴趣的博物馆...");
				} else {
					data.getExtras().getString("mesuemName");

					editText.setText("我感兴趣的博物馆...");
				}
				Log.e("博物馆名称2", "mesuemName:" + editText.getText());
				{
					Intent intent = new Intent(getActivity(), NewMuseumIndexActivity.class);
					intent.putExtra("mesueminfo",data.getExtras());
					startActivity(intent);
				}
				break;
		}
	}

	/**
	 * On a "city" broadcast the label is set from the cached globalCity value, not from the
	 * intent.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String city = BoApplication.cache.getAsString("globalCity");
			locationCity.setText(city);
		}
	};


	/**
	 * Loads carousel items on a background thread. A null or empty result only logs and leaves the
	 * carousel and slot fields unchanged.
	 */
	private class GetGuanggao extends AsyncTask<Void, Void, List<GGModel>> {

		private int pageIndex;
		private int pageRows;

		public GetGuanggao(int pageIndex, int pageRows) {
			this.pageIndex = pageIndex;
			this.pageRows = pageRows;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<GGModel> doInBackground(Void... params) {
			return GGBiz.getGuanggao(pageIndex, pageRows);
		}

		@Override
		protected void onPostExecute(List<GGModel> result) {
			super.onPostExecute(result);
			if (result != null && result.size() > 0) {

				list.clear();
				for (int i = 0; i < result.size(); i++) {

					list.add(result.get(i).getCover());
				}
				// The adapter gets new data and is set on the pager again on every successful
				// load; auto-scroll is then restarted at 5000 ms and the indicator rebound.
				adapter.setDataList(result);
				mViewPager.setAdapter(adapter);
				mViewPager.setAutoScrollTime(5000);
				mViewPager.startAutoScroll();
				mLineIndicator.setViewPager(mViewPager);

				// Copies item fields into the slot variables by exact size. For example, 3 results
				// fill slots one to three and leave four and five as they were. Five rows are
				// requested, matching the five slots.
				if (1 == result.size()) {
					id_ad_one = result.get(0).getModuleId();
					type_ad_one = result.get(0).getModule();
					code_one = result.get(0).getOrgCode();
				} else if (2 == result.size()) {
					id_ad_one = result.get(0).getModuleId();
					type_ad_one = result.get(0).getModule();
					code_one = result.get(0).getOrgCode();

					id_ad_two = result.get(1).getModuleId();
					type_ad_two = result.get(1).getModule();
					code_two = result.get(1).getOrgCode();
				} else if (3 == result.size()) {
					id_ad_one = result.get(0).getModuleId();
					type_ad_one = result.get(0).getModule();
					code_one = result.get(0).getOrgCode();

					id_ad_two = result.get(1).getModuleId();
					type_ad_two = result.get(1).getModule();
					code_two = result.get(1).getOrgCode();

					id_ad_three = result.get(2).getModuleId();
					type_ad_three = result.get(2).getModule();
					code_three = result.get(2).getOrgCode();
				} else if (4 == result.size()) {
					id_ad_one = result.get(0).getModuleId();
					type_ad_one = result.get(0).getModule();
					code_one = result.get(0).getOrgCode();

					id_ad_two = result.get(1).getModuleId();
					type_ad_two = result.get(1).getModule();
					code_two = result.get(1).getOrgCode();

					id_ad_three = result.get(2).getModuleId();
					type_ad_three = result.get(2).getModule();
					code_three = result.get(2).getOrgCode();

					id_ad_four = result.get(3).getModuleId();
					type_ad_four = result.get(3).getModule();
					code_four = result.get(3).getOrgCode();
				} else if (5 == result.size()) {
					id_ad_one = result.get(0).getModuleId();
					type_ad_one = result.get(0).getModule();
					code_one = result.get(0).getOrgCode();

					id_ad_two = result.get(1).getModuleId();
					type_ad_two = result.get(1).getModule();
					code_two = result.get(1).getOrgCode();

					id_ad_three = result.get(2).getModuleId();
					type_ad_three = result.get(2).getModule();
					code_three = result.get(2).getOrgCode();

					id_ad_four = result.get(3).getModuleId();
					type_ad_four = result.get(3).getModule();
					code_four = result.get(3).getOrgCode();

					id_ad_five = result.get(4).getModuleId();
					type_ad_five = result.get(4).getModule();
					code_five = result.get(4).getOrgCode();
				}
				Log.e("5个顶部图的id", "一" + id_ad_one + "二" + id_ad_two + "三" + id_ad_three + "四" + id_ad_four + "五" + id_ad_five);
			} else {
				Log.e("返回广告结果为空！", "yeah");
			}

		}
	}


	/**
	 * Loads promotions on a background thread. The view list is cleared before the result is
	 * checked, so a null or empty result also leaves it empty, with the adapter and timer
	 * untouched.
	 */
	private class GetTuiguang extends AsyncTask<Void, Void, List<TuiGuangModel>> {

		private int pageIndex;
		private int pageRows;

		public GetTuiguang(int pageIndex, int pageRows) {
			this.pageIndex = pageIndex;
			this.pageRows = pageRows;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<TuiGuangModel> doInBackground(Void... params) {
			return TuiGuangBiz.getTuiGuang(pageIndex, pageRows);
		}

		@Override
		protected void onPostExecute(List<TuiGuangModel> result) {
			super.onPostExecute(result);
			verticalViews1.clear();
			if (result != null && result.size() > 0) {

				final List<TuiGuangModel> verticalTuiGuangModel = result;

				for (final TuiGuangModel ad : verticalTuiGuangModel) {
					id_tuiguang = ad.getId();
					Log.e("推广id", "" + id_tuiguang);

					// Promotions with an empty cover URL get no view and are skipped in the strip.
					if (!ad.getCover().equals("")) {
						ImageView imageView = new ImageView(getActivity());
						imageView.setScaleType(ScaleType.CENTER_INSIDE);
						// Each listener captures its own final ad, so a tap opens that promotion;
						// the module id is turned into a string for returnPages.
						imageView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								returnPages(ad.getModule(), ad.getModuleId() + "", ad.getOrgCode());
							}
						});
						// Picasso shows the placeholder while loading and the same drawable on
						// failure, scaled with fit to the view size.
						Picasso
								.with(getActivity())
								.load(ad.getCover())
								.error(R.drawable.zhanwei)
								.placeholder(R.drawable.zhanwei)
								.fit()
								.into(imageView);
						verticalViews1.add(imageView);
					}
				}
				// A new adapter wraps the rebuilt list each time. The timer is cancelled and
				// posted again so only one turning loop runs.
				vAdapter1 = new VerticalAdapter(verticalViews1);
				verticalViewPager.setAdapter(vAdapter1);
				vAdapter1.notifyDataSetChanged();
				adhandler.removeCallbacks(runnable);
				adhandler.postDelayed(runnable, DELYED);

			}
		}
	}

	/**
	 * Fills up to four tiles from the recommendation list. Exact sizes 1 to 4 fill that many
	 * tiles; larger results fill none. Tiles beyond the result keep their previous text, image and
	 * model, and a null or empty result changes nothing.
	 */
	private class GetGuessULikePics extends AsyncTask<Void, Void, List<GuessULikeModel>> {

		@Override
		protected List<GuessULikeModel> doInBackground(Void... params) {
			return GuessULikePicBiz.getguessulike();
		}

		@Override
		protected void onPostExecute(List<GuessULikeModel> result) {
			super.onPostExecute(result);
			if (result != null && result.size() > 0) {
				if (1 == result.size()) {
					model1 = result.get(0);
					tv_showTxt1.setText(model1.getTitle());
					tv_showTxt1_1.setText(model1.getSummary());
					Picasso
							.with(getActivity())
							.load(model1.getCover())
							.fit()
							.error(R.drawable.zhanwei)
							.placeholder(R.drawable.zhanwei)
							.centerCrop()
							.into(iv_showImg1);

				} else if (2 == result.size()) {
					model1 = result.get(0);
					model2 = result.get(1);
					tv_showTxt1.setText(model1.getTitle());
					tv_showTxt1_1.setText(model1.getSummary());
					Picasso
							.with(getActivity())
							.load(model1.getCover())
							.fit()
							.error(R.drawable.zhanwei)
							.placeholder(R.drawable.zhanwei)
							.centerCrop()
							.into(iv_showImg1);
					tv_showTxt2.setText(model2.getTitle());
					tv_showTxt2_2.setText(model2.getSummary());
					Picasso
							.with(getActivity())
							.load(model2.getCover())
							.fit()
							.error(R.drawable.zhanwei)
							.placeholder(R.drawable.zhanwei)
							.centerCrop()
							.into(iv_showImg2);
				} else if (3 == result.size()) {
					model1 = result.get(0);
					model2 = result.get(1);
					model3 = result.get(2);
					tv_showTxt1.setText(model1.getTitle());
					tv_showTxt1_1.setText(model1.getSummary());
					Picasso
							.with(getActivity())
							.load(model1.getCover())
							.fit()
							.error(R.drawable.zhanwei)
							.placeholder(R.drawable.zhanwei)
							.centerCrop()
							.into(iv_showImg1);
					tv_showTxt2.setText(model2.getTitle());
					tv_showTxt2_2.setText(model2.getSummary());
					Picasso
							.with(getActivity())
							.load(model2.getCover())
							.fit()
							.error(R.drawable.zhanwei)
							.placeholder(R.drawable.zhanwei)
							.centerCrop()
							.into(iv_showImg2);

					tv_showTxt3.setText(model3.getTitle());
					tv_showTxt3_3.setText(model3.getSummary());
					Picasso
							.with(getActivity())
							.load(model3.getCover())
							.fit()
							.error(R.drawable.zhanwei)
							.placeholder(R.drawable.zhanwei)
							.centerCrop()
							.into(iv_showImg3);
				} else if (4 == result.size()) {
					model1 = result.get(0);
					model2 = result.get(1);
					model3 = result.get(2);
					model4 = result.get(3);
					tv_showTxt1.setText(model1.getTitle());
					tv_showTxt1_1.setText(model1.getSummary());
					Picasso
							.with(getActivity())
							.load(model1.getCover())
							.fit()
							.error(R.drawable.zhanwei)
							.placeholder(R.drawable.zhanwei)
							.centerCrop()
							.into(iv_showImg1);
					tv_showTxt2.setText(model2.getTitle());
					tv_showTxt2_2.setText(model2.getSummary());
					Picasso
							.with(getActivity())
							.load(model2.getCover())
							.fit()
							.error(R.drawable.zhanwei)
							.placeholder(R.drawable.zhanwei)
							.centerCrop()
							.into(iv_showImg2);

					tv_showTxt3.setText(model3.getTitle());
					tv_showTxt3_3.setText(model3.getSummary());
					Picasso
							.with(getActivity())
							.load(model3.getCover())
							.fit()
							.error(R.drawable.zhanwei)
							.placeholder(R.drawable.zhanwei)
							.centerCrop()
							.into(iv_showImg3);
					tv_showTxt4.setText(model4.getTitle());
					tv_showTxt4_4.setText(model4.getSummary());
					Picasso
							.with(getActivity())
							.load(model4.getCover())
							.fit()
							.error(R.drawable.zhanwei)
							.placeholder(R.drawable.zhanwei)
							.centerCrop()
							.into(iv_showImg4);
				}


				// Listeners are set on every non-empty load and read the model fields at click
				// time, so they follow the latest assignments.
				fl_one.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model1 != null)
							SelectGuesslike(model1);
					}
				});
				fl_two.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model2 != null)
							SelectGuesslike(model2);
					}
				});
				fl_three.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model3 != null)
							SelectGuesslike(model3);
					}
				});
				fl_four.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model4 != null)
							SelectGuesslike(model4);
					}
				});
			}
		}
	}


	/**
	 * Registers the "city" receiver on each resume; onDestroy is the only place it is
	 * unregistered.
	 */
	@Override
	public void onResume() {
		super.onResume();
		/** 广播实现刷新*/
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("city");
		getActivity().registerReceiver(broadcastReceiver, intentFilter);

	}

	/**
	 * Restarts the carousel auto-scroll and, once a promotion adapter exists, the vertical strip
	 * loop that onStop cancelled.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (mViewPager != null) {
			mViewPager.startAutoScroll();
		}
		if (vAdapter1 != null) {
			adhandler.removeCallbacks(runnable);
			adhandler.postDelayed(runnable, DELYED);
		}
	}

	/**
	 * Unregisters the receiver registered in onResume before the fragment is torn down.
	 */
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/**
	 * Stops both auto-scroll loops while the fragment is not visible; onStart resumes them.
	 */
	@Override
	public void onStop() {
		if (mViewPager != null) {
			mViewPager.stopAutoScroll();
		}
		adhandler.removeCallbacks(runnable);
		super.onStop();
	}
}
