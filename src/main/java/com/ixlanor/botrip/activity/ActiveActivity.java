/*
 * Shows a paged, pull-to-refresh list of activities for one organization code, optionally filtered
 * by year, with both values taken from the "bundle" extra. A pull-down, a year picked in
 * ActivePOP, and a refresh after joining each clear the list, reset pageIndex to 1 and start a
 * NetTask. A pull-up increments pageIndex and appends the next page. NetTask shows the shared
 * progress dialog, fetches rows through ActiveListByYearBiz in the background, and on the UI
 * thread appends them, using flag to decide whether an empty reply means no data at all or no
 * further page.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.adapter.Active_list_Adapter;
import com.ixlanor.botrip.biz.ActiveListByYearBiz;
import com.ixlanor.botrip.biz.MyActivityRevokeBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;
import com.ixlanor.botrip.views.popupwindow.ActivePOP;
import com.ixlanor.botrip.views.popupwindow.JoinPOP;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据博物馆活动
 */
public class ActiveActivity extends BaseActivity {
    private ImageView btn_expand, btn_back;
    private TextView tv_warning;
    private PullToRefreshListView active_list;
    private TextView active_year;
    private LinearLayout title_color, ll_view;
    private CustomProgressDialog progressDialog;
    private Active_list_Adapter active_list_adapter;
    /**
     * Backing list shared with the adapter; every load path either clears it or appends to it and
     * then notifies the adapter.
     */
    private List<ActivityListModel> list;
    private ActivePOP pop;
    private JoinPOP joinPOP;
    private List<Map<String, String>> mapList = null;

    private String orgCode = "";
    private String years = "";
    /**
     * Read once in onCreate and reused by every later request, while the join check re-reads the
     * cache on each tap.
     */
    private String uid = "";
    /**
     * Page number of the latest request, starting at 1; pageRows (5) is sent as the row count with
     * each request.
     */
    private int pageIndex = 1;
    private int pageRows = 5;
    /**
     * Set to true by a pull-down or a year pick and to false by a pull-up; NetTask reads it to
     * choose how to report an empty reply.
     */
    private boolean flag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.museum_active_activity);
        uid = BoApplication.cache.getAsString("userid");
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // Expects a "bundle" extra holding orgCode and an optional year, which defaults to an
        // empty string.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        orgCode = bundle.getString("orgCode");
        years = bundle.getString("year", "");
        list = new ArrayList<ActivityListModel>();
        title_color = (LinearLayout) findViewById(R.id.title_color);
        title_color.setBackgroundColor(Color.parseColor("#1295ED"));
        // initView starts the first load, but that task's onPostExecute runs on the UI thread only
        // after onCreate returns, by which time the adapter below has been set.
        initView();
        active_list_adapter = new Active_list_Adapter(this, list, new Active_list_Adapter.iActiveList() {
            @Override
            public void click(String id) {
                Intent intent = new Intent(ActiveActivity.this, ForeCastActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }, new Active_list_Adapter.IRefData() {
            @Override
            public void refdata(String activeId) {
                // Joining needs a non-empty cached userid; without one, the tap opens
                // LoginActivity instead.
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    // The JoinPOP is built once with the first activeId; later taps reuse it and
                    // pass the new id through setid before showing it.
                    if (joinPOP == null) {
                        joinPOP = new JoinPOP(ActiveActivity.this, activeId + "", new JoinPOP.IRefDateListener() {
                            @Override
                            public void ref() {
                                // After a join, reloads from page 1 so the list shows the new
                                // state; flag keeps whatever value it last had.
                                list.clear();
                                active_list_adapter.notifyDataSetChanged();
                                pageIndex = 1;
                                if (uid != null && !"".equals(uid)) {
                                    new NetTask(uid, orgCode, pageIndex + "", pageRows + "", years, "").execute();
                                } else {
                                    new NetTask("", orgCode, pageIndex + "", pageRows + "", years, "").execute();
                                }
                            }
                        });
                    }
                    joinPOP.setid(activeId);
                    joinPOP.show(ll_view);
                } else {
                    Intent intent = new Intent(ActiveActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        active_list.setAdapter(active_list_adapter);
    }

    private void initView() {
        active_list = (PullToRefreshListView) findViewById(R.id.active_list);
        active_year = (TextView) findViewById(R.id.active_year);
        btn_expand = (ImageView) findViewById(R.id.btn_expand);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        tv_warning = (TextView) findViewById(R.id.tv_warning);
        ll_view = (LinearLayout) findViewById(R.id.ll_view);

        if (years != null && !"".equals(years)) {
            active_year.setText(years);
        }
        flag = false;
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year popup is created on the first tap and reused afterwards.
                if (pop == null) {
                    pop = new ActivePOP(ActiveActivity.this, active_year, new ActivePOP.iActivePop() {
                        @Override
                        public void click(String year) {
                            // The chosen year replaces years, so later pull-down and pull-up
                            // requests also filter by it.
                            years = year;
                            list.clear();
                            active_list_adapter.notifyDataSetChanged();
                            flag = true;
                            if (uid != null && !"".equals(uid)) {
                                pageIndex = 1;
                                new NetTask(uid, orgCode, pageIndex + "", pageRows + "", years, "").execute();
                            } else {
                                pageIndex = 1;
                                new NetTask("", orgCode, pageIndex + "", pageRows + "", years, "").execute();
                            }

                        }
                    });
                }
                pop.show(btn_expand);
            }
        });

        active_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                list.clear();
                // The first pull-down comes from initView, before the adapter is made.
                if (active_list_adapter != null) {
                    active_list_adapter.notifyDataSetChanged();
                }
                flag = true;
                if (uid != null && !"".equals(uid)) {
                    new NetTask(uid, orgCode, pageIndex + "", pageRows + "", years, "").execute();
                } else {
                    new NetTask("", orgCode, pageIndex + "", pageRows + "", years, "").execute();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moving from page 2 to page 3 appends page 3 to what is already shown; setting
                // flag to false makes an empty reply count as the end of the data.
                pageIndex++;
                flag = false;
                if (uid != null && !"".equals(uid)) {
                    new NetTask(uid, orgCode, pageIndex + "", pageRows + "", years, "").execute();
                } else {
                    new NetTask("", orgCode, pageIndex + "", pageRows + "", years, "").execute();
                }
            }
        });
        // This is what triggers the first pull-down and therefore the load of page 1.
        active_list.setRefreshing(false);
    }


    /**
     * Calls MyActivityRevokeBiz.checkActiveApp on a background thread for one user and one
     * activity.
     */
    class CheckActiveApp extends AsyncTask<Void, Void, String> {
        private String userId;
        private String activityId;

        public CheckActiveApp(String userId, String activityId) {
            this.userId = userId;
            this.activityId = activityId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return MyActivityRevokeBiz.checkActiveApp(userId, activityId);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null || "".equals(result)) {
            } else if ("TRUE".equals(result)) {

            } else {

            }
        }
    }

    /**
     * Loads one page of activities for the given filters; every caller in this class passes an
     * empty month.
     */
    class NetTask extends AsyncTask<Void, Void, List<ActivityListModel>> {
        private String orgCode;
        private String pageIndex;
        private String pageRows;
        private String year;
        private String month;
        private String userId;

        public NetTask(String userId, String orgCode, String pageIndex, String pageRows, String year, String month) {
            this.orgCode = orgCode;
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;
            this.year = year;
            this.month = month;
            this.userId = userId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task shows the shared dialog, and onPostExecute dismisses it whatever the
            // result.
            progressDialog.show();
        }

        @Override
        protected List<ActivityListModel> doInBackground(Void... params) {
            return ActiveListByYearBiz.ActiveListByYearDao(userId, orgCode, pageIndex, pageRows, year, month);
        }

        @Override
        protected void onPostExecute(List<ActivityListModel> result) {
            progressDialog.dismiss();
            // Non-empty results are appended, so a pull-down that cleared the list receives page
            // 1, while a pull-up adds rows below the ones already shown.
            if (result != null && result.size() > 0) {
                list.addAll(result);
                active_list_adapter.notifyDataSetChanged();
                active_list.onRefreshComplete();
                tv_warning.setVisibility(View.GONE);
                active_list.setVisibility(View.VISIBLE);
            } else {
                active_list.onRefreshComplete();
                // On a fresh load with no rows, the list is hidden and the warning text is shown
                // instead.
                if (flag) {
                    active_list.setVisibility(View.GONE);
                    tv_warning.setVisibility(View.VISIBLE);
                } else {
                    // ActiveActivity.this is needed because this task's own pageIndex field
                    // shadows the outer one. Undoing the increment keeps the counter at the last
                    // page that had data: a pull-up from 2 to 3 that returns nothing sets it back
                    // to 2, so the next pull-up asks for page 3 again. The counter never drops
                    // below 1.
                    if (ActiveActivity.this.pageIndex > 1) {
                        ActiveActivity.this.pageIndex--;
                    }
                    BoApplication.toaskMessage("没有更多数据了");
                }
            }
        }
    }
}
