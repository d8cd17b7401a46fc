/*
 * Shows a district page with three tabs over a ViewPager of three fragments, each built from the
 * same model read from the "mesueminfo" intent extra. init runs in a fixed order: colours are set
 * first because InitTextView applies them, and InitImageView sets offset and bmpW before
 * InitViewPager creates MyOnPageChangeListener, whose field initialisers read both values. A tab
 * click recolours the labels and moves the pager. A page change slides the cursor image under the
 * new tab and recolours the labels again, so swipes and clicks end in the same state.
 */
package com.ixlanor.botrip.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.fragment.district.EntertainmentFragment;
import com.ixlanor.botrip.fragment.district.FoodFragment;
import com.ixlanor.botrip.fragment.district.StayFragment;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边商圈
 */
public class DistrictActivity extends BaseFragmentActivity {
    private MTittleBar changepsd_titlebar;

    private int bmpW;// 动画图片宽度
    /**
     * Left margin that centres the cursor image inside one tab's width; computed in InitImageView.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * Tab the cursor currently sits under; onPageSelected uses it as the animation's start
     * position.
     */
    private int currIndex = 0;// 当前页卡编号
    private ImageView imageView;// 动画图片
    private TextView indroduce;// 餐饮
    private TextView service;// 住宿
    private TextView movie;// 购物
    private int selectedColor, unSelectedColor;// 被选中的颜色/没被选择的颜色

    private ViewPager viewPager;// 页卡内容
    private List<Fragment> fragments;// Tab页面列表
    private static final int pageSize = 3;// 页卡数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_museum_district);

        // getParcelableExtra returns null when the extra is absent, and that null reaches all
        // three fragments unchanged.
        GetMuseumInfoByOrgCodeModel model = getIntent().getParcelableExtra("mesueminfo");
        
        init(model);
    }

    private void init(GetMuseumInfoByOrgCodeModel model) {
        // Same colour as the title bar background set in InitTextView.
        selectedColor = Color.parseColor("#1295ED");
        unSelectedColor = getResources().getColor(R.color.black);
        InitImageView();
        InitTextView();
        InitViewPager(model);
    }

    /**
     * 初始化动画
     */
    private void InitImageView() {
        imageView = (ImageView) findViewById(R.id.cursor);
        // Only the bitmap's width is used, to size the cursor's centring margin.
        bmpW = BitmapFactory.decodeResource(getResources(),
                R.drawable.tab_selected_bg).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Example: screenW 1080 gives 360 per tab; with bmpW 120, offset is (360 - 120) / 2 = 120.
        // A bitmap wider than a tab makes offset negative.
        offset = (screenW / pageSize - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        // The matrix only moves the drawn image, so the view's own position stays at 0 and later
        // TranslateAnimation deltas are measured from there.
        matrix.postTranslate(offset, 0);
        imageView.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * 头标
     */
    private void InitTextView() {
        indroduce = (TextView) findViewById(R.id.tab_1);
        service = (TextView) findViewById(R.id.tab_2);
        movie = (TextView) findViewById(R.id.tab_3);

        changepsd_titlebar = (MTittleBar) findViewById(R.id.changepsd_titlebar);

        changepsd_titlebar.setTextAndImg(R.drawable.btn_back,
                "周边商圈", "");
        changepsd_titlebar.setBgcolor(Color.parseColor("#1295ED"));

        // Tab 0 starts highlighted to match setCurrentItem(0) in InitViewPager.
        indroduce.setTextColor(selectedColor);
        service.setTextColor(unSelectedColor);
        movie.setTextColor(unSelectedColor);

        indroduce.setText("餐饮");
        service.setText("住宿");
        movie.setText("购物");

        // Each listener holds a fixed page index: 0 food, 1 stay, 2 shopping, matching the
        // fragment order in InitViewPager.
        indroduce.setOnClickListener(new MyOnClickListener(0));
        service.setOnClickListener(new MyOnClickListener(1));
        movie.setOnClickListener(new MyOnClickListener(2));

        changepsd_titlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                DistrictActivity.this.finish();
            }
        });
    }

    /**
     * 将Tab卡和下面的Fragment建立关联，并设置滑屏监听
     * 顺序：餐饮、住宿、购物
     */
    private void InitViewPager(GetMuseumInfoByOrgCodeModel model) {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        fragments = new ArrayList<>();
        // List order sets the page index, and it must match the tab indices used by the click
        // listener and the switch in onPageSelected.
        fragments.add(FoodFragment.newInstance(model));
        fragments.add(StayFragment.newInstance(model));
        fragments.add(EntertainmentFragment.newInstance(model));
        viewPager.setAdapter(new myPagerAdapter(
                getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * 用于展示Fragment的pagerAdapter
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int arg0) {
            // Returns null for a missing or empty list; getCount then returns 0, so the pager does
            // not ask for items.
            return fragmentList == null || fragmentList.size() == 0 ? null : fragmentList
                    .get(arg0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No page titles; the labels are the separate TextViews above the pager.
            return null;
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

    }

    /**
     * 页卡切换监听事件
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * With the example above, one = 120 * 2 + 120 = 360, one tab width, so page n's cursor
         * lies n * one from page 0.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int selectIndex) {
            Animation animation = new TranslateAnimation(
                    one * currIndex, one * selectIndex, 0, 0);
            currIndex = selectIndex;
            // Without fillAfter the image would jump back to tab 0 once the 150 ms animation ends.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(150);
            imageView.startAnimation(animation);
            switch (selectIndex) {
                case 0:
                    indroduce.setTextColor(selectedColor);
                    service.setTextColor(unSelectedColor);
                    movie.setTextColor(unSelectedColor);
                    break;
                case 1:
                    service.setTextColor(selectedColor);
                    indroduce.setTextColor(unSelectedColor);
                    movie.setTextColor(unSelectedColor);
                    break;
                case 2:
                    movie.setTextColor(selectedColor);
                    indroduce.setTextColor(unSelectedColor);
                    service.setTextColor(unSelectedColor);
                    break;
            }
        }
    }

    /**
     * Binds one fixed page index to a tab label.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            switch (index) {
                case 0:
                    indroduce.setTextColor(selectedColor);
                    service.setTextColor(unSelectedColor);
                    movie.setTextColor(unSelectedColor);
                    break;
                case 1:
                    service.setTextColor(selectedColor);
                    indroduce.setTextColor(unSelectedColor);
                    movie.setTextColor(unSelectedColor);
                    break;
                case 2:
                    movie.setTextColor(selectedColor);
                    indroduce.setTextColor(unSelectedColor);
                    service.setTextColor(unSelectedColor);
                    break;
            }
            // Recolouring already happened above; changing the page also triggers onPageSelected,
            // which moves the cursor.
            viewPager.setCurrentItem(index);
        }
    }
}
