/*
 * Shows a user's comments split over five tabbed pages in a ViewPager, each page a fragment built
 * with the user id read from the launching intent. onCreate runs initTitle, initView and init in
 * that order; initView must come first because it sets the id and the progress dialog that init
 * and the fragments use. A cursor image under the tab labels is placed by a matrix offset and slid
 * by a TranslateAnimation whenever a page is selected. Both the page-change listener and the tab
 * click listener recolour the five labels, and currIndex holds the last selected page as the start
 * point of the next cursor slide.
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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.fragment.mine.Pinglun_eduFragment;
import com.ixlanor.botrip.fragment.mine.Pinglun_jingpingFragment;
import com.ixlanor.botrip.fragment.mine.Pinglun_museumFragment;
import com.ixlanor.botrip.fragment.mine.Pinglun_newsFragment;
import com.ixlanor.botrip.fragment.mine.Pinglun_productFragment;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.ArrayList;
import java.util.List;

/**
 *我的评论页面
 */
public class MyPinglunActivity extends BaseFragmentActivity{

    /**
     * Used as the number of tabs: the screen width is divided by it to get the width of one tab
     * slot when placing the cursor.
     */
    private static final int pageSize = 5;// 分页大小
    /**
     * Left margin that centres the cursor inside the first tab slot; MyOnPageChangeListener also
     * builds its per-tab step from it.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * Index of the last selected page; the next cursor animation starts from it, and only
     * onPageSelected updates it.
     */
    private int currIndex = 0;// 当前页卡编号
    /**
     * Width in pixels of the decoded tab_selected_bg bitmap, which is the cursor's width.
     */
    private int bmpW;// 动画图片宽度
    private TextView bowuguan,diancang,wenchuang,huodong,zixun;//博物馆，典藏精品，文创产品，教育活动，资讯动态
    private ImageView imageView;// 动画图片
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private CustomProgressDialog progressDialog;
    private RelativeLayout rl_main;
    private MTittleBar tittlebar;
    /**
     * User id from the intent extra "userid"; every fragment receives it, so it must be set before
     * InitViewPager runs.
     */
    private String id="";

    /**
     * Both colours are read in init before InitTextView applies them, since an unset int would
     * give the labels a transparent colour.
     */
    private int selectedColor;
    private int unSelectedColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypinglun);

        // initView must run before init: init reuses the progress dialog, and InitViewPager passes
        // id to the fragments.
        initTitle();
        initView();

        init();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        tittlebar=(MTittleBar)findViewById(R.id.mypinglun_titlebar);
        tittlebar.setTextAndImg(R.drawable.btn_back,"我的评论","");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));
        tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                MyPinglunActivity.this.finish();
            }
        });
    }

    private void initView(){
        // Requires the launching intent to carry extras; getExtras() returns null when there are
        // none and this line would then throw.
        id=this.getIntent().getExtras().getString("userid");
        Log.e("(评论页面)用户id=", id);
        progressDialog= CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        rl_main=(RelativeLayout)findViewById(R.id.rl_main);
    }

    private void init() {
        selectedColor = getResources().getColor(R.color.museum_blue);
        unSelectedColor = getResources().getColor(R.color.black);
        progressDialog.setCanceledOnTouchOutside(false);

        InitImageView();
        InitTextView();
        InitViewPager();
    }

    /**
     * 初始化标签下方的动画游标
     */
    private void InitImageView() {
        imageView = (ImageView) findViewById(R.id.cursor);
        // The bitmap is decoded only to measure its width for the offset calculation below.
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tab_selected_bg).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Integer arithmetic, e.g. screenW 1080 and bmpW 100: 1080 / 5 = 216, (216 - 100) / 2 =
        // 58, so the cursor starts 58 px from the left edge of the image view.
        offset = (screenW / pageSize - bmpW) / 2;// 游标在第一个标签内居中的偏移量
        Matrix matrix = new Matrix();
        // The translation shifts the drawn image, not the view itself; later animations move
        // relative to this shifted start.
        matrix.postTranslate(offset, 0);
        imageView.setImageMatrix(matrix);
    }

    private void InitTextView() {
        bowuguan=(TextView) findViewById(R.id.tab_1);
        diancang=(TextView) findViewById(R.id.tab_2);
        wenchuang=(TextView) findViewById(R.id.tab_3);
        huodong=(TextView) findViewById(R.id.tab_4);
        zixun=(TextView) findViewById(R.id.tab_5);

        bowuguan.setTextColor(selectedColor);
        diancang.setTextColor(unSelectedColor);
        huodong.setTextColor(unSelectedColor);
        wenchuang.setTextColor(unSelectedColor);
        zixun.setTextColor(unSelectedColor);
        bowuguan.setText("博物馆");
        bowuguan.setTextSize(15.0F);
        diancang.setText("典藏精品");
        diancang.setTextSize(15.0F);
        huodong.setText("教育活动");
        huodong.setTextSize(15.0F);
        wenchuang.setText("文创产品");
        wenchuang.setTextSize(15.0F);
        zixun.setText("资讯动态");
        zixun.setTextSize(15.0F);

        // Each click index matches the fragment position in InitViewPager: 0 museum, 1 jingping, 2
        // product, 3 edu, 4 news.
        bowuguan.setOnClickListener(new MyOnClickListener(0));
        diancang.setOnClickListener(new MyOnClickListener(1));
        wenchuang.setOnClickListener(new MyOnClickListener(2));
        huodong.setOnClickListener(new MyOnClickListener(3));
        zixun.setOnClickListener(new MyOnClickListener(4));
    }

    private void InitViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        fragments = new ArrayList<Fragment>();
        //五项功能的fragment
        fragments.add(Pinglun_museumFragment.newInstance(id));
        fragments.add(Pinglun_jingpingFragment.newInstance(id));
        fragments.add(Pinglun_productFragment.newInstance(id));
        fragments.add(Pinglun_eduFragment.newInstance(id));
        fragments.add(Pinglun_newsFragment.newInstance(id));
        // getSupportFragmentManager() is used because the page fragments come from the support
        // library.
        viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Serves pages straight from the list built in InitViewPager, so the page count and order
     * follow that list.
     */
    class myPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;// fragment列表

        /**
         * 构造方法
         * @param fm
         */
        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList){
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position){
            // An empty or null list returns null here, but getCount then reports 0, so the pager
            // never asks for an item.
            if(fragmentList==null||fragmentList.size()==0){
                return null;
            }
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position){
            // The pager shows no titles; the tab TextViews act as the labels.
            return null;
        }

        @Override
        public int getCount() {
            return fragmentList==null?0:fragmentList.size();
        }

    }


    /**
     * ViewPager的监听器
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed once, when the listener is created in InitViewPager, after InitImageView has
         * set offset and bmpW. With the numbers above: 58 * 2 + 100 = 216, one tab slot width.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageSelected(int index) {
            // Slides the cursor from one step per tab times the old index to one step per tab
            // times the new index, e.g. page 0 to 3 with a step of 216 moves from 0 to 648 px.
            // currIndex must be read before the next line overwrites it.
            Animation animation = new TranslateAnimation(one * currIndex, one* index, 0, 0);
            currIndex = index;
            // A TranslateAnimation does not move the view, so without fill-after the cursor would
            // jump back to the first tab when the animation ends.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(150);
            imageView.startAnimation(animation);
            // Exactly one label gets selectedColor and the other four get unSelectedColor, keeping
            // the highlight on the tab that matches the shown page.
            switch (index) {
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
                default:break;
            }
        }

    }

    /**
     * 标签的点击监听器
     *
     */
    private class MyOnClickListener implements View.OnClickListener {
        /**
         * Fixed at construction to the tab's page index, 0 to 4; any other value only falls
         * through to setCurrentItem.
         */
        private int index = 0;
        public MyOnClickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            // Recolours the labels at once on tap, before the page change arrives.
            switch (index) {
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
                default:break;
            }
            // When the index differs from the current page, the pager calls onPageSelected, which
            // slides the cursor and sets the same colours again.
            viewPager.setCurrentItem(index);
        }
    }

}
