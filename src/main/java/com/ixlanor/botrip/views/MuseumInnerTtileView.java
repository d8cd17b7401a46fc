/*
 * Subtitle view inflated from museum_title holding one TextView that setTitleText writes to; only
 * the two-argument constructor inflates the layout and finds that TextView, so setTitleText needs
 * a view built that way.
 */
package com.ixlanor.botrip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;

/**
 * 
 * @Description :子标题的控件
 * 
 */
public class MuseumInnerTtileView extends LinearLayout {
	private TextView tv_title;

	public MuseumInnerTtileView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.museum_title, this, true);

		tv_title = (TextView) findViewById(R.id.tv_title);

	}

	public MuseumInnerTtileView(Context context) {
		super(context);
	}

	public MuseumInnerTtileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置标题的打字
	 * 
	 * @param text
	 */
	public void setTitleText(String text) {
		tv_title.setText(text);
	}
}
