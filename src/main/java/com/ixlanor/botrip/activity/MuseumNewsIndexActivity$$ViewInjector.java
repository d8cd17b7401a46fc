/*
 * Binds the views of MuseumNewsIndexActivity for Butter Knife. inject looks up each of six
 * required views by id in source and casts it into the matching field of target, and reset sets
 * those same fields back to null. Because findRequiredView is used, a layout lacking any of these
 * ids makes injection fail instead of leaving that field null.
 */
package com.ixlanor.botrip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

// Generated code from Butter Knife. Do not modify!
public class MuseumNewsIndexActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixlanor.botrip.activity.MuseumNewsIndexActivity target, Object source) {
    View view;
    // The string passed with each id names the target field, for the error reported when that view
    // is missing.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_news_main, "field 'tv_news_main'");
    target.tv_news_main = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_news_main, "field 'iv_news_main'");
    target.iv_news_main = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_commentnum, "field 'tv_commentnum'");
    target.tv_commentnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_likenum, "field 'tv_likenum'");
    target.tv_likenum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collectnum, "field 'tv_collectnum'");
    target.tv_collectnum = (TextView) view;
  }

  public static void reset(com.ixlanor.botrip.activity.MuseumNewsIndexActivity target) {
    target.iv_back = null;
    target.tv_news_main = null;
    target.iv_news_main = null;
    target.tv_commentnum = null;
    target.tv_likenum = null;
    target.tv_collectnum = null;
  }
}
