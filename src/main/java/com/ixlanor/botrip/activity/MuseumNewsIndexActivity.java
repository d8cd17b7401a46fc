/*
 * Museum news home screen with two tabs, museum news and industry news, each a list fragment built
 * for the museum's orgCode inside a ViewPager. Above the pager, a headline area shows the first
 * item of the current tab's feed. init reads orgCode and sets up the cursor image, tab titles and
 * pager in an order the later steps rely on. Selecting a page slides the cursor, recolours the
 * titles, and starts GetNews or getHangYeNewsTask; that task's onPostExecute fills the headline
 * views and makes the headline image open NewsDetailsActivity. currIndex, offset and bmpW are
 * shared by the cursor setup and the page listener.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.GetMuseumNewsListByCodeBiz;
import com.ixlanor.botrip.fragment.news.BusinessListIndexFragment;
import com.ixlanor.botrip.fragment.news.NewsListIndexFragment;
import com.ixlanor.botrip.model.ZiXunModel.GetMuseumNewsListByCodeModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:博物馆资讯首页
 */
public class MuseumNewsIndexActivity extends BaseFragmentActivity {

    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_news_main)
    TextView tv_news_main;//头条新闻标题
    @InjectView(R.id.iv_news_main)
    ImageView iv_news_main;//头条新闻图片
    @InjectView(R.id.tv_commentnum)
    TextView tv_commentnum;//头条新闻评论数
    @InjectView(R.id.tv_likenum)
    TextView tv_likenum;//头条新闻点赞数
    @InjectView(R.id.tv_collectnum)
    TextView tv_collectnum;//头条新闻收藏数

    private TextView indroduce;//馆内新闻
    private TextView service;//行业动态
    private ViewPager viewPager;//ViewPager
    private ImageView imageView;//cursor 标识
    private List<Fragment> fragments;//Fragment集合
    /**
     * Left margin that centres the cursor image within the first tab's half of the screen; set in
     * InitImageView.
     */
    private int offset = 0;
    private int bmpW;
    /**
     * Page the cursor currently sits on, used as the start point of the next slide animation.
     */
    private int currIndex = 0;

    //页大小
    private static final int pageSize = 2;

    // 页背景字体颜色
    private int selectedColor;
    private int unSelectedColor;
    //博物馆代号
    private String orgCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_museum_news_index);
        // Must follow setContentView, since injection looks the views up in the inflated layout.
        ButterKnife.inject(this);
        init();
        // Runs after init, so orgCode has already been read from the intent; it fills the headline
        // for page 0, the page shown first.
        GetNews getNews = new GetNews(orgCode);
        getNews.execute();
        initClick();
    }

    private void initClick() {
        //返回点击事件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    private void init() {
        // Colours are read before InitTextView, which applies them to the tab titles.
        selectedColor = getResources().getColor(R.color.museum_blue);
        unSelectedColor = getResources().getColor(R.color.black);
        //接收传来的orgCode
        Bundle extras = getIntent().getBundleExtra("bundle");
        orgCode = extras.getString("orgCode");
        Log.e("ORGCODE", "" + orgCode);
        // Order matters: InitImageView sets offset and bmpW before InitViewPager creates
        // MyOnPageChangeListener, whose fields are computed from them at construction.
        // InitViewPager also needs orgCode for the fragments.
        InitImageView();
        InitTextView();
        InitViewPager();

    }


    /**
     * 初始化游标
     */
    private void InitImageView() {
        imageView = (ImageView) findViewById(R.id.cursor);
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tab_selected_bg).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Example: screenW 1080 and bmpW 200 give offset (540 - 200) / 2 = 170, so the cursor
        // image is centred under the first tab.
        offset = (screenW / 2 - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        // The matrix shifts only the image drawn inside the ImageView; the slide animations then
        // move the whole view starting from this position.
        matrix.postTranslate(offset, 0);
        imageView.setImageMatrix(matrix);// 设置动画初始位置
    }

    private void InitTextView() {
        indroduce = (TextView) findViewById(R.id.tab_1);
        service = (TextView) findViewById(R.id.tab_2);

        indroduce.setTextColor(selectedColor);
        service.setTextColor(unSelectedColor);

        indroduce.setText("馆内新闻");
        service.setText("行业动态");
        indroduce.setOnClickListener(new MyOnClickListener(0));
        service.setOnClickListener(new MyOnClickListener(1));
    }

    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        fragments = new ArrayList<Fragment>();
        // Page 0 is the museum news list and page 1 the industry list; MyOnClickListener and
        // MyOnPageChangeListener use these same indexes.
        fragments.add(NewsListIndexFragment.newInstance(orgCode));
        fragments.add(BusinessListIndexFragment.newInstance(orgCode));
        viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    //获取行业动态头条
    private class getHangYeNewsTask extends AsyncTask<Void, Void, List<GetMuseumNewsListByCodeModel>> {
        private String morgCode;

        public getHangYeNewsTask(String orgCode) {
            this.morgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<GetMuseumNewsListByCodeModel> doInBackground(Void... params) {

            return GetMuseumNewsListByCodeBiz.getHangYeNews(morgCode);
        }

        @Override
        protected void onPostExecute(final List<GetMuseumNewsListByCodeModel> mlist) {
            super.onPostExecute(mlist);
            if (mlist != null && mlist.size() > 0) {
                tv_news_main.setText(mlist.get(0).getTitle());
                Picasso.with(MuseumNewsIndexActivity.this).load(mlist.get(0).getCover()).fit().error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(iv_news_main);
                tv_commentnum.setText(mlist.get(0).getCommentNum());
                tv_collectnum.setText(mlist.get(0).getCollectNum());
                tv_likenum.setText(mlist.get(0).getPraiseNum());
                // mlist is final so the click handler can read the first item's id when the image
                // is tapped; each load replaces the handler set by the previous one.
                iv_news_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MuseumNewsIndexActivity.this, NewsDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("ID", mlist.get(0).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    //根据博物馆orgCode获取该博物馆的新闻头条
    private class GetNews extends AsyncTask<Void, Void, List<GetMuseumNewsListByCodeModel>> {
        private String morgCode;

        public GetNews(String orgCode) {
            this.morgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<GetMuseumNewsListByCodeModel> doInBackground(Void... params) {

            return GetMuseumNewsListByCodeBiz.getGetMuseumNewsListByCodeByJson(1, 1, morgCode);
        }

        @Override
        protected void onPostExecute(final List<GetMuseumNewsListByCodeModel> mlist) {
            super.onPostExecute(mlist);
            if (mlist != null && mlist.size() > 0) {
                tv_news_main.setText(mlist.get(0).getTitle());
                Picasso.with(MuseumNewsIndexActivity.this).load(mlist.get(0).getCover()).fit().error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(iv_news_main);
                tv_commentnum.setText(mlist.get(0).getCommentNum());
                tv_collectnum.setText(mlist.get(0).getCollectNum());
                tv_likenum.setText(mlist.get(0).getPraiseNum());
                iv_news_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MuseumNewsIndexActivity.this, NewsDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("ID", mlist.get(0).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }
    }


    class myPagerAdapter extends FragmentPagerAdapter {

        /**
         * 每个Fragment
         */
        private List<Fragment> fragmentList;

        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {

            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int arg0) {
            // Returns null for an empty list, but getCount then reports 0, so the pager requests
            // no items.
            if (fragmentList != null && fragmentList.size() != 0) {
                return fragmentList.get(arg0);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No page titles are supplied; the tab headings are the separate TextViews set up in
            // InitTextView.
            return null;
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0: fragmentList.size();
        }
    }


    /**
     * 标题点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            switch (index) {
                case 0://更改点击项背景及字体颜色
                    indroduce.setTextColor(selectedColor);//设置为默认选中颜色
                    service.setTextColor(unSelectedColor);//设置为未选中颜色
                    break;
                case 1:
                    service.setTextColor(selectedColor);
                    indroduce.setTextColor(unSelectedColor);
                    break;
                default:
                    break;
            }

            //高亮索引选中页
            viewPager.setCurrentItem(index);
        }

    }

    //页面适配及切换控制 监听
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once, when the listener is created. Two margins plus the image width equal half
         * the screen: with the example above, one = 170 * 2 + 200 = 540, the distance between tab
         * centres.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrollStateChanged(int index) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // Slides from the old tab's position to the new one, e.g. from 0 to 540 when moving
            // from page 0 to page 1. currIndex is updated right after, so the next slide starts
            // from here.
            Animation animation = new TranslateAnimation(one * currIndex, one * index, 0, 0);
            currIndex = index;
            // Without fill-after, the cursor would jump back to its start when the 150 ms
            // animation ends.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(150);
            imageView.startAnimation(animation);
            switch (index) {

                case 0:
                    indroduce.setTextColor(selectedColor);//设置为默认选中颜色
                    service.setTextColor(unSelectedColor);
                    // Each selection starts a new task, so switching tabs refetches the headline
                    // every time.
                    GetNews getNews = new GetNews(orgCode);
                    getNews.execute();
                    break;
                case 1:
                    service.setTextColor(selectedColor);
                    indroduce.setTextColor(unSelectedColor);
                    getHangYeNewsTask getHangYeNews = new getHangYeNewsTask(orgCode);
                    getHangYeNews.execute();
                    break;
                default:
                    break;
            }
        }
    }
}
