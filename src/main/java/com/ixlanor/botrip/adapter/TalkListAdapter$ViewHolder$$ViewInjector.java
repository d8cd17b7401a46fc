/*
 * Binds the six view fields of a TalkListAdapter.ViewHolder to the child views with matching ids,
 * including the CircleImageView avatar and the comm_imgs container, and nulls them again on reset.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.views.CircleImageView;

public class TalkListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id is found under source by the finder and cast to the field's type; the description
   * string names the field if a required view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final TalkListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user, "field 'iv_user'");
    target.iv_user = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_dengji, "field 'iv_dengji'");
    target.iv_dengji = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.comm_imgs, "field 'comm_imgs'");
    target.comm_imgs = (LinearLayout) view;
  }

  /**
   * Drops all six view references held by the holder.
   */
  public static void reset(TalkListAdapter.ViewHolder target) {
    target.iv_user = null;
    target.tv_name = null;
    target.iv_dengji = null;
    target.tv_time = null;
    target.tv_content = null;
    target.comm_imgs = null;
  }
}
