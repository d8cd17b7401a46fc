/*
 * Title bar with left and right text buttons inflated from title_myappointment; the two-argument
 * constructor finds both buttons and keeps them in public fields. Text colors can be set per
 * button, and onClick forwards a click on either button to its stored listener when one is set.
 */
package com.ixlanor.botrip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;

/**
 * 我的约标题栏Title:MyAppointmentTitle.java
 * 
 */
public class MyAppointmentTitle extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Public, so callers can reach the buttons directly; both stay null under the one- and
	 * three-argument constructors.
	 */
	public TextView btn_left,btn_right;
	private LeftBtnClickListener leftBtnClickListener;
	private RightBtnClickListener rightBtnClickListener;
	public MyAppointmentTitle(Context context) {
		super(context);
	}

	public MyAppointmentTitle(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = LayoutInflater.from(context).inflate(R.layout.title_myappointment, this, true);
		btn_left = (TextView) view.findViewById(R.id.btn_left);
		btn_right = (TextView) view.findViewById(R.id.btn_right);
	}

	public MyAppointmentTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setLeftTextColor(int color){
		btn_left.setTextColor(color);
	}
	public void setRightTextColor(int color){
		btn_right.setTextColor(color);
	}
	
	
    public interface LeftBtnClickListener{
    	public void click(View view);
    }
    
    /**
     * Private, so a left listener can only be stored from inside this class.
     */
    private void setLeftBtnClickListener(LeftBtnClickListener leftBtnClickListener){
    	this.leftBtnClickListener = leftBtnClickListener;
    }
    
    public interface RightBtnClickListener{
    	public void click(View view);
    }
    
    /**
     * Private like the left setter, so the right listener is also set only from inside this class.
     */
    private void setRightBtnClickListener(RightBtnClickListener rightBtnClickListener){
    	this.rightBtnClickListener = rightBtnClickListener;
    	
    }

	@Override
	public void onClick(View v) {
		// Routes by id: btn_left goes to the left listener and btn_right to the right one, each
		// only if non-null; this runs only for views that have this object as their click
		// listener.
		switch (v.getId()) {
		case R.id.btn_left:
			if (leftBtnClickListener!= null) {
				leftBtnClickListener.click(v);
			}
			break;
		case R.id.btn_right:
			if (rightBtnClickListener!= null) {
				rightBtnClickListener.click(v);
			}
			break;
		}
		
	}

}
