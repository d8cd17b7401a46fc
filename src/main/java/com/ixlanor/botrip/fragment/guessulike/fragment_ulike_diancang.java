/*
 * Feeds a waterfall-style pull-to-refresh scroll view with recommended collection items, five per
 * page. The first page is requested as soon as the view is created; a pull-down restarts at page 1
 * and a pull-up asks for the next page. Each request is a NetTask that is kept in taskCollection
 * until it returns. A NetTask hands non-empty results to the scroll view through initData2 and
 * then loadMoreFalls with its type value. On an empty result it either shows the warning text
 * (first-page requests) or rolls the page counter back (pull-up).
 */
package com.ixlanor.botrip.fragment.guessulike;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.IndexGussULikeCangPinListByCityAndMesuemBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;
import com.ixlanor.botrip.views.fallsview.IndexGussULikeCangPinScrollViewByFalls;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Des:首页藏品猜你喜欢
 */
public class fragment_ulike_diancang extends Fragment {

    private IndexGussULikeCangPinScrollViewByFalls mScroll;
    /**
     * Static, but replaced with a new set on every onCreateView; a task is removed once it
     * returns.
     */
    private static Set<NetTask> taskCollection;
    private TextView tv_warning;

    /**
     * One-based page counter: reset to 1 on creation and on pull-down, incremented on pull-up, and
     * decremented when a pull-up page comes back empty.
     */
    private int page = 1;

    public static fragment_ulike_diancang newInstance() {
        fragment_ulike_diancang fragment = new fragment_ulike_diancang();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ulike_diancang, container, false);
        taskCollection = new HashSet<>();
        tv_warning = (TextView) view.findViewById(R.id.tv_warning);
        mScroll = (IndexGussULikeCangPinScrollViewByFalls) view.findViewById(R.id.scroll_fall);
        // BOTH enables pull-down and pull-up, so either listener method below can fire.
        mScroll.setMode(PullToRefreshBase.Mode.BOTH);

        page = 1;
        // Page 1 with five rows, type 1 and mark true — the same values the pull-down uses.
        NetTask task = new NetTask( page+"", "5", 1,true);
        taskCollection.add(task);
        task.execute();

        mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("IndexDianCangActivity", "开始刷新");
                page = 1;
                NetTask task = new NetTask( page+"", "5", 1,true);
                taskCollection.add(task);
                task.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("IndexDianCangActivity", "开始加载");
                page ++ ;
                // Type 2 is passed to loadMoreFalls instead of 1, and mark false makes an empty
                // reply roll back the counter instead of hiding the view; for example, an empty
                // page 3 returns page to 2, so the next pull-up asks for 3 again.
                NetTask task = new NetTask( page+"", "5", 2,false);
                taskCollection.add(task);
                task.execute();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Carries page values as strings because the request method takes strings; the varargs passed
     * to doInBackground are not read.
     */
    class NetTask extends AsyncTask<String, Void, List<CangpinModel>> {

        private String pageIndex;
        private String pageRows;
        private int type;
        /**
         * True for first-page loads; an empty result then replaces the scroll view with the
         * warning text.
         */
        private boolean mark;

        public NetTask( String pageIndex, String pageRows, int type,boolean mark) {
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;
            this.type = type;
            this.mark=mark;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<CangpinModel> doInBackground(String... params) {
            List<CangpinModel> cangpinModel = IndexGussULikeCangPinListByCityAndMesuemBiz.getIndexGussULikeCangPinList(pageIndex, pageRows);
            return cangpinModel;
        }

        @Override
        protected void onPostExecute(List<CangpinModel> cangpinModels) {
            if (cangpinModels != null && cangpinModels.size() > 0) {
                // The new items are given to the view before loadMoreFalls is called with this
                // task's type.
                mScroll.initData2(cangpinModels);
                mScroll.loadMoreFalls(type);
                mScroll.onRefreshComplete();
                tv_warning.setVisibility(View.GONE);
                mScroll.setVisibility(View.VISIBLE);
                taskCollection.remove(this);
            } else {
                if(mark){
                    mScroll.setVisibility(View.GONE);
                    tv_warning.setVisibility(View.VISIBLE);
                } else {
                    page--;
                }

                // The refresh is completed and the task removed in both branches, so the pull
                // indicator stops even when nothing came back.
                mScroll.onRefreshComplete();
                taskCollection.remove(this);
                BoApplication.toaskMessage("没有更多数据");
            }
        }
    }
}
