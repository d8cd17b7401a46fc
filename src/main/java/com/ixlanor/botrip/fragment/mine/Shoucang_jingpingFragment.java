/*
 * Shows the signed-in user's collected items as a paged swipe-to-delete list inside a
 * pull-to-refresh scroll view, fetching five rows per page on background tasks. Each load runs as
 * a getMyCollectMesuem task that appends its result to listModels, the list the adapter reads. A
 * full reload therefore first clears that list and resets page to 1; onResume, pull-down and a
 * successful delete all do this. Pull-up instead increments page and sets check, so an empty page
 * rolls the counter back and shows a toast. Tapping a row's swipe delete item runs
 * RevokeMesuemCollect, which reloads from page 1 only when the server answers "0000".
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
import com.ixlanor.botrip.activity.DianCangDetailActivity;
import com.ixlanor.botrip.adapter.MyCenterCangpinAdapter;
import com.ixlanor.botrip.biz.CangpinBiz;
import com.ixlanor.botrip.biz.MesueumAddCollectBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.model.DianCangModel.CangpinModel;

import java.util.ArrayList;
import java.util.List;

public class Shoucang_jingpingFragment extends Fragment {
	private SwipeMenuListView sm_listView;
	private MyCenterCangpinAdapter myCenterCangpinAdapter;
	private TextView tv_warning;
	private PullToRefreshScrollView pulltorefreshscrollview_shoucang;
	/**
	 * True while the newest request is a pull-up for the next page; it decides whether an empty
	 * result rolls page back and shows the no-more-data toast.
	 */
	private boolean check = false;
	/**
	 * Backs the adapter directly, so each change here is followed by notifyDataSetChanged to
	 * redraw the list view.
	 */
	private List<CangpinModel> listModels = new ArrayList<CangpinModel>();
	/**
	 * Last requested page number, counted from 1; row is the page size sent with it.
	 */
	private int page = 1;
	private int row = 5;
	private String uid = "";
	/**
	 * An empty result swaps the list for tv_warning only while this is true; either pull sets it
	 * false, and only onCreateView sets it true.
	 */
	private Boolean flag = false;// 用来区分是否是首次进入界面
	private CustomProgressDialog progressDialog;

	/**
	 * Builds the one swipe item each row reveals, a gray delete button; as the only item it
	 * reaches the menu click handler as index 0.
	 */
	SwipeMenuCreator creator = new SwipeMenuCreator() {

		@Override
		public void create(SwipeMenu menu) {

			// create "delete" item
			SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());

			deleteItem.setBackground(new ColorDrawable(Color.GRAY));

			// Width is set in pixels, so 90dp is converted first; on a density-2.0 screen this
			// gives 180px.
			deleteItem.setWidth(dp2px(90));

			deleteItem.setIcon(R.drawable.btn_del);

			menu.addMenuItem(deleteItem);

		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine_shoucang_museum, container, false);

		uid = BoApplication.cache.getAsString("userid");
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.setCanceledOnTouchOutside(false);
		sm_listView = (SwipeMenuListView) view.findViewById(R.id.sm_listView);
		tv_warning = (TextView) view.findViewById(R.id.tv_warning);
		pulltorefreshscrollview_shoucang = (PullToRefreshScrollView) view.findViewById(R.id.pulltorefreshscrollview_shoucang);

		flag = true;
		page = 1;

		// Row taps come back as an id string, which is passed to the detail screen under the
		// "cangpin" extra.
		myCenterCangpinAdapter = new MyCenterCangpinAdapter(getActivity(), listModels, new MyCenterCangpinAdapter.iTicketListener() {
			@Override
			public void click(String id) {
				Intent intent = new Intent(getActivity(), DianCangDetailActivity.class);
				intent.putExtra("cangpin", id);
				startActivity(intent);
			}
		});
		sm_listView.setAdapter(myCenterCangpinAdapter);

		pulltorefreshscrollview_shoucang.setRefreshing(false);
		sm_listView.setMenuCreator(creator);
		sm_listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					// delete: revoke the collected item
					uid = BoApplication.cache.getAsString("userid");
					// position is the row's index in listModels; its id is turned into a string by
					// concatenation and the device argument is left empty.
					new RevokeMesuemCollect(uid, listModels.get(position).getId() + "", "").execute();
					break;
				default:
					break;
				}
			}
		});

		pulltorefreshscrollview_shoucang.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				check = false;
				// Clearing before the fetch lets the page-1 result replace the list rather than
				// extend it.
				listModels.clear();
				myCenterCangpinAdapter.notifyDataSetChanged();
				page = 1;
				flag = false;
				new getMyCollectMesuem(uid, page, row).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				check = true;
				// page advances before the request; if that page comes back empty, the task steps
				// it back.
				page++;
				flag = false;
				new getMyCollectMesuem(uid, page, row).execute();
			}
		});
		return view;
	}


	/**
	 * Converts density-independent pixels to pixels for the current display, dropping the fraction
	 * in the int cast.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	@Override
	public void onResume() {
		super.onResume();

		// Refetches from page 1, since the cleared list no longer holds any earlier pages.
		listModels.clear();
		myCenterCangpinAdapter.notifyDataSetChanged();
		page = 1;
		check = false;

		uid = BoApplication.cache.getAsString("userid");

		new getMyCollectMesuem(uid, page, row).execute();
	}

	class RevokeMesuemCollect extends AsyncTask<Void, Void, String> {
		private String userId;
		private String busId;
		private String device;

		public RevokeMesuemCollect(String userId, String busId, String device) {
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
			return MesueumAddCollectBiz.revokeCangpin(userId, busId, device);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// Success is recognised only by the exact code "0000"; any other answer, null
			// included, leaves the list as it is.
			if (s != null && !"".equals(s) && "0000".equals(s)) {
				listModels.clear();
				myCenterCangpinAdapter.notifyDataSetChanged();
				check = false;
				page = 1;
				// Reloads with the field uid rather than this task's userId; both were read from
				// the same cache key when the menu was tapped.
				new getMyCollectMesuem(uid, page, row).execute();
			}
		}
	}

	class getMyCollectMesuem extends AsyncTask<Void, Void, List<CangpinModel>> {
		private String userId;
		private int pageIndex;
		private int pageRows;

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
		protected List<CangpinModel> doInBackground(Void... params) {
			// Runs off the main thread; a null or empty page is handled the same way as no data.
			return CangpinBiz.getMyCenterCangpinDao(userId, pageIndex, pageRows);
		}

		@Override
		protected void onPostExecute(List<CangpinModel> cangpinModels) {
			super.onPostExecute(cangpinModels);

			if (cangpinModels != null && cangpinModels.size() > 0) {
				listModels.addAll(cangpinModels);
				myCenterCangpinAdapter.notifyDataSetChanged();
				tv_warning.setVisibility(View.GONE);
				sm_listView.setVisibility(View.VISIBLE);
			} else {
				if (flag) {
					sm_listView.setVisibility(View.GONE);
					tv_warning.setVisibility(View.VISIBLE);
				}

				// Rolls back a load-more that found nothing: asking for page 3 and getting nothing
				// sets page to 2, so the next pull-up asks for 3 again.
				if (check && pageIndex > 1) {
					page = pageIndex - 1;
				}
				// getActivity() is checked because the fragment may be detached by the time the
				// task finishes.
				if (check && getActivity() != null) {
					Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
				}
			}
			// Runs for both outcomes, so the pull indicator is dismissed whether or not rows
			// arrived.
			pulltorefreshscrollview_shoucang.onRefreshComplete();
		}
	}
}
