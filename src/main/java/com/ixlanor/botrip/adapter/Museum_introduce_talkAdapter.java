/*
 * Shows museum comments in a list, limited to the first three, each row with an avatar, a star
 * image, a name, a date and the comment text. Rows cache their child views in a ViewHolder kept as
 * the view tag. The avatar, star image and name are the same fixed resources or text on every row.
 * Only the date and the comment text come from the MuseumCommentlistModel.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.MuseumModel.MuseumCommentlistModel;

import java.util.List;

/**
 * Museum comment preview adapter showing at most three rows.
 */
public class Museum_introduce_talkAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private List<MuseumCommentlistModel> mlist;
	public Museum_introduce_talkAdapter(Context context,List<MuseumCommentlistModel> mlist) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mlist = mlist;
	}
	@Override
	public int getCount() {
		// Reports at most three rows, bounded by what mlist holds.
		return mlist == null ? 0 : Math.min(3, mlist.size());
	}

	@Override
	public Object getItem(int i) {
		// With a null list this returns the boxed Integer 0 instead of a model, so callers must
		// check before casting the result.
		return mlist==null ? 0 : mlist.get(i);
	}

	@Override
	public long getItemId(int i) {
		return  i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = this.mInflater.inflate(R.layout.item_museum_introduce_talk, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();

		}
		// The size check guards positions beyond the list. Because getCount caps the count at
		// three, a five-item list only ever binds positions 0 to 2.
		if (mlist != null && mlist.size() > position) {
			MuseumCommentlistModel mclm=mlist.get(position);
			// These two images are set before the null check, so they are reset even when the
			// entry is null.
			viewHolder.pic.setImageResource(R.drawable.touxiang);
			viewHolder.stars.setImageResource(R.drawable.stars);
			if(mclm!=null){
				viewHolder.name.setText("张三");
				// The creation time is shown as the raw string from the model, with no formatting.
				viewHolder.date.setText(mclm.getCreateTime());
				viewHolder.talk.setText(mclm.getContent());
			}else{
				Log.d("空","MuseumCommentlistModel is null");
			}
		}else {
			Log.d("博物馆评论list为空！","");
		}
		return view;
	}
	static class ViewHolder {
		@InjectView(R.id.iv_pic)
		ImageView pic;
		@InjectView(R.id.iv_stars)
		ImageView stars;
		@InjectView(R.id.tv_name)
		TextView name;
		@InjectView(R.id.tv_date)
		TextView date;
		@InjectView(R.id.tv_talk)
		TextView talk;

		public ViewHolder(View view){
			ButterKnife.inject(this, view);
		}
	}



}
