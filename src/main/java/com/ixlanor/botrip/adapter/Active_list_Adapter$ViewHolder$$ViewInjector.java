/*
 * Binds the twelve widgets of an Active_list_Adapter.ViewHolder from a row view and clears them
 * again. inject looks up each id within source through the finder and casts the result to the
 * field's declared type, so a layout view of another class fails with a ClassCastException. reset
 * sets the same twelve fields to null so the holder no longer refers to the row's views.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.views.MuseumActiveMonthLabel;

public class Active_list_Adapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when the id is absent, and the quoted text names the field in that
   * error, so renaming a field means changing its text here too.
   */
  public static void inject(ButterKnife.Finder finder, final Active_list_Adapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_active_item, "field 'll_active_item'");
    target.ll_active_item = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = (Button) view;
    view = finder.findRequiredView(source, R.id.active_title, "field 'active_title'");
    target.active_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.active_month_label, "field 'active_month_label'");
    target.active_month_label = (MuseumActiveMonthLabel) view;
    view = finder.findRequiredView(source, R.id.active_starttime, "field 'active_starttime'");
    target.active_starttime = (TextView) view;
    view = finder.findRequiredView(source, R.id.active_deadlinetime, "field 'active_deadlinetime'");
    target.active_deadlinetime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commentnum, "field 'tv_commentnum'");
    target.tv_commentnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_likenum, "field 'tv_likenum'");
    target.tv_likenum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collectnum, "field 'tv_collectnum'");
    target.tv_collectnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.sum, "field 'sum'");
    target.sum = (TextView) view;
    view = finder.findRequiredView(source, R.id.suber, "field 'suber'");
    target.suber = (TextView) view;
    view = finder.findRequiredView(source, R.id.sub_join, "field 'sub_join'");
    target.sub_join = (LinearLayout) view;
  }

  /**
   * Must list every field that inject fills and change together with the holder's fields, or a
   * cleared holder keeps a view.
   */
  public static void reset(Active_list_Adapter.ViewHolder target) {
    target.ll_active_item = null;
    target.btn_submit = null;
    target.active_title = null;
    target.active_month_label = null;
    target.active_starttime = null;
    target.active_deadlinetime = null;
    target.tv_commentnum = null;
    target.tv_likenum = null;
    target.tv_collectnum = null;
    target.sum = null;
    target.suber = null;
    target.sub_join = null;
  }
}
