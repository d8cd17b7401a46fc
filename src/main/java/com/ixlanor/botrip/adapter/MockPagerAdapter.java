/*
 * Feeds a ViewPager with one full-size ImageView per advert and passes taps back to the listener.
 * Views are built in instantiateItem when the pager asks for a page and are returned as the page
 * key themselves. That is why isViewFromObject compares by identity and destroyItem just removes
 * that view from the container.
 */
package com.ixlanor.botrip.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.GuangGao.GGModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Home carousel: one page per advert showing its cover; a tap reports the advert's module id,
 * module type and museum code.
 */
public class MockPagerAdapter extends PagerAdapter {

    private Activity activity;
    private ooo listener;
    /**
     * Starts empty, so the pager has no pages until setDataList is called; the list passed there
     * is held, not copied.
     */
    private List<GGModel> dataList = new ArrayList<GGModel>();

    public MockPagerAdapter(Activity activity, ooo listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Replaces the adverts; the caller sets the adapter on the pager afterwards.
     */
    public void setDataList(List<GGModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GGModel model = dataList.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null or empty cover shows the placeholder directly; otherwise Picasso shows it while
        // loading and again if loading fails.
        if (model.getCover() != null && !"".equals(model.getCover())) {
            Picasso.with(activity).load(model.getCover())
                    .placeholder(R.drawable.zhanwei)
                    .error(R.drawable.zhanwei)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.zhanwei);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener taps do nothing; model is final, so each page's click
                // handler reports its own advert.
                if (listener != null) {
                    listener.onClick(model.getModuleId(), model.getModule(), model.getOrgCode());
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Tap on an advert.
     */
    public interface ooo {
        void onClick(String ModuleId, String Module, String OrgCode);
    }
}
