/*
 * Supplies a list widget with news rows taken from a caller-owned list of
 * GetBusinessNewsListByCodeModel items. getView inflates a row only when no recycled view is
 * passed in, and keeps the row's widgets in a ViewHolder stored as the view's tag. It then fills
 * the texts, loads the cover image through Picasso, and wires a row click that reports the item's
 * id and org code to the Interface callback. The list is held by reference, so count and rows read
 * the caller's list directly.
 */
package com.ixlanor.botrip.adapter;

import android.app.Activity;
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
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.model.ZiXunModel.GetBusinessNewsListByCodeModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class guessULikeNewsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GetBusinessNewsListByCodeModel> mlist;
	private Activity activity;
	/**
	 * Row-tap callback; when it is null, taps on a row do nothing.
	 */
	private Interface ife;
	public guessULikeNewsAdapter(Activity activity,List<GetBusinessNewsListByCodeModel> list,Interface ife) {
		mInflater = LayoutInflater.from(activity);
		this.mlist = list;
		this.activity = activity;
		this.ife = ife;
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
		// The position doubles as the id, so an item's id changes if earlier items are inserted or
		// removed.
		return position;
	}
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder as a tag, set in this branch when the row was
		// first inflated; the else branch reads it back.
		if(convertView == null)
		{
			convertView = mInflater.inflate(
					R.layout.activity_news_list_index_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final GetBusinessNewsListByCodeModel model =  mlist.get(position);
		// Null entries are tolerated: the row is returned without being filled and only a debug
		// log line is written.
		if(model != null){//按列表中显示是否显示内容
			final ImageView iv_news_bmp = holder.iv_news_bmp;
			holder.tv_createtime.setText(model.getCreateTime());
			holder.tv_news_title.setText(model.getTitle());
			holder.tv_news_content.setText(model.getContent());
			holder.tv_commentnum.setText(model.getCommentNum());
			holder.tv_collectnum.setText(model.getCollectNum());
			holder.tv_likenum.setText(model.getPraiseNum());
			// The zhanwei drawable shows while loading and stays if loading fails; fit() scales
			// the image to the ImageView's measured size.
			Picasso.with(activity)
			.load(model.getCover())
			.fit()
			.error(R.drawable.zhanwei)
			.placeholder(R.drawable.zhanwei) 
			.into(iv_news_bmp);
			// A new listener is set on every bind and replaces the one from the row's previous
			// item, so a recycled row reports the model it now shows.
			holder.ll_news_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(ife!=null){
						ife.click(model.getId(),model.getOrgCode());
					}
				}
			});
		}
		else {
			L.d("model是否为空？", "NULL");
		}
		return convertView;
	}
	static class ViewHolder {
		@InjectView(R.id.tv_news_title)
		TextView tv_news_title;
		@InjectView(R.id.tv_news_content)
		TextView tv_news_content;
		@InjectView(R.id.iv_news_bmp)
		ImageView iv_news_bmp;
		@InjectView(R.id.tv_commentnum)
		TextView tv_commentnum;
		@InjectView(R.id.tv_likenum)
		TextView tv_likenum;
		@InjectView(R.id.tv_collectnum)
		TextView tv_collectnum;
		@InjectView(R.id.ll_news_item)
		LinearLayout ll_news_item;
		@InjectView(R.id.tv_createtime)
		TextView tv_createtime;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	/**
	 * Receives the tapped item's id and org code.
	 */
	public interface Interface{
		public void click(int id, String OrgCode);
	}
}
