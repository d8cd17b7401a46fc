/*
 * Binds each of the nine view fields of a NewsListIndexAdapter.ViewHolder to the child view with
 * the matching id, and clears them again on reset.
 */
package com.ixlanor.botrip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class NewsListIndexAdapter$ViewHolder$$ViewInjector {
  /**
   * Looks up each id under source through the finder and casts the found view to the field's type.
   * The description string names the field in the error raised when a required id is absent, and a
   * view of another type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final NewsListIndexAdapter.ViewHolder target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_mesuem_name, "field 'tv_mesuem_name'");
    target.tv_mesuem_name = (TextView) view;
  }

  /**
   * Sets every bound field back to null, so the holder keeps no references to the views it was
   * given.
   */
  public static void reset(NewsListIndexAdapter.ViewHolder target) {
    target.tv_news_title = null;
    target.tv_news_content = null;
    target.iv_news_bmp = null;
    target.tv_commentnum = null;
    target.tv_likenum = null;
    target.tv_collectnum = null;
    target.ll_news_item = null;
    target.tv_createtime = null;
    target.tv_mesuem_name = null;
  }
}
