/*
 * Binds and unbinds the four view fields of MyTalkDiancangAdapter's row holder: talk content,
 * image, item name and talk time. inject looks each id up in source through the Finder, casts it
 * to the field's type and assigns it on target, and reset sets all four back to null. This holder
 * has no row container field.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class MyTalkDiancangAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyTalkDiancangAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id makes the required lookup fail with an error quoting this description.
    view = finder.findRequiredView(source, R.id.tv_talkcontent, "field 'tv_talkcontent'");
    target.tv_talkcontent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_cangpinname, "field 'tv_cangpinname'");
    target.tv_cangpinname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talktime, "field 'tv_talktime'");
    target.tv_talktime = (TextView) view;
  }

  public static void reset(MyTalkDiancangAdapter.ViewHolder target) {
    target.tv_talkcontent = null;
    target.iv_pic = null;
    target.tv_cangpinname = null;
    target.tv_talktime = null;
  }
}
