/*
 * Shows a user's product talk entries as a BaseAdapter, one row per GetMyProductTalkModel. getView
 * reuses a recycled row and its tagged ViewHolder, sets the content, name and time text, and loads
 * the cover with Picasso, falling back to the placeholder. No click handling is attached to the
 * rows here.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.Mycenter.GetMyProductTalkModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 文创说说的适配器
 * */

public class MyTalkWenchuangAdapter extends BaseAdapter {

	/**
	 * Stored as passed in; getCount and getView read it directly, so it must be non-null.
	 */
	private List<GetMyProductTalkModel> mlist;

	private LayoutInflater mInflater;

	private CommonInterface ife;

	private Context context;

	public MyTalkWenchuangAdapter(Context context,
			List<GetMyProductTalkModel> mlist2, CommonInterface commonInterface) {
		mInflater = LayoutInflater.from(context);
		mlist = mlist2;
		ife = commonInterface;
		this.context = context;
	}

	public MyTalkWenchuangAdapter(Context context,
			List<GetMyProductTalkModel> mlist2) {
		mInflater = LayoutInflater.from(context);
		mlist = mlist2;
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when there is no row to recycle; the holder is kept as the view's tag so
		// reused rows skip the id lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_mycangpintalk, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// information need to load
		final GetMyProductTalkModel model = mlist.get(position);
		// A null element leaves the row as it came, so a recycled row keeps the earlier item's
		// text and image.
		if (model != null) {

			// 内容
			holder.tv_talkcontent.setText(model.getContent());

			// 藏品的名称
			holder.tv_cangpinname.setText(model.getTitle());

			// 说说的时间
			holder.tv_talktime.setText(model.getCreateTime());

			// 图片
			if (null != model.getCover() && !model.getCover().equals("")) {
				Picasso.with(context).load(model.getCover()).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei)
						.fit().centerInside().into(holder.iv_pic);
			} else {
				// Stops any load still pending for this ImageView from an earlier item before
				// showing the placeholder, so the old cover cannot replace it later.
				Picasso.with(context).cancelRequest(holder.iv_pic);
				holder.iv_pic.setImageResource(R.drawable.zhanwei);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		/**
		 * 说说的内容
		 * */
		@InjectView(R.id.tv_talkcontent)
		TextView tv_talkcontent;

		/**
		 * 说说的图片
		 * */
		@InjectView(R.id.iv_pic)
		ImageView iv_pic;

		/**
		 * 藏品的名称
		 * */
		@InjectView(R.id.tv_cangpinname)
		TextView tv_cangpinname;

		/**
		 * 说说的时间
		 * */
		@InjectView(R.id.tv_talktime)
		TextView tv_talktime;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public interface CommonInterface {
		public void GetId(String IdNum);
	}

}
