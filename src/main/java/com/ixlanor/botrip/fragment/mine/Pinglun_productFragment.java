/*
 * Shows the user's comments on cultural-product items as a paged pull-to-refresh list, and opens a
 * product's detail screen when a row is tapped. newInstance stores the user id in the arguments
 * and onCreate reads it back. onCreateView builds the view and calls initData, which loads page 1
 * and wires the pull and click listeners. Every load goes through GetInfos, whose result is
 * appended to the list the adapter displays; pull-down clears that list and restarts at page 1,
 * and pull-up asks for the next page. The check flag records which pull started the latest
 * request, so the result handler knows whether to step the page back and show the no-more-data
 * toast.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.wenchuangDetailActivity;
import com.ixlanor.botrip.adapter.MyTalkWenchuangAdapter;
import com.ixlanor.botrip.biz.GetMyProductTalkBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Mycenter.GetMyProductTalkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论文创产品Fragment
 */
public class Pinglun_productFragment extends Fragment {

    private CustomProgressDialog progressDialog;
    private PullToRefreshListView listview;
    private MyTalkWenchuangAdapter adapter;
    /**
     * Set true by pull-up and false by pull-down, and false until the first pull;
     * GetInfos.onPostExecute reads it when a reply is empty.
     */
    private boolean check = false;
    /**
     * One-based number of the page last requested; pull-up raises it before sending the request,
     * together with pageRows (5 rows per request).
     */
    private int pageindex = 1;
    private int pageRows = 5;
    private String id = "";
    /**
     * The same list instance is handed to the adapter, so loads append to it in place and each
     * change is followed by notifyDataSetChanged.
     */
    private List<GetMyProductTalkModel> list = new ArrayList<>();

    /**
     * Puts the user id in the fragment arguments under "userid" for onCreate to read; a fragment
     * made without arguments keeps id as the empty string.
     */
    public static Pinglun_productFragment newInstance(String id) {
        Pinglun_productFragment fragment = new Pinglun_productFragment();
        Bundle args = new Bundle();
        args.putString("userid",id);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_pinglun_product, container, false);
        progressDialog=CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        listview = (PullToRefreshListView)view. findViewById(R.id.lv_talkwenchuang);
        // initData runs on every onCreateView, so a recreated view starts again from page 1 with
        // an empty list.
        initData();
        return view;
    }

    private void initData() {
        list.clear();
        pageindex = 1;
        // The request starts before the adapter exists, which works because
        // AsyncTask.onPostExecute is posted to the main thread, and that thread is still running
        // this method; the adapter and listener are in place before the result is applied.
        new GetInfos("" + pageindex, "" + pageRows, id).execute();
        adapter = new MyTalkWenchuangAdapter(getActivity(), list);
        listview.setAdapter(adapter);
        listview.setRefreshing(false);
        adapter.notifyDataSetChanged();


        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                check = false;
                pageindex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                new GetInfos("" + pageindex, "" + pageRows,id).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                check = true;
                pageindex = pageindex + 1;
                new GetInfos("" + pageindex, "" + pageRows,id).execute();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =new Intent(getActivity(), wenchuangDetailActivity.class);
                Bundle bundle=new Bundle();
                // The pull-to-refresh list counts its header row in position, so the first item
                // arrives as position 1 and maps to list index 0.
                bundle.putString("wenchuangid",list.get(position-1).getBusId()+"");
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
    }


    /**
     * Loads one page off the main thread; its String fields shadow the fragment's pageindex and
     * id, which is why onPostExecute names the fragment's pageindex explicitly.
     */
    private class GetInfos extends AsyncTask<Void, Void, List<GetMyProductTalkModel>> {
        String id;
        String pageindex;
        String pageRows;

        public GetInfos(String pageindex, String pageRows,String id) {
            this.pageindex = pageindex;
            this.pageRows = pageRows;
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog was set in onCreateView not to close on outside touches, and
            // onPostExecute dismisses it before handling the reply.
            progressDialog.show();
        }

        @Override
        protected List<GetMyProductTalkModel> doInBackground(Void... params) {
            return GetMyProductTalkBiz.getMyProductTalk(pageindex, pageRows,id);
        }

        @Override
        protected void onPostExecute(List<GetMyProductTalkModel> result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            // A null result and an empty page both end the refresh; a failed pull-up also steps the page back.
            if (result != null && result.size() > 0) {
                list.addAll(result);
                adapter.notifyDataSetChanged();
                listview.onRefreshComplete();
            } else {
                Log.e("我的评论文创数据为空！", "");
                if (result == null && check) {
                    // Example: a pull-up from page 2 asks for page 3; a null reply sets pageindex
                    // back to 2, so the next pull-up asks for page 3 again. An empty but non-null
                    // reply leaves it at 3.
                    Pinglun_productFragment.this.pageindex--;
                }
                listview.onRefreshComplete();
                if (check) {
                    // The toast appears only after a pull-up; an empty first load or pull-down
                    // just ends the refresh without a message.
                    BoApplication.toaskMessage("没有更多数据");
                }
            }
        }
    }
}
