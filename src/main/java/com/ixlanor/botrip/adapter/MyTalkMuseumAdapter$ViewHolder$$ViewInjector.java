/*
 * Fills the six widget fields of a MyTalkMuseumAdapter.ViewHolder from a row view, and clears them
 * again. inject asks the ButterKnife finder for each id in source and casts the result to the
 * field's type. A layout whose view at one of these ids is another widget type therefore fails
 * with a ClassCastException.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class MyTalkMuseumAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyTalkMuseumAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_talkcontent, "field 'tv_talkcontent'");
    target.tv_talkcontent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_museumname, "field 'tv_museumname'");
    target.tv_museumname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talktime, "field 'tv_talktime'");
    target.tv_talktime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.com_imgs, "field 'com_imgs'");
    target.com_imgs = (LinearLayout) view;
  }

  /**
   * Nulls the same six fields that inject sets, so the holder keeps no view references.
   */
  public static void reset(MyTalkMuseumAdapter.ViewHolder target) {
    target.tv_talkcontent = null;
    target.iv_pic = null;
    target.tv_museumname = null;
    target.tv_talktime = null;
    target.ll_main = null;
    target.com_imgs = null;
  }
}
