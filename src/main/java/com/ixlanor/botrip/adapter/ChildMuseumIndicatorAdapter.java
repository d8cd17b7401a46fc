/*
 * Supplies a pager with one page per HallMuseumModel, titled by that model's name. The page count
 * and titles are read from the constructor's list each time they are asked for, since the list is
 * held by reference, so edits to it appear once the pager's adapter is told the data changed.
 */
package com.ixlanor.botrip.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixlanor.botrip.model.MuseumModel.HallMuseumModel;

import java.util.List;

public class ChildMuseumIndicatorAdapter extends FragmentPagerAdapter {


    private   List<HallMuseumModel> titledata = null;
    private iChildHall ichildHall;
    public ChildMuseumIndicatorAdapter(FragmentManager fm, List<HallMuseumModel> title) {
        super(fm);
        titledata = title;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = new Fragment();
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

    public interface iChildHall{
        public void click(String id);
    }

}
