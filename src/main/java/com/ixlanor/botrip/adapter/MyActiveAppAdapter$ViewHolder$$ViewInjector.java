/*
 * Looks up the seven child views of an appointment row and stores them in
 * MyActiveAppAdapter.ViewHolder; reset clears the same seven fields. The holder's constructor
 * reaches inject through ButterKnife.inject.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.views.MuseumActiveMonthLabel;

public class MyActiveAppAdapter$ViewHolder$$ViewInjector {
    /**
     * The lookups are required, so any id missing from the layout aborts with the quoted field
     * description. active_month_label must be a MuseumActiveMonthLabel and all the others
     * TextViews.
     */
    public static void inject(ButterKnife.Finder finder, final MyActiveAppAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_app_time, "field 'tv_app_time'");
        target.tv_app_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_app_mesuemname, "field 'tv_app_mesuemname'");
        target.tv_app_mesuemname = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tv_app_name'");
        target.tv_app_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_app_card, "field 'tv_app_card'");
        target.tv_app_card = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_app_phone, "field 'tv_app_phone'");
        target.tv_app_phone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_maction, "field 'tv_maction'");
        target.tv_maction = (TextView) view;
        view = finder.findRequiredView(source, R.id.active_month_label, "field 'active_month_label'");
        target.active_month_label = (MuseumActiveMonthLabel) view;
    }

    /**
     * Afterwards the holder has no view references and must not be bound until it is injected
     * again.
     */
    public static void reset(MyActiveAppAdapter.ViewHolder target) {
        target.tv_app_time = null;
        target.tv_app_mesuemname = null;
        target.tv_app_name = null;
        target.tv_app_card = null;
        target.tv_app_phone = null;
        target.tv_maction = null;
        target.active_month_label = null;
    }
}
