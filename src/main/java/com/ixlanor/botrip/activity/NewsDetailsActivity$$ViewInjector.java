/*
 * Connects each view field of NewsDetailsActivity to the view in its layout that carries the
 * matching R.id. inject looks every view up through a ButterKnife Finder and casts it to the
 * field's declared type. reset sets the same fields back to null. The Finder abstracts where the
 * views come from, so source can be an Activity or a View. inject must run after the layout is
 * inflated, or the lookups fail.
 */
package com.ixlanor.botrip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.common.scrollimgs.ScrollImage;

public class NewsDetailsActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the field in its description string when the id is
   * absent, so every one of these eighteen views must exist in the layout. Each cast must match
   * the view's real class; for example, scrollimage must be a ScrollImage widget.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixlanor.botrip.activity.NewsDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commentnum, "field 'tv_commentnum'");
    target.tv_commentnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_likenum, "field 'tv_likenum'");
    target.tv_likenum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collectnum, "field 'tv_collectnum'");
    target.tv_collectnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share'");
    target.btn_share = (ImageView) view;
    view = finder.findRequiredView(source, R.id.comm_submit, "field 'comm_submit'");
    target.comm_submit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = (ImageView) view;
    view = finder.findRequiredView(source, R.id.scrollimage, "field 'scrollimage'");
    target.scrollimage = (ScrollImage) view;
    view = finder.findRequiredView(source, R.id.ll_comm_list, "field 'll_comm_list'");
    target.ll_comm_list = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.comm_more, "field 'comm_more'");
    target.comm_more = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_comm, "field 'lv_comm'");
    target.lv_comm = (ListView) view;
    view = finder.findRequiredView(source, R.id.hide3, "field 'hide3'");
    target.hide3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hide2, "field 'hide2'");
    target.hide2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.hide1, "field 'hide1'");
    // hide1 is declared as a plain View, so no cast is needed and any widget type may carry this
    // id.
    target.hide1 = view;
  }

  /**
   * Nulls the same eighteen fields that inject assigned, so the activity stops holding references
   * to the destroyed views. Callers must inject again before touching any of them.
   */
  public static void reset(com.ixlanor.botrip.activity.NewsDetailsActivity target) {
    target.tv_title = null;
    target.tv_date = null;
    target.tv_content = null;
    target.tv_commentnum = null;
    target.tv_likenum = null;
    target.tv_collectnum = null;
    target.iv_back = null;
    target.iv_collect = null;
    target.btn_share = null;
    target.comm_submit = null;
    target.iv_like = null;
    target.scrollimage = null;
    target.ll_comm_list = null;
    target.comm_more = null;
    target.lv_comm = null;
    target.hide3 = null;
    target.hide2 = null;
    target.hide1 = null;
  }
}
