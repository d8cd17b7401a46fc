/*
 * Shows the user's news comments as a paged pull-to-refresh list for the user id from the
 * arguments, without a progress dialog. initData resets to page 1, starts the first GetMyNewTalk
 * load and builds the adapter with a callback that opens NewsDetailsActivity. Each GetMyNewTalk
 * receives page, size and id as strings when it is created, fetches that page through
 * GetMyNewsTalkBiz and appends it to the shared list. Pull-down reloads page 1 and pull-up asks
 * for the next page. Only a null result on a pull-up rolls the page back.
 */
package com.ixlanor.botrip.fragment.mine;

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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.NewsDetailsActivity;
import com.ixlanor.botrip.adapter.MyTalkNewsAdapter;
import com.ixlanor.botrip.biz.GetMyNewsTalkBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.model.Mycenter.GetMyNewsTalkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论_新闻 fragment
 */
public class Pinglun_newsFragment extends Fragment {


    private PullToRefreshListView listview;
    private MyTalkNewsAdapter adapter;
    /**
     * True only while the latest load came from a pull-up, so the rollback and toast in
     * onPostExecute happen only then.
     */
    private boolean check = false;
    private int pageindex = 1;
    /**
     * Page size, passed to each task as "5".
     */
    private int pageRows = 5;
    private String id = "";
    /**
     * The adapter shares this list object, so it is changed in place.
     */
    private List<GetMyNewsTalkModel> list = new ArrayList<>();

    public Pinglun_newsFragment() {
        // Required empty public constructor
    }

    public static Pinglun_newsFragment newInstance(String userid) {
        Pinglun_newsFragment fragment = new Pinglun_newsFragment();
        Bundle args = new Bundle();
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("userid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine_pinglun_news, container, false);
        Log.e("onCreateView", "");
        listview = (PullToRefreshListView) view.findViewById(R.id.lv_talknews);
        initData();
        return view;
    }

    private void initData() {
        list.clear();
        // Each new view starts at page 1 even if this fragment instance had advanced pageindex for
        // an earlier view.
        pageindex = 1;
        // The values are copied into the task when it is built, e.g. page 1 gives "1", "5" and the
        // id.
        new GetMyNewTalk(pageindex + "", pageRows + "", id).execute();
        adapter = new MyTalkNewsAdapter(getActivity(), list, new MyTalkNewsAdapter.CommonInterface() {
            @Override
            public void Enter(String id, String orgcode) {
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The id must be a decimal integer string: "42" becomes 42, and anything else
                // makes parseInt throw NumberFormatException.
                bundle.putInt("ID",Integer.parseInt(id));
                bundle.putString("ORGCODE",orgcode);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        listview.setAdapter(adapter);
        listview.setRefreshing(false);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                check = false;
                Log.e("执行了下拉", "");
                pageindex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                // Page 1 is fixed into this task before it starts, so later changes to pageindex
                // do not affect it.
                new GetMyNewTalk(pageindex + "", pageRows + "", id).execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                check = true;
                Log.e("执行了上拉", "");
                pageindex++;
                // The new index is copied into the task at creation, e.g. after two pull-ups the
                // task is built with "3".
                new GetMyNewTalk(pageindex + "", pageRows + "", id).execute();
            }
        });

    }

    private class GetMyNewTalk extends AsyncTask<Void, Void, List<GetMyNewsTalkModel>> {
        /**
         * These fields shadow the outer ones, which is why onPostExecute reaches the outer page
         * through Pinglun_newsFragment.this.
         */
        String pageindex;
        String pagerows;
        String id;

        public GetMyNewTalk(String pageindex, String pagerows, String id) {
            this.pageindex = pageindex;
            this.pagerows = pagerows;
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<GetMyNewsTalkModel> doInBackground(Void... voids) {
            // Uses the values copied at construction, not the fragment's current fields.
            return GetMyNewsTalkBiz.getMyNewsTalk(pageindex, pagerows, id);
        }

        @Override
        protected void onPostExecute(List<GetMyNewsTalkModel> getMyNewsTalkModels) {
            super.onPostExecute(getMyNewsTalkModels);
            if (getMyNewsTalkModels != null && getMyNewsTalkModels.size() > 0) {
                list.addAll(getMyNewsTalkModels);
                adapter.notifyDataSetChanged();
                listview.onRefreshComplete();
            } else {
                Log.e("我的新闻评论返回结果", "暂无数据");
                listview.onRefreshComplete();
                // Only a null result rolls back: a pull-up to 3 that returns null goes back to 2,
                // while an empty non-null list leaves the index at 3.
                if (getMyNewsTalkModels == null && check) {
                    Pinglun_newsFragment.this.pageindex--;
                }
                // The toast is shown for any empty or null pull-up result, whether or not the
                // index was rolled back.
                if (check) {
                    BoApplication.toaskMessage("没有更多数据");
                }
            }
        }
    }
}
