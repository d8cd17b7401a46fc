/*
 * Binds the four password-change views onto the activity's fields and clears them again. The
 * activity calls inject after setContentView so the ids can be found, and reset drops the view
 * references.
 */
package com.ixlanor.botrip.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixlanor.botrip.R;

public class ChangePassWordActivity$$ViewInjector {
  /**
   * Each findRequiredView throws if its id is missing, so a layout lacking any one of these ids
   * stops injection at that view.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixlanor.botrip.activity.ChangePassWordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_oldpsd, "field 'et_oldpsd'");
    target.et_oldpsd = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_newpsd1, "field 'et_newpsd1'");
    target.et_newpsd1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_newpsd2, "field 'et_newpsd2'");
    target.et_newpsd2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = (Button) view;
  }

  public static void reset(com.ixlanor.botrip.activity.ChangePassWordActivity target) {
    target.et_oldpsd = null;
    target.et_newpsd1 = null;
    target.et_newpsd2 = null;
    target.btn_ok = null;
  }
}
