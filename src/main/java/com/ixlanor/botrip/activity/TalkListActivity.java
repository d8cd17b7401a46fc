/*
 * Shows a paged, pull-to-refresh list of comments for the hall id passed in by the launching
 * intent, and sends a tap on the comment area either to login or to a comment-writing screen.
 * onCreate reads the extras, wires the tap, and then calls initTitleBar, initListView and initData
 * in that order, because initData uses the list view that initListView looks up. Each page load
 * runs GetTalkList off the main thread. Its results are appended to the shared list field that the
 * adapter draws. pageIndex is a shared counter: the refresh callbacks move it, and an empty result
 * can roll it back.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.adapter.TalkListAdapter;
import com.ixlanor.botrip.biz.TalkListBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Talk.TalkListModel;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 博物馆评论列表
 */
public class TalkListActivity extends BaseActivity {
	private List<TalkListModel> list = new ArrayList<TalkListModel>();
	private MTittleBar tittlebar;// 导航
	private PullToRefreshListView lv_talklist;
	private TalkListAdapter adapter;
	private int pageIndex = 1;
	private int pageRows = 5;
	private String hallid = "";
	private LinearLayout ll_talk;// 评论布局
	private String id;
	private CustomProgressDialog progressDialog;// 加载框
	private String mesuemName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talklist);
		// Both extras fall back to empty strings when their keys are absent; an empty hallid later
		// makes the comment tap show an error toast instead of opening the editor.
		hallid = getIntent().getExtras().getString("hallId", "");
		mesuemName = getIntent().getExtras().getString("addr", "");
		progressDialog = CustomProgressDialog.createDialog(TalkListActivity.this);
		ll_talk = (LinearLayout) findViewById(R.id.ll_talk);
		ll_talk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null or empty cached userid counts as not logged in, so the else branch opens
				// LoginActivity instead of the comment screen.
				if(BoApplication.cache.getAsString("userid")!=null && !"".equals(BoApplication.cache.getAsString("userid"))){
					id=BoApplication.cache.getAsString("userid");
					Log.e("用户ID是：","" + id);
					// The hall id and the name must both be non-empty before MuseumTalkActivity
					// opens; if either is empty, the same error toast is shown.
					if (hallid != null && !"".equals(hallid)) {
						if (mesuemName != null && !"".equals(mesuemName)) {
							Intent intent = new Intent(TalkListActivity.this,MuseumTalkActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("hallId", hallid);// 博物馆ID
							bundle.putString("addr", mesuemName);
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							Toast.makeText(TalkListActivity.this, "服务器错误！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(TalkListActivity.this, "服务器错误！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Log.e("没有用户ID", "");
					Intent intent = new Intent(TalkListActivity.this,LoginActivity.class);
					startActivity(intent);
				}

			}
		});
		initTitleBar();
		initListView();
		initData();
	}

	private void initData() {
		// The first fetch starts before the adapter is assigned, but its onPostExecute is posted
		// to the main thread and so runs only after onCreate has returned and the adapter exists.
		new GetTalkList(pageIndex, pageRows, hallid).execute();
		adapter = new TalkListAdapter(TalkListActivity.this, list, true);
		lv_talklist.setAdapter(adapter);
		lv_talklist.setRefreshing(false);
		lv_talklist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing the list before the fetch makes page 1 replace the old rows instead of
				// being appended after them.
				pageIndex = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				new GetTalkList(pageIndex, pageRows, hallid).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The counter moves forward before the fetch; if that page comes back empty, the
				// task steps it back, so the next pull-up asks for the same page again.
				pageIndex++;
				new GetTalkList(pageIndex, pageRows, hallid).execute();
			}
		});
	}

	/**
	 * Each task keeps its own copy of the page number, so the result handler can compare it with
	 * the activity's current counter.
	 */
	private class GetTalkList extends AsyncTask<Void, Void, List<TalkListModel>> {
		int pageIndex, pageRows;
		String id;

		public GetTalkList(int pageIndex, int pageRows, String id) {
			this.pageIndex = pageIndex;
			this.pageRows = pageRows;
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected List<TalkListModel> doInBackground(Void... params) {

			return TalkListBiz.gettalklist(pageIndex, pageRows, id);
		}

		@Override
		protected void onPostExecute(List<TalkListModel> result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result != null && result.size() > 0) {
				list.addAll(result);
				adapter.notifyDataSetChanged();
				lv_talklist.onRefreshComplete();
			} else {
				Log.e("发现数据为空！","");
				// The rollback happens only for pages above 1 and only while no other refresh has
				// moved the counter. Example: a task for page 4 returns empty while the counter is
				// still 4, so the counter becomes 3. If a pull-down has reset the counter to 1 in
				// the meantime, it stays at 1.
				if (pageIndex > 1 && TalkListActivity.this.pageIndex == pageIndex) {
					TalkListActivity.this.pageIndex = pageIndex - 1;
				}
				// The refresh indicator is ended on both branches, so an empty page does not leave
				// the list stuck in the refreshing state.
				lv_talklist.onRefreshComplete();
			}
		}
	}

	private void initListView() {
		lv_talklist = (PullToRefreshListView) findViewById(R.id.lv_talklist);
	}

	private void initTitleBar() {
		// 标题栏
		tittlebar = (MTittleBar) findViewById(R.id.talklist_titlebar);
		tittlebar.setTextAndImg(R.drawable.btn_back, "评论", "");
		tittlebar.setBgcolor(Color.parseColor("#1295ED"));
		tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {

			@Override
			public void onClick(View ibtn) {
				finish();
			}
		});
	}

}
