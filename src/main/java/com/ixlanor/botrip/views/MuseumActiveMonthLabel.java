/*
 * Month label view inflated from customactivimonthlabel, showing a month line, a line of text
 * beneath it and a background behind both. Only the two-argument constructor inflates the layout
 * and finds these children, so the setters need a view built that way.
 */
package com.ixlanor.botrip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;

/**
 * Title:MuseumActiveMonthLabel.java(蓝月亮)
 * Description: 博物馆活动界面左边月份的Label(蓝色部分)
 */
public class MuseumActiveMonthLabel extends LinearLayout {
	private TextView tv_month, tv_month_text;
	private LinearLayout bg_icon_month;

	public MuseumActiveMonthLabel(Context context) {
		super(context);
	}

	public MuseumActiveMonthLabel(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.customactivimonthlabel,
				this, true);

		tv_month = (TextView) findViewById(R.id.tv_month);
		tv_month_text = (TextView) findViewById(R.id.tv_month_text);
		bg_icon_month = (LinearLayout) findViewById(R.id.bg_icon_month);

	}

	public MuseumActiveMonthLabel(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置月份的文字
	 * 
	 * @param month
	 */
	public void setMonth(String month, int color, int dimensionSize) {
		// The else branch runs only when month is empty, so both branches show month's own text; a
		// null month takes the first branch.
		if (!"".equals(month)) {
			tv_month.setText(month);
		} else {
			tv_month.setText("");
		}
		// A color of 2 means keep the current color, and a dimensionSize of 0 means keep the
		// current size; for example setMonth("3", 2, 0) changes only the text.
		if (2 != color) {
			tv_month.setTextColor(color);
		}
		if (0 != dimensionSize) {
			tv_month.setTextSize(dimensionSize);
		}

	}

	/**
	 * 设置月份文字底下的文字
	 * 
	 * @param monthText
	 */
	public void setMonthText(String monthText, int color, int dimensionSize) {
		// Same rules as setMonth: empty text is set as is, and color 2 or size 0 leave those
		// settings alone.
		if (!"".equals(monthText)) {
			tv_month_text.setText(monthText);
		} else {
			tv_month_text.setText("");
		}
		if (2 != color) {
			tv_month_text.setTextColor(color);
		}
		if (0 != dimensionSize) {
			tv_month_text.setTextSize(dimensionSize);
		}

	}

	/**
	 * 设置月份label的背景（ICON圆圈）
	 * 
	 * @param drid
	 */
	public void setBgMonthIcon(int drid) {
		// drid is a drawable resource id, applied as the background of the icon container.
		bg_icon_month.setBackgroundResource(drid);
	}

}
