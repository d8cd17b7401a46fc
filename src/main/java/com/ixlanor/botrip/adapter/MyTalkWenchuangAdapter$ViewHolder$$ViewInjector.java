/*
 * Fills the four widget fields of a MyTalkWenchuangAdapter.ViewHolder by finding each id in source
 * through the ButterKnife finder and casting to the field's type; reset sets the same four fields
 * back to null.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class MyTalkWenchuangAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyTalkWenchuangAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_talkcontent, "field 'tv_talkcontent'");
    target.tv_talkcontent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_cangpinname, "field 'tv_cangpinname'");
    target.tv_cangpinname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talktime, "field 'tv_talktime'");
    target.tv_talktime = (TextView) view;
  }

  /**
   * Clears exactly the fields inject assigns, so the holder holds no views.
   */
  public static void reset(MyTalkWenchuangAdapter.ViewHolder target) {
    target.tv_talkcontent = null;
    target.iv_pic = null;
    target.tv_cangpinname = null;
    target.tv_talktime = null;
  }
}
