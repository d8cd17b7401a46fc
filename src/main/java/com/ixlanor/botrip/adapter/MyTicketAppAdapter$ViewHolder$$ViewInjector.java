/*
 * Fills the seven fields of a MyTicketAppAdapter.ViewHolder, six TextViews and one
 * MuseumActiveMonthLabel, by finding each id in source through the ButterKnife finder and casting
 * to the field's type. The view at the label's id must be a MuseumActiveMonthLabel or the cast
 * fails. reset clears the same seven fields to null so the holder no longer refers to the row's
 * views.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.views.MuseumActiveMonthLabel;

public class MyTicketAppAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyTicketAppAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_app_time, "field 'tv_app_time'");
    target.tv_app_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_app_mesuemname, "field 'tv_app_mesuemname'");
    target.tv_app_mesuemname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tv_app_name'");
    target.tv_app_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_app_card, "field 'tv_app_card'");
    target.tv_app_card = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_app_seetime, "field 'tv_app_seetime'");
    target.tv_app_seetime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_app_tichetnum, "field 'tv_app_tichetnum'");
    target.tv_app_tichetnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.active_month_label, "field 'active_month_label'");
    target.active_month_label = (MuseumActiveMonthLabel) view;
  }

  /**
   * Each field inject assigns is nulled here; a field added to one method needs adding to the
   * other.
   */
  public static void reset(MyTicketAppAdapter.ViewHolder target) {
    target.tv_app_time = null;
    target.tv_app_mesuemname = null;
    target.tv_app_name = null;
    target.tv_app_card = null;
    target.tv_app_seetime = null;
    target.tv_app_tichetnum = null;
    target.active_month_label = null;
  }
}
