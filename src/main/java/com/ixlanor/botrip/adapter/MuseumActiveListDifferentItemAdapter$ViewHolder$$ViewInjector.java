/*
 * Copies the six child views of a row layout into a
 * MuseumActiveListDifferentItemAdapter.ViewHolder and clears them again. The holder's constructor
 * reaches inject through ButterKnife.inject. reset nulls the same six fields that inject sets.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.views.MuseumActiveMonthLabel;

public class MuseumActiveListDifferentItemAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup goes through the finder, which fails with the quoted field description if the id
     * is absent from the row. The casts require month1 and month2 to be MuseumActiveMonthLabel
     * views and the rest to be TextViews.
     */
    public static void inject(ButterKnife.Finder finder, final MuseumActiveListDifferentItemAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.month1, "field 'month1'");
        target.month1 = (MuseumActiveMonthLabel) view;
        view = finder.findRequiredView(source, R.id.month2, "field 'month2'");
        target.month2 = (MuseumActiveMonthLabel) view;
        view = finder.findRequiredView(source, R.id.tv_news1_1, "field 'tv_news1_1'");
        target.tv_news1_1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_news1_2, "field 'tv_news1_2'");
        target.tv_news1_2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_news2_1, "field 'tv_news2_1'");
        target.tv_news2_1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_news2_2, "field 'tv_news2_2'");
        target.tv_news2_2 = (TextView) view;
    }

    /**
     * Nulls every field set by inject, so the holder no longer references the row's views.
     */
    public static void reset(MuseumActiveListDifferentItemAdapter.ViewHolder target) {
        target.month1 = null;
        target.month2 = null;
        target.tv_news1_1 = null;
        target.tv_news1_2 = null;
        target.tv_news2_1 = null;
        target.tv_news2_2 = null;
    }
}
