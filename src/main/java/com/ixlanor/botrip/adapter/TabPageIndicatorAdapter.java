/*
 * Supplies one MuseumDianCangItemFragment page per CategoryModel in the list, titled with that
 * category's name, with the page count equal to the list size.
 */
package com.ixlanor.botrip.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixlanor.botrip.fragment.museumdiancang.MuseumDianCangItemFragment;
import com.ixlanor.botrip.model.DianCangModel.CategoryModel;

import java.util.List;

public class TabPageIndicatorAdapter extends FragmentPagerAdapter {
    private List<CategoryModel> titledata = null;

    public TabPageIndicatorAdapter(FragmentManager fm,
                                   List<CategoryModel> title) {
        super(fm);
        titledata = title;
    }

    /**
     * Each call builds a new fragment and passes its category as the Parcelable argument
     * "categoryModel". FragmentPagerAdapter calls this only when the FragmentManager does not yet
     * hold a fragment for the position.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new MuseumDianCangItemFragment();
        Bundle ag = new Bundle();
        ag.putParcelable("categoryModel", titledata.get(position));
        fragment.setArguments(ag);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titledata.get(position).getName();
    }

    @Override
    public int getCount() {
        return titledata.size();
    }

}
