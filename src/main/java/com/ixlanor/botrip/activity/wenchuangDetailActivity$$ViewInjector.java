/*
 * Binds the detail screen's view fields to the views of a layout, and clears them again. inject
 * resolves each resource ID through the ButterKnife finder from the given source, casts the view
 * to the field's declared widget type and assigns it to the target. reset sets the same seventeen
 * fields back to null. These IDs and types must match the @InjectView fields of
 * wenchuangDetailActivity, and inject must run before any of those fields is read.
 */
package com.ixlanor.botrip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.views.AutoFitView.AutofitTextView;

public class wenchuangDetailActivity$$ViewInjector {
  /**
   * Lookups run in field order. findRequiredView fails at the first ID missing from source, with
   * an error that names the field from its description string, so the fields after it stay
   * unassigned. Each cast must agree with the widget actually declared in the layout, or a
   * ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixlanor.botrip.activity.wenchuangDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_commentnum, "field 'tv_commentnum'");
    target.tv_commentnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_likenum, "field 'tv_likenum'");
    target.tv_likenum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collectnum, "field 'tv_collectnum'");
    target.tv_collectnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgnum, "field 'imgnum'");
    target.imgnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_price, "field 'btn_price'");
    target.btn_price = (AutofitTextView) view;
    view = finder.findRequiredView(source, R.id.ll_talk, "field 'll_talk'");
    target.ll_talk = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mesuem_img_group, "field 'mesuem_img_group'");
    target.mesuem_img_group = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_comm_list, "field 'll_comm_list'");
    target.ll_comm_list = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_zan, "field 'll_zan'");
    target.ll_zan = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
    target.ll_collect = (LinearLayout) view;
  }

  /**
   * Drops every reference that inject assigned, so the activity no longer holds its views. Until
   * inject runs again, any of these fields reads as null.
   */
  public static void reset(com.ixlanor.botrip.activity.wenchuangDetailActivity target) {
    target.iv_back = null;
    target.iv_share = null;
    target.iv_like = null;
    target.iv_collect = null;
    target.tv_commentnum = null;
    target.tv_likenum = null;
    target.tv_collectnum = null;
    target.imgnum = null;
    target.tv_title = null;
    target.tv_content = null;
    target.btn_price = null;
    target.ll_talk = null;
    target.iv_bg = null;
    target.mesuem_img_group = null;
    target.ll_comm_list = null;
    target.ll_zan = null;
    target.ll_collect = null;
  }
}
