/*
 * Shows the user's activity comments as a paged pull-to-refresh list for the user id passed in the
 * arguments. onCreateView builds the progress dialog and the list view, then initData starts the
 * first GetInfos load and installs the refresh and click listeners. Each GetInfos fetches one page
 * through GetMyActiveTalkBiz on a background thread, then on the main thread appends it to the
 * list the adapter shares. Pull-down clears the list and reloads page 1, and pull-up asks for the
 * next page. onDestroyView cancels the last started load and closes the dialog.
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
import com.ixlanor.botrip.activity.ForeCastActivity;
import com.ixlanor.botrip.adapter.MyTalkActiveAdapter;
import com.ixlanor.botrip.biz.GetMyActiveTalkBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Mycenter.GetMyActiveTalkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动评论
 */
public class Pinglun_eduFragment extends Fragment {


    private PullToRefreshListView listview;
    private MyTalkActiveAdapter adapter;
    private CustomProgressDialog progressDialog;
    /**
     * True only while the latest load came from a pull-up, so onPostExecute rolls pageindex back
     * and shows the no-more-data toast only in that case.
     */
    private boolean check = false;
    /**
     * Starts at 1; pull-down resets it and each pull-up adds one (taken back when it returns no
     * rows), so two pull-ups request page 3.
     */
    private int pageindex = 1;
    /**
     * Rows per page, sent to the server as the string "5".
     */
    private int pageRows = 5;
    private String id = "";
    /**
     * The adapter holds this same list object, so rows change in place through clear and addAll
     * plus notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<GetMyActiveTalkModel> list = new ArrayList<>();
    /**
     * Only the most recently started load is kept here, and that is the one onDestroyView cancels.
     */
    private AsyncTask<Void, Void, List<GetMyActiveTalkModel>> task;

    public Pinglun_eduFragment() {
        // Required empty public constructor
    }

    /**
     * The id travels under the "userid" key that onCreate reads back, so it is restored when the
     * framework recreates the fragment through the empty constructor.
     */
    public static Pinglun_eduFragment newInstance(String ID) {
        Pinglun_eduFragment fragment = new Pinglun_eduFragment();
        Bundle args = new Bundle();
        args.putString("userid", ID);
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
        View view = inflater.inflate(R.layout.fragment_mine_pinglun_edu, container, false);
        progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        listview = (PullToRefreshListView) view.findViewById(R.id.lv_talkactive);
        initData();
        return view;
    }

    private void initData() {
        list.clear();
        // The load starts before the adapter exists, which works because onPostExecute runs on the
        // main thread only after initData has returned.
        task = new GetInfos().execute();
        adapter = new MyTalkActiveAdapter(getActivity(), list);
        listview.setAdapter(adapter);
        // Puts the list into its refreshing state for the first load without scrolling;
        // onRefreshComplete in onPostExecute ends it.
        listview.setRefreshing(false);
        adapter.notifyDataSetChanged();
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                check = false;
                pageindex = 1;
                // Clearing and notifying before the request removes the old rows at once instead
                // of leaving them on screen until the new page arrives.
                list.clear();
                adapter.notifyDataSetChanged();
                task = new GetInfos().execute();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                check = true;
                pageindex++;
                task = new GetInfos().execute();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ForeCastActivity.class);
                // Positions are treated as one ahead of list indexes, so tapping position 3 opens
                // list.get(2).
                intent.putExtra("id", list.get(position - 1).getBusId());
                startActivity(intent);
            }
        });
    }

    private class GetInfos extends AsyncTask<Void, Void, List<GetMyActiveTalkModel>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<GetMyActiveTalkModel> doInBackground(Void... params) {
            // The outer fields are read when the task runs; page 2 with five rows is sent as "2"
            // and "5".
            return GetMyActiveTalkBiz.getMyActiveTalk("" + pageindex, "" + pageRows, id);
        }

        @Override
        protected void onPostExecute(List<GetMyActiveTalkModel> getMyActiveTalkModels) {
            progressDialog.dismiss();
            super.onPostExecute(getMyActiveTalkModels);
            if (getMyActiveTalkModels != null && getMyActiveTalkModels.size() > 0) {
                list.addAll(getMyActiveTalkModels);
                adapter.notifyDataSetChanged();
                listview.onRefreshComplete();
            } else {
                Log.e("我的评论活动数据为空！", "");
                // The refresh indicator is ended on this branch too, otherwise the pull header or
                // footer would keep spinning after an empty result.
                listview.onRefreshComplete();
                if (check) {
                    // Undoing the increment makes the next pull-up ask for the same page again,
                    // e.g. an empty page 3 sets pageindex back to 2.
                    pageindex--;
                    BoApplication.toaskMessage("没有更多数据");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        if (task != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a late result
            // does not reach the list or dialog of the destroyed view.
            task.cancel(true);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }


}
