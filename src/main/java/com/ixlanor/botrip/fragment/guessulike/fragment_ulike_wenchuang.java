/*
 * Shows GetWenChuangListmodel items five per page in a pull-to-refresh waterfall view.
 * onCreateView inflates the layout, requests page 1 at once and registers pull handlers: pulling
 * down requests page 1 again, and pulling up requests the next page. Each request is a NetTask
 * that calls GuessULikeWenchuangBiz off the main thread. In onPostExecute it hands a non-empty
 * result to the waterfall view or, for an empty first page, replaces the view with the warning
 * text. Running tasks sit in a static set until they finish.
 */
package com.ixlanor.botrip.fragment.guessulike;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.wenchuang.GuessULikeWenchuangBiz;
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;
import com.ixlanor.botrip.views.fallsview.IndexGussULikewenchuangScrollViewByFalls;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * 你可能感兴趣---文创
 * 
 */
public class fragment_ulike_wenchuang extends Fragment {

	/**
	 * 瀑布流
	 */
	private IndexGussULikewenchuangScrollViewByFalls mScroll;
	/**
	 * Shown only when a request with mark true returns nothing, and hidden again by the next
	 * non-empty result.
	 */
	private TextView tv_warning;

	/**
	 * 正在执行的数据请求任务集合
	 */
	private static Set<NetTask> taskCollection;

	/**
	 * Page number sent with the next request as a string; reset to 1 on view creation and
	 * pull-down, and advanced before each pull-up request.
	 */
	private int page = 1;

	public static fragment_ulike_wenchuang newInstance() {
		fragment_ulike_wenchuang fragment = new fragment_ulike_wenchuang();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ulike_wenchuang,
				container, false);

		// The set is static but replaced on every view creation, so it only tracks tasks started
		// from the latest view. A task leaves it when it finishes.
		taskCollection = new HashSet<NetTask>();
		tv_warning = (TextView) view.findViewById(R.id.tv_warning);
		mScroll = (IndexGussULikewenchuangScrollViewByFalls) view
				.findViewById(R.id.scroll_fall);
		mScroll.setMode(PullToRefreshBase.Mode.BOTH);
		page = 1;
		// Page "1", five rows, type 1 and mark true, so an empty answer here hides the waterfall
		// and shows the warning.
		NetTask task = new NetTask("" + page, "5", 1, true);
		taskCollection.add(task);
		task.execute();
		mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				Log.e("IndexDianCangActivity", "开始刷新");
				page = 1;
				NetTask task = new NetTask("" + page, "5", 1, true);
				taskCollection.add(task);
				task.execute();

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				Log.e("IndexDianCangActivity", "开始加载");
				page++;
				// Pull-up passes type 2 and mark false, so an empty page only ends the refresh and
				// leaves the items already shown in place.
				NetTask task = new NetTask("" + page, "5", 2, false);
				taskCollection.add(task);
				task.execute();

			}

		});

		return view;
	}

	/**
	 * One page request. doInBackground ignores its varargs and uses the constructor fields
	 * instead, which is why execute() is called with no arguments.
	 */
	class NetTask extends AsyncTask<String, Void, List<GetWenChuangListmodel>> {
		private String pageIndex;
		private String pageRows;
		private int type;
		private boolean mark;

		public NetTask(String pageIndex, String pageRows, int type,
				boolean mark) {
			this.pageIndex = pageIndex;
			this.pageRows = pageRows;
			this.type = type;
			this.mark = mark;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected List<GetWenChuangListmodel> doInBackground(String... args) {
			List<GetWenChuangListmodel> cangpinModel = GuessULikeWenchuangBiz
					.guessulikewenchuang(pageIndex, pageRows);
			return cangpinModel;
		}

		@Override
		protected void onPostExecute(List<GetWenChuangListmodel> result) {
			if (result != null && result.size() > 0) {
				// The new items are handed to the view before loadMoreFalls(type) runs, and the
				// refresh indicator is cleared only after both.
				mScroll.initData2(result);
				mScroll.loadMoreFalls(type);
				mScroll.onRefreshComplete();
				// 如果有结果就隐藏文字提示
				tv_warning.setVisibility(View.GONE);
				// 如果有结果就开启瀑布流
				mScroll.setVisibility(View.VISIBLE);
				taskCollection.remove(this);
			} else {
				if (mark) {
					// 如果没有结果就关闭瀑布流
					mScroll.setVisibility(View.GONE);
					tv_warning.setVisibility(View.VISIBLE);
				}
				mScroll.onRefreshComplete();
				taskCollection.remove(this);
			}
		}
	}
}
