/*
 * Binds the five widgets of a ticket list row to FreeTicketAdapter.ViewHolder by resource id,
 * casting each view to its field's type; reset nulls the same five fields so the holder drops its
 * references to that row.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class FreeTicketAdapter$ViewHolder$$ViewInjector {
  /**
   * Every id must exist in the row layout with the field's widget type, otherwise the required
   * lookup or the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final FreeTicketAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_free, "field 'iv_free'");
    target.iv_free = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_stars, "field 'iv_stars'");
    target.iv_stars = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
    target.rl_main = (RelativeLayout) view;
  }

  public static void reset(FreeTicketAdapter.ViewHolder target) {
    target.tv_title = null;
    target.tv_content = null;
    target.iv_free = null;
    target.iv_stars = null;
    target.rl_main = null;
  }
}
