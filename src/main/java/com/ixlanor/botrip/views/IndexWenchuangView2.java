/*
 * Compound view for the second product card layout, index_wenchuang_item2, which the one-argument
 * constructor inflates and binds to public fields. It matches IndexWenchuangView except that there
 * is no museum text field, so its helper sets only comment, collection and like counts.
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

public class IndexWenchuangView2 extends LinearLayout {
    /**
     * Public so callers can fill the price and name texts, which have no helper methods.
     */
    public ImageView imageView;
    public TextView tv_price;
    public TextView tv_wenchuang_mesuemname;
    public TextView tv_commentnum;
    public TextView tv_collectnum;
    public TextView tv_zannum;


    public IndexWenchuangView2(Context context) {
        super(context);
        // 初始化布局
        View view = LayoutInflater.from(context).inflate(R.layout.index_wenchuang_item2, this, true);
        tv_price = (TextView)view.findViewById(R.id.tv_price);
        imageView = (ImageView) view.findViewById(R.id.iv_wenchuang_img);
        tv_wenchuang_mesuemname = (TextView) view.findViewById(R.id.tv_wenchuang_mesuemname);
        tv_commentnum = (TextView) view.findViewById(R.id.tv_commentnum);
        tv_collectnum = (TextView) view.findViewById(R.id.tv_collectnum);
        tv_zannum = (TextView) view.findViewById(R.id.tv_zannum);

    }

    /**
     * Only calls super; the children are bound only by the one-argument constructor, so the
     * setters need an instance made that way.
     */
    public IndexWenchuangView2(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public IndexWenchuangView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setImageBmp(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
    public void setMScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
    /**
     * Order is comments, collections, likes, with no museum name, unlike
     * IndexWenchuangView.setUserInteractions.
     */
    public void setUserInteractions(String comments, String collect,String zannum) {
        tv_commentnum.setText(comments);
        tv_collectnum.setText(collect);
        tv_zannum.setText(zannum);
    }
}
