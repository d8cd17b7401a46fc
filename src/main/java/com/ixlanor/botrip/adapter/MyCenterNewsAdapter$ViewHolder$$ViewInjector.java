/*
 * Binds and unbinds the five view fields of MyCenterNewsAdapter's row holder. inject finds each id
 * in source through the Finder, casts the view to the field's type and assigns it on target, and
 * reset nulls those fields again. The layout inflated by the holder's constructor must contain all
 * five ids, news_time among them.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class MyCenterNewsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCenterNewsAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id makes the required lookup fail with an error naming this field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.news_time, "field 'news_time'");
    target.news_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = (LinearLayout) view;
  }

  public static void reset(MyCenterNewsAdapter.ViewHolder target) {
    target.tv_title = null;
    target.tv_content = null;
    target.iv_pic = null;
    target.news_time = null;
    target.ll_item = null;
  }
}
