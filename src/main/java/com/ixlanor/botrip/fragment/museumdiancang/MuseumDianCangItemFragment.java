/*
 * Shows one collection category as a waterfall-style scroll view that reloads on pull-down and
 * fetches another page on pull-up. The category arrives as a Parcelable under the "categoryModel"
 * argument and is handed to the scroll view before the refresh listener is set. The view does the
 * loading itself; the fragment only keeps the page number and passes it with a code of 1 or 2.
 */
package com.ixlanor.botrip.fragment.museumdiancang;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.DianCangModel.CategoryModel;
import com.ixlanor.botrip.views.fallsview.ScrollViewByFalls;

public class MuseumDianCangItemFragment extends Fragment {
    /**
     * Page passed to loadMoreFalls: set back to 1 by a pull-down and raised by one on each
     * pull-up.
     */
    private int page = 1;
    private ScrollViewByFalls mScroll;
    private CategoryModel categoryModel;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.museum_cangpin_falls, container, false);
        // The fragment must be created with an arguments Bundle, because it is read here without a
        // null check.
        categoryModel = (CategoryModel) getArguments().getParcelable("categoryModel");
        mScroll = (ScrollViewByFalls) mView.findViewById(R.id.scroll_fall);
        mScroll.setMode(PullToRefreshBase.Mode.BOTH);
        mScroll.initCategoryModel(categoryModel);
        mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // pull down: reload from the first page
                page = 1;
                mScroll.loadMoreFalls(1, page);
                // The refresh indicator is cleared as soon as loadMoreFalls returns.
                mScroll.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up passes code 2 where pull-down passes 1, together with the raised page.
                // After a reload and two pull-ups, page is 3.
                page++;
                mScroll.loadMoreFalls(2, page);
                mScroll.onRefreshComplete();
            }
        });
        return mView;
    }

    private void initView() {
    }
}
