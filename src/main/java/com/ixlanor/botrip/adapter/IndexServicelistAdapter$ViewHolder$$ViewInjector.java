/*
 * Binds the nine view fields of the service-row holder to the views with matching ids inside a
 * source, and clears them again. inject asks the finder for each id in turn and casts the result
 * to the field type, so the layout must provide a TextView, ImageView or RelativeLayout under each
 * id as declared; reset nulls the same nine fields.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class IndexServicelistAdapter$ViewHolder$$ViewInjector {
  /**
   * Called from ButterKnife.inject in the holder constructor; the quoted field name labels the
   * failure when an id cannot be found.
   */
  public static void inject(ButterKnife.Finder finder, final IndexServicelistAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_summery, "field 'tv_summery'");
    target.tv_summery = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_one, "field 'iv_one'");
    target.iv_one = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_two, "field 'iv_two'");
    target.iv_two = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_three, "field 'iv_three'");
    target.iv_three = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_four, "field 'iv_four'");
    target.iv_four = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_five, "field 'iv_five'");
    target.iv_five = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_stars, "field 'iv_stars'");
    target.iv_stars = (ImageView) view;
    view = finder.findRequiredView(source, R.id.service_item, "field 'service_item'");
    target.service_item = (RelativeLayout) view;
  }

  /**
   * Releases all nine view references that inject stored.
   */
  public static void reset(IndexServicelistAdapter.ViewHolder target) {
    target.tv_summery = null;
    target.tv_title = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.iv_four = null;
    target.iv_five = null;
    target.iv_stars = null;
    target.service_item = null;
  }
}
