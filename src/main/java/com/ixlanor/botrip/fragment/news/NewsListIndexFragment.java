/*
 * Shows a paged, pull-to-refresh list of news items for one organisation code, and opens
 * NewsDetailsActivity with the tapped item's id and code. newInstance puts the code into the
 * fragment arguments, and onCreateView reads it back each time the view is built, then creates the
 * progress dialog and calls initData. initData starts the first GetNews task, builds the adapter
 * over the shared list and wires up the pull handlers. Each task loads one page in the background,
 * then on the main thread it appends the rows, undoes the page step, or swaps the list for the
 * error view.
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
import com.ixlanor.botrip.adapter.NewsListIndexAdapter;
import com.ixlanor.botrip.biz.GetMuseumNewsListByCodeBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.ZiXunModel.GetMuseumNewsListByCodeModel;

import java.util.ArrayList;
import java.util.List;

public class NewsListIndexFragment extends Fragment {
    private PullToRefreshListView lv_news_list;
    private NewsListIndexAdapter adapter;
    /**
     * Set for a pull-up load of the next page and cleared for the first load or a pull-down; it
     * decides how an empty reply is handled.
     */
    private boolean check = false;
    /**
     * List handed to the adapter; rows from each non-empty page are appended, and only a pull-down
     * clears it.
     */
    private List<GetMuseumNewsListByCodeModel> list = new ArrayList<>();
    /**
     * 1-based index of the last requested page; pageRows, three, rows are asked for per page.
     */
    private int pageIndex = 1;
    private int pageRows = 3;
    private String orgCode = "";
    private CustomProgressDialog progressDialog;
    private  TextView error;

    public static NewsListIndexFragment newInstance(String orgCode) {
        NewsListIndexFragment zhpindao = new NewsListIndexFragment();
        Bundle args = new Bundle();
        args.putString("orgCode", orgCode);
        zhpindao.setArguments(args);
        return zhpindao;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here rather than in onCreate, so the code is taken again whenever the
        // view is recreated; without arguments it stays empty.
        if (getArguments() != null) {
            orgCode = getArguments().getString("orgCode");
            Log.e("馆内新闻Fragment==orgcode", orgCode + "");
        }
        View view = inflater.inflate(R.layout.fragment_news_index, container, false);
        lv_news_list = (PullToRefreshListView) view.findViewById(R.id.lv_news_list);
        error = (TextView)view.findViewById(R.id.tv_error);

        // Created before initData because GetNews.onPreExecute shows it synchronously inside
        // execute().
        progressDialog=CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        initListView();
        initData();
        return view;
    }

    private void initData() {
        // Requested before the adapter is built; onPostExecute is posted to the main thread and so
        // only runs after this method has set the adapter.
        new GetNews(pageIndex, pageRows, orgCode).execute();

        adapter = new NewsListIndexAdapter(getActivity(), list, true, new NewsListIndexAdapter.Interface() {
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
                // Resets to the first page and empties the list before fetching, so the refreshed
                // page replaces the old rows.
                check = false;
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                new GetNews(pageIndex, pageRows, orgCode).execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances the index before requesting; an empty reply rolls it back in
                // onPostExecute.
                check = true;
                pageIndex++;
                new GetNews(pageIndex, pageRows, orgCode).execute();
            }
        });

    }

    private void initListView() {

    }

    private class GetNews extends AsyncTask<Void, Void, List<GetMuseumNewsListByCodeModel>> {
        private int mpageIndex;
        private int mpageRows;
        private String morgCode;

        /**
         * Copies the paging values so a running request is not affected by later changes to the
         * fragment's fields.
         */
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
        protected List<GetMuseumNewsListByCodeModel> doInBackground(Void... params) {
            return GetMuseumNewsListByCodeBiz.getGetMuseumNewsListByCodeByJson(mpageIndex, mpageRows, morgCode);
        }

        @Override
        protected void onPostExecute(List<GetMuseumNewsListByCodeModel> mlist) {
            super.onPostExecute(mlist);
            progressDialog.dismiss();
            // Rows arrived: show the list, hide the error text and append the rows after any
            // earlier pages.
            if (mlist != null && mlist.size() > 0) {
                lv_news_list.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                list.addAll(mlist);
                adapter.notifyDataSetChanged();
                lv_news_list.onRefreshComplete();
            } else {
                lv_news_list.onRefreshComplete();
                if (check) {
                    // The rollback is computed from the page this task asked for rather than by
                    // decrementing the field. A task for page 4 that comes back empty sets
                    // pageIndex to 3, so the next pull-up requests page 4 again.
                    pageIndex = mpageIndex - 1;
                    BoApplication.toaskMessage("没有更多数据");
                } else {
                    // An empty first load or an empty pull-down replaces the list with the error
                    // text.
                    lv_news_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
