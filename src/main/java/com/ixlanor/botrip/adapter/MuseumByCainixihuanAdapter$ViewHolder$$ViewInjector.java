/*
 * Binds the eight child views of a row layout into MuseumByCainixihuanAdapter.ViewHolder and later
 * clears them. inject runs from the holder's constructor through ButterKnife.inject, and reset
 * undoes exactly the fields inject set.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class MuseumByCainixihuanAdapter$ViewHolder$$ViewInjector {
    /**
     * Each id must be present in the row, or findRequiredView fails with the quoted description.
     * iv_pic and iv_stars must be ImageViews, ll_main a LinearLayout and the rest TextViews, or
     * the casts throw.
     */
    public static void inject(ButterKnife.Finder finder, final MuseumByCainixihuanAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
        target.iv_pic = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_stars, "field 'iv_stars'");
        target.iv_stars = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_talk, "field 'tv_talk'");
        target.tv_talk = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
        target.tv_like = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
        target.tv_collect = (TextView) view;
    }

    /**
     * Leaves all eight fields null, so the holder must not be bound again until inject runs anew.
     */
    public static void reset(MuseumByCainixihuanAdapter.ViewHolder target) {
        target.iv_pic = null;
        target.tv_title = null;
        target.tv_content = null;
        target.iv_stars = null;
        target.tv_talk = null;
        target.tv_like = null;
        target.ll_main = null;
        target.tv_collect = null;
    }
}
