/*
 * Builds a five-tab screen in which a row of text labels, a sliding cursor image and a ViewPager
 * of fragments are kept in step. onCreate sets the layout, then initView prepares the progress
 * dialog and the title bar, whose back button finishes the activity. init then loads the two label
 * colors before creating the cursor, labels and pager, because the labels read those colors.
 * Tapping a label recolors the labels and switches the page. Selecting a page, by swipe or tap,
 * runs onPageSelected, which animates the cursor from currIndex to the new index and recolors the
 * labels.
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
import com.ixlanor.botrip.fragment.guessulike.fragment_ulike_bowuguan;
import com.ixlanor.botrip.fragment.guessulike.fragment_ulike_diancang;
import com.ixlanor.botrip.fragment.guessulike.fragment_ulike_huodong;
import com.ixlanor.botrip.fragment.guessulike.fragment_ulike_news;
import com.ixlanor.botrip.fragment.guessulike.fragment_ulike_wenchuang;
import com.ixlanor.botrip.views.MTittleBar;

import java.util.ArrayList;
import java.util.List;

public class GuessUlikeActivity extends BaseFragmentActivity{
	private CustomProgressDialog progressDialog;
	private MTittleBar tittlebar;
	
	private ViewPager viewPager;
	/**
	 * Left margin, in pixels, that centers the cursor bitmap inside one tab's width; computed once
	 * in InitImageView.
	 */
	private int offset = 0;
	/**
	 * Index of the page last selected; it is the start point of the next cursor animation.
	 */
	private int currIndex = 0;
	private int selectedColor;
	private int unSelectedColor;
	/**
	 * Pixel width of the cursor bitmap, used both for centering and for the per-tab step.
	 */
	private int bmpW;
	/**
	 * Number of tabs; the screen width is split evenly by it.
	 */
	private static final int pageSize = 5;
	private TextView bowuguan, diancang, wenchuang, huodong, zixun;
	private ImageView imageView;
	private List<Fragment> fragments;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guessulike);
		initView();
		init();
	}
	private void initView() {
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		tittlebar = (MTittleBar) findViewById(R.id.guess_titlebar);
		tittlebar.setTextAndImg(R.drawable.btn_back, "猜您喜欢", "");
		tittlebar.setBgcolor(Color.parseColor("#1295ED"));
		tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
			@Override
			public void onClick(View ibtn) {
				finish();
			}
		});
	}
	
	private void init() {
		selectedColor = getResources().getColor(R.color.museum_blue);
		unSelectedColor = getResources().getColor(R.color.black);
		progressDialog.setCanceledOnTouchOutside(false);
		InitImageView();
		InitTextView();
		InitViewPager();
	}

	private void InitImageView() {
		imageView = (ImageView) findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.tab_selected_bg).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Example: screenW 1080 gives a 216 px tab; with bmpW 120, offset = (216 - 120) / 2 = 48.
		// A bitmap wider than a tab makes offset negative, pushing the cursor left.
		offset = (screenW / pageSize - bmpW) / 2;
		Matrix matrix = new Matrix();
		// Shifts the cursor's drawing by offset so that it starts centered under the first tab;
		// later animations move it relative to this spot.
		matrix.postTranslate(offset, 0);
		imageView.setImageMatrix(matrix);
	}

	private void InitTextView() {
		bowuguan = (TextView) findViewById(R.id.tab_1);
		diancang = (TextView) findViewById(R.id.tab_2);
		wenchuang = (TextView) findViewById(R.id.tab_3);
		huodong = (TextView) findViewById(R.id.tab_4);
		zixun = (TextView) findViewById(R.id.tab_5);
		// Only the first label starts highlighted, matching page 0 set in InitViewPager.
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
		
		// Each index must match the fragment order in InitViewPager: 2 is wenchuang and 3 is
		// huodong, not the order in which the fields are declared.
		bowuguan.setOnClickListener(new MyOnClickListener(0));
		diancang.setOnClickListener(new MyOnClickListener(1));
		wenchuang.setOnClickListener(new MyOnClickListener(2));
		huodong.setOnClickListener(new MyOnClickListener(3));
		zixun.setOnClickListener(new MyOnClickListener(4));
	}
	
	private void InitViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		fragments = new ArrayList<Fragment>();
		fragments.add(new fragment_ulike_bowuguan());
		fragments.add(new fragment_ulike_diancang());
		fragments.add(new fragment_ulike_wenchuang());
		fragments.add(new fragment_ulike_huodong());
		fragments.add(new fragment_ulike_news());
		// The order of the fragments list fixes each page's index, which the click and page
		// listeners both rely on.
		viewPager.setAdapter(new myPagerAdapter(getSupportFragmentManager(),fragments));
		viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	class myPagerAdapter extends FragmentPagerAdapter{
		private List<Fragment> fragmentList;
		
		public myPagerAdapter(FragmentManager fm,List<Fragment> fragmentList){
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int arg0) {
			// The ViewPager only asks for positions below getCount, so an empty or null list
			// yields 0 pages and this method is not reached with an index.
			return fragmentList == null || fragmentList.size() == 0 ? null : fragmentList.get(arg0);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return fragmentList == null ? 0 : fragmentList.size();
		}
		
	}
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
  		/**
  		 * Step between cursor positions of adjacent tabs: the margin on both sides plus the bitmap
  		 * width, e.g. 48 * 2 + 120 = 216. Field initializers run when the listener is built in
  		 * InitViewPager, after InitImageView set offset and bmpW; building it earlier would give a
  		 * step of 0.
  		 */
  		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

		@Override
		public void onPageScrollStateChanged(int index) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int index) {
			// Moves from currIndex * one to index * one, e.g. from page 0 to page 3 is 0 to 648 px
			// with a 216 px step; currIndex must be read before it is overwritten on the next
			// line.
			Animation animation = new TranslateAnimation(one * currIndex, one * index, 0,0);
			currIndex = index;
			// Keeps the cursor at the end position; without it the image snaps back under the
			// first tab when the 150 ms animation ends.
			animation.setFillAfter(true);
			animation.setDuration(150);
			imageView.startAnimation(animation);
			// Exactly one label gets selectedColor and the other four get unSelectedColor; indices
			// outside 0 to 4 leave the colors unchanged.
			switch(index) {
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
	
	/**
	 * Click handler bound to one fixed tab index at construction.
	 */
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// The recoloring here repeats what onPageSelected does for the same index.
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
			}
			// When the index differs from the current page, the ViewPager calls onPageSelected,
			// which animates the cursor and updates currIndex; clicking the current tab only
			// recolors.
			viewPager.setCurrentItem(index);
		}
	}
}
