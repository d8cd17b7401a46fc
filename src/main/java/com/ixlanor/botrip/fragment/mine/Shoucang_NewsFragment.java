/*
 * Lists the user's bookmarked news items in a swipe-to-delete list inside a pull-to-refresh scroll
 * view, and opens a news detail screen through the adapter's click callback. onCreateView reads
 * the user id from the application cache, builds the adapter over listModels, and hooks up the
 * delete menu and the pull gestures; onResume then empties the list and loads page 1. Each page
 * comes from getMyCollectMesuem, which appends to listModels. A swipe delete runs
 * RevokeMesuemCollect, which on success clears the list and reloads from page 1. The fields page,
 * check and flag are shared by the gestures and the fetch task and steer paging, the toast and the
 * empty-state text.
 */
package com.ixlanor.botrip.fragment.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.NewsDetailsActivity;
import com.ixlanor.botrip.adapter.MyCenterNewsAdapter;
import com.ixlanor.botrip.biz.GetBusinessNewsListByCodeBiz;
import com.ixlanor.botrip.biz.MyCenterNewsCollectBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.ZiXunModel.GetBusinessNewsListByCodeModel;

import java.util.ArrayList;
import java.util.List;

/**
 *  收藏的资讯
 */
public class Shoucang_NewsFragment extends Fragment {
	private MyCenterNewsAdapter myCenterNewsAdapter;
    private  SwipeMenuListView sm_listView;

    private PullToRefreshScrollView pulltorefreshscrollview_shoucang;
    private CustomProgressDialog progressDialog;
    /**
     * True when the latest gesture was pull-up; it is not reset on resume or after a revoke, so
     * those reloads keep the value of the last gesture.
     */
    private boolean check = false;
    private List<GetBusinessNewsListByCodeModel> listModels = new ArrayList<>();
    /**
     * One-based page last requested; each request asks for row (5) items.
     */
    private int page=1;
    private String uid="";
    private int  row=5;
    /**
     * True from onCreateView until the first pull gesture; only while it is true does an empty
     * reply swap the list for the warning text.
     */
    private Boolean flag=false;
    private TextView tv_warning;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_shoucang_museum, container, false);
        // Read once here; the swipe delete reads the cache again before each revoke, which also
        // updates the value later fetches send.
        uid= BoApplication.cache.getAsString("userid");
        progressDialog=CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        sm_listView=(SwipeMenuListView)view.findViewById(R.id.sm_listView);
        tv_warning = (TextView)view.findViewById(R.id.tv_warning);
        pulltorefreshscrollview_shoucang=(PullToRefreshScrollView)view.findViewById(R.id.pulltorefreshscrollview_shoucang);
         // Setting flag and page here puts the first load, started from onResume, in the
         // first-view state where an empty reply shows the warning.
         flag=true;
         page=1;
        // The adapter holds the same listModels instance, so the screen updates by changing that
        // list and calling notifyDataSetChanged. The callback's news id goes to the detail screen
        // as the int extra "ID".
        myCenterNewsAdapter = new MyCenterNewsAdapter(getActivity(),listModels,new MyCenterNewsAdapter.iTicketListener() {
            @Override
            public void click(int id) {
                Intent intent=new Intent(getActivity(),NewsDetailsActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("ID",id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        sm_listView.setAdapter(myCenterNewsAdapter);
        pulltorefreshscrollview_shoucang.setRefreshing(false);
        sm_listView.setMenuCreator(creator);
        sm_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index){
                // Index 0 is the single delete item the creator adds, so a tap on it revokes the
                // bookmark of that row. position indexes listModels directly because this list has
                // no header row.
                switch(index){
                    case  0:
                        uid= BoApplication.cache.getAsString("userid");
                        new RevokeMesuemCollect(uid,listModels.get(position).getId()+"","").execute();
                        break;
                }
            }
        });


        pulltorefreshscrollview_shoucang.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clears the list at once, restarts at page 1, and drops flag so an empty reply no
                // longer shows the warning.
                check = false;
                listModels.clear();
                myCenterNewsAdapter.notifyDataSetChanged();
                page = 1;
                flag=false;
                new getMyCollectMesuem(uid,page,row).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                check = true;
                // page is lowered again when a page comes back empty, so the next pull-up asks
                // for the same page.
                page += 1;
                flag=false;
                new getMyCollectMesuem(uid,page,row).execute();
            }
        });
        return view;
    }

    /**
     * Gives every row's swipe menu one gray delete item, 90 dp wide, with the delete icon.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            deleteItem.setBackground(new ColorDrawable(Color.GRAY));
            deleteItem.setWidth(dp2px(90));
            deleteItem.setIcon(R.drawable.btn_del);
            menu.addMenuItem(deleteItem);
        }
    };
    /**
     * Scales by the display density and truncates; for example, 90 dp at density 1.5 gives 135 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
    @Override
    public void onResume() {
        // Runs after onCreateView on first show and again whenever the fragment resumes, so
        // returning from a detail screen reloads from page 1 and drops pages loaded by pull-up.
        super.onResume();
             // Empties and reloads the list on every resume, as the museum tab does.
             listModels.clear();
             myCenterNewsAdapter.notifyDataSetChanged();
             page = 1;
             new getMyCollectMesuem(uid,page,row).execute();

    }
    //获取收藏的资讯列表
    class getMyCollectMesuem extends AsyncTask<Void, Void, List<GetBusinessNewsListByCodeModel>> {
        private String userId;
        private int pageIndex;
        private int pageRows;

        /**
         * The values are copied when the task is built, so the request uses the page from that
         * moment even if page changes before it runs.
         */
        public getMyCollectMesuem(String userId, int pageIndex, int pageRows) {
            this.userId = userId;
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<GetBusinessNewsListByCodeModel> doInBackground(Void... params) {
            return GetBusinessNewsListByCodeBiz.getMyCenterNewsList(userId,pageIndex,pageRows);
        }

        @Override
        protected void onPostExecute(List<GetBusinessNewsListByCodeModel> newsModels) {
            super.onPostExecute(newsModels);
            if (newsModels!=null&&newsModels.size()>0){
                listModels.addAll(newsModels);
                myCenterNewsAdapter.notifyDataSetChanged();
                tv_warning.setVisibility(View.GONE);
                sm_listView.setVisibility(View.VISIBLE);
            }else {
                // Only before the first pull gesture does an empty reply show the warning; later
                // empty replies leave the list view as it is.
                if (flag){
                    sm_listView.setVisibility(View.GONE);
                    tv_warning.setVisibility(View.VISIBLE);
                }
                // Example: a pull-up asks for page 4 and gets nothing, so page becomes 3. The
                // pageIndex > 1 test keeps it from going below 1.
                if (check && pageIndex > 1) {
                    page = pageIndex - 1;
                }
                if (check){
                    Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                }
            }
            // Reached for every reply, full or empty, so the pull indicator is released either
            // way.
            pulltorefreshscrollview_shoucang.onRefreshComplete();


        }
    }



    //取消收藏
    class RevokeMesuemCollect extends AsyncTask<Void, Void,String> {
        private String userId;
        private String busId;
        private String device;
        public RevokeMesuemCollect(String userId, String busId,String device) {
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
            // Sends an empty device string with the user and news ids.
            return  MyCenterNewsCollectBiz.revokeNewsCollect(userId,busId,device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the reply "0000" counts as success and triggers a clear-and-reload from page 1;
            // any other reply, including null, leaves the list unchanged with no message.
            if (s!=null&&!"".equals(s)&&"0000".equals(s)){
                listModels.clear();
                myCenterNewsAdapter.notifyDataSetChanged();
                page = 1;
                new getMyCollectMesuem(uid,page,row).execute();
            }
        }
    }

}
