/*
 * Compound view for one product card. The one-argument constructor inflates index_wenchuang_item
 * and binds its image and text children to public fields. Price and the name text have no setter
 * and are filled through those fields. The helpers write the image, scale type and the interaction
 * and museum texts into the bound children.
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

public class IndexWenchuangView extends LinearLayout {
    /**
     * Public fields let adapters reach children such as tv_price and tv_wenchuang_mesuemname that
     * no helper method sets.
     */
    public ImageView imageView;
    public TextView tv_price;
    public TextView tv_wenchuang_mesuemname;
    public TextView tv_commentnum;
    public TextView tv_collectnum;
    public TextView tv_zannum;
    public TextView tv_museum;

    public IndexWenchuangView(Context context) {
        super(context);
        // 初始化布局
        View view = LayoutInflater.from(context).inflate(R.layout.index_wenchuang_item, this, true);
        tv_price = (TextView)view.findViewById(R.id.tv_price);
        imageView = (ImageView) view.findViewById(R.id.iv_wenchuang_img);
        tv_wenchuang_mesuemname = (TextView) view.findViewById(R.id.tv_wenchuang_mesuemname);
        tv_commentnum = (TextView) view.findViewById(R.id.tv_commentnum);
        tv_collectnum = (TextView) view.findViewById(R.id.tv_collectnum);
        tv_zannum = (TextView) view.findViewById(R.id.tv_zannum);
        tv_museum = (TextView)view.findViewById(R.id.tv_museum);
    }

    /**
     * Neither XML constructor inflates the layout, so all fields stay null and the helpers below
     * work only on instances from the one-argument constructor.
     */
    public IndexWenchuangView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public IndexWenchuangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setImageBmp(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
    public void setMScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
    /**
     * Parameter order is comments, collections, museum name, likes. This differs from
     * IndexCangPinView, so callers must match this order here; the values are shown unchanged.
     */
    public void setUserInteractions(String comments, String collect,String museumName,String zannum) {
        tv_commentnum.setText(comments);
        tv_collectnum.setText(collect);
        tv_museum.setText(museumName);
        tv_zannum.setText(zannum);
    }
}
