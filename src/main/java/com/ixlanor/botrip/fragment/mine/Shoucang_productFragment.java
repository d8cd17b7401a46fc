/*
 * Shows the signed-in user's collected items as a swipeable list. It loads five rows per page,
 * reloads from page one on pull-down and appends the next page on pull-up. Each load runs
 * getMyCollectMesuem off the main thread and adds its result to listModels, which the adapter
 * draws, so every full reload clears that list first. Swiping a row shows a delete button that
 * runs RevokeMesuemCollect, and a "0000" reply reloads from page one. Tapping a row opens the
 * detail screen for that row's id.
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
import com.ixlanor.botrip.activity.wenchuangDetailActivity;
import com.ixlanor.botrip.adapter.MyCenterWenChuangAdapter;
import com.ixlanor.botrip.biz.wenchuang.GetMyCenterWenchuangListBiz;
import com.ixlanor.botrip.biz.wenchuang.MyCenterWenChuangCollectBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;

import java.util.ArrayList;
import java.util.List;

public class Shoucang_productFragment extends Fragment {

    /**
     * True while the latest load came from a pull-up; it decides whether an empty result rolls the
     * page back and shows the no-more-data toast.
     */
    private boolean check=false;
    private PullToRefreshScrollView pulltorefreshscrollview_shoucang;
    private List<GetWenChuangListmodel > listModels =new ArrayList<GetWenChuangListmodel>();
    private SwipeMenuListView sm_listView;
    private CustomProgressDialog progressDialog;
    private MyCenterWenChuangAdapter myCenterCangpinAdapter;
    /**
     * Next page to request, starting at 1; each task copies it when built, so later changes don't
     * affect a task already running.
     */
    private int page=1;
    private String uid="";
    private TextView tv_warning;
    private  int row=5;
    /**
     * True from view creation until the first pull; while true an empty result swaps the list for
     * the warning text, and after any pull an empty result leaves the views as they are.
     */
    private Boolean flag=false;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_shoucang_museum, container, false);
        // Cached user id used for every load; the delete handler reads it from the cache again and
        // overwrites this field.
        uid = BoApplication.cache.getAsString("userid");
        progressDialog=CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        sm_listView= (SwipeMenuListView)view.findViewById(R.id.sm_listView);
        tv_warning=(TextView)view.findViewById(R.id.tv_warning);
        pulltorefreshscrollview_shoucang= (PullToRefreshScrollView)view.findViewById(R.id.pulltorefreshscrollview_shoucang);
        flag=true;
        page=1;
        // Tasks change listModels and then call notifyDataSetChanged so this adapter redraws.
        myCenterCangpinAdapter =new MyCenterWenChuangAdapter(getActivity(), listModels,new MyCenterWenChuangAdapter.iTicketListener() {
            @Override
            public void click(String id) {
                Intent intent=new Intent(getActivity(),wenchuangDetailActivity.class);
                intent.putExtra("wenchuangid", id);
                startActivity(intent);
            }
        });
        sm_listView.setAdapter(myCenterCangpinAdapter);
        pulltorefreshscrollview_shoucang.setRefreshing(false);

        // set creator
        sm_listView.setMenuCreator(creator);
        // listen for menu item clicks
        sm_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        uid = BoApplication.cache.getAsString("userid");
                        // The menu has only one item, so index 0 is the delete button; position
                        // indexes listModels, the id is turned into a string for the request, and
                        // the device argument is empty.
                        new RevokeMesuemCollect(uid, "" + listModels.get(position).getId(), "").execute();
                        break;
                }
            }
        });
        pulltorefreshscrollview_shoucang.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clearing check marks this as a fresh load, so an empty first page gets no toast
                // and no page rollback.
                check=false;
                listModels.clear();
                myCenterCangpinAdapter.notifyDataSetChanged();
                page=1;
                flag=false;
                new getMyCollectMesuem(uid, page, row).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                check=true;
                // page is rolled back when the result is empty, so the next pull-up asks for
                // the same page again.
                page++;
                flag=false;
                new getMyCollectMesuem(uid, page, row).execute();
            }
        });
        return view;
    }

    /**
     * Fetches one page of collected items, passing the page number and size as strings.
     * onPostExecute appends the rows to listModels, toggles the empty warning and ends the
     * pull-to-refresh animation.
     */
    class getMyCollectMesuem extends AsyncTask<Void, Void, List<GetWenChuangListmodel>> {

        private String userId;
        private int pageIndex;
        private int pageRows;
        public getMyCollectMesuem(String userId,int pageIndex,int pageRows) {
            this.userId = userId;
            this.pageIndex=pageIndex;
            this.pageRows=pageRows;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<GetWenChuangListmodel> doInBackground(Void... params) {
            String pageindex=""+pageIndex;
            String pageSize=""+pageRows;
            return GetMyCenterWenchuangListBiz.getWenChuanglist(pageindex,pageSize,userId);
        }

        @Override
        protected void onPostExecute(List<GetWenChuangListmodel> cangpinModels) {
            super.onPostExecute(cangpinModels);
            if (cangpinModels != null && cangpinModels.size()>0) {
                listModels.addAll(cangpinModels);
                myCenterCangpinAdapter.notifyDataSetChanged();
                tv_warning.setVisibility(View.GONE);
                sm_listView.setVisibility(View.VISIBLE);
            } else {
                if(flag) {
                    sm_listView.setVisibility(View.GONE);
                    tv_warning.setVisibility(View.VISIBLE);
                }
                // For example, with page at 2 a pull-up asks for page 3; if that comes back empty,
                // page returns to 2. The pageIndex > 1 guard keeps page from dropping below 1.
                if (check && pageIndex > 1) {
                    page = pageIndex - 1;
                }
                if(check) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(getActivity(), "没有更多数据了", 0).show();
                }
            }
            // Runs in both branches, so the pull indicator stops even when the request returns
            // null or no rows.
            pulltorefreshscrollview_shoucang.onRefreshComplete();
        }
    }
    /**
     * Asks the server to remove one collected item. Only a reply equal to "0000" clears the list
     * and reloads page 1; any other reply, including null or empty, leaves the list unchanged.
     */
    class RevokeMesuemCollect extends AsyncTask<Void, Void, String> {

        private String userId;
        private String busId;
        private String device;

        public RevokeMesuemCollect(String userId,String busId,String device) {
            this.userId = userId;
            this.busId = busId;
            this.device=device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return  MyCenterWenChuangCollectBiz.revokeWenChuangCollect(userId,busId,device);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(s!=null&&!"".equals(s)){
                if("0000".equals(s)) {
                    listModels.clear();
                    myCenterCangpinAdapter.notifyDataSetChanged();
                    page=1;
                    new getMyCollectMesuem(uid, page, row).execute();
                }
            }
        }
    }

	/**
	 * Builds a single gray 90 dp delete item for every row, which is why the click handler only
	 * handles index 0.
	 */
	SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.GRAY));
            // set item width
            deleteItem.setWidth(dp2px(90));
            // set a icon
            deleteItem.setIcon(R.drawable.btn_del);
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * Converts dp to pixels with the screen density and truncates; for example, 90 dp at density
     * 2.0 gives 180 px.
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
        myCenterCangpinAdapter.notifyDataSetChanged();
        page=1;
        new getMyCollectMesuem(uid, page, row).execute();
    }
}
