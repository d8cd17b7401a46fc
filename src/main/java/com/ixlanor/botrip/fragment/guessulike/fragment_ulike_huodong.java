/*
 * Shows a paged, pull-to-refresh list of recommended activities, opens an activity's detail page
 * on tap, and offers a join popup to logged-in users. Each page is fetched by a NetTask that sends
 * the cached user id (or an empty string) with the page index and size. The task shows the
 * progress dialog while it runs and appends results to the list the adapter reads. A pull-down and
 * the popup's refresh callback both clear the list and reload page 1; a pull-up advances the page,
 * and an empty reply moves it back.
 */
package com.ixlanor.botrip.fragment.guessulike;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.ForeCastActivity;
import com.ixlanor.botrip.activity.LoginActivity;
import com.ixlanor.botrip.adapter.IndexActivelistAdapter;
import com.ixlanor.botrip.biz.IndexGussActiveListBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;
import com.ixlanor.botrip.views.popupwindow.JoinPOP;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:猜你喜欢活动
 */
public class fragment_ulike_huodong extends Fragment {

    private PullToRefreshListView active_list;
    private List<ActivityListModel> activityListModels;
    private IndexActivelistAdapter adapter;
    private JoinPOP joinPOP;
    /**
     * Static, so it is shared by every instance of this fragment; the latest onCreateView
     * overwrites it.
     */
    private static String uid = "";
    private CustomProgressDialog progressDialog;

    private int pageIndex = 1;
    private int pageRows = 5;

    public static fragment_ulike_huodong newInstance() {
        fragment_ulike_huodong fragment = new fragment_ulike_huodong();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ulike_huodong, container, false);

        // The list requests use the id read here once per view creation, while the join check
        // below reads the cache again on every tap.
        uid = BoApplication.cache.getAsString("userid");
        active_list = (PullToRefreshListView) view.findViewById(R.id.active_list);

        progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);

        // A fresh list per view; the adapter and the tasks work on this same object, so it must
        // not be replaced after the adapter is built.
        activityListModels = new ArrayList<ActivityListModel>();

        initListView();

        activityListModels.clear();

        adapter = new IndexActivelistAdapter(getActivity(), activityListModels, new IndexActivelistAdapter.iActiveList() {
            @Override
            public void click(String id) {
                Intent intent = new Intent(getActivity(), ForeCastActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }, new IndexActivelistAdapter.IRefData() {
            @Override
            public void refdata(final String activeId, View view) {
                // A missing or empty cached user id sends the user to the login screen instead of
                // showing the popup.
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    // The popup is built once and reused; its refresh callback is fixed at
                    // creation, and setid below points it at the tapped activity each time.
                    if (joinPOP == null) {
                        joinPOP = new JoinPOP(getActivity(), activeId + "", new JoinPOP.IRefDateListener() {
                            @Override
                            public void ref() {
                                // After a join, the list is cleared and page 1 is reloaded so that
                                // the changed state shows.
                                activityListModels.clear();
                                adapter.notifyDataSetChanged();
                                pageIndex = 1;
                                // A null or empty uid is sent as an empty string; otherwise it is
                                // sent as it is.
                                if (uid != null && !"".equals(uid)) {
                                    new NetTask(uid, pageIndex + "", pageRows + "").execute();
                                } else {
                                    new NetTask("", pageIndex + "", pageRows + "").execute();
                                }
                            }
                        });
                    }
                    joinPOP.setid(activeId);
                    joinPOP.show(view);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        active_list.setAdapter(adapter);
        // Enters the refreshing state without scrolling; with no other first-page request here,
        // the initial page arrives through the pull-down listener.
        active_list.setRefreshing(false);

        return view;
    }

    private void initListView() {
        active_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                activityListModels.clear();
                adapter.notifyDataSetChanged();
                if (uid != null && !"".equals(uid)) {
                    new NetTask(uid, pageIndex + "", pageRows + "").execute();
                } else {
                    new NetTask("", pageIndex + "", pageRows + "").execute();
                }
            }
            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, so after page 2 a pull-up asks for page
                // 3.
                pageIndex ++;
                if (uid != null && !"".equals(uid)) {
                    new NetTask(uid, pageIndex + "", pageRows + "").execute();
                } else {
                    new NetTask("", pageIndex + "", pageRows + "").execute();
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Page values are held as strings because the request method takes strings; each task keeps
     * its own copy, separate from the fragment's counter.
     */
    class NetTask extends AsyncTask<Void, Void, List<ActivityListModel>> {

        String pageIndex;

        String pageRows;

        String viewerId;

        public NetTask(String viewerId, String pageIndex, String pageRows) {
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;
            this.viewerId = viewerId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog covers every list request, including the ones started by pull-to-refresh
            // and by the join popup.
            progressDialog.show();
        }

        @Override
        protected List<ActivityListModel> doInBackground(Void... params) {
            return IndexGussActiveListBiz.getActivityList(viewerId, pageIndex, pageRows);
        }

        @Override
        protected void onPostExecute(List<ActivityListModel> activityListModel) {
            progressDialog.dismiss();
            if (activityListModel != null && activityListModel.size() > 0) {
                activityListModels.addAll(activityListModel);
                adapter.notifyDataSetChanged();
                active_list.onRefreshComplete();
            } else {
                active_list.onRefreshComplete();
                // Rolls the fragment's counter back after an empty page so the next pull-up
                // retries the same number; for example, an empty page 3 leaves it at 2, and it
                // never drops below 1.
                if (fragment_ulike_huodong.this.pageIndex > 1) {
                    fragment_ulike_huodong.this.pageIndex--;
                }
                BoApplication.toaskMessage("没有更多数据");
            }

        }
    }
}
