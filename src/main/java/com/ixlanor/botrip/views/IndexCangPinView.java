/*
 * Compound view for one collection item card. The one-argument constructor inflates
 * index_diancang_item into this LinearLayout and binds the image and text children to public
 * fields. Callers fill the card either through those fields or through the helper methods, which
 * write straight into the bound children.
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

/**
 * 点藏自定义布局
 */

public class IndexCangPinView extends LinearLayout {
    /**
     * Public so that callers can set the title, time and museum name directly, since no setters
     * exist for those.
     */
    public  TextView tv_cangpin_title;
    public TextView tv_cangpin_time;
    public TextView tv_commentnum;
    public TextView tv_likenum;
    public TextView tv_collectnum;
    public  ImageView imageView;
    public TextView tv_cangpin_mesuemname;

    public IndexCangPinView(Context context) {
        super(context);
        // 初始化布局
        View view = LayoutInflater.from(context).inflate(R.layout.index_diancang_item, this, true);
        imageView = (ImageView) view.findViewById(R.id.iv_cangpin_img);
        tv_cangpin_title = (TextView)view.findViewById(R.id.tv_cangpin_title);
        tv_cangpin_mesuemname = (TextView)view.findViewById(R.id.tv_cangpin_mesuemname);
        tv_commentnum = (TextView) view.findViewById(R.id.tv_commentnum);
        tv_likenum = (TextView) view.findViewById(R.id.tv_likenum);
        tv_collectnum = (TextView) view.findViewById(R.id.tv_collectnum);
        tv_cangpin_time = (TextView) view.findViewById(R.id.tv_cangpin_time);
    }

    /**
     * The XML constructors only call super and leave every child field null, so the helpers below
     * need an instance built with the one-argument constructor.
     */
    public IndexCangPinView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public IndexCangPinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Replaces whatever image the card currently shows; the caller decides the scale type
     * separately through setMScaleType.
     */
    public void setImageBmp(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
    public void setMScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
    /**
     * Arguments are taken in the order comments, likes, collections and written as given, with no
     * formatting of the counts.
     */
    public void setUserInteractions(String comments, String likes,String collect) {
        tv_commentnum.setText(comments);
        tv_likenum.setText(likes);
        tv_collectnum.setText(collect);
    }
}
