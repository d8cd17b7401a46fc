/*
 * Lists the user's bookmarked activities in a swipe-to-delete list inside a pull-to-refresh scroll
 * view; tapping a row opens ForeCastActivity with that activity's id. onCreateView reads the user
 * id from the application cache, builds the adapter over listModels, and wires the delete menu,
 * item clicks and pull gestures. onResume clears the list and fetches, in one request, as many
 * rows as the pages loaded so far. getMyCollectMesuem appends each reply to listModels, and
 * RevokeMesuemCollect removes a bookmark and, on success, reloads from page 1. The fields page,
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
import android.widget.AdapterView;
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
import com.ixlanor.botrip.activity.ForeCastActivity;
import com.ixlanor.botrip.adapter.MyCollectActiveAdapter;
import com.ixlanor.botrip.biz.ActivityListBiz;
import com.ixlanor.botrip.biz.MesueumAddCollectBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;

import java.util.ArrayList;
import java.util.List;

/**
 *  文化教育
 */
public class Shoucang_eduFragment extends Fragment {
	private MyCollectActiveAdapter myCollectActiveAdapter;
    private  SwipeMenuListView sm_listView;

    private PullToRefreshScrollView pulltorefreshscrollview_shoucang;
    private CustomProgressDialog progressDialog;
    /**
     * True when the latest gesture was pull-up; it is not reset on resume or after a revoke, so
     * those reloads keep the value of the last gesture.
     */
    private boolean check = false;
    private List<ActivityListModel> listModels = new ArrayList<>();
    /**
     * One-based page last requested. onResume also uses it to size its reload, so it tracks how
     * deep the list has been paged.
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
        sm_listView=(SwipeMenuListView)view.findViewById(R.id.sm_listView);
        tv_warning = (TextView)view.findViewById(R.id.tv_warning);
        progressDialog=CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        pulltorefreshscrollview_shoucang=(PullToRefreshScrollView)view.findViewById(R.id.pulltorefreshscrollview_shoucang);
            pulltorefreshscrollview_shoucang.setRefreshing(false);
         flag=true;
            // page starts at 1 here, so the first onResume asks for page 1 with 1 × 5 rows.
            page=1;

        // The adapter holds the same listModels instance, and its tap callback does nothing; row
        // taps are handled by the item click listener below.
        myCollectActiveAdapter = new MyCollectActiveAdapter(getActivity(),listModels,new MyCollectActiveAdapter.iTicketListener() {
            @Override
            public void click(String activeId) {}
        });
        sm_listView.setAdapter(myCollectActiveAdapter);
        sm_listView.setMenuCreator(creator);
        sm_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index){
                // Index 0 is the single delete item the creator adds; position indexes listModels
                // directly, since this list has no header row.
                switch(index){
                    case  0:
                        uid= BoApplication.cache.getAsString("userid");
                        new RevokeMesuemCollect(uid,listModels.get(position).getId()+"","").execute();
                        break;
                }
            }
        });

        sm_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(getActivity(),ForeCastActivity.class);
                    // The activity id is sent as a string extra "id".
                    intent.putExtra("id",""+listModels.get(position).getId());
                    startActivity(intent);

            }
        });
        pulltorefreshscrollview_shoucang.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clears the list at once, restarts at page 1, and drops flag so an empty reply no
                // longer shows the warning.
                check = false;
                listModels.clear();
                myCollectActiveAdapter.notifyDataSetChanged();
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
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            deleteItem.setBackground(new ColorDrawable(Color.GRAY));
            deleteItem.setWidth(dp2px(90));
            deleteItem.setIcon(R.drawable.btn_del);
            menu.addMenuItem(deleteItem);
        }
    };
    /**
     * Scales by the display density and truncates; for example, 90 dp at density 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties and reloads the list on every resume, as the museum tab does.
        listModels.clear();
        myCollectActiveAdapter.notifyDataSetChanged();
        // page is not reset here: after two pull-ups page is 3, so this asks for page 1 with 3 × 5
        // = 15 rows in one request, and page stays 3 for the next pull-up. Because pageIndex is 1,
        // a failed reload never steps page back.
        new getMyCollectMesuem(uid,1,page*row).execute();
    }
    //获取收藏的活动列表
    class getMyCollectMesuem extends AsyncTask<Void, Void, List<ActivityListModel>> {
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
        protected List<ActivityListModel> doInBackground(Void... params) {
            return ActivityListBiz.getMyCollectActiveList(userId,pageIndex,pageRows);
        }

        @Override
        protected void onPostExecute(List<ActivityListModel> boWuGuanModels) {
            super.onPostExecute(boWuGuanModels);
            if (boWuGuanModels!=null&&boWuGuanModels.size()>0){
                listModels.addAll(boWuGuanModels);
                myCollectActiveAdapter.notifyDataSetChanged();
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
            // Sends an empty device string with the user and activity ids.
            return  MesueumAddCollectBiz.revokeActive(userId,busId,device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the reply "0000" counts as success; any other reply, including null, leaves the
            // list unchanged with no message.
            if (s!=null&&!"".equals(s)&&"0000".equals(s)){
                listModels.clear();
                myCollectActiveAdapter.notifyDataSetChanged();
                // Resetting page to 1 shrinks the paged depth, so the next onResume asks for just
                // 1 × 5 rows.
                page = 1;
                new getMyCollectMesuem(uid,page,row).execute();

            }
        }
    }

}
