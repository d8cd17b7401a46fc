/*
 * Runs the first-start guide, a three-page ViewPager with two static layout pages followed by
 * Guide_Fragment_3. At the same time a background task asks the server for the splash ad and
 * stores its picture address in the app cache under "ad". The pager and the ad query both start in
 * onCreate and do not wait for each other. The cache entry is therefore only there once QueryStart
 * has finished.
 */
package com.ixlanor.botrip.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.QueryStartBIZ;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.fragment.guide.Guide_Fragment_3;

/**
 * 引导页（启动页）：两张图片页，最后一页是 Guide_Fragment_3（"立即体验"）。
 * 同时查询开屏广告，把广告图地址写入缓存 "ad"，Guide_Fragment_3 据此进入广告页或首页。
 */
public class GuideActivity extends BaseFragmentActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        initData();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 are layout pages. Every other position gets the last page, and
                // with getCount at 3 that is only position 2.
                switch (position) {
                    case 0:
                        return GuidePage.newInstance(R.layout.activity_guide_page1);
                    case 1:
                        return GuidePage.newInstance(R.layout.activity_guide_page2);
                    default:
                        return new Guide_Fragment_3();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }

    private void initData() {
        new QueryStart().execute();
    }

    /**
     * 查询开屏广告图，写入缓存 "ad"（没有广告时写入 ""，不再进入广告页）
     */
    private class QueryStart extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            return QueryStartBIZ.QueryStart();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute runs on the main thread after doInBackground returns and stores the
            // result unchanged, so a reader of "ad" finds nothing until then.
            BoApplication.cache.put("ad", s);
        }
    }

    /**
     * 引导图片页，参数 "layout" 为页面布局
     */
    public static class GuidePage extends Fragment {

        /**
         * The layout id goes through the arguments bundle rather than a field. A page that the
         * fragment manager recreates from saved state still knows which layout to inflate.
         */
        public static GuidePage newInstance(int layout) {
            GuidePage page = new GuidePage();
            Bundle bundle = new Bundle();
            bundle.putInt("layout", layout);
            page.setArguments(bundle);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view itself.
            return inflater.inflate(getArguments().getInt("layout"), container, false);
        }
    }
}
