/*
 * Shows the pictures whose addresses arrive in the "listUrl" extra as ViewPager pages, keeping the
 * title bar reading "current/total".
 */
package com.ixlanor.botrip.activity.museumpicgroup;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.BaseActivity;
import com.ixlanor.botrip.adapter.museumpicadapter.ViewPagerAdapter;
import com.ixlanor.botrip.views.MTittleBar;

/**
 * 大图浏览：extra "listUrl"（String[] 图片地址），左右翻页，可缩放
 */
public class ImageDetailsActivity extends BaseActivity {

    private MTittleBar mTittleBar;
    private ViewPager viewPager;
    private String[] listUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);
        // Read before initView, which uses its length at once, so the caller must always pass this
        // extra.
        listUrl = getIntent().getStringArrayExtra("listUrl");
        initView();
    }

    private void initView() {
        mTittleBar = (MTittleBar) findViewById(R.id.imagedetails_titlebar);
        viewPager = (ViewPager) findViewById(R.id.vp_image_details);
        // The first page is shown on entry, hence "1/" here; with 5 pictures the title starts as
        // "1/5".
        mTittleBar.setTextAndImg(R.drawable.btn_back, "1/" + listUrl.length, "");
        mTittleBar.setBgcolor(Color.BLACK);
        mTittleBar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.setAdapter(new ViewPagerAdapter(this, listUrl));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third of 5 pages shows "3/5".
                mTittleBar.setText((position + 1) + "/" + listUrl.length);
            }
        });
    }
}
