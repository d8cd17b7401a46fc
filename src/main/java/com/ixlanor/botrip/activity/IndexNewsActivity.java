/*
 * Shows a paged, pull-to-refresh list of museum news filtered by the city and museum picked in an
 * area/museum bar. Pulling down, picking a city or picking a museum resets pageIndex to 1, clears
 * the shared list and starts a NetTask, while pulling up asks for the next page. NetTask runs the
 * fetch off the UI thread and appends results to the list the adapter shows. It uses flag to tell
 * a fresh load, where an empty reply shows a warning, from paging, where it steps the page back
 * and toasts. City and museum choices are written to the application cache, and onCreate reads
 * them back.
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
import com.ixlanor.botrip.adapter.NewsListIndexAdapter;
import com.ixlanor.botrip.biz.IndexMuseumNewsListByAreaMesumeBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.ZiXunModel.GetMuseumNewsListByCodeModel;
import com.ixlanor.botrip.views.MAreaMesuemBar;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.ArrayList;
import java.util.List;

/**
 *  资讯动态列表
 */
public class IndexNewsActivity extends BaseActivity{
    private PullToRefreshListView active_list;
    private MTittleBar mtitle;
    private TextView tv_warning;
    private CustomProgressDialog progressDialog;
    /**
     * Backing list shared with the adapter; cleared before each fresh load and appended to by
     * NetTask, so the screen only changes after notifyDataSetChanged.
     */
    private List<GetMuseumNewsListByCodeModel> activityListModels;
    private NewsListIndexAdapter adapter;
    // 经纬度
    private  String longtitude = "", latitude = "";
    private  String globalMesuem="",globalCity="",locationCity="";

    private MAreaMesuemBar mareamesuembar;
    private String[] mesumeCode;
    private String museumNames = "";
    /**
     * Extras handed to MuseumListActivity; built from the cache on the first right-button click
     * and replaced by the extras returned with RESULT_OK.
     */
    private Bundle INFO;
    private int page = 1;


    /**
     * 1-based page to request; raised before a pull-up fetch and lowered again when that page
     * comes back empty, so pages 1 to 3 loaded and then an empty page 4 leaves it at 3.
     */
    private int pageIndex = 1;
    private int pageRows = 5;// 每页5条数据
    /**
     * True while the pending fetch is a fresh first-page load; decides whether an empty reply
     * shows tv_warning or just undoes the page step.
     */
    private  boolean flag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_newslist);
        locationCity = getIntent().getStringExtra("city");
        globalCity = BoApplication.cache.getAsString("globalCity");
        globalMesuem = BoApplication.cache.getAsString("globalMesuem");
        active_list = (PullToRefreshListView) findViewById(R.id.active_list);
        mtitle = (MTittleBar) findViewById(R.id.mtitle);
        tv_warning = (TextView) findViewById(R.id.tv_warning);
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        mareamesuembar = (MAreaMesuemBar) findViewById(R.id.mareamesuembar);
        mtitle.setBgcolor(Color.parseColor("#1295ED"));
        mtitle.setTextAndImg(R.drawable.btn_back,"资讯动态","");

        activityListModels = new ArrayList<>();
        mesumeCode = new String[10];
        // A missing or empty city in the intent falls back to 北京, which the bar shows unless a
        // cached globalCity overrides it just below.
        if (locationCity == null || "".equals(locationCity)) {
            locationCity = "北京";
        }
        mareamesuembar.setAreaAndArrow(locationCity, R.drawable.icon_right_arrow);
        if (globalCity != null && !"".equals(globalCity)) {
            mareamesuembar.setAreaAndArrow(globalCity,R.drawable.icon_right_arrow);
        }
        // A cached museum restores both the bar label and museumNames; without one the bar keeps
        // its own default name.
        if (globalMesuem != null && !"".equals(globalMesuem)) {
            mareamesuembar.setMesuemNameAndArrow(globalMesuem,R.drawable.icon_right_arrow);
            // 博物馆名称
            museumNames = mareamesuembar.getMesuemName();
        }
        initView();
        initListView();
        flag = false;
        // The adapter must exist before any refresh callback runs, since every listener calls
        // notifyDataSetChanged on it. A row click opens NewsDetailsActivity with the adapter's
        // index as ID and its museum code as ORGCODE.
        adapter = new NewsListIndexAdapter(IndexNewsActivity.this, activityListModels, false,new NewsListIndexAdapter.Interface() {
            @Override
            public void click(int index, String mesuemCode) {
                    Intent i = new Intent(IndexNewsActivity.this, NewsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ID", index);
                    bundle.putString("ORGCODE",mesuemCode);
                    i.putExtras(bundle);
                    startActivity(i);
            }
        });
        active_list.setAdapter(adapter);
        // Enters the refreshing state without scrolling the header; onCreate starts no NetTask
        // itself, so the first page comes only through a refresh callback.
        active_list.setRefreshing(false);
    }
    private void initListView() {
        active_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Fresh load: back to page 1 with an empty list, and flag set so an empty reply
                // shows the warning instead of a toast.
                pageIndex = 1;
                activityListModels.clear();
                adapter.notifyDataSetChanged();
                flag = true;
                String city = mareamesuembar.getAreaName();
                // The area 全国 is sent as an empty city and the placeholder museum name 搜博物馆 as an
                // empty museum, so the request carries no value for either.
                if ("全国".equals(city)){
                    city = "";
                }
                if ("搜博物馆".equals(mareamesuembar.getMesuemName())){
                    new  NetTask("" + pageIndex, ""+ pageRows, "", city, "").execute();
                }else {
                    new  NetTask("" + pageIndex, ""+ pageRows, "", city, mareamesuembar.getMesuemName()).execute();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before fetching; flag false tells onPostExecute to undo this step if the
                // page is empty.
                pageIndex++;
                flag = false;
                String city = mareamesuembar.getAreaName();
                if ("全国".equals(city)){
                    city = "";
                }
                if ("搜博物馆".equals(mareamesuembar.getMesuemName())){
                    new  NetTask("" + pageIndex, ""+ pageRows, "", city, "").execute();
                }else {
                    new  NetTask("" + pageIndex, ""+ pageRows, "", city, mareamesuembar.getMesuemName()).execute();
                }
            }
        });
    }

    private void initView() {
        // The two colors mark which half of the bar is active; the left handler keeps this order
        // and the right handler swaps it.
        mareamesuembar.setClickBtnBgColor(Color.parseColor("#51C9FE"),Color.parseColor("#2EBDFF"));
        mareamesuembar.setVisityGone(View.GONE);
        mtitle.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });
        mareamesuembar.setLeftBtnOnclick(new MAreaMesuemBar.OnLeftButtonClickListener() {
            @Override
            public void click(View btn) {
                mareamesuembar.setClickBtnBgColor(Color.parseColor("#51C9FE"), Color.parseColor("#2EBDFF"));
                Intent intent = new Intent(IndexNewsActivity.this, CityListActivity.class);
                // Both pickers use request code 1; onActivityResult tells them apart by result
                // code only.
                startActivityForResult(intent, 1);
            }
        });
        mareamesuembar.setRightBtnOnclick(new MAreaMesuemBar.OnRightButtonClickListener() {
            @Override
            public void click(View btn) {
                mareamesuembar.setClickBtnBgColor(Color.parseColor("#2EBDFF"),Color.parseColor("#51C9FE"));
                Intent intent = new Intent(IndexNewsActivity.this,MuseumListActivity.class);
                // INFO is built once from the current area and the cached coordinates; later
                // clicks reuse it or the extras the city picker returned.
                if (INFO == null) {
                    Log.e("BaiDuLocationUtil定位-", "Longitude:" + BoApplication.cache.getAsString("longtitude") + ",Latitude:" + BoApplication.cache.getAsString("latitude"));
                    INFO = new Bundle();
                    INFO.putString("cityName", mareamesuembar.getAreaName());
                    INFO.putString("longtitude", BoApplication.cache.getAsString("longtitude"));
                    INFO.putString("latitude", BoApplication.cache.getAsString("latitude"));
                }
                intent.putExtra("info", INFO);
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is handled as a city choice and 5 as a museum choice; any other result code
        // does nothing.
        switch (resultCode){
            case Activity.RESULT_OK:
                if (data.getExtras() != null){
                    INFO = data.getExtras();
                    String city = "";
                    String cityName = data.getExtras().getString("cityName");
                    String longtitude = data.getExtras().getString("longtitude");
                    String latitude = data.getExtras().getString("latitude");
                    Log.e("博物馆定位3","long:"+longtitude+",lat:"+latitude+",city:"+city);
                    // A new city clears the cached museum, resets the bar to 搜博物馆 and broadcasts
                    // an Intent with action city before reloading page 1 for that city alone.
                    BoApplication.cache.put("globalCity",cityName);
                    BoApplication.cache.put("globalMesuem","");
                    sendBroadcast(new Intent("city"));
                    mareamesuembar.setAreaAndArrow(cityName,R.drawable.icon_right_arrow);
                    mareamesuembar.setMesuemNameAndArrow("搜博物馆",R.drawable.icon_right_arrow);
                    // Same reset as a pull-down: flag, cleared list, page 1, then a fetch with no
                    // museum filter.
                    flag=true;
                    activityListModels.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    city = mareamesuembar.getAreaName();
                    if ("全国".equals(city)){
                        city = "";
                    }
                    new  NetTask("" + pageIndex, ""+ pageRows, "", city, "").execute();
                }
                break;
            case 5:
                // Result 5 without extras only resets the label and fetches nothing. With extras,
                // the chosen name is cached and page 1 is loaded for the current area and that
                // museum.
                if (data.getExtras() == null){
                    mareamesuembar.setMesuemNameAndArrow("搜博物馆",R.drawable.icon_right_arrow);
                }else{
                    String mesuemName = data.getExtras().getString("mesuemName");
                    museumNames = mesuemName;
                    BoApplication.cache.put("globalMesuem",mesuemName);
                    mareamesuembar.setMesuemNameAndArrow(mesuemName,R.drawable.icon_right_arrow);
                    flag = true;
                    activityListModels.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    String city = mareamesuembar.getAreaName();
                    if ("全国".equals(city)){
                        city = "";
                    }
                    new  NetTask("" + pageIndex, ""+ pageRows, "", city,mesuemName).execute();
                }
                Log.e("博物馆名称5","mesuemName:"+museumNames);
                break;
        }
    }

    /**
     * Fetches one page in the background and merges it into the shared list on the UI thread. All
     * paging values travel as strings, and the fifth constructor argument is stored as museumName
     * and passed on as the museum filter.
     */
    class NetTask extends AsyncTask<Void, Void, List<GetMuseumNewsListByCodeModel>> {
        String city, museumName, province, pageIndex, pageRows;
        public NetTask(String pageIndex, String pageRows, String province, String city, String museumCode) {
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;
            this.province = province;
            this.city = city;
            this.museumName = museumCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the fetch and dismissed first thing in onPostExecute, whatever the
            // reply.
            progressDialog.show();
        }

        @Override
        protected List<GetMuseumNewsListByCodeModel> doInBackground(Void... params) {
            // Runs on a worker thread, so it only returns the page; every list and view change
            // waits for onPostExecute.
            return IndexMuseumNewsListByAreaMesumeBiz.getGetMuseumNewsListByCodeByJson(pageIndex, pageRows, province, city, museumName);
        }

        @Override
        protected void onPostExecute(List<GetMuseumNewsListByCodeModel> museumServiceModel) {
            progressDialog.dismiss();
            // A null reply and an empty one are handled alike; onRefreshComplete is called in both
            // branches so the pull header does not stay in its refreshing state.
            if (museumServiceModel!=null &&museumServiceModel.size() > 0){
                activityListModels.addAll(museumServiceModel);
                adapter.notifyDataSetChanged();
                active_list.onRefreshComplete();
                active_list.setVisibility(View.VISIBLE);
                tv_warning.setVisibility(View.GONE);
            }else{
                active_list.onRefreshComplete();
                // An empty first page hides the list behind tv_warning; an empty later page keeps
                // what is shown and only undoes the page step.
                if (flag){
                    active_list.setVisibility(View.GONE);
                    tv_warning.setVisibility(View.VISIBLE);
                }else {
                    // Targets the activity's counter, not this task's string copy, so the next
                    // pull-up asks for the same page again.
                    IndexNewsActivity.this.pageIndex--;
                    BoApplication.toaskMessage("暂无更多数据");
                }
            }

        }
    }

}
