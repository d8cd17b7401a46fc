/*
 * Supplies a ViewPager with one zoomable image page per URL in the given array. instantiateItem
 * inflates a page and hands its ZoomImageView and progress bar, with that page's URL, to
 * TileBitmapDrawable for loading. It then adds the page to the container and returns the page view
 * itself as the key. isViewFromObject relies on that identity, and destroyItem removes that same
 * view.
 */
package com.ixlanor.botrip.adapter.museumpicadapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.common.PicChangeBiggerOrSmaller.TileBitmapDrawable;
import com.ixlanor.botrip.common.PicChangeBiggerOrSmaller.ZoomImageView;

public class ViewPagerAdapter extends PagerAdapter {
	private String urls[];
	private Activity activity;
	/**
	 * view and progress hold only the most recently created page's widgets; each instantiateItem
	 * call overwrites them.
	 */
	private View view;
	private ProgressBar progress;
	public ViewPagerAdapter(Activity activity,String urls[]) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String url = urls[position];
		view = LayoutInflater.from(activity).inflate(R.layout.zoom_image_layout, null);
		progress = (ProgressBar) view.findViewById(R.id.gallery_view_pager_sample_item_progress);
		ZoomImageView touchImageView = (ZoomImageView) view.findViewById(R.id.zoom_image_view);
		// All three initialization callbacks are empty, so load start, end and errors trigger
		// nothing beyond what TileBitmapDrawable does itself.
		TileBitmapDrawable.attachTileBitmapDrawable(activity, progress, touchImageView, url, null,
				new TileBitmapDrawable.OnInitializeListener() {
			@Override
			public void onStartInitialization() {
			}
			@Override
			public void onEndInitialization() {
			}
			@Override
			public void onError(Exception ex) {
			}
		});
		container.addView(view);
		return view;
	}
	@Override
	public int getCount() {
		// The page count equals the number of URLs, and instantiateItem indexes urls directly by
		// position.
		return urls.length;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) { 
		View view = (View)object;
		//从ViewPager中删除集合中对应索引的View对象
		container.removeView(view);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
