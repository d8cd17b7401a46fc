/*
 * Shows a paged list of museum services for the city and museum chosen in the area bar, loaded in
 * the background and appended to an adapter-backed pull-to-refresh list. The bar starts from the
 * intent's "city" extra, or 北京 if that is empty, and is then overridden by the cached globalCity
 * and globalMesuem values. Pulling down clears the list and asks for page 1, and pulling up asks
 * for the next page. Picking a city or museum in the screens opened from the bar comes back
 * through onActivityResult, which updates the cache and the bar and reloads from page 1. Tapping
 * an item opens ServiceToolsActivity with that item's orgCode.
 */
package com.ixlanor.botrip.activity;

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
import com.ixlanor.botrip.adapter.IndexServicelistAdapter;
import com.ixlanor.botrip.biz.MuseumServiceBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.MuseumService.MuseumServiceModel;
import com.ixlanor.botrip.views.MAreaMesuemBar;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 博物馆服务-首页
 */
public class IndexServiceActivity extends BaseActivity {
    private MTittleBar mtitle;

    private MAreaMesuemBar mareamesuembar;

    /**
     * Backing list shared with the adapter: NetTask appends each returned page to it, and the
     * refresh and result paths clear it before a reload.
     */
    private List<MuseumServiceModel> activityListModels;
    private PullToRefreshListView active_list;
    private IndexServicelistAdapter adapter;
    private String longtitude = "";
    private String latitude = "";
    private String globalMesuem = "";
    private String globalCity = "";
    private String locationCity = ""; //定位到的城区
    private String museumNames = "";
    private String[] mesumeCode;
    /**
     * One-based page number. Pull-up increments it before the request, and onPostExecute
     * decrements it again when that page comes back empty.
     */
    private int pageIndex = 1;
    private int pageRows = 5;
    private CustomProgressDialog progressDialog;
    /**
     * True while the request in flight starts from page 1, false for a pull-up page. onPostExecute
     * reads it to choose between the empty-list warning and a toast.
     */
    private boolean flag = false;
    /**
     * Bundle handed to MuseumListActivity. It is built once from the bar's city and the cached
     * coordinates, and replaced by the extras the city list returns.
     */
    private Bundle INFO;
    private TextView tv_warning;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_active);
        active_list = (PullToRefreshListView) findViewById(R.id.active_list);
        this.mtitle = (MTittleBar) findViewById(R.id.mtitle);
        this.tv_warning = (TextView) findViewById(R.id.tv_warning);
        // Each NetTask shows this dialog before its request and dismisses it in onPostExecute.
        // Touching outside the dialog does not close it.
        this.progressDialog = CustomProgressDialog.createDialog(this);
        this.progressDialog.setCanceledOnTouchOutside(false);
        mareamesuembar = (MAreaMesuemBar) findViewById(R.id.mareamesuembar);
        locationCity = getIntent().getStringExtra("city");
        globalCity = BoApplication.cache.getAsString("globalCity");
        globalMesuem = BoApplication.cache.getAsString("globalMesuem");

        mtitle.setBgcolor(Color.parseColor("#1295ED"));
        mtitle.setTextAndImg(R.drawable.btn_back, "馆内服务", "");

        activityListModels = new ArrayList<MuseumServiceModel>();
        mesumeCode = new String[10];
        //进入页面初始化默认是首页定位的城区或北京
        if (locationCity == null || "".equals(locationCity)) {
            locationCity = "北京";
        }
        mareamesuembar.setAreaAndArrow(locationCity, R.drawable.icon_right_arrow);

        // Runs after the default above, so a cached city wins over the intent's city, and the
        // intent's city only shows when the cache holds nothing.
        if (globalCity != null && !"".equals(globalCity)) {
            this.mareamesuembar.setAreaAndArrow(globalCity, R.drawable.icon_right_arrow);
        }

        if (globalMesuem != null && !"".equals(globalMesuem)) {
            this.mareamesuembar.setMesuemNameAndArrow(globalMesuem, R.drawable.icon_right_arrow);
            // Read back from the bar so the field matches what the bar now displays.
            museumNames = mareamesuembar.getMesuemName();
        }

        initView();
        initListView();

        // The adapter is assigned after initListView, but the refresh handlers only read it when a
        // refresh fires, and by then it is set.
        adapter = new IndexServicelistAdapter(this, activityListModels, new IndexServicelistAdapter.iActiveList() {
            @Override
            public void click(String orgCode) {
                Intent intent = new Intent(IndexServiceActivity.this, ServiceToolsActivity.class);
                intent.putExtra("orgCode", orgCode);
                startActivity(intent);
            }
        });

        active_list.setAdapter(adapter);
        // Enters the refreshing state without scrolling. This is the only place the first page is
        // requested, through the pull-down handler.
        active_list.setRefreshing(false);
    }

    private void initListView() {
        active_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets to page 1 and empties the shown rows before the request, so old rows do
                // not stay on screen while the new page loads.
                pageIndex = 1;
                activityListModels.clear();
                adapter.notifyDataSetChanged();
                flag = true;

                String city = mareamesuembar.getAreaName();
                // The 全国 entry is sent to the server as an empty city string.
                if ("全国".equals(city)) {
                    city = "";
                }

                // 搜博物馆 is the placeholder the bar shows when no museum is chosen (see
                // onActivityResult), so it is sent as an empty museum name.
                if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
                    new NetTask(pageIndex + "", pageRows + "", "", city, "").execute();
                } else {
                    new NetTask(pageIndex + "", pageRows + "", "", city, mareamesuembar.getMesuemName()).execute();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the next page. For example, with pageIndex at 2 this asks for page 3,
                // and if page 3 is empty onPostExecute sets pageIndex back to 2.
                pageIndex++;
                // Marks this as a load-more request, so an empty result only shows a toast and the
                // rows already listed stay visible.
                flag = false;
                String city = mareamesuembar.getAreaName();
                if ("全国".equals(city)) {
                    city = "";
                }
                if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
                    new NetTask(pageIndex + "", pageRows + "", "", city, "").execute();
                } else {
                    new NetTask(pageIndex + "", pageRows + "", "", city, mareamesuembar.getMesuemName()).execute();
                }
            }
        });
    }

    private void initView() {
        mareamesuembar.setClickBtnBgColor(Color.parseColor("#51C9FE"), Color.parseColor("#2EBDFF"));
        mareamesuembar.setVisityGone(View.GONE);
        mtitle.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {

            @Override
            public void onClick(View ibtn) {
                IndexServiceActivity.this.finish();
            }
        });

        mareamesuembar.setLeftBtnOnclick(new MAreaMesuemBar.OnLeftButtonClickListener() {
            @Override
            public void click(View btn) {
                // Swaps the two button background colors. The right-button handler applies them in
                // reverse order.
                mareamesuembar.setClickBtnBgColor(Color.parseColor("#51C9FE"), Color.parseColor("#2EBDFF"));

                Intent intent = new Intent(IndexServiceActivity.this, CityListActivity.class);
                // Both pickers use request code 1, so onActivityResult tells their results apart
                // by resultCode alone.
                startActivityForResult(intent, 1);
            }
        });

        mareamesuembar.setRightBtnOnclick(new MAreaMesuemBar.OnRightButtonClickListener() {
            @Override
            public void click(View btn) {
                mareamesuembar.setClickBtnBgColor(Color.parseColor("#2EBDFF"), Color.parseColor("#51C9FE"));
                Intent intent = new Intent(IndexServiceActivity.this, MuseumListActivity.class);
                // Built only on the first tap. Later taps reuse the same bundle until a city
                // result replaces it.
                if (INFO == null) {
                    Log.e("BaiDuLocationUtil定位-", "Longitude:" + BoApplication.cache.getAsString("longtitude") + ",Latitude:" + BoApplication.cache.getAsString("latitude"));
                    INFO = new Bundle();
                    INFO.putString("cityName", mareamesuembar.getAreaName());
                    INFO.putString("longtitude", BoApplication.cache.getAsString("longtitude"));
                    INFO.putString("latitude", BoApplication.cache.getAsString("latitude"));
                }
                intent.putExtra("info", INFO);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 5 carries a museum choice and RESULT_OK carries a city choice. Any other
        // code, such as a cancelled pick, leaves the screen unchanged.
        switch (resultCode) {
            case 5://获取博物馆名称回调
                data.getStringArrayExtra("result");
                // With no extras the bar goes back to the placeholder, but no reload is started,
                // so the current rows stay.
                if (data.getExtras() == null) {
                    mareamesuembar.setMesuemNameAndArrow("搜博物馆", R.drawable.icon_right_arrow);

                } else {
                    String mesuemName = data.getExtras().getString("mesuemName");
                    museumNames = mesuemName;
                    // Cached so that the next onCreate of this screen starts with the same museum.
                    BoApplication.cache.put("globalMesuem", mesuemName);

                    mareamesuembar.setMesuemNameAndArrow(data.getExtras().getString("mesuemName"), R.drawable.icon_right_arrow);

                    // Same reset as pull-down, so the filtered result replaces the list and an
                    // empty result shows the warning.
                    flag = true;
                    activityListModels.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;

                    String city = mareamesuembar.getAreaName();
                    if ("全国".equals(city)) {
                        city = "";
                    }

                    new NetTask(pageIndex + "", pageRows + "", "", city, mesuemName).execute();
                }
                Log.e("博物馆名称5", "mesuemName:" + museumNames);
                break;

            case RESULT_OK://获取城区回调
                data.getStringArrayExtra("addrinfo");

                if (data.getExtras() != null) {
                    // Keeps the chosen city and its coordinates so the next museum-list launch
                    // searches around them.
                    INFO = data.getExtras();

                    String cityName = data.getExtras().getString("cityName");
                    String longtitude = data.getExtras().getString("longtitude");
                    String latitude = data.getExtras().getString("latitude");
                    String city = "";

                    Log.e("博物馆定位3", "long:" + longtitude + ",lat:" + latitude + ",city:" + city);
                    // Choosing a city clears the cached museum, and the bar shows the placeholder,
                    // so the reload below filters by city only.
                    BoApplication.cache.put("globalCity", cityName);
                    BoApplication.cache.put("globalMesuem", "");
                    // Broadcasts an intent with action "city" after the cache has been updated.
                    sendBroadcast(new Intent("city"));
                    mareamesuembar.setAreaAndArrow(cityName, R.drawable.icon_right_arrow);
                    mareamesuembar.setMesuemNameAndArrow("搜博物馆", R.drawable.icon_right_arrow);

                    flag = true;
                    activityListModels.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;

                    // Read back from the bar, so the 全国 to empty-string mapping applies the same
                    // way as in the refresh handlers.
                    String city1 = mareamesuembar.getAreaName();
                    if ("全国".equals(city1)) {
                        city1 = "";
                    }

                    new NetTask(pageIndex + "", pageRows + "", "", city1, "").execute();
                }
                break;
        }
    }

    /**
     * Fetches one page of services for fixed paging and filter values. Every call in this activity
     * passes an empty province.
     */
    class NetTask extends AsyncTask<Void, Void, List<MuseumServiceModel>> {
        String pageIndex;
        String pageRows;
        String province;
        String city;
        String museumName;

        public NetTask(String pageIndex, String pageRows, String province, String city, String museumName) {
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;
            this.province = province;
            this.city = city;
            this.museumName = museumName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is up for the whole
            // request.
            progressDialog.show();
        }

        @Override
        protected List<MuseumServiceModel> doInBackground(
                Void... params) {

            // Runs off the main thread. The result may be null or empty, and onPostExecute handles
            // both cases the same way.
            List<MuseumServiceModel> museumServiceModel = MuseumServiceBiz.getmusuemservice(pageIndex, pageRows, province, city, museumName);

            return museumServiceModel;
        }

        @Override
        protected void onPostExecute(
                List<MuseumServiceModel> museumServiceModel) {
            progressDialog.dismiss();

            // Only a non-empty page is appended. The list is made visible again in case an earlier
            // empty load had hidden it.
            if (museumServiceModel != null && museumServiceModel.size() > 0) {
                activityListModels.addAll(museumServiceModel);

                adapter.notifyDataSetChanged();
                active_list.onRefreshComplete();
                active_list.setVisibility(View.VISIBLE);
                tv_warning.setVisibility(View.GONE);
            } else {
                // Called in both branches so the pull indicator always stops.
                active_list.onRefreshComplete();
                // 刷新时无数据显示提示，加载更多时无数据只弹出提示
                if (flag) {
                    active_list.setVisibility(View.GONE);
                    tv_warning.setVisibility(View.VISIBLE);
                } else {
                    IndexServiceActivity.this.pageIndex--;
                    BoApplication.toaskMessage("暂无更多数据");
                }
            }

        }
    }
}
