/*
 * Shows recommended museums from a BoWuGuanModel list as rows with a cover image, name, summary,
 * counts and a star rating, and reports taps to a CommonInterface with the museum's org code. Each
 * row's child views are cached in a ViewHolder stored as the view's tag, so getView inflates only
 * when no recycled view is offered. Cover images load through Picasso using the context kept by
 * the constructor.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.CaiNiXiHuan.BoWuGuanModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MuseumByCainixihuanAdapter  extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Kept by reference and must be non-null, since getCount and getItem call it directly.
	 */
	private List<BoWuGuanModel> mlist;
	/**
	 * May be null, in which case a row tap does nothing.
	 */
	private CommonInterface ife;
	public MuseumByCainixihuanAdapter(Context context,List<BoWuGuanModel> mlist,CommonInterface ife ) {
		mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.ife=ife;
		this.context=context;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_musuem_cainixihuan, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		final BoWuGuanModel model=mlist.get(position);
	
		// A null entry leaves a recycled row showing its previous content and click listener.
		if(model!=null){
			viewHolder.tv_title.setText(model.getOrgCodeName());
			viewHolder.tv_content.setText(model.getSummary());
			// A cover counts as present only if it is non-null and, after trimming, is neither
			// empty nor the literal text "null". For example, " null " falls through to the
			// default image.
			if(model.getCover()!=null&&!"".equals(model.getCover().trim())&&!"null".equals(model.getCover().trim())){
	        	// The same drawable is shown while loading and again if the load fails.
	        	Picasso.with(context).load(model.getCover()).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(viewHolder.iv_pic);
	        }else{
	        	// Cancelling first stops a pending load for this ImageView's previous row from
	        	// overwriting the default image after recycling.
	        	Picasso.with(context).cancelRequest(viewHolder.iv_pic);
	        	viewHolder.iv_pic.setImageResource(R.drawable.ad_center);
	        }
			viewHolder.tv_talk.setText(model.getCommentNum());
			viewHolder.tv_like.setText(model.getPraiseNum());
			viewHolder.tv_collect.setText(model.getCollectNum());
			// The rating maps to star images by whole steps, e.g. 3.5 shows star_three. A value of
			// exactly 1 shows star_one. Values below 0, above 5, or between 4
			// and 5 not covered keep the recycled image.
			if(model.getStar()>=0&&model.getStar()<1){
				viewHolder.iv_stars.setImageResource(R.drawable.star_zero);
			}else if(model.getStar()>=1&&model.getStar()<2){
				viewHolder.iv_stars.setImageResource(R.drawable.star_one);
			}else if(model.getStar()>=2&&model.getStar()<3){
				viewHolder.iv_stars.setImageResource(R.drawable.star_two);
			}else if(model.getStar()>=3&&model.getStar()<4){
				viewHolder.iv_stars.setImageResource(R.drawable.star_three);
			}else if(model.getStar()>=4&&model.getStar()<5){
				viewHolder.iv_stars.setImageResource(R.drawable.star_four);
			}else if(model.getStar()==5){
				viewHolder.iv_stars.setImageResource(R.drawable.star_five);
			}
			// Set on every bind so the listener captures this position's model and reports its org
			// code.
			viewHolder.ll_main.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(ife!=null){
						ife.GetId(model.getOrgCode());
					}
				}
			});
		}
		
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.iv_pic)
		ImageView iv_pic;
		@InjectView(R.id.tv_title)
		TextView tv_title;
		@InjectView(R.id.tv_content)
		TextView tv_content;
		@InjectView(R.id.iv_stars)
		ImageView iv_stars;
		@InjectView(R.id.tv_talk)
		TextView tv_talk;
		@InjectView(R.id.tv_like)
		TextView tv_like;
		@InjectView(R.id.ll_main)
		LinearLayout ll_main;
		@InjectView(R.id.tv_collect)
		TextView tv_collect;
		public ViewHolder(View view){
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Receives the org code of a tapped museum row.
	 */
	public interface CommonInterface{
		abstract void GetId(String  id);
	}
}
