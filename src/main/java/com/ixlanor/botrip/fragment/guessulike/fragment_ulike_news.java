/*
 * Shows a paged, pull-to-refresh list of recommended news items and opens a detail screen with an
 * item's id and org code on tap. initData clears the shared list, starts the first page request,
 * builds the adapter over that list and registers the pull listeners. Each GetguessulikeNews task
 * appends a non-empty page to the list. An empty page ends the refresh and, past page 1, steps the
 * counter back.
 */
package com.ixlanor.botrip.fragment.guessulike;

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
import com.ixlanor.botrip.adapter.guessULikeNewsAdapter;
import com.ixlanor.botrip.biz.GetGuessULikeNewsBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.model.ZiXunModel.GetBusinessNewsListByCodeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:猜你喜欢资讯
 */
public class fragment_ulike_news extends Fragment {

    private PullToRefreshListView lv_guessulikenews;
    /**
     * One-based page counter; a pull-down resets it, a pull-up increments it, and an empty page
     * above 1 decrements it.
     */
    private int pageIndex = 1;
    private int pageRows = 5;
    /**
     * Shared with the adapter and filled in place by the tasks.
     */
    private List<GetBusinessNewsListByCodeModel> list = new ArrayList<GetBusinessNewsListByCodeModel>();
    private guessULikeNewsAdapter adapter;

    public static fragment_ulike_news newInstance() {
        fragment_ulike_news fragment = new fragment_ulike_news();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ulike_news, container, false);

        lv_guessulikenews = (PullToRefreshListView) view.findViewById(R.id.lv_guessulikenews);

        initData();

        return view;
    }

    private void initData() {
        list.clear();
        // The request starts before the adapter is assigned, but its result is applied in
        // onPostExecute on the main thread, which runs only after initData has returned and the
        // adapter exists.
        new GetguessulikeNews("" + pageIndex, "" + pageRows).execute();
        adapter = new guessULikeNewsAdapter(getActivity(), list, new guessULikeNewsAdapter.Interface() {
            @Override
            public void click(int id, String orgCode) {
                Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                Bundle bundle = new Bundle();
                // ID and ORGCODE become top-level extras, because putExtras copies the bundle's
                // entries into the intent.
                bundle.putInt("ID",id);
                bundle.putString("ORGCODE",orgCode);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        lv_guessulikenews.setAdapter(adapter);
        lv_guessulikenews.setRefreshing(false);
        //下拉刷新、上拉加载
        lv_guessulikenews.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                // Clearing first means page 1 replaces the old rows instead of being appended
                // after them.
                list.clear();
                adapter.notifyDataSetChanged();
                new GetguessulikeNews("" + pageIndex, "" + pageRows).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex++;
                new GetguessulikeNews("" + pageIndex, "" + pageRows).execute();
            }
        });
    }

    /**
     * Page values are kept as strings because the request method takes strings; each task holds
     * its own copy.
     */
    private class GetguessulikeNews extends AsyncTask<Void, Void, List<GetBusinessNewsListByCodeModel>> {
        String pageindex;
        String pagerows;

        public GetguessulikeNews(String pageindex, String pagerows) {
            this.pageindex = pageindex;
            this.pagerows = pagerows;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<GetBusinessNewsListByCodeModel> doInBackground(Void... params) {
            return GetGuessULikeNewsBiz.getguessulikenews(pageindex, pagerows);
        }

        @Override
        protected void onPostExecute(List<GetBusinessNewsListByCodeModel> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                list.addAll(result);
                adapter.notifyDataSetChanged();
                lv_guessulikenews.onRefreshComplete();
            } else {
                Log.e("发现数据为空！", "");
                lv_guessulikenews.onRefreshComplete();
                // Stepping back keeps the next pull-up on the same page number; for example, an
                // empty page 4 leaves the counter at 3, while page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                BoApplication.toaskMessage("没有更多数据");
            }

        }
    }
}
