/*
 * Shows cultural-product items for the chosen city and museum in a waterfall-style pull-to-refresh
 * scroll view, fetched in background pages of five. The area bar is set up from the intent's
 * "city" extra and the cached city and museum in the same way as the service screen, and the first
 * page is requested right away from initView. Pull-down asks for page 1 again and pull-up asks for
 * the next page. Each NetTask carries a type (1 for a fresh load, 2 for a further page) that it
 * passes to loadMoreFalls, and a mark flag that decides whether an empty result hides the view.
 * Tasks are added to a static set before they execute and removed when they finish.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.ixlanor.botrip.biz.wenchuang.GuessULikeWenchuangBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;
import com.ixlanor.botrip.views.MAreaMesuemBar;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.fallsview.IndexGussULikewenchuangScrollViewByFalls;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IndexWenChuangActivity extends BaseActivity {

    private MTittleBar mtitle;

    private IndexGussULikewenchuangScrollViewByFalls mScroll;
    private MAreaMesuemBar mareamesuembar;

    /**
     * Static, so all instances share it. onCreate replaces it with a new set, and each task stays
     * in it from creation until its onPostExecute.
     */
    private static Set<NetTask> taskCollection;
    private TextView tv_warning;
    String urlstring = "";

    private String CITY = "";
    private String longtitude = "";
    private String latitude = "";

    private String locationCity = "";
    private String globalMesuem = "";//全局存储博物馆名称
    private String globalCity = "";//全局存储城区
    /**
     * Museum name taken from the cache at startup. It is used only for the first request.
     */
    private String locationMesunm = "";//全局存储选中博物馆名称
    /**
     * One-based page number. Pull-up raises it before the request, and an empty pull-up result
     * lowers it again.
     */
    private int page = 1;
    private int row = 5;
    private Bundle INFO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_wenchuang);
        // Created before initView, which adds the first task to this set.
        taskCollection = new HashSet<NetTask>();
        initView();
    }

    private void initView() {
        mtitle = (MTittleBar) findViewById(R.id.mtitle);
        tv_warning = (TextView) findViewById(R.id.tv_warning);
        mScroll = (IndexGussULikewenchuangScrollViewByFalls) findViewById(R.id.scroll_fall);

        mareamesuembar = (MAreaMesuemBar) findViewById(R.id.mareamesuembar);
        locationCity = getIntent().getStringExtra("city");
        globalCity = BoApplication.cache.getAsString("globalCity");
        globalMesuem = BoApplication.cache.getAsString("globalMesuem");
        if (locationCity == null || "".equals(locationCity)) {
            locationCity = "北京";
        }
        this.mareamesuembar.setAreaAndArrow(locationCity, R.drawable.icon_right_arrow);

        if (globalCity != null && !"".equals(globalCity)) {
            this.mareamesuembar.setAreaAndArrow(globalCity, R.drawable.icon_right_arrow);
            // Read back from the bar so the first request uses the cached city instead of the
            // intent's city.
            locationCity = mareamesuembar.getAreaName();
        }

        if (globalMesuem != null && !"".equals(globalMesuem)) {
            this.mareamesuembar.setMesuemNameAndArrow(globalMesuem, R.drawable.icon_right_arrow);
            locationMesunm = mareamesuembar.getMesuemName();
        }

        NetTask task;
        // For the 全国 entry, the first request drops both the city and the cached museum name.
        if ("全国".equals(locationCity)) {
            task = new NetTask(page + "", row + "", "", "", "", 1, true);
        } else {
            task = new NetTask(page + "", row + "", "", locationCity, locationMesunm, 1, true);
        }
        taskCollection.add(task);
        task.execute();

        // BOTH turns on pull-down and pull-up, which the listener below handles separately.
        mScroll.setMode(PullToRefreshBase.Mode.BOTH);
        mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                Log.e("IndexDianCangActivity", "开始刷新");

                String city = mareamesuembar.getAreaName();
                if ("全国".equals(city)) {
                    city = "";
                }

                if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
                    // Only the page number is reset here and nothing is cleared. The type value 1
                    // is what marks this page as a fresh load for the scroll view.
                    page = 1;
                    NetTask task = new NetTask(page + "", row + "", "", city, "", 1, true);
                    taskCollection.add(task);
                    task.execute();
                } else {
                    page = 1;
                    NetTask task = new NetTask(page + "", row + "", "", city, mareamesuembar.getMesuemName(), 1, true);
                    taskCollection.add(task);
                    task.execute();
                }

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                Log.e("IndexDianCangActivity", "开始加载");

                String city = mareamesuembar.getAreaName();
                if ("全国".equals(city)) {
                    city = "";
                }

                if ("搜博物馆".equals(mareamesuembar.getMesuemName())) {
                    // The next page goes out with type 2 and mark false, so an empty reply rolls
                    // page back instead of hiding the view.
                    page++;
                    NetTask task = new NetTask(page + "", row + "", "", city, "", 2, false);
                    taskCollection.add(task);
                    task.execute();
                } else {
                    page++;
                    NetTask task = new NetTask(page + "", row + "", "", city, mareamesuembar.getMesuemName(), 2, false);
                    taskCollection.add(task);
                    task.execute();
                }
            }
        });


        mtitle.setBgcolor(Color.TRANSPARENT);
        mtitle.setTextAndImg(R.drawable.btn_back, "文创产品", "");
        mtitle.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {

            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });


        mareamesuembar.setLeftBtnOnclick(new MAreaMesuemBar.OnLeftButtonClickListener() {
            @Override
            public void click(View btn) {
                Intent intent = new Intent(IndexWenChuangActivity.this, CityListActivity.class);
                // Both pickers use request code 1, and onActivityResult branches only on
                // resultCode.
                startActivityForResult(intent, 1);
            }
        });

        mareamesuembar.setRightBtnOnclick(new MAreaMesuemBar.OnRightButtonClickListener() {
            @Override
            public void click(View btn) {
                Intent intent = new Intent(IndexWenChuangActivity.this, MuseumListActivity.class);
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

        // The page is reset before the switch, so even a result that triggers no reload, such as a
        // cancelled pick, makes the next pull-up ask for page 2.
        page = 1;
        switch (resultCode) {
            case 5://获取博物馆名称回调
                // With no extras the bar only shows the placeholder again, and no reload starts.
                if (data.getExtras() == null) {
                    mareamesuembar.setMesuemNameAndArrow("搜博物馆", R.drawable.icon_right_arrow);

                } else {
                    String mesuemName = data.getExtras().getString("mesuemName");
                    BoApplication.cache.put("globalMesuem", mesuemName);

                    mareamesuembar.setMesuemNameAndArrow(mesuemName, R.drawable.icon_right_arrow);

                    page = 1;

                    String city = mareamesuembar.getAreaName();
                    if ("全国".equals(city)) {
                        city = "";
                    }

                    NetTask task = new NetTask(page + "", row + "", "", city, mesuemName, 1, true);
                    taskCollection.add(task);
                    task.execute();
                }
                // Checks the extras for null again because this line also runs after the no-extras
                // branch.
                Log.e("博物馆名称5", "mesuemName:" + (data.getExtras() == null ? null : data.getExtras().getString("mesuemName")));
                break;


            case RESULT_OK://获取城区回调
                if (data.getExtras() != null) {
                    // Keeps the city list's extras so the next museum-list launch gets the chosen
                    // city and coordinates.
                    INFO = data.getExtras();
                    String cityName = data.getExtras().getString("cityName");
                    String longtitude = data.getExtras().getString("longtitude");
                    String latitude = data.getExtras().getString("latitude");
                    String city = "";

                    Log.e("博物馆定位3", "long:" + longtitude + ",lat:" + latitude + ",city:" + city);
                    BoApplication.cache.put("globalCity", cityName);
                    // Choosing a city clears the cached museum, matching the bar's reset to the
                    // placeholder, so the reload is filtered by city only.
                    BoApplication.cache.put("globalMesuem", "");
                    sendBroadcast(new Intent("city"));
                    mareamesuembar.setAreaAndArrow(cityName, R.drawable.icon_right_arrow);
                    mareamesuembar.setMesuemNameAndArrow("搜博物馆", R.drawable.icon_right_arrow);

                    page = 1;

                    String city1 = mareamesuembar.getAreaName();
                    if ("全国".equals(city1)) {
                        city1 = "";
                    }

                    NetTask task = new NetTask(page + "", row + "", "", city1, "", 1, true);
                    taskCollection.add(task);
                    task.execute();
                }
                break;
        }
    }

    /**
     * Loads one page in the background. type is passed through to loadMoreFalls, and mark chooses
     * how an empty page is handled.
     */
    class NetTask extends AsyncTask<String, Void, List<GetWenChuangListmodel>> {
        private String pageIndex;
        private String pageRows;
        private String province;
        private String city;
        private String museumName;
        private int type;
        private boolean mark;

        public NetTask(String pageIndex, String pageRows, String province, String city, String museumName, int type, boolean mark) {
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

        @Override
        protected List<GetWenChuangListmodel> doInBackground(
                String... params) {

            // Runs off the main thread and may return null, which onPostExecute treats the same as
            // an empty list.
            List<GetWenChuangListmodel> cangpinModel = GuessULikeWenchuangBiz.getIndexWenChuangList(pageIndex, pageRows, province, city, museumName);

            return cangpinModel;
        }

        @Override
        protected void onPostExecute(
                List<GetWenChuangListmodel> cangpinModels) {

            if (cangpinModels != null && cangpinModels.size() > 0) {
                // The page is given to the scroll view first, and then loadMoreFalls lays it out
                // using this task's type.
                mScroll.initData2(cangpinModels);
                mScroll.loadMoreFalls(type);
                mScroll.onRefreshComplete();
                tv_warning.setVisibility(View.GONE);
                mScroll.setVisibility(View.VISIBLE);

                // The task leaves the shared set only after its result has been applied.
                taskCollection.remove(this);
            } else {
                // For a fresh load, an empty reply hides the scroll view and shows the warning.
                // For a further page, page goes back by one: for example, a pull-up that asked for
                // page 3 and got nothing resets page to 2, so the next pull-up asks for 3 again.
                if (mark) {
                    mScroll.setVisibility(View.GONE);
                    tv_warning.setVisibility(View.VISIBLE);
                } else {
                    page--;
                }

                mScroll.onRefreshComplete();
                // Shown in both empty cases, including an empty fresh load that already shows the
                // warning text.
                BoApplication.toaskMessage("没有更多数据");
                taskCollection.remove(this);

            }
        }
    }
}
