/*
 * Shows a full-screen popup holding a block of text at the bottom of the window, fades the main
 * layout in from above as it appears, and closes when that layout is tapped. The text is fixed at
 * construction; null or empty content keeps the layout's own text.
 */
package com.ixlanor.botrip.views.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixlanor.botrip.R;

public class MuseumOpenClosePOP {


    private PopupWindow popupWindow;
    private View popView;
    private Context context;
    private String content;//需要显示的内容
    private LinearLayout main;
    private TextView title,tv_content_rili;



    public MuseumOpenClosePOP(Context context,String content){
        this.context=context;
        this.content = content;
        initView();
    }

    private void initView(){
        popView= LayoutInflater.from(context).inflate(R.layout.pop_calendar_openclose,null,true);
        tv_content_rili = (TextView) popView.findViewById(R.id.tv_content_rili);
        // MATCH_PARENT in both directions makes the popup cover the window, and the background
        // drawable with outside touch lets back or an outside tap close it.
        popupWindow=new PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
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

        if(content != null && !"".equals(content)){
            tv_content_rili.setText(content);
        }
    }

    public void show(View view){
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
        // The animation starts after showAtLocation so that the view is already attached. It runs
        // for 300 ms on the same main layout whose tap closes the popup.
        YoYo.with(Techniques.FadeInDown)
                .duration(300)
                .playOn(popView.findViewById(R.id.main));
    }

    public void dismiss(){
        popupWindow.dismiss();
    }
}
