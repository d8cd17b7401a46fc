/*
 * Discovery tab: a pull-to-refresh list of DiscoverModel rows, loaded two per page from
 * DiscoverBiz with the cached user id or an empty id. Adapter callbacks start AsyncTasks. Like,
 * unlike, collect and revoke need a cached user id and otherwise open LoginActivity, and each
 * callback then clears the list and reloads page 1. The view callback looks up the museum by org
 * code and opens its page when data comes back. The shared list, pageIndex and progress dialog are
 * read and changed only from the main thread, in callbacks and onPostExecute.
 */
package com.ixlanor.botrip.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.LoginActivity;
import com.ixlanor.botrip.activity.NewMuseumIndexActivity;
import com.ixlanor.botrip.adapter.DiscoverAdapter;
import com.ixlanor.botrip.biz.DiscoverBiz;
import com.ixlanor.botrip.biz.GetMuseumInfoByOrgCodeBiz;
import com.ixlanor.botrip.biz.LikeBiz.praiseaddbyhallBIZ;
import com.ixlanor.botrip.biz.LikeBiz.praisedeletebyhallBIZ;
import com.ixlanor.botrip.biz.MesueumAddCollectBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.Discover.DiscoverModel;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 《发现》首页
 */
public class FindFragment extends Fragment {
    private MTittleBar tittlebar;
    /**
     * Backing list shared with the adapter. GetData appends to it, the reset paths clear it, and
     * notifyDataSetChanged makes the adapter show the change.
     */
    private List<DiscoverModel> list = new ArrayList<DiscoverModel>();
    private PullToRefreshListView listview;
    private DiscoverAdapter adapter;
    /**
     * Page counter for the next request. Each GetData keeps its own copy of the page it was
     * started with and decrements this field through FindFragment.this when a later page comes
     * back empty.
     */
    private int pageIndex = 1;
    /**
     * Rows per page sent to DiscoverBiz.
     */
    private int pageRows = 2;
    /**
     * One dialog shared by GetData, Dolike and GetMuseumInfo. Each shows it before its request and
     * dismisses it in onPostExecute, so whichever overlapping task finishes first closes it for
     * all of them.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Set true when the last museum lookup returned rows and false otherwise.
     */
    private boolean checkMuseum = false;
    /**
     * Captured once when the view is created. The collect and revoke requests read the cache
     * again, as their login checks do.
     */
    private String uid = "";
    private boolean isCollect = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.find_fragment, container,
                false);
        // 获取活动用户ID
        uid = BoApplication.cache.getAsString("userid");

        listview = (PullToRefreshListView) view.findViewById(R.id.lv_discover);
        // Created before initData runs, because the first GetData shows this dialog in
        // onPreExecute.
        progressDialog = CustomProgressDialog
                .createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        tittlebar = (MTittleBar) view.findViewById(R.id.find_titlebar);
        tittlebar.setTextAndImg(0, "发现", "");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));
        initData();
        return view;
    }

    private void initTitle() {
    }

    /**
     * 首页数据
     */
    private void initData() {
        // The first request is started before the adapter exists. This works because
        // onPostExecute, which uses adapter, is posted to the main thread and so runs only after
        // initData has returned.
        if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
            new GetData(BoApplication.cache.getAsString("userid"), pageIndex, pageRows).execute();
        } else {
            new GetData("", pageIndex, pageRows).execute();
        }
        adapter = new DiscoverAdapter(getActivity(), list, new DiscoverAdapter.DiscoverInterface() {
            @Override
            public void click_shoucang(String url) {

            }

            @Override
            public void click_see(String orgCode) {// 查看
                new GetMuseumInfo(orgCode).execute();
            }

            @Override
            public void click_share(String url) {

            }

            @Override
            public void click_like(String id, String islike) {
                // islike "0" starts Dolike and "1" starts DONotLike; any other value starts no
                // request but still reaches the reload below.
                if ("0".equals(islike)) {
                    if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                        new Dolike(id, BoApplication.cache.getAsString("userid")).execute();
                    } else {
                        // 跳转到登陆页面
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    }
                } else {
                    if ("1".equals(islike)) {
                        if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                            new DONotLike(id, BoApplication.cache.getAsString("userid")).execute();
                        } else {
                            // 跳转到登陆页面
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                }
                // The list is cleared and page 1 requested immediately, without waiting for the
                // like task, and also when the user was just sent to the login screen.
                pageIndex = 1;
                list.clear();
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    new GetData(BoApplication.cache.getAsString("userid"), pageIndex, pageRows).execute();
                } else {
                    new GetData("", pageIndex, pageRows).execute();
                }
            }
        }, new DiscoverAdapter.ICollectActionListener() {
            @Override
            public void collectAction(String busId, String action) {

                // Same pattern for collecting: action "0" starts CollectMesuem, "1" starts
                // RevokeMesuemCollect, both with "android" as the device string.
                if ("0".equals(action)) {
                    if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                        new CollectMesuem(BoApplication.cache.getAsString("userid"), busId, "android").execute();
                    } else {
                        // 跳转到登陆页面
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    }
                } else if ("1".equals(action)) {
                    if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                        new RevokeMesuemCollect(BoApplication.cache.getAsString("userid"), busId, "android").execute();
                    } else {
                        // 跳转到登陆页面
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
                // This reload runs at once; CollectMesuem and RevokeMesuemCollect request page 1
                // again when they finish, so a collect click loads page 1 twice.
                pageIndex = 1;
                list.clear();
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    new GetData(BoApplication.cache.getAsString("userid"), pageIndex, pageRows).execute();
                } else {
                    new GetData("", pageIndex, pageRows).execute();
                }

            }
        });
        listview.setAdapter(adapter);
        listview.setRefreshing(false);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over: counter back to 1, rows dropped, then page 1 requested
                // with the current cached user id.
                pageIndex = 1;
                list.clear();
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    new GetData(BoApplication.cache.getAsString("userid"), pageIndex, pageRows).execute();
                } else {
                    new GetData("", pageIndex, pageRows).execute();
                }
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // pageIndex is advanced before the request and is rolled back when the page
                // comes back empty.
                pageIndex++;
                if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                    new GetData(BoApplication.cache.getAsString("userid"), pageIndex, pageRows).execute();
                } else {
                    new GetData("", pageIndex, pageRows).execute();
                }
            }

        });

    }

    /**
     * 取消收藏博物馆
     */
    class RevokeMesuemCollect extends AsyncTask<Void, Void, String> {
        /**
         * Sends the revoke request for busId and, on completion, reloads the list from page 1.
         */
        private String userId;
        private String busId;
        private String device;

        public RevokeMesuemCollect(String userId, String busId, String device) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Returns the result code string from MesueumAddCollectBiz.revoke; "0000" is the only
            // code compared below.
            return MesueumAddCollectBiz.revoke(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && !"".equals(result)) {
                if ("0000".equals(result)) {
                }
            }
            // The reload runs for any result, including null or an empty string.
            pageIndex = 1;
            list.clear();
            if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                new GetData(BoApplication.cache.getAsString("userid"), pageIndex, pageRows).execute();
            } else {
                new GetData("", pageIndex, pageRows).execute();
            }

        }
    }

    /**
     * 收藏博物馆
     */
    class CollectMesuem extends AsyncTask<Void, Void, String> {
        /**
         * Sends the collect request for busId and, like RevokeMesuemCollect, reloads page 1 when
         * it finishes.
         */
        private String userId;
        private String busId;
        private String device;

        public CollectMesuem(String userId, String busId, String device) {
            this.userId = userId;
            this.busId = busId;
            this.device = device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return MesueumAddCollectBiz.add(userId, busId, device);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null && !"".equals(result)) {
                if ("0000".equals(result)) {
                }
            }
            // As in RevokeMesuemCollect, the list is reloaded from page 1 whatever the result code
            // was.
            pageIndex = 1;
            list.clear();
            if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                new GetData(BoApplication.cache.getAsString("userid"), pageIndex, pageRows).execute();
            } else {
                new GetData("", pageIndex, pageRows).execute();
            }

        }
    }

    /**
     * 数据请求
     */
    private class GetData extends AsyncTask<Void, Void, List<DiscoverModel>> {
        /**
         * These fields shadow the fragment's pageIndex and pageRows, so the task keeps the page it
         * was started with even if the counter changes meanwhile; the outer counter is reached
         * through FindFragment.this.
         */
        private int pageIndex;
        private int pageRows;
        private String viewerId;

        public GetData(String viewerId, int pageIndex, int pageRows) {
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;
            this.viewerId = viewerId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Every GetData shows the same dialog, so overlapping loads share one indicator.
            progressDialog.show();
        }

        @Override
        protected List<DiscoverModel> doInBackground(Void... params) {
            return DiscoverBiz.getdiscover(viewerId, pageIndex, pageRows);
        }

        @Override
        protected void onPostExecute(List<DiscoverModel> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Example: pulling up from page 1 sets the counter to 2; if page 2 comes back null or
            // empty, the counter returns to 1, so the next pull-up asks for page 2 again. An empty
            // page 1 leaves the counter at 1.
            if (result != null && result.size() > 0) {
                // 第一页取代已有的行：收藏后回调和收藏任务各载入一次第一页
                if (pageIndex == 1) {
                    list.clear();
                }
                list.addAll(result);
                adapter.notifyDataSetChanged();
                // The refresh indicator is cleared on both branches, so an empty page does not
                // leave the pull spinner running.
                listview.onRefreshComplete();
            } else {
                Log.e("发现数据为空！", "");
                listview.onRefreshComplete();
                if (pageIndex > 1) {
                    FindFragment.this.pageIndex--;
                }
                // Shown for an empty page 1 as well as for a later page.
                BoApplication.toaskMessage("没有更多数据");
            }
        }
    }

    /**
     * 点赞取消
     */
    private class DONotLike extends AsyncTask<Void, Void, String> {

        /**
         * Unlike Dolike, this task never shows the shared dialog, so it neither opens nor closes
         * it.
         */
        String busId;
        String viewerId;

        public DONotLike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {
            return praisedeletebyhallBIZ.praisedeletebyhall(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty result ends the task before anything is logged.
            if (result == null || result.equals("")) {
                return;
            }
            if (result == null || result.equals("")) {
                return;
            }
            Log.e("博物馆点赞取消", "" + result);
            if (result.equals("0000")) {
            }
        }
    }

    /**
     * 点赞
     */
    private class Dolike extends AsyncTask<Void, Void, String> {

        /**
         * Sends a like for busId on behalf of viewerId; only a failure code is reported to the
         * user.
         */
        String busId;
        String viewerId;

        public Dolike(String busId, String viewerId) {
            this.busId = busId;
            this.viewerId = viewerId;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The click handler starts a GetData at the same moment, so this task and that load
            // show and dismiss the same dialog.
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            return praiseaddbyhallBIZ.praiseaddbyhall(busId, viewerId);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before the early return, so the dialog closes even when the result is null
            // or empty.
            progressDialog.dismiss();
            if (result == null || result.equals("")) {
                return;
            }
            Log.e("博物馆点赞", "" + result);
            if (result != null && !result.equals("")) {
                if (result.equals("0000")) {
                } else {
                    // Any non-empty code other than "0000" produces the failure toast.
                    BoApplication.toaskMessage("点赞失败！");
                }
            }
        }
    }

    /**
     * 获取博物馆信息
     */
    private class GetMuseumInfo extends
            AsyncTask<Void, Void, List<GetMuseumInfoByOrgCodeModel>> {
        /**
         * Org code taken from the clicked row; it is what gets passed on, not any field of the
         * returned data.
         */
        private String orgCode = "";

        public GetMuseumInfo(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<GetMuseumInfoByOrgCodeModel> doInBackground(
                Void... params) {
            // The result is only checked for being non-empty; its contents are not read.
            return GetMuseumInfoByOrgCodeBiz.GetMuseumInfoByOrgCode(orgCode);
        }

        @Override
        protected void onPostExecute(List<GetMuseumInfoByOrgCodeModel> result) {
            super.onPostExecute(result);
            // 页面已离开（对话框随之关闭），不再跳转或提示
            if (!isAdded()) {
                return;
            }
            progressDialog.dismiss();

            if (result != null && result.size() > 0) {
                checkMuseum = true;
                // 跳转到对应博物馆首页
                Intent intent = new Intent(getActivity(),NewMuseumIndexActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orgCode", orgCode);
                // The bundle is nested under the "mesueminfo" extra rather than added as top-level
                // extras, so the receiving screen must read that bundle to get "orgCode".
                intent.putExtra("mesueminfo", bundle);
                // 跳转到下个页面
                startActivity(intent);
            } else {
                checkMuseum = false;
                // Pending croutons are cancelled first, so repeated failed lookups show one alert
                // instead of queuing several.
                Crouton.cancelAllCroutons();
                Crouton.makeText(getActivity(), "暂无数据", Style.ALERT)
                        .show();
            }
        }

    }
}
