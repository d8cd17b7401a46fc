/*
 * A full-screen popup that drops down from the view given at construction and fades in. A tap on
 * its main container closes it again.
 */
package com.ixlanor.botrip.views.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixlanor.botrip.R;

public class DiancangPOP {
    private PopupWindow popupWindow;
    private View popView;
    private LinearLayout main;
    private View parent;
    private Context context = null;

    public DiancangPOP(Context context, View v) {
        // The anchor view is kept so show() needs no arguments.
        this.parent = v;
        this.context = context;
        initView();
    }

    private void initView() {
        popView = LayoutInflater.from(context).inflate(R.layout.popup_diancang, null);
        // The window fills the parent in both directions, so it covers the area below the anchor.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        main = (LinearLayout) popView.findViewById(R.id.main);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        // The window opens right under the anchor with no offset, then the main container fades in
        // downward over 300 ms.
        popupWindow.showAsDropDown(parent, 0, 0);
        YoYo.with(Techniques.FadeInDown).duration(300).playOn(popView.findViewById(R.id.main));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
