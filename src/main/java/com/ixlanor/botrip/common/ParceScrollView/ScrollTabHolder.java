/*
 * Declares callbacks for list-view and scroll-view scroll events, tagged with a page position or
 * maximum, plus a request to adjust scroll against a header height.
 */
package com.ixlanor.botrip.common.ParceScrollView;

import android.widget.AbsListView;
import android.widget.ScrollView;

public interface ScrollTabHolder {

	void onListViewScroll(AbsListView view, int firstVisibleItem,
						  int visibleItemCount, int totalItemCount, int pagePosition);

	void adjustScroll(int scrollHeight, int headerHeight);

	void onScrollViewScroll(ScrollView left, int l, int t, int oldl, int oldt, int max);
}
