/*
 * Binds each of the twelve widgets of a discover list row to the matching field of
 * DiscoverAdapter.ViewHolder, and can clear them again. inject looks up every view by its resource
 * id in source, which is the inflated row, through the Finder and casts it to the field's widget
 * type. reset sets the same twelve fields to null so the holder no longer holds references to that
 * row's views.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class DiscoverAdapter$ViewHolder$$ViewInjector {
  /**
   * Each quoted string names the field in the error findRequiredView reports when the id is absent
   * from source, so the row layout must contain all twelve ids. A view whose class differs from
   * the field's type makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final DiscoverAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_summery, "field 'tv_summery'");
    target.tv_summery = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_main, "field 'iv_main'");
    target.iv_main = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ibtn_share, "field 'ibtn_share'");
    target.ibtn_share = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.tv_talk, "field 'tv_talk'");
    target.tv_talk = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
    target.tv_like = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tv_shoucang'");
    target.tv_shoucang = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang'");
    target.iv_shoucang = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_talk, "field 'll_talk'");
    target.ll_talk = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
    target.ll_like = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_shoucang, "field 'll_shoucang'");
    target.ll_shoucang = (LinearLayout) view;
  }

  /**
   * Must clear exactly the fields that inject sets; a field added to one method and not the other
   * stays bound after reset or is never filled.
   */
  public static void reset(DiscoverAdapter.ViewHolder target) {
    target.tv_title = null;
    target.tv_summery = null;
    target.iv_main = null;
    target.ibtn_share = null;
    target.tv_talk = null;
    target.tv_like = null;
    target.tv_shoucang = null;
    target.iv_shoucang = null;
    target.iv_like = null;
    target.ll_talk = null;
    target.ll_like = null;
    target.ll_shoucang = null;
  }
}
