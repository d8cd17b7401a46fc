package com.ixlanor.botrip.adapter.admadapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over ready-made views, one page per view, in list order.
 */
public class VerticalAdapter extends PagerAdapter {

    private List<View> views;

    public VerticalAdapter(List<View> views) {
        // A copy: BoFragment clears and refills its list for the next load, and the pager must not
        // see its page count change under it before a new adapter is set.
        this.views = new ArrayList<View>(views);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
