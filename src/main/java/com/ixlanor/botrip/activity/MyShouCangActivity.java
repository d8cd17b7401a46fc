/*
 * Shows the user's saved items as five swipeable fragment pages under a row of five text tabs,
 * with a sliding cursor image beneath the tabs. onCreate builds the title bar. Then init measures
 * the cursor, wires the tabs and fills the ViewPager, in that order, because the page-change
 * listener reads offset and bmpW when it is constructed. Tapping a tab recolours the tabs and
 * moves the pager. Any page change, by swipe or tap, animates the cursor from the old tab to the
 * new one and recolours the tabs; currIndex remembers which tab the cursor sits under.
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
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.fragment.mine.Shoucang_NewsFragment;
import com.ixlanor.botrip.fragment.mine.Shoucang_eduFragment;
import com.ixlanor.botrip.fragment.mine.Shoucang_jingpingFragment;
import com.ixlanor.botrip.fragment.mine.Shoucang_museumFragment;
import com.ixlanor.botrip.fragment.mine.Shoucang_productFragment;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.ArrayList;
import java.util.List;

public class MyShouCangActivity extends BaseFragmentActivity {
    private CustomProgressDialog progressDialog;
    private MTittleBar tittlebar;

    /**
     * Number of tabs; the screen width is divided by this to get one tab's width, so it has to
     * match the five tab views and the five fragments added in InitViewPager.
     */
    private static final int pageSize = 5;
    private ImageView imageView;
    private TextView bowuguan,diancang,wenchuang,huodong,zixun;
    private int selectedColor;
    private int unSelectedColor;
    private ViewPager viewPager;
    private List<Fragment> fragments;

    /**
     * Left margin that centres the cursor bitmap inside one tab's width; set in InitImageView, and
     * negative if the bitmap is wider than a tab.
     */
    private int offset = 0;
    /**
     * Pixel width of the tab_selected_bg bitmap, used with offset to get the per-tab cursor step.
     */
    private int bmpW;
    /**
     * Index of the page the cursor was last moved to; onPageSelected animates from this index and
     * then overwrites it.
     */
    private int currIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshoucang);
        initView();
        init();
    }
    private void initView() {
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        tittlebar = (MTittleBar)findViewById(R.id.myshoucang_titlebar);
        tittlebar.setTextAndImg(R.drawable.btn_back, "我的收藏", "");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));
        tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });
    }

    /**
     * Colours are loaded first because InitTextView applies them, and InitImageView must run
     * before InitViewPager so offset and bmpW are set when the page-change listener computes its
     * step.
     */
    private void init(){
        selectedColor=getResources().getColor(R.color.museum_blue);
        unSelectedColor=getResources().getColor(R.color.black);
        progressDialog.setCanceledOnTouchOutside(false);
        InitImageView();
        InitTextView();
        InitViewPager();
    }


    private void InitImageView() {
        imageView = (ImageView) findViewById(R.id.cursor);
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tab_selected_bg).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Example: a 1080 px wide screen gives a 216 px tab, and a 100 px bitmap gives offset (216
        // - 100) / 2 = 58, centring the cursor under the first tab; integer division drops any
        // remainder.
        offset = (screenW/ pageSize - bmpW) / 2;
        Matrix matrix = new Matrix();
        // The matrix shifts the image right by offset so its resting position lines up with tab 0;
        // later moves are made by animations on top of this.
        matrix.postTranslate(offset, 0);
        imageView.setImageMatrix(matrix);
    }

    private void InitTextView() {
        bowuguan = (TextView) findViewById(R.id.tab_1);
        diancang = (TextView) findViewById(R.id.tab_2);
        wenchuang= (TextView) findViewById(R.id.tab_3);
        huodong= (TextView) findViewById(R.id.tab_4);
        zixun= (TextView) findViewById(R.id.tab_5);

        // Tab 0 starts highlighted to match the pager's initial page.
        bowuguan.setTextColor(selectedColor);
        diancang.setTextColor(unSelectedColor);
        huodong.setTextColor(unSelectedColor);
        wenchuang.setTextColor(unSelectedColor);
        zixun.setTextColor(unSelectedColor);

        bowuguan.setText("博物馆");
        bowuguan.setTextSize(15);
        diancang.setText("典藏精品");
        diancang.setTextSize(15);
        huodong.setText("教育活动");
        huodong.setTextSize(15);
        wenchuang.setText("文创产品");
        wenchuang.setTextSize(15);
        zixun.setText("资讯动态");
        zixun.setTextSize(15);
        // Each index is a position in the fragments list, not the tab view order: tab_3
        // (wenchuang) opens index 2, Shoucang_productFragment, and tab_4 (huodong) opens index 3,
        // Shoucang_eduFragment.
        bowuguan.setOnClickListener(new MyOnClickListener(0));
        diancang.setOnClickListener(new MyOnClickListener(1));
        wenchuang.setOnClickListener(new MyOnClickListener(2));
        huodong.setOnClickListener(new MyOnClickListener(3));
        zixun.setOnClickListener(new MyOnClickListener(4));
    }

    private void InitViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        // The order of this list fixes which page each tab index opens and which case of the
        // colour switches applies.
        fragments = new ArrayList<Fragment>();
        fragments.add(new Shoucang_museumFragment());
        fragments.add(new Shoucang_jingpingFragment());
        fragments.add(new Shoucang_productFragment());
        fragments.add(new Shoucang_eduFragment());
        fragments.add(new Shoucang_NewsFragment());
        viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // The listener is created here, after InitImageView, so its field initialisers see the
        // final offset and bmpW.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    class myPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int arg0) {
            // Returns null when the list is null or empty; getCount then reports 0, so there are
            // no positions to request.
            return fragmentList==null||fragmentList.size()==0 ? null : fragmentList.get(arg0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No titles, since the tab row is made of separate TextViews.
            return null;
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance the cursor travels per tab: twice the margin plus the bitmap width, which is
         * one tab width. With the 1080 px example, 58 * 2 + 100 = 216.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
        @Override
        public void onPageSelected(int arg0) {
            // Animates from the previous tab's position to the selected one, so currIndex must be
            // read before it is updated below; going from tab 1 to tab 3 with a 216 px step moves
            // from 216 to 648 px.
            Animation animation = new TranslateAnimation(one * currIndex, one* arg0, 0, 0);
            currIndex = arg0;
            // fillAfter keeps the cursor at the end position, which becomes the start of the next
            // animation because the underlying matrix never changes.
            animation.setFillAfter(true);
            animation.setDuration(150);
            imageView.startAnimation(animation);
            // Highlights only the selected tab; indices follow the fragments list order, so case 2
            // colours wenchuang and case 3 colours huodong.
            switch (arg0) {
                case 0:
                    bowuguan.setTextColor(selectedColor);
                   diancang.setTextColor(unSelectedColor);
                    wenchuang.setTextColor(unSelectedColor);
                    huodong.setTextColor(unSelectedColor);
                    zixun.setTextColor(unSelectedColor);
                    break;
                case 1:
                    bowuguan.setTextColor(unSelectedColor);
                   diancang.setTextColor(selectedColor);
                    huodong.setTextColor(unSelectedColor);
                    wenchuang.setTextColor(unSelectedColor);
                    zixun.setTextColor(unSelectedColor);
                    break;
                case 2:
                    bowuguan.setTextColor(unSelectedColor);
                   diancang.setTextColor(unSelectedColor);
                    huodong.setTextColor(unSelectedColor);
                    wenchuang.setTextColor(selectedColor);
                    zixun.setTextColor(unSelectedColor);
                    break;
                case 3:
                    bowuguan.setTextColor(unSelectedColor);
                   diancang.setTextColor(unSelectedColor);
                    huodong.setTextColor(selectedColor);
                    wenchuang.setTextColor(unSelectedColor);
                    zixun.setTextColor(unSelectedColor);
                    break;
                case 4:
                    bowuguan.setTextColor(unSelectedColor);
                    diancang.setTextColor(unSelectedColor);
                    huodong.setTextColor(unSelectedColor);
                    wenchuang.setTextColor(unSelectedColor);
                    zixun.setTextColor(selectedColor);

                    break;

            }
        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Page index this tab opens, fixed when the listener is attached in InitTextView.
         */
        private int index = 0;
        public MyOnClickListener(int i){
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Recolours at once on tap; onPageSelected applies the same colours when the pager
            // actually changes page.
            switch(index){
                case 0:
                    bowuguan.setTextColor(selectedColor);
                   diancang.setTextColor(unSelectedColor);
                    wenchuang.setTextColor(unSelectedColor);
                    huodong.setTextColor(unSelectedColor);
                    zixun.setTextColor(unSelectedColor);
                    break;
                case 1:
                    bowuguan.setTextColor(unSelectedColor);
                   diancang.setTextColor(selectedColor);
                    huodong.setTextColor(unSelectedColor);
                    wenchuang.setTextColor(unSelectedColor);
                    zixun.setTextColor(unSelectedColor);
                    break;
                case 2:
                    bowuguan.setTextColor(unSelectedColor);
                   diancang.setTextColor(unSelectedColor);
                    huodong.setTextColor(unSelectedColor);
                    wenchuang.setTextColor(selectedColor);
                    zixun.setTextColor(unSelectedColor);
                    break;
                case 3:
                    bowuguan.setTextColor(unSelectedColor);
                   diancang.setTextColor(unSelectedColor);
                    huodong.setTextColor(selectedColor);
                    wenchuang.setTextColor(unSelectedColor);
                    zixun.setTextColor(unSelectedColor);
                    break;
                case 4:
                    bowuguan.setTextColor(unSelectedColor);
                    diancang.setTextColor(unSelectedColor);
                    huodong.setTextColor(unSelectedColor);
                    wenchuang.setTextColor(unSelectedColor);
                    zixun.setTextColor(selectedColor);
                    break;

            }
            // Moving the pager is what triggers onPageSelected, which animates the cursor; the tap
            // itself does not move it.
            viewPager.setCurrentItem(index);
        }
    }

}
