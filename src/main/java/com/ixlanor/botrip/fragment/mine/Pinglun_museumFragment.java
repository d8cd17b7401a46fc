/*
 * Shows the user's museum comments as a paged pull-to-refresh list for the user id from the
 * arguments. initData starts the first GetInfos load, builds the adapter with a callback that
 * opens NewMuseumIndexActivity, and installs the refresh listener; rows have no item click
 * listener of their own. Each GetInfos fetches one page through TalkListBiz.getMyTalklist with
 * integer page and size, then appends it to the shared list. An empty pull-up result rolls the
 * page back, but pageindex is never lowered below 1.
 */
package com.ixlanor.botrip.fragment.mine;

import android.app.Activity;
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
import com.ixlanor.botrip.activity.NewMuseumIndexActivity;
import com.ixlanor.botrip.adapter.MyTalkMuseumAdapter;
import com.ixlanor.botrip.biz.TalkListBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Talk.TalkListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论_博物馆 fragment
 */
public class Pinglun_museumFragment extends Fragment {


    private PullToRefreshListView listview;
    private MyTalkMuseumAdapter adapter;
    private CustomProgressDialog progressDialog;
    /**
     * True only while the latest load came from a pull-up, so an empty result there rolls back the
     * page and shows the no-more-data toast.
     */
    private boolean check = false;
    private int pageindex = 1;
    private int pageRows = 5;
    private String id = "";
    /**
     * The adapter keeps this same list, so it is filled in place and never reassigned.
     */
    private List<TalkListModel> list = new ArrayList<>();

    public Pinglun_museumFragment() {
        // Required empty public constructor
    }

    /**
     * The id is stored under "userid", which onCreate reads back after creation or recreation.
     */
    public static Pinglun_museumFragment newInstance(String userid) {
        Pinglun_museumFragment fragment = new Pinglun_museumFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine_pinglun_museum, container, false);
        // One dialog per view, shown in onPreExecute and dismissed in onPostExecute.
        progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        Log.e("onCreateView", "");
        listview = (PullToRefreshListView) view.findViewById(R.id.lv_talkmuseum);
        initData();
        return view;
    }

    /**
     * This overload only logs.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("onattach", "");
    }

    private void initData() {
        list.clear();
        // The task can start before the adapter is set because its onPostExecute runs on the main
        // thread after initData returns.
        new GetInfos().execute();
        // The adapter calls Enter with an id, which is placed as "orgCode" inside a nested Bundle
        // stored under the "mesueminfo" extra, so the receiver must read that bundle first and
        // then the key.
        adapter = new MyTalkMuseumAdapter(getActivity(), list,new MyTalkMuseumAdapter.CommonInterface() {            @Override
            public void Enter(String id) {
                Intent intent = new Intent(getActivity(), NewMuseumIndexActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orgCode", id);
                intent.putExtra("mesueminfo", bundle);
                startActivity(intent);
            }
        });
        listview.setAdapter(adapter);
        // Shows the refreshing state for the first load without scrolling; onRefreshComplete ends
        // it.
        listview.setRefreshing(false);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                check = false;
                Log.e("执行了下拉", "");
                pageindex = 1;
                list.clear();
                // Notifying right after clearing removes the old rows before the new page arrives.
                adapter.notifyDataSetChanged();
                new GetInfos().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                check = true;
                Log.e("执行了上拉", "");
                pageindex++;
                new GetInfos().execute();
            }
        });
    }

    private class GetInfos extends AsyncTask<Void, Void, List<TalkListModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected List<TalkListModel> doInBackground(Void... voids) {
            // Page and size are passed as ints, e.g. 2 and 5.
            return TalkListBiz.getMyTalklist(pageindex, pageRows,id);
        }

        @Override
        protected void onPostExecute(List<TalkListModel> talkPhotoitemListModels) {
            super.onPostExecute(talkPhotoitemListModels);
            progressDialog.dismiss();

            if (talkPhotoitemListModels != null && talkPhotoitemListModels.size() > 0) {
                list.addAll(talkPhotoitemListModels);
                adapter.notifyDataSetChanged();
                listview.onRefreshComplete();
            } else {
                Log.e("我的评论博物馆数据为空！", "");
                listview.onRefreshComplete();
                if (check) {
                    // The guard keeps pageindex at least 1, so an empty pull-up at page 2 goes
                    // back to 1 and the next pull-up asks for 2 again.
                    if (pageindex > 1) {
                        pageindex--;
                    }
                    BoApplication.toaskMessage("没有更多数据");
                }


            }
        }
    }
}
