/*
 * Shows an organisation's product list in a pull-to-refresh waterfall view, five items per page,
 * keyed by the orgCode intent extra. init loads page 1 and registers the listener. Pull down
 * reloads page 1, and pull up advances page and fetches the next one. Each NetTask fetches through
 * GetWenChuangListBiz off the main thread, then either hands the items to mScroll or handles an
 * empty reply, depending on its mark flag. page and taskCollection are shared between the listener
 * and the tasks' callbacks.
 */
package com.ixlanor.botrip.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.GetWenChuangListBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.fallsview.IndexGussULikewenchuangScrollViewByFalls2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MuseumWenchuangActivity extends BaseActivity {

    private IndexGussULikewenchuangScrollViewByFalls2 mScroll;
    /**
     * This static set is replaced on every init. A task is removed from it once it returns.
     */
    private static Set<NetTask> taskCollection;
    /**
     * 1-based page number, passed to NetTask as text and parsed back to an int there.
     */
    private int page = 1 ;
    /**
     * Rows requested per page.
     */
    private int row = 5;
    private String orgCode = "";
    private MTittleBar tittlebar;
    private TextView tv_warning;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_museumwenchuang);
        init();
    }

    private void init() {
        tittlebar = (MTittleBar) findViewById(R.id.titlebar);
        tittlebar.setTextAndImg(R.drawable.btn_back, "文创产品", "");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));

        tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });

        Bundle bundle = getIntent().getExtras();
        orgCode = bundle.getString("orgCode");

        taskCollection = new HashSet<NetTask>();
        tv_warning = (TextView) findViewById(R.id.tv_warning);
        mScroll = (IndexGussULikewenchuangScrollViewByFalls2) findViewById(R.id.scroll_fall);
        // BOTH turns on pull down and pull up, which call the two listener methods below.
        mScroll.setMode(PullToRefreshBase.Mode.BOTH);//可上拉下拉
        page = 1;
        // A first-page load uses type 1 and mark true, so an empty reply swaps the list for
        // tv_warning.
        NetTask task = new NetTask(orgCode,page+"",row+"",1,true);
        taskCollection.add(task);
        task.execute();
        mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("IndexDianCangActivity", "开始刷新");
                page = 1;
                NetTask task = new NetTask(orgCode,page+"",row+"",1,true);
                taskCollection.add(task);
                task.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("IndexDianCangActivity", "开始加载");
                // page is raised before the request and is lowered again after an empty reply, so
                // the next pull up asks for the same page again.
                page++;
                // A next-page load uses type 2 and mark false, so an empty reply only rolls page
                // back.
                NetTask task = new NetTask(orgCode,page+"",row+"",2,false);
                taskCollection.add(task);
                task.execute();
            }
        });
    }

    private class NetTask extends AsyncTask<Void,Void,List<GetWenChuangListmodel>>{

        String orgCode;
        String pageindex;
        String pagerows;
        private int type;
        private boolean mark;
        public NetTask(String orgCode,String pageindex,String pagerows,int type,boolean mark) {
            this.orgCode = orgCode;
            this.pageindex = pageindex;
            this.pagerows = pagerows;
            this.type = type;
            this.mark = mark;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<GetWenChuangListmodel> doInBackground(Void... params) {
            // Constructor arguments arrive as strings and are converted back to ints here.
            return GetWenChuangListBiz.getWenChuangList(orgCode,Integer.parseInt(pageindex),Integer.parseInt(pagerows));
        }

        @Override
        protected void onPostExecute(List<GetWenChuangListmodel> result) {
            super.onPostExecute(result);
            if(result != null && result.size() > 0){

                // Items go to initData2 first; loadMoreFalls then receives 1 for a reload or 2 for
                // a next page.
                mScroll.initData2(result);
                mScroll.loadMoreFalls(type);
                mScroll.onRefreshComplete();
                tv_warning.setVisibility(View.GONE);
                mScroll.setVisibility(View.VISIBLE);

                taskCollection.remove(this);
            }else{
                // An empty first-page load, from init or pull down, hides the list. For an empty
                // pull-up, page is reset from this task's own pageindex, so "3" gives page 2
                // regardless of later changes to page.
                if(mark){
                    mScroll.setVisibility(View.GONE);
                    tv_warning.setVisibility(View.VISIBLE);
                }else{
                    page = Integer.parseInt(pageindex) - 1;
                }
                // The refresh is ended in both branches so the pull indicator stops, and the toast
                // appears for any empty reply, including the first load.
                mScroll.onRefreshComplete();
                taskCollection.remove(this);
                BoApplication.toaskMessage("没有更多数据");
            }
        }
    }
}
