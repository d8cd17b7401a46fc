/*
 * Binds each view field of a DianCangDetailActivity to the view with the matching resource id, and
 * clears those fields again. The activity calls ButterKnife.inject right after setContentView,
 * which leads to inject here. reset sets the same 24 fields to null, so the activity stops holding
 * those views.
 */
package com.ixlanor.botrip.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class DianCangDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which throws when the id is absent from source and
   * names the field in the message. Binding then stops at that field, and every field after it
   * stays unset. The casts also throw if the layout gives a view of another type under an id, for
   * example a plain View under R.id.ibtn_voice.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixlanor.botrip.activity.DianCangDetailActivity target, Object source) {
    View view;
    // The one local view is reused for each lookup. Only the target fields keep the results.
    view = finder.findRequiredView(source, R.id.ibtn_big, "field 'ibtn_big'");
    target.ibtn_big = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.ibtn_small, "field 'ibtn_small'");
    target.ibtn_small = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.ll_big, "field 'll_big'");
    target.ll_big = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_small, "field 'll_small'");
    target.ll_small = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ibtn_share, "field 'ibtn_share'");
    target.ibtn_share = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back'");
    target.ibtn_back = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.btn_action_collect, "field 'btn_action_collect'");
    target.btn_action_collect = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_cangpin_description, "field 'tv_cangpin_description'");
    target.tv_cangpin_description = (TextView) view;
    view = finder.findRequiredView(source, R.id.cangpin_img_group, "field 'cangpin_img_group'");
    target.cangpin_img_group = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cangpin_detail_com, "field 'cangpin_detail_com'");
    target.cangpin_detail_com = (TextView) view;
    view = finder.findRequiredView(source, R.id.cangpin_detail_like, "field 'cangpin_detail_like'");
    target.cangpin_detail_like = (TextView) view;
    view = finder.findRequiredView(source, R.id.cangpin_detail_collect, "field 'cangpin_detail_collect'");
    target.cangpin_detail_collect = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commentnum2, "field 'tv_commentnum2'");
    target.tv_commentnum2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
    target.tv_like = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collectnum2, "field 'tv_collectnum2'");
    target.tv_collectnum2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgnum, "field 'imgnum'");
    target.imgnum = (TextView) view;
    view = finder.findRequiredView(source, R.id.cangpin_title, "field 'cangpin_title'");
    target.cangpin_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.comm_out, "field 'comm_out'");
    target.comm_out = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.comm_in, "field 'comm_in'");
    target.comm_in = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.ibtn_voice, "field 'ibtn_voice'");
    target.ibtn_voice = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.ll_comm_list, "field 'll_comm_list'");
    target.ll_comm_list = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_comm_list_2, "field 'll_comm_list_2'");
    target.ll_comm_list_2 = (LinearLayout) view;
  }

  /**
   * Mirrors inject field for field. It touches only the target's references and leaves the views
   * in the layout as they are.
   */
  public static void reset(com.ixlanor.botrip.activity.DianCangDetailActivity target) {
    target.ibtn_big = null;
    target.ibtn_small = null;
    target.ll_big = null;
    target.ll_small = null;
    target.ibtn_share = null;
    target.ibtn_back = null;
    target.btn_action_collect = null;
    target.iv_bg = null;
    target.tv_cangpin_description = null;
    target.cangpin_img_group = null;
    target.cangpin_detail_com = null;
    target.cangpin_detail_like = null;
    target.cangpin_detail_collect = null;
    target.tv_commentnum2 = null;
    target.tv_like = null;
    target.tv_collectnum2 = null;
    target.imgnum = null;
    target.cangpin_title = null;
    target.comm_out = null;
    target.comm_in = null;
    target.iv_like = null;
    target.ibtn_voice = null;
    target.ll_comm_list = null;
    target.ll_comm_list_2 = null;
  }
}
