package com.ixlanor.botrip.fragment.GGGG;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.ixlanor.botrip.common.ParceScrollView.ScrollTabHolder;

/**
 * Base of the pages under the museum home's shared header. A page reports its scrolling to
 * mScrollTabHolder (the host activity) and implements adjustScroll itself.
 */
public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {

    protected ScrollTabHolder mScrollTabHolder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host (NewMuseumIndexActivity) moves the header; any other host leaves it null.
        if (activity instanceof ScrollTabHolder) {
            mScrollTabHolder = (ScrollTabHolder) activity;
        }
    }

    @Override
    public void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount, int pagePosition) {
    }

    @Override
    public void onScrollViewScroll(ScrollView view, int l, int t, int oldl, int oldt, int pagePosition) {
    }
}
