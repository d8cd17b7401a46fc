/*
 * Shows the user's collection-piece comments as a paged pull-to-refresh list for the user id from
 * the arguments, and opens DianCangDetailActivity for a tapped row. initData starts the first
 * GetInfos load and installs the listeners. Each GetInfos fetches one page through
 * GetMyCangpinTalkBiz and appends it to the list the adapter shares. Pull-down reloads page 1 and
 * pull-up asks for the next page. onPause also resets to page 1 and reloads while the activity is
 * not finishing.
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
import com.ixlanor.botrip.activity.DianCangDetailActivity;
import com.ixlanor.botrip.adapter.MyTalkDiancangAdapter;
import com.ixlanor.botrip.biz.GetMyCangpinTalkBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Mycenter.GetMyCangpinTalkModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 精评
 */
public class Pinglun_jingpingFragment extends Fragment {


    private PullToRefreshListView listview;
    private MyTalkDiancangAdapter adapter;
    private CustomProgressDialog progressDialog;
    /**
     * Set true by pull-up and false by pull-down or onPause, so the rollback and toast in
     * onPostExecute happen only for pull-ups.
     */
    private boolean check = false;
    /**
     * Starts at 1, is reset by pull-down and onPause, and is raised by pull-up, then taken back
     * when that page is empty; a pull-up to 2 that returns no rows leaves it at 1.
     */
    private int pageindex = 1;
    /**
     * Page size, sent as the string "5".
     */
    private int pageRows = 5;
    private String id = "";
    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned.
     */
    private List<GetMyCangpinTalkModel> list = new ArrayList<>();

    public Pinglun_jingpingFragment() {
        // Required empty public constructor
    }

    /**
     * The id is stored under "userid", the key onCreate reads, so it survives recreation of the
     * fragment.
     */
    public static Pinglun_jingpingFragment newInstance(String userid) {
        Pinglun_jingpingFragment fragment = new Pinglun_jingpingFragment();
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
        View view = inflater.inflate(R.layout.fragment_mine_pinglun_jingping, container, false);
        progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        listview = (PullToRefreshListView) view.findViewById(R.id.lv_talkdiancang);
        initData();
        return view;
    }

    private void initData() {
        list.clear();
        // Starting the load before the adapter is set works because onPostExecute runs on the main
        // thread after initData returns.
        new GetInfos().execute();
        adapter = new MyTalkDiancangAdapter(getActivity(), list);
        listview.setAdapter(adapter);
        listview.setRefreshing(false);
        adapter.notifyDataSetChanged();
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                check = false;
                pageindex = 1;
                // The adapter is told of the cleared rows only when a non-empty page arrives in
                // onPostExecute.
                list.clear();
                new GetInfos().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                check = true;
                pageindex++;
                new GetInfos().execute();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DianCangDetailActivity.class);
                // The busId of the tapped row goes under the "cangpin" extra; positions count one
                // ahead of list indexes, so position 1 is list.get(0).
                intent.putExtra("cangpin", list.get(position - 1).getBusId());
                startActivity(intent);
            }
        });
    }

    private class GetInfos extends AsyncTask<Void, Void, List<GetMyCangpinTalkModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<GetMyCangpinTalkModel> doInBackground(Void... voids) {
            // Page and size become strings by concatenation, e.g. page 3 with five rows gives "3"
            // and "5".
            return GetMyCangpinTalkBiz.getMyCangpinTalk("" + pageindex, "" + pageRows, id);
        }

        @Override
        protected void onPostExecute(List<GetMyCangpinTalkModel> getMyCangpinTalkModels) {
            progressDialog.dismiss();
            super.onPostExecute(getMyCangpinTalkModels);
            if (getMyCangpinTalkModels != null && getMyCangpinTalkModels.size() > 0) {
                list.addAll(getMyCangpinTalkModels);
                adapter.notifyDataSetChanged();
                listview.onRefreshComplete();
            } else {
                Log.e("我的评论典藏精品数据为空！", "");
                listview.onRefreshComplete();
                // Only pull-ups roll back, so the next pull-up retries the same page number.
                if (check) {
                    pageindex--;
                    BoApplication.toaskMessage("没有更多数据");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reload runs when the fragment pauses because another screen covers it, but not when
        // the activity is closing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            check = false;
            pageindex = 1;
            list.clear();
            new GetInfos().execute();
        }

    }

    @Override
    public void onResume() {
        // Only logs; the reload happens in onPause, not here.
        super.onResume();
        Log.e("onResume------", "已经开始");

    }


}
