/*
 * Fills the six widget fields of a MyTalkNewsAdapter.ViewHolder by looking up each id in source
 * through the ButterKnife finder and casting to the field's type; reset nulls the same fields so
 * the holder releases its views. ll_newstail and ll_main are both cast to LinearLayout, so the
 * layout must use that type at both ids.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class MyTalkNewsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyTalkNewsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_newstail, "field 'll_newstail'");
    target.ll_newstail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = (LinearLayout) view;
  }

  /**
   * Mirror of inject: every field it sets is cleared here.
   */
  public static void reset(MyTalkNewsAdapter.ViewHolder target) {
    target.tv_content = null;
    target.iv_pic = null;
    target.tv_title = null;
    target.tv_time = null;
    target.ll_newstail = null;
    target.ll_main = null;
  }
}
