/*
 * Title bar view built from the title_bar layout, with an image button on the left, a text button
 * in the centre, a text button on the right and a background container. The two-argument
 * constructor inflates the layout, looks up the four children and registers this view as click
 * handler for the left and right buttons; the other constructors do none of this, so the setters
 * and listeners depend on the view being built that way. Callers set the icon, texts, sizes and
 * background, and supply left or right listeners that onClick forwards clicks to.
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

/**
 * Title:MTittleBar.java(自定义TitleBar)
 * Description: 自定义TitleBar布局
 */
public class MTittleBar extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Children looked up in the two-argument constructor; they stay null under the other two
	 * constructors.
	 */
	private ImageView leftbtn;
	private TextView centerbtn, rightbtn;
	private LinearLayout bgcolor;

	/**
	 * Caller-supplied callbacks; either may be null, in which case onClick drops that button's
	 * click.
	 */
	private OnLeftBtnClickListener onLeftBtnClickListener;
	private OnRightBtnClickListener onRightBtnClickListener;

	public MTittleBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);

		leftbtn = (ImageView) findViewById(R.id.id_leftbtn);
		centerbtn = (TextView) findViewById(R.id.id_centerbtn);
		rightbtn = (TextView) findViewById(R.id.id_rightbtn);
		bgcolor = (LinearLayout) findViewById(R.id.bgcolor);

		// Only the left and right buttons route clicks through this view's onClick; the centre
		// button gets no listener here.
		leftbtn.setOnClickListener(this);
		rightbtn.setOnClickListener(this);
	}

	public MTittleBar(Context context) {
		super(context);
	}

	public MTittleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置按钮的字和图片
	 * @param imgID 参数：参考的图片ID
	 * @param text 参数：按钮打字
	 */
	public void setTextAndImg(int imgID, String... text) {
		// An imgID of 0 means no icon: the left button is made INVISIBLE, which keeps its layout
		// space so the centre text does not shift. Example: setTextAndImg(0, "Title") hides the
		// icon, shows "Title" in the centre and leaves the right button unchanged.
		if (0 == imgID) {
			leftbtn.setVisibility(INVISIBLE);
		}else {
			leftbtn.setImageResource(imgID);
			leftbtn.setVisibility(VISIBLE);
		}

		// When text is given, index 0 is for the centre and index 1 for the right; a missing
		// entry leaves that button as it is. An empty string hides that button.
		if (null != text && text.length > 0) {
			if ("".equals(text[0])) {
				centerbtn.setVisibility(INVISIBLE);
			}else {
				centerbtn.setText(text[0]);
				centerbtn.setVisibility(VISIBLE);
			}

			if (text.length < 2) {
				return;
			}
			if ("".equals(text[1])) {
				rightbtn.setVisibility(INVISIBLE);			
			}else {			
				rightbtn.setText(text[1]);
				rightbtn.setVisibility(VISIBLE);
			}
		}
	}
	
	/**
	 * 设置中间按钮和右边按钮的字体大小
	 * @param centerbtnSize
	 * @param rightbtnSize
	 */
	public void setCenterbtnAndRightBtnTxtSize(float centerbtnSize,float rightbtnSize){
		// A size of 0 skips that button, so setCenterbtnAndRightBtnTxtSize(18, 0) changes only the
		// centre text; TextView.setTextSize reads the value as scaled pixels.
		if (0 != centerbtnSize) {
			centerbtn.setTextSize(centerbtnSize);
		}
		if (0 != rightbtnSize) {
			rightbtn.setTextSize(rightbtnSize);
		}
	}
	

	/**
	 * 设置标题的打字
	 * @param text
	 */
	public void setText(String text){
		centerbtn.setText(text);
	}
	
	/**
	 * 隐藏右边的按钮
	 */
	public void hideButton(){
		// INVISIBLE rather than GONE, so the right slot still takes its space in the bar.
		rightbtn.setVisibility(INVISIBLE);
	}
	/**
	 * 设置背景颜色,形参是颜色值（int类型）
	 */
	public void setBgcolor(int color){
		bgcolor.setBackgroundColor(color);
	}

	@Override
	public void onClick(View v) {
		// Dispatch on the clicked child's id; any other id falls through with no action.
		switch (v.getId()) {
		case R.id.id_leftbtn:
			if (onLeftBtnClickListener != null) {
				onLeftBtnClickListener.onClick(v);
			}
			break;
		case R.id.id_rightbtn:
			if (onRightBtnClickListener != null) {
				onRightBtnClickListener.onClick(v);
			}
			break;
		}
	}

	/**
	 * 左边按钮的监听的接口
	 * */
	public interface OnLeftBtnClickListener {
		public void onClick(View v);
	}

	public void setLeftbtnListen(OnLeftBtnClickListener listen) {
		this.onLeftBtnClickListener = listen;
	}
	
	/**
	 * 右边按钮的监听的接口
	 * */
	public interface OnRightBtnClickListener {
		public void onClick(View v);
	}

	public void setRightbtnListen(OnRightBtnClickListener listen) {
		this.onRightBtnClickListener = listen;
	}


}
