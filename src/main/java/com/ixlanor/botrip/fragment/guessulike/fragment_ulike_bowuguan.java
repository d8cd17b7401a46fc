/*
 * Shows a paged, pull-to-refresh list of recommended museums and opens a museum's page when an
 * item reports its id. A pull-down resets to page 1 and clears the shared list. A pull-up advances
 * the page counter. Each pull starts a GetmusuemTask, whose results are appended to the list the
 * adapter reads. An item tap runs GetMuseumInfo, which shows the progress dialog, looks up the org
 * code in the background, and then either starts NewMuseumIndexActivity with that code or shows an
 * alert.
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
import com.ixlanor.botrip.activity.NewMuseumIndexActivity;
import com.ixlanor.botrip.adapter.MuseumByCainixihuanAdapter;
import com.ixlanor.botrip.biz.GetMuseumByCainixihuanBiz;
import com.ixlanor.botrip.biz.GetMuseumInfoByOrgCodeBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.CaiNiXiHuan.BoWuGuanModel;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:博物馆猜你喜欢
 */
public class fragment_ulike_bowuguan extends Fragment {

    private PullToRefreshListView lv_bowuguan_like;
    /**
     * Backing list shared with the adapter; tasks append pages to it in place, so it is only
     * cleared and refilled, never replaced.
     */
    private List<BoWuGuanModel> list = new ArrayList<BoWuGuanModel>();
    private MuseumByCainixihuanAdapter adapter;
    /**
     * Set to true when the last museum lookup returned data and to false otherwise.
     */
    private boolean checkMuseum = false;
    private CustomProgressDialog progressDialog;

    /**
     * One-based page counter used by both pull directions; a pull-down resets it to 1 and a
     * pull-up increments it before the request.
     */
    private int pageIndex = 1;
    private int pageRows = 5;

    public static fragment_ulike_bowuguan newInstance() {
        fragment_ulike_bowuguan fragent = new fragment_ulike_bowuguan();
        return fragent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ulike_bowuguan, container, false);

        lv_bowuguan_like = (PullToRefreshListView) view.findViewById(R.id.lv_bowuguan_like);

        // The dialog is created once per view and reused by every museum lookup; touching outside
        // it does not close it.
        progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);

        // Registers the pull listeners before the adapter exists; they only read adapter when a
        // pull fires, and that happens after it is assigned below.
        initListView();

        // The adapter gets the live list plus a callback; each id an item passes back starts its
        // own GetMuseumInfo lookup.
        adapter = new MuseumByCainixihuanAdapter(getActivity(), list, new MuseumByCainixihuanAdapter.CommonInterface() {
            @Override
            public void GetId(final String id) {
                new GetMuseumInfo(id).execute();
            }
        });
        lv_bowuguan_like.setAdapter(adapter);
        // Enters the refreshing state without scrolling; there is no other first-page request
        // here, so the initial load arrives through the refresh listener.
        lv_bowuguan_like.setRefreshing(false);

        return view;
    }

    private void initListView() {
        lv_bowuguan_like.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                // Clearing and notifying before the request keeps old rows from staying on screen
                // next to page 1 once it arrives.
                list.clear();
                adapter.notifyDataSetChanged();
                new GetmusuemTask(pageIndex,pageRows).execute();
            }
            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter moves forward before the task is built, so the task carries the new
                // number; for example, after page 1 a pull-up asks for page 2.
                pageIndex ++;
                new GetmusuemTask(pageIndex,pageRows).execute();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Checks that an org code has museum data before opening the museum page, and keeps the code
     * so it can be handed to the activity.
     */
    private class GetMuseumInfo extends AsyncTask<Void, Void, List<GetMuseumInfoByOrgCodeModel>> {

        private String orgCode = "";

        public GetMuseumInfo(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Covers the screen during the lookup; it is dismissed in onPostExecute, provided the
            // fragment is still added.
            progressDialog.show();
        }

        @Override
        protected List<GetMuseumInfoByOrgCodeModel> doInBackground(Void... params) {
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
            // A null result and an empty result are treated alike, as no data.
            if (result != null && result.size() > 0) {
                checkMuseum = true;
                Intent intent = new Intent(getActivity(), NewMuseumIndexActivity.class);
                Bundle bundle = new Bundle();
                // The org code travels inside a Bundle stored under the "mesueminfo" extra rather
                // than as a top-level extra, so the receiving activity has to read it from that
                // bundle.
                bundle.putString("orgCode", orgCode);
                intent.putExtra("mesueminfo", bundle);
                startActivity(intent);
            } else {
                checkMuseum = false;
                // Cancels queued croutons first so that repeated misses do not stack alerts.
                Crouton.cancelAllCroutons();
                Crouton.makeText(getActivity(), "暂无数据", Style.ALERT).show();
            }
        }
    }

    /**
     * Loads one page of recommended museums; it holds its own copy of the page values, so later
     * changes to the fragment's counter do not alter a running request.
     */
    private class GetmusuemTask extends AsyncTask<Void,Void,List<BoWuGuanModel>>{
        private int pageIndex;
        private int pageRows;

        public GetmusuemTask(int pageindex,int pagerows){
            this.pageIndex = pageindex;
            this.pageRows = pagerows;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<BoWuGuanModel> doInBackground(Void... params) {
            return GetMuseumByCainixihuanBiz.getmusuembycainixihuan(pageIndex,pageRows);
        }

        @Override
        protected void onPostExecute(List<BoWuGuanModel> r) {
            super.onPostExecute(r);
            // Both branches end the refresh, so the pull indicator always stops; a non-empty page
            // is appended, otherwise a no-more-data toast is shown and the list is left as it is.
            if (r != null && r.size() > 0){
                list.addAll(r);
                adapter.notifyDataSetChanged();
                lv_bowuguan_like.onRefreshComplete();
            }
            else {
                lv_bowuguan_like.onRefreshComplete();
                BoApplication.toaskMessage("没有更多数据");
            }
        }
    }


}
