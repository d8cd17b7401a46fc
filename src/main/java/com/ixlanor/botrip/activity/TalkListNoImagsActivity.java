/*
 * Shows paged, pull-to-refresh comments for one item of a kind chosen by the "type" extra
 * ("cangpin", "wenchuang", "active" or "news"), and lets a logged-in user post a new comment
 * through an input popup. The same type string picks the fetch call in GetTalkList and the post
 * call in Getinfos. A type that matches none of the four fetches a null list and posts an empty
 * reply. GetTalkList appends each page to the shared list field and may roll back the shared
 * pageIndex counter. When Getinfos gets a "0000" reply, it clears the list and reloads page 1
 * through GetTalkList.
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
import com.ixlanor.botrip.adapter.TalkListNoImgsAdapter;
import com.ixlanor.botrip.biz.PostCangpinCommBiz;
import com.ixlanor.botrip.biz.TalkListBiz;
import com.ixlanor.botrip.biz.wenchuang.GetWenchuangListBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.Talk.TalkListModel;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.popupwindow.CommInputPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表（藏品、文创、活动、新闻）
 */
public class TalkListNoImagsActivity extends BaseActivity {
	private List<TalkListModel> list = new ArrayList<TalkListModel>();
	private MTittleBar tittlebar;// 导航
	private PullToRefreshListView lv_talklist;
	private TalkListNoImgsAdapter adapter;
	private int pageIndex = 1;
	private int pageRows = 5;
	private String hallid = "";
	private LinearLayout ll_talk;// 评论布局
	private String id;
	private CustomProgressDialog progressDialog;// 加载框
	private String mesuemName = "";
	private String COMM_TYPE="";
	private CommInputPop commInputPop ;
	private boolean isLoad = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cangpin_talklist);
		// The item id is read from the key "Id" and ends up in hallid, which later serves as the
		// item id for both fetching and posting.
		hallid = getIntent().getExtras().getString("Id", "");
		mesuemName = getIntent().getExtras().getString("addr", "");
		COMM_TYPE=getIntent().getExtras().getString("type","");
		progressDialog = CustomProgressDialog.createDialog(TalkListNoImagsActivity.this);
		// Taps outside the progress dialog do not close it, so it stays up until the running task
		// dismisses it.
		progressDialog.setCanceledOnTouchOutside(false);
		ll_talk = (LinearLayout) findViewById(R.id.ll_talk);
		ll_talk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(BoApplication.cache.getAsString("userid")!=null && !"".equals(BoApplication.cache.getAsString("userid"))){
					id=BoApplication.cache.getAsString("userid");
					Log.e("用户ID是：","" + id);
					if (hallid != null && !"".equals(hallid)) {
						// The popup is built on the first tap and reused afterwards; its submit
						// listener reads the current hallid, id, mesuemName and COMM_TYPE fields
						// each time it fires.
						if (commInputPop==null){
							commInputPop=new CommInputPop(TalkListNoImagsActivity.this, new CommInputPop.SubmitCommentListener() {
								@Override
								public void commSub(String content) {
									// Empty content posts nothing and shows a toast; in both cases
									// the popup is dismissed after submit.
									if(content!=null&&!"".equals(content)){
										// An empty place name is replaced with a fixed string
										// before posting, so the post call never receives an empty
										// address.
										if(mesuemName==null||"".equals(mesuemName)){
											mesuemName="火星";
										}
										// Comments posted from this screen always carry a rating
										// of 0, and the post type follows the screen's COMM_TYPE.
										new Getinfos(hallid,id,content,mesuemName,0,COMM_TYPE).execute();
									}else{
										Toast.makeText(TalkListNoImagsActivity.this, "评论不能为空！",
												Toast.LENGTH_SHORT).show();

									}
									commInputPop.dismiss();
								}
							});
							commInputPop.show(ll_talk);
						}else{
							commInputPop.show(ll_talk);
						}

					} else {
						Toast.makeText(TalkListNoImagsActivity.this, "服务器错误！", Toast.LENGTH_SHORT).show();
					}
				}else{
					Log.e("没有用户ID", "");
					Intent intent = new Intent(TalkListNoImagsActivity.this,LoginActivity.class);
					startActivity(intent);
				}

			}
		});
		initTitleBar();
		initListView();
		initData();
	}

	private void initData() {
		new GetTalkList(pageIndex, pageRows, hallid,COMM_TYPE).execute();
		adapter = new TalkListNoImgsAdapter(TalkListNoImagsActivity.this, list, true);
		lv_talklist.setAdapter(adapter);
		lv_talklist.setRefreshing(false);
		lv_talklist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				new GetTalkList(pageIndex, pageRows, hallid,COMM_TYPE).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex++;
				// isLoad is only ever set to true here and is not cleared anywhere in this class,
				// so after the first pull-up every empty result shows the "no more comments"
				// toast.
				isLoad = true;
				new GetTalkList(pageIndex, pageRows, hallid,COMM_TYPE).execute();
			}
		});
	}

	private class GetTalkList extends AsyncTask<Void, Void, List<TalkListModel>> {
		int pageIndex, pageRows;
		String id;
		String type;

		public GetTalkList(int pageIndex, int pageRows, String id,String type) {
			this.pageIndex = pageIndex;
			this.pageRows = pageRows;
			this.id = id;
			this.type=type;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected List<TalkListModel> doInBackground(Void... params) {
			List<TalkListModel> talkListModels=null;
			// If the type matches none of the four branches, talkListModels stays null, and
			// onPostExecute handles that the same way as an empty page.
			if ("cangpin".equals(type)){
				talkListModels=TalkListBiz.getCangpinTalklist(pageIndex, pageRows, id);
			}else if("wenchuang".equals(type)){
				// This fetch takes the page number and row count as strings, so they are converted
				// by string concatenation.
				talkListModels= GetWenchuangListBiz.getwenchuanglist("" + pageIndex, "" + pageRows,id);
			}else if("active".equals(type)){
				talkListModels=TalkListBiz.getActiveTalklist(pageIndex, pageRows, id);
			}else if("news".equals(type)){
				talkListModels=TalkListBiz.getNewsTalklist(pageIndex, pageRows, id);
			}
			return talkListModels;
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
				// Example: a task for page 3 returns empty while the counter is still 3, so the
				// counter returns to 2. A later pull-down that reset the counter to 1 leaves the
				// check false.
				if (pageIndex > 1 && TalkListNoImagsActivity.this.pageIndex == pageIndex) {
					TalkListNoImagsActivity.this.pageIndex = pageIndex - 1;
				}

				lv_talklist.onRefreshComplete();
				if (isLoad) {
					Toast.makeText(TalkListNoImagsActivity.this, "没有更多评论了", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	/**
	 * Posts one comment for the item in hallid, then, on success, reloads the list from page 1.
	 * cangpinId carries the item id for every type, not only "cangpin".
	 */
	private class Getinfos extends AsyncTask<Void, Void, String> {
		private String cangpinId;
		private String id;
		private String content;
		private String addr;
		private float rating;
		private String type;
		public Getinfos(String cangpinId,String id,String content,String addr,float rating,String type) {
			this.cangpinId=cangpinId;
			this.id=id;
			this.content=content;
			this.addr=addr;
			this.rating=rating;
			this.type=type;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// res starts empty, so an unmatched type returns "", and onPostExecute then shows no
			// toast at all.
			String res="";
			if("cangpin".equals(type)){
				 // Only the "cangpin" post passes the rating; the other three types send id,
				 // content and address only.
				 res =PostCangpinCommBiz.subComm(cangpinId,id,content,addr,rating);
			}else if("wenchuang".equals(type)){
				res =PostCangpinCommBiz.subWenchuangComm(cangpinId,id,content,addr);
			}else if("active".equals(type)){
				res =PostCangpinCommBiz.subActiveComm(cangpinId,id,content,addr);
			}else if("news".equals(type)){
				res =PostCangpinCommBiz.subNewsComm(cangpinId,id,content,addr);
			}
			return res;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			progressDialog.dismiss();
			Log.e("博物馆评论输入结果", "" + s);
			// Only "0000" resets to page 1, clears the list, refetches and shows the success
			// toast; any other non-empty reply keeps the list as it is.
			if(s!=null&&!s.equals("")) {
				if (s.equals("0000")) {
					pageIndex = 1;
					list.clear();
					adapter.notifyDataSetChanged();
					// Every branch starts the same page-1 fetch with this task's type; an
					// unmatched type starts no fetch, even though the list has just been cleared.
					if("cangpin".equals(type)){
						new GetTalkList(pageIndex, pageRows, hallid, type).execute();
					}else if("wenchuang".equals(type)){
						new GetTalkList(pageIndex, pageRows, hallid, type).execute();
					}else if("active".equals(type)){
						new GetTalkList(pageIndex, pageRows, hallid, type).execute();
					}else if("news".equals(type)){
						new GetTalkList(pageIndex, pageRows, hallid, type).execute();
					}
					Toast.makeText(TalkListNoImagsActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(TalkListNoImagsActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
				}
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
