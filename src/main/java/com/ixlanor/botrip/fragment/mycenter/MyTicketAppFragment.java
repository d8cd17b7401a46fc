/*
 * Lists the current user's ticket appointments in a pull-to-refresh list, ten rows per page,
 * loaded by getMyAppointmentTask on a background thread. Pull-down resets page and mark and clears
 * the rows; pull-up advances page and sets mark. Each non-empty reply is appended to mModels. The
 * adapter is created only on the first non-empty reply and attached to the list then. Tapping a
 * row opens TicketAppointmentActivity with that row's orgCode, and the back button posts ExitEvent
 * before starting MainActivity.
 */
package com.ixlanor.botrip.fragment.mycenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.Event.ExitEvent;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.MainActivity;
import com.ixlanor.botrip.activity.TicketAppointmentActivity;
import com.ixlanor.botrip.adapter.MyTicketAppAdapter;
import com.ixlanor.botrip.biz.MyTicketAppointmentBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Mycenter.MyTicketAppModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyTicketAppFragment extends Fragment implements View.OnClickListener{
    private PullToRefreshListView li_ticket;
    private Button btn_back;
    private LinearLayout ll_no;
    private CustomProgressDialog progressDialog;
    private String uid = "";
    /**
     * Rows of every page loaded since the last pull-down. The lazily built adapter wraps this same
     * list, so appending to it plus notifying is enough to show new rows.
     */
    private List<MyTicketAppModel> mModels;
    private MyTicketAppAdapter ticketAppAdapter;
    /**
     * Page of the latest pull-up request. It is moved back by one when a page past the first comes
     * back empty.
     */
    private int page = 1;
    /**
     * Set by a pull-up and cleared by a pull-down. While it is set, an empty reply leaves the list
     * showing.
     */
    private boolean mark = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.mycenter_ticketapp, container, false);
        mModels = new ArrayList<>();
        // Cleared each time the view is created, so the first non-empty reply builds a new adapter
        // for the newly inflated list.
        ticketAppAdapter = null;
        uid = BoApplication.cache.getAsString("userid");
        btn_back = (Button) mView.findViewById(R.id.btn_back);
        li_ticket = (PullToRefreshListView) mView.findViewById(R.id.li_ticket);
        ll_no = (LinearLayout) mView.findViewById(R.id.ll_no);
        progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        li_ticket.setRefreshing(false);
        li_ticket.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                mark = false;
                mModels.clear();
                // Until a non-empty reply has arrived, no adapter exists to notify.
                if (ticketAppAdapter != null) {
                    ticketAppAdapter.notifyDataSetChanged();
                }
                new getMyAppointmentTask(uid, page, 10).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page ++;
                // mark is reset on pull-down. After a pull-up, empty replies no longer show
                // the empty view.
                mark = true;
                new getMyAppointmentTask(uid, page, 10).execute();
            }
        });
        li_ticket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TicketAppointmentActivity.class);
                // The position is lowered by one before indexing mModels, so the first data row is
                // taken to sit at position 1.
                intent.putExtra("orgCode", mModels.get(position-1).getOrgCode());
                startActivity(intent);
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ExitEvent());
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
        // The first request is for page 1 with mark false. An empty reply shows ll_no and leaves
        // the list without an adapter.
        new getMyAppointmentTask(uid, page, 10).execute();
        return mView;
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Runs MyTicketAppointmentBiz for one page on a background thread. The shared progress dialog
     * stays up from onPreExecute until the reply is handled in onPostExecute.
     */
    class getMyAppointmentTask extends AsyncTask<Void, Void, List<MyTicketAppModel>>{
        private String userid;
        private int pageIndex;
        private int pageRows;

        public getMyAppointmentTask(String userid, int pageIndex, int pageRows){
            this.userid = userid;
            this.pageIndex = pageIndex;
            this.pageRows = pageRows;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<MyTicketAppModel> doInBackground(Void... params) {

            return MyTicketAppointmentBiz.getMyTicketAppointmentList(userid, pageIndex, pageRows);
        }

        @Override
        protected void onPostExecute(List<MyTicketAppModel> myAppointmentModels) {
            super.onPostExecute(myAppointmentModels);
            progressDialog.dismiss();
            if(myAppointmentModels != null && myAppointmentModels.size() > 0) {
                mModels.addAll(myAppointmentModels);
                // The adapter is built on the first non-empty reply, over mModels
                // holding all loaded pages. Its click callback does nothing.
                if (ticketAppAdapter == null) {
                    ticketAppAdapter = new MyTicketAppAdapter(getActivity(), mModels, new MyTicketAppAdapter.iTicketListener() {
                        @Override
                        public void click(String ticketId) {

                        }
                    });
                    li_ticket.setAdapter(ticketAppAdapter);
                }
                ticketAppAdapter.notifyDataSetChanged();
                li_ticket.setVisibility(View.VISIBLE);
                ll_no.setVisibility(View.GONE);
            } else {
                // Null and empty replies are handled alike. For a page above 1, page is moved back
                // so the next pull-up repeats it: an empty page 4 leaves page at 3.
                if (pageIndex > 1) {
                    page = pageIndex - 1;
                }
                if(!mark){
                    ll_no.setVisibility(View.VISIBLE);
                    li_ticket.setVisibility(View.GONE);
                }
            }
            // Releases the pull indicator whether or not rows came back.
            li_ticket.onRefreshComplete();
        }
    }
}
