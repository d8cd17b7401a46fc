/*
 * Vertical line view inflated from customactivimonthline; setLineHeight resizes the inner line
 * child, which only the two-argument constructor looks up.
 */
package com.ixlanor.botrip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlanor.botrip.R;

/**
 * Title:MuseumActiveMonthLine.java(博物馆相关活动的界面中间的竖线)
 * Description: 博物馆相关活动的界面中间的竖线
 */
public class MuseumActiveMonthLine extends LinearLayout{
	private View v_line;
	private LayoutParams params;

	public MuseumActiveMonthLine(Context context ){
		super(context);
	}
	
	public MuseumActiveMonthLine(Context context,AttributeSet attrs){
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.customactivimonthline, this,true);
		
		v_line = findViewById(R.id.v_line);
	}
	
	public MuseumActiveMonthLine(Context context,AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
	}
	
	/**
	 * Replaces the line's layout params with a new LinearLayout.LayoutParams 1 pixel wide and
	 * height pixels tall, so any margins or weight from the layout file are dropped; the params
	 * field keeps the last one set.
	 */
	public void setLineHeight(int height){
	      params=new LayoutParams(1, height);
	      v_line.setLayoutParams(params);
	}


}
