/*
 * Scrolls a list, grid or scroll view back to its top. The public method dispatches on the runtime
 * type, testing ZrcListView before AbsListView, and ignores null or other views. List variants
 * estimate the scrolled distance from the first child's height, smooth-scroll up by it over 500
 * ms, then after 500 ms snap to position 0; the ZrcListView path also refreshes its adapter.
 */
package com.ixlanor.botrip.common.baidu;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import zrc.widget.HeaderViewListAdapter;
import zrc.widget.ZrcListView;

/**
 * 双击导航栏实现刷新数据并返回至顶部
 *
 */
public class DoubleClick2TopController {

	/**
	 * Row cap: past row 20 the list first jumps to row 20, so the animation never has to cover
	 * more than about 21 rows.
	 */
	private static final int MAX_SCROLLABLE_POSITION = 20;

	/**
	 * 根据视图类型滚动回顶部
	 *
	 * @param v
	 */
	public static void doubleClick2Top(View v) {
		if (v != null) {
			if (v instanceof ZrcListView) {
				doubleClick2Top((ZrcListView) v);
				//继承自AbsListView,即视为各种ListView接口
			} else if (v instanceof AbsListView) {
				doubleClick2Top((AbsListView) v);
			} else if (v instanceof ScrollView) {
				doubleClick2Top((ScrollView) v);
			}
		}
	}


	private static void doubleClick2Top(final ZrcListView zrcListView) {
		zrcListView.smoothScrollBy(-getScrollY(zrcListView), 500);
		// Runs once the 500 ms animation should be done and pins the list at position 0, absorbing
		// any error in the height estimate.
		zrcListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				BaseAdapter dataAdapter = getDataAdapter(zrcListView);
                //判断是否有数据集元素，将其notifyDataSetChanged，相当于updata,刷新每一个item；
				if (dataAdapter != null) {
					dataAdapter.notifyDataSetChanged();

                    //选中第一项
					zrcListView.setSelection(0);
				}
			}
		}, 500);
	}

	private static int getScrollY(final ZrcListView zrcListView) {
		int result = 0;
		final View cellView = zrcListView.getChildAt(0);
		if (cellView != null) {
			int firstPosition = zrcListView.getFirstVisiblePosition();
			// Far down the list the adapter is refreshed and the selection jumps to row 20, so the
			// estimate restarts from row 20.
			if (firstPosition > MAX_SCROLLABLE_POSITION) {
				BaseAdapter dataAdapter = getDataAdapter(zrcListView);
				if (dataAdapter != null) {
					dataAdapter.notifyDataSetChanged();
					zrcListView.setSelection(MAX_SCROLLABLE_POSITION);
					firstPosition = MAX_SCROLLABLE_POSITION;
				}
			}

			int top = cellView.getTop();
			int scrollY = firstPosition * cellView.getHeight();
			// Assumes every row is as tall as the first child; e.g. position 3, height 100, top
			// -40 gives 40 + 300 + 100 = 440 px, one row beyond the estimated offset.
			result = -top + scrollY + cellView.getHeight();
		}
		return result;
	}

	private static BaseAdapter getDataAdapter(ZrcListView zrcListView) {
		BaseAdapter dataAdapter = null;
		ListAdapter adapter = zrcListView.getAdapter();
		// A plain BaseAdapter is used as is, a header-wrapped one is unwrapped to its inner
		// adapter, and anything else yields null so no refresh happens.
		if (adapter instanceof BaseAdapter) {
			dataAdapter = (BaseAdapter) adapter;
		} else if (adapter instanceof HeaderViewListAdapter) {
			dataAdapter = (BaseAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return dataAdapter;
	}

	private static void doubleClick2Top(final AbsListView absListView) {
		absListView.smoothScrollBy(-getScrollY(absListView), 500);
		// Snaps to position 0 after the animated scroll, covering any gap left by the estimate.
		absListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				absListView.setSelection(0);
			}
		}, 500);
	}

    private static int getScrollY(final AbsListView absListView) {
		int result = 0;
		View cellView = absListView.getChildAt(0);
		if (cellView != null) {
			int numColumNumers = 1;//默认一个列
			if (absListView instanceof GridView) {//GridView:以网格形式显示项目的列表
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//level 11
                    //网格视图的列数
					numColumNumers = ((GridView) absListView).getNumColumns();
				} else {
					// getNumColumns is only called from API 11, so older releases assume 4
					// columns.
					numColumNumers = 4;//assign arbitrary value
				}
			}
			// Dividing by the column count turns an item index into a row index, e.g. item 45 in a
			// 4-column grid is row 11.
			int firstPosition = absListView.getFirstVisiblePosition() / numColumNumers;
			if (firstPosition > MAX_SCROLLABLE_POSITION) {
				// setSelection takes an item index, so row 20 becomes item 20 times the column
				// count.
				absListView.setSelection(MAX_SCROLLABLE_POSITION * numColumNumers);
				firstPosition = MAX_SCROLLABLE_POSITION;
			}

			int top = cellView.getTop();
			int scrollY = firstPosition * cellView.getHeight();
			// Adds numColumNumers row heights on top of the offset, e.g. 4 columns, row 11, height
			// 100, top -20 gives 20 + 1100 + 400 = 1520 px.
			result = -top + scrollY + (numColumNumers * cellView.getHeight());
		}
		return result;
	}

	private static void doubleClick2Top(final ScrollView scrollView) {
		// A ScrollView knows its own offset, so it scrolls straight to 0,0 with no estimate or
		// follow-up.
		scrollView.smoothScrollTo(0, 0);
	}
}
