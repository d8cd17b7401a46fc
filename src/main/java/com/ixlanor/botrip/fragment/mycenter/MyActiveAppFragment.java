/*
 * Lists the current user's activity sign-ups in a pull-to-refresh list, ten rows per page, fetched
 * by getMyActiveTask on a background thread. Both refresh directions and the revoke flow share
 * mModels, page and mark, and every reply is appended to mModels. The adapter's callback either
 * opens a confirm dialog that starts RevokeTask or shows a toast. A successful revoke clears the
 * list and reloads every page shown so far. Tapping a row opens ForeCastActivity with that row's
 * activity id, and the back button posts ExitEvent before starting MainActivity.
 */
package com.ixlanor.botrip.fragment.mycenter;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.Event.ExitEvent;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.ForeCastActivity;
import com.ixlanor.botrip.activity.MainActivity;
import com.ixlanor.botrip.adapter.MyActiveAppAdapter;
import com.ixlanor.botrip.biz.MyActivityRevokeBiz;
import com.ixlanor.botrip.biz.MyAppointmentBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.Mycenter.MyAppointmentModel;
import com.ixlanor.botrip.views.WraningDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyActiveAppFragment extends Fragment implements View.OnClickListener{
    private PullToRefreshListView li_ticket;
    private Button btn_back;
    private LinearLayout ll_no;
    private CustomProgressDialog progressDialog;

    /**
     * Backing list shared with the adapter. It holds every page loaded since the last pull-down or
     * successful revoke, both of which clear it.
     */
    private List<MyAppointmentModel> mModels;
    private MyActiveAppAdapter ticketAppAdapter;
    /**
     * Read from the application cache under "userid" each time the view is created, and sent with
     * every request.
     */
    private String uid = "";
    /**
     * Page of the latest pull-up request. getMyActiveTask rolls it back when a page past the first
     * comes back empty.
     */
    private int page = 1;
    /**
     * True after a pull-up and false after a pull-down. When true, an empty reply keeps the list
     * visible instead of showing ll_no.
     */
    private boolean mark = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.mycenter_activeapp,container,false);
        mModels = new ArrayList<>();
        uid = BoApplication.cache.getAsString("userid");
        li_ticket = (PullToRefreshListView) mView.findViewById(R.id.li_ticket);
        ll_no = (LinearLayout) mView.findViewById(R.id.ll_no);
        btn_back = (Button) mView.findViewById(R.id.btn_back);
        // One progress dialog is shared by both tasks: shown in onPreExecute and dismissed in
        // onPostExecute. Touching outside it does not close it.
        progressDialog = CustomProgressDialog.createDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        li_ticket.setRefreshing(false);
        li_ticket.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The rows are cleared and the empty list is redrawn before the request starts.
                // Resetting mark lets an empty first page show ll_no.
                page = 1;
                mark = false;
                mModels.clear();
                ticketAppAdapter.notifyDataSetChanged();
                new getMyActiveTask(uid, page, 10).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is advanced before the request and stepped back after an empty page. After
                // pages 1 and 2, the next pull-up asks for page 3.
                page ++;
                // mark is set here and reset by a pull-down. After a pull-up, an empty reply
                // leaves the empty view hidden.
                mark = true;
                new getMyActiveTask(uid, page, 10).execute();
            }
        });
        li_ticket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(getActivity(), ForeCastActivity.class);
                // The position is lowered by one before indexing mModels, so the first data row is
                // taken to sit at position 1.
                mIntent.putExtra("id", mModels.get(position-1).getActivityId());
                startActivity(mIntent);
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ExitEvent goes to the default EventBus before MainActivity is started.
                EventBus.getDefault().post(new ExitEvent());
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
        // Built before the first getMyActiveTask starts, because that task's onPostExecute
        // notifies this adapter. When action is true, the confirm dialog hands its two ids to
        // RevokeTask. Otherwise a toast says the activity has already started and cannot be
        // revoked.
        ticketAppAdapter = new MyActiveAppAdapter(getActivity(), mModels, new MyActiveAppAdapter.iTicketListener() {
            @Override
            public void click(String userId, String ticketId, boolean action) {
                if(action){
                    WraningDialog dialog = new WraningDialog(userId, ticketId, new WraningDialog.IdialogListener() {
                        @Override
                        public void click(String uid, String tid) {
                            new RevokeTask(uid,tid).execute();
                        }
                    });
                    dialog.show(getFragmentManager(), "提示");
                }else {
                    Toast.makeText(getActivity(), "此活动已经开始无法撤销", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The first load uses page 1 with mark false, so an empty result shows ll_no. The adapter
        // is attached on the next line, before onPostExecute can run on this same main thread.
        new getMyActiveTask(uid, page, 10).execute();
        li_ticket.setAdapter(ticketAppAdapter);
        return mView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends a revoke for one activity id and treats the reply "0000" as success. Any other
     * non-empty reply shows a failure notice, and a null or empty reply only closes the progress
     * dialog.
     */
    class RevokeTask extends AsyncTask<Void,Void,String> {
        private String userId;
        private String activityId;

        public RevokeTask(String userId, String activityId) {
            this.userId = userId;
            this.activityId = activityId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            return MyActivityRevokeBiz.MyActiveRevokeDao(userId, activityId);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(s != null && !"".equals(s)){
                Log.e("报名结果：", s);
                if(s.equals("0000")){
                    // Reloads every page shown so far in one request from the first page, so
                    // the list keeps the rows of all loaded pages.
                    mModels.clear();
                    ticketAppAdapter.notifyDataSetChanged();
                    // With page at 3, this asks for page 1 with 30 rows. Because pageIndex is 1,
                    // an empty reply leaves page unchanged.
                    new getMyActiveTask(uid,1,page*10).execute();
                    // Pending notices are cancelled first, so the result is not queued behind
                    // them.
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(getActivity(), "成功撤销", Style.INFO).show();
                }else {
                    Crouton.cancelAllCroutons();
                    Crouton.makeText(getActivity(), "撤销失败", Style.INFO).show();
                }
            }
        }
    }
    /**
     * Fetches one page of sign-ups off the main thread, then on the main thread either appends the
     * rows or handles an empty reply.
     */
    class getMyActiveTask extends AsyncTask<Void, Void, List<MyAppointmentModel>>{
        private String userid;
        private int pageIndex;
        private int pageRows;

        public getMyActiveTask(String userid, int pageIndex, int pageRows){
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
        protected List<MyAppointmentModel> doInBackground(Void... params) {

            return MyAppointmentBiz.getMyAppointmentList(userid, pageIndex, pageRows);
        }

        @Override
        protected void onPostExecute(List<MyAppointmentModel> appointmentModels) {
            super.onPostExecute(appointmentModels);
            progressDialog.dismiss();
            // Rows are only appended here and never replace earlier ones, so callers clear mModels
            // first when they want a fresh list.
            if(appointmentModels != null && appointmentModels.size() > 0) {
                mModels.addAll(appointmentModels);
                ticketAppAdapter.notifyDataSetChanged();
                li_ticket.setVisibility(View.VISIBLE);
                ll_no.setVisibility(View.GONE);
            } else {
                // Null and empty replies are handled alike. An empty page past the first winds
                // page back so the next pull-up repeats it: if page 3 is empty, page becomes 2 and
                // the next pull-up asks for 3 again.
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
