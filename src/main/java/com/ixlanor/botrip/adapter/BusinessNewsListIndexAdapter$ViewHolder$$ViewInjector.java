/*
 * Binds the eight widgets of a BusinessNewsListIndexAdapter.ViewHolder from a news row view and
 * nulls them again in reset. Each view is found by id within source and cast to its field type; a
 * missing id makes findRequiredView throw with the quoted field name in its message.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class BusinessNewsListIndexAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessNewsListIndexAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tv_news_title'");
    target.tv_news_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_news_content, "field 'tv_news_content'");
    target.tv_news_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_news_bmp, "field 'iv_news_bmp'");
    target.iv_news_bmp = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_commentnum, "field 'tv_commentnum'");
    target.tv_commentnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_likenum, "field 'tv_likenum'");
    target.tv_likenum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collectnum, "field 'tv_collectnum'");
    target.tv_collectnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_news_item, "field 'll_news_item'");
    target.ll_news_item = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_createtime, "field 'tv_createtime'");
    target.tv_createtime = (TextView) view;
  }

  /**
   * Clears every field set by inject so the holder stops referencing the row's views; both methods
   * must change together when a field is added.
   */
  public static void reset(BusinessNewsListIndexAdapter.ViewHolder target) {
    target.tv_news_title = null;
    target.tv_news_content = null;
    target.iv_news_bmp = null;
    target.tv_commentnum = null;
    target.tv_likenum = null;
    target.tv_collectnum = null;
    target.ll_news_item = null;
    target.tv_createtime = null;
  }
}
