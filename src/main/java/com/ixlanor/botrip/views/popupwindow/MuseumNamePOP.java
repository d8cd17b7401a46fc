/*
 * Shows a small popup holding one line of text just under a given view, and closes it when its
 * main layout is tapped. The text is set once, at construction; null or empty content keeps
 * whatever the layout defines.
 */
package com.ixlanor.botrip.views.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlanor.botrip.R;

public class MuseumNamePOP {

    private PopupWindow popupWindow;
    private View popView;
    private Context context;
    private String content;//需要显示的内容
    private LinearLayout main;
    private TextView title,tv_content_rili;

    private TextView tv_title;

    public MuseumNamePOP(Context context, String content){
        this.context=context;
        this.content = content;
        initView();
    }

    private void initView(){
        popView= LayoutInflater.from(context).inflate(R.layout.pop_name,null,true);
        tv_title = (TextView) popView.findViewById(R.id.tv_title);
        // WRAP_CONTENT sizes the popup to its text. Focus, outside touch and the background
        // drawable let a tap outside it or back close it.
        popupWindow=new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
            tv_title.setText(content);
        }
    }

    public void show(View view){
        // The y offset of -100 lifts the popup 100 pixels above its default place under the
        // anchor, so it can overlap the anchor.
        popupWindow.showAsDropDown(view, 0, -100);
    }

    public void dismiss(){
        popupWindow.dismiss();
    }
}
