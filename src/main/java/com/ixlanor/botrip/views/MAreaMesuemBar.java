/*
 * Two-button bar that shows an area name and a museum name, each with an arrow image, above a
 * divider view. When the bar is created from XML, the two-argument constructor inflates
 * m_area_mesuem_item, binds the children and registers this view as the click listener of both
 * buttons. onClick then forwards each click to whichever left or right listener the owner has set.
 * Getters read back the currently displayed texts.
 */
package com.ixlanor.botrip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;

public class MAreaMesuemBar extends LinearLayout implements View.OnClickListener {
    private TextView tv_area;
    private  TextView tv_mesuemname;
    private ImageView iv_area_arrow;
    private ImageView iv_mesuem_arrow;
    private LinearLayout id_leftbtn;
    private LinearLayout id_rightbtn;
    private  View solid;

    public MAreaMesuemBar(Context context) {
        super(context);
    }
    /**
     * Only this constructor, used when the bar comes from XML, inflates and binds the children;
     * the other two leave every field null, so the setters, getters and clicks need an instance
     * made this way.
     */
    public MAreaMesuemBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化布局
        LayoutInflater.from(context).inflate(R.layout.m_area_mesuem_item, this, true);
        tv_area = (TextView)findViewById(R.id.tv_area);
        tv_mesuemname = (TextView)findViewById(R.id.tv_mesuemname);
        iv_area_arrow = (ImageView)findViewById(R.id.iv_area_arrow);
        iv_mesuem_arrow = (ImageView)findViewById(R.id.iv_mesuem_arrow);
        id_leftbtn = (LinearLayout)findViewById(R.id.id_leftbtn);
        id_rightbtn = (LinearLayout)findViewById(R.id.id_rightbtn);
        solid = findViewById(R.id.solid);
        // Both buttons share this view's onClick, which tells them apart by id.
        id_leftbtn.setOnClickListener(this);
        id_rightbtn.setOnClickListener(this);

    }

    public MAreaMesuemBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * area_arrow is a drawable resource id passed to setImageResource, not a bitmap.
     */
    public  void  setAreaAndArrow(String area_name,int area_arrow){
        tv_area.setText(area_name);
        iv_area_arrow.setImageResource(area_arrow);
    }
    /**
     * Returns whatever text is shown now, so it reflects the last setAreaAndArrow call or the
     * layout's initial text.
     */
    public String getAreaName(){
        return tv_area.getText().toString();
    }
    public String getMesuemName(){
        return tv_mesuemname.getText().toString();
    }
    public  void  setMesuemNameAndArrow(String mesuem_name,int mesuem_arrow){
        tv_mesuemname.setText(mesuem_name);
        iv_mesuem_arrow.setImageResource(mesuem_arrow);
    }

    /**
     * Takes colour values as used by setBackgroundColor, not colour resource ids.
     */
    public void setClickBtnBgColor(int leftcolor,int rightcolor){
        id_leftbtn.setBackgroundColor(leftcolor);
        id_rightbtn.setBackgroundColor(rightcolor);
    }

    /**
     * The argument is passed straight to setVisibility on the divider, so View.VISIBLE shows it
     * again despite the method's name.
     */
    public void setVisityGone(int gone){
        solid.setVisibility(gone);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through with no action.
        switch (v.getId()){
            case R.id.id_leftbtn:
                // A click with no listener set is ignored.
                if (onLeftButtonClickListener != null){
                    onLeftButtonClickListener.click(v);
                }
                break;
            case R.id.id_rightbtn:
                if (onRightButtonClickListener != null){
                    onRightButtonClickListener.click(v);
                }
                break;
        }
    }
    /**
     * Null until the owner sets them; passing null to a setter turns forwarding off again.
     */
    private OnLeftButtonClickListener onLeftButtonClickListener;
    private OnRightButtonClickListener onRightButtonClickListener;
    public void setLeftBtnOnclick(OnLeftButtonClickListener onLeftButtonClickListener) {
        this.onLeftButtonClickListener = onLeftButtonClickListener;
    }
    public void setRightBtnOnclick(OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    public interface  OnLeftButtonClickListener{
        public  void click(View view);
    }
    public interface  OnRightButtonClickListener{
        public  void click(View view);
    }

}
