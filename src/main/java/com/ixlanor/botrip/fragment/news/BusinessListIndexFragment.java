/*
 * Shows a paged, pull-to-refresh list of news items for one organisation code, and opens
 * NewsDetailsActivity with the tapped item's id and code. newInstance puts the code into the
 * fragment arguments, and onCreate reads it back. onCreateView then builds the progress dialog
 * before initData starts the first GetNews task, because executing that task shows the dialog at
 * once. Each GetNews task fetches one page off the main thread. Back on the main thread it appends
 * the rows to the list handed to the adapter, or it rolls back the page counter, or it shows the
 * error view when nothing comes back.
 */
package com.ixlanor.botrip.fragment.news;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.NewsDetailsActivity;
import com.ixlanor.botrip.adapter.BusinessNewsListIndexAdapter;
import com.ixlanor.botrip.biz.GetBusinessNewsListByCodeBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.ZiXunModel.GetBusinessNewsListByCodeModel;

import java.util.ArrayList;
import java.util.List;

public class BusinessListIndexFragment extends Fragment {
    private PullToRefreshListView lv_news_list;
    private BusinessNewsListIndexAdapter adapter;
    /**
     * True while the latest request is a pull-up load of the next page, and false for the first
     * load or a pull-down refresh; onPostExecute reads it to choose between undoing the page step
     * and showing the error view.
     */
    private boolean check = false;
    /**
     * Backing list passed to the adapter; non-empty results are appended to it and only a
     * pull-down clears it, so rows build up across pages.
     */
    private List<GetBusinessNewsListByCodeModel> list = new ArrayList<>();
    /**
     * 1-based number of the last requested page; each request asks for pagesize rows, which is
     * three.
     */
    private int page = 1;
    private int pagesize = 3;
    /**
     * Stays empty when no arguments were set, and is passed unchanged to every request.
     */
    private String orgCode = "";
    private CustomProgressDialog progressDialog;
    private  TextView  error;

    /**
     * Stores the code under the key orgCode in the arguments bundle, which onCreate reads back.
     */
    public static BusinessListIndexFragment newInstance(String orgCode) {
        BusinessListIndexFragment busiFragment = new BusinessListIndexFragment();
        Bundle args = new Bundle();
        args.putString("orgCode", orgCode);
        busiFragment.setArguments(args);
        return busiFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orgCode = getArguments().getString("orgCode");
            // Appending an empty string turns a null code into the text null, so the log call
            // always receives a string.
            Log.e("行业动态orgcode", orgCode + "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_news_index, container, false);

        error = (TextView)layout.findViewById(R.id.tv_error);
        lv_news_list = (PullToRefreshListView) layout.findViewById(R.id.lv_news_list);
        // The dialog must exist before initData runs, since GetNews.onPreExecute shows it
        // synchronously inside execute(). The GetNews passed here is built with the current values
        // but is not executed by this fragment.
        progressDialog=CustomProgressDialog.createDialog(new GetNews(page, pagesize, orgCode),getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        initData();

        return layout;
    }

    private void initData() {
        // The first page is requested before the adapter exists. This works because onPostExecute
        // is posted back to the main thread and cannot run until this method has finished and the
        // adapter is set.
        new GetNews(page, pagesize, orgCode).execute();
        adapter = new BusinessNewsListIndexAdapter(getActivity(), list, new BusinessNewsListIndexAdapter.Interface() {
            @Override
            public void click(int id, String orgCode) {
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                Bundle bd = new Bundle();
                bd.putInt("ID", id);
                bd.putString("ORGCODE", orgCode);
                intent.putExtras(bd);
                startActivity(intent);
            }
        });
        lv_news_list.setAdapter(adapter);
        lv_news_list.setRefreshing(false);
        lv_news_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts at page 1 and empties the list first, so the fresh page
                // replaces the old rows rather than extending them.
                check = false;
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                new GetNews(page, pagesize, orgCode).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, and onPostExecute steps it back if that
                // page is empty. For example, after pages 1 and 2 are shown, a pull-up asks for
                // page 3; an empty reply sets page back to 2, so the next pull-up asks for 3
                // again.
                check = true;
                page++;
                new GetNews(page, pagesize, orgCode).execute();
            }
        });
    }

    /**
     * Fetches one page with the index, size and code captured at construction, so later changes to
     * the fragment's fields do not alter a request already started.
     */
    private class GetNews extends AsyncTask<Void, Void, List<GetBusinessNewsListByCodeModel>> {
        private int mpageIndex;
        private int mpageRows;
        private String morgCode;

        public GetNews(int pageIndex, int pageRows, String orgCode) {
            this.mpageIndex = pageIndex;
            this.mpageRows = pageRows;
            this.morgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<GetBusinessNewsListByCodeModel> doInBackground(Void... params) {

            // Runs on a background thread; a null result and an empty result are handled the same
            // way afterwards.
            return GetBusinessNewsListByCodeBiz.getGetBusinessNewsListByCodeByJson(mpageIndex, mpageRows, morgCode);

        }

        @Override
        protected void onPostExecute(List<GetBusinessNewsListByCodeModel> mlist) {
            super.onPostExecute(mlist);
            progressDialog.dismiss();
            if (mlist != null && mlist.size() > 0) {
                lv_news_list.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                list.addAll(mlist);
                adapter.notifyDataSetChanged();
                // onRefreshComplete is called on both branches, so the pull indicator stops
                // whether or not rows arrived.
                lv_news_list.onRefreshComplete();
            } else {
                lv_news_list.onRefreshComplete();
                // With check set, an empty page means the end of the data: the counter is undone
                // and a toast appears while the earlier rows stay visible. Otherwise the first
                // page was empty, so the list is hidden and the error text is shown instead.
                if (check) {
                    page--;
                    BoApplication.toaskMessage("没有更多数据");
                } else {
                    lv_news_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
