/*
 * Fills the five child view fields of Museum_introduce_talkAdapter.ViewHolder from a row layout
 * and nulls them again. Field names differ from the ids: pic comes from iv_pic, stars from
 * iv_stars, and name, date and talk from the matching tv_ ids.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class Museum_introduce_talkAdapter$ViewHolder$$ViewInjector {
    /**
     * Every lookup is required, so a row layout missing any of the five ids makes inject fail with
     * that field's description.
     */
    public static void inject(ButterKnife.Finder finder, final Museum_introduce_talkAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'pic'");
        target.pic = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_stars, "field 'stars'");
        target.stars = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
        target.name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'date'");
        target.date = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_talk, "field 'talk'");
        target.talk = (TextView) view;
    }

    public static void reset(Museum_introduce_talkAdapter.ViewHolder target) {
        target.pic = null;
        target.stars = null;
        target.name = null;
        target.date = null;
        target.talk = null;
    }
}
