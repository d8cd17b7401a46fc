/*
 * Compound view for a collection item row: the one-argument constructor inflates
 * fragment_diancang_item and binds an image, a title, a time text and a MuseumSocialView child to
 * public fields. The helpers set only the image and its scale type; the other children are filled
 * through the fields.
 */
package com.ixlanor.botrip.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;

public class MCangPinView extends LinearLayout {
    public ImageView imageView;
    public TextView tv_cangpin_title;
    public TextView tv_cangpin_tiem;
    /**
     * Bound from the inflated layout like the other children, so it stays null unless the
     * one-argument constructor was used.
     */
    public MuseumSocialView m_cangpin_users;

    public MCangPinView(Context context) {
        super(context);
        // 初始化布局
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_diancang_item, this, true);
        imageView = (ImageView) view.findViewById(R.id.iv_cangpin_img);
        tv_cangpin_title = (TextView) view.findViewById(R.id.tv_cangpin_title);
        tv_cangpin_tiem = (TextView) view.findViewById(R.id.tv_cangpin_tiem);
        m_cangpin_users = (MuseumSocialView) view.findViewById(R.id.m_cangpin_users);
    }

    /**
     * Leaves every child field null, so the helpers below need an instance from the one-argument
     * constructor.
     */
    public MCangPinView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MCangPinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setImageBmp(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
    public void setMScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}
