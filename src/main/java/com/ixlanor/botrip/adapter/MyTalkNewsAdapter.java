/*
 * Shows a user's news talk entries as a BaseAdapter, one row per GetMyNewsTalkModel. getView
 * recycles rows through a ViewHolder stored as the view's tag, sets the content, title and time
 * text, and loads the cover with Picasso. Tapping the row body passes the item's bus id and org
 * code to CommonInterface when one was supplied.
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
import com.ixlanor.botrip.model.Mycenter.GetMyNewsTalkModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyTalkNewsAdapter extends BaseAdapter {

	private List<GetMyNewsTalkModel> mlist;

	private LayoutInflater mInflater;

	private CommonInterface ife;

	private Context context;

	public MyTalkNewsAdapter(Context context, List<GetMyNewsTalkModel> mlist2,
			CommonInterface commonInterface) {
		mInflater = LayoutInflater.from(context);
		mlist = mlist2;
		ife = commonInterface;
		this.context = context;
	}

	/**
	 * Leaves ife null; row taps are then ignored by the check in the click listener.
	 */
	public MyTalkNewsAdapter(Context context, List<GetMyNewsTalkModel> mlist2) {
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
		// A new row is inflated only when none is recycled; the holder is kept as the tag so later
		// calls skip the id lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_mynewstalk, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// information need to load
		final GetMyNewsTalkModel model = mlist.get(position);
		// There is no null check on the element here, so every list entry must be non-null or
		// getView throws a NullPointerException.
		holder.tv_content.setText(model.getContent());
		holder.tv_title.setText(model.getTitle());
		holder.tv_time.setText(model.getCreateTime());
		// The cover is requested only for a non-null, non-empty URL. Otherwise any pending load is
		// cancelled and the placeholder is shown.
		if (null != model.getCover() && !model.getCover().equals("")) {
			Picasso.with(context).load(model.getCover()).fit()
					.error(R.drawable.zhanwei)
					.placeholder(R.drawable.zhanwei).fit()
					.into(holder.iv_pic);
		} else {
			Picasso.with(context).cancelRequest(holder.iv_pic);
			holder.iv_pic.setImageResource(R.drawable.zhanwei);
		}

		// 点击的事件
		holder.ll_main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ife != null) {
					// The argument order matches Enter(id, MuseumId): the bus id first, then the
					// org code.
					ife.Enter(model.getBusId(),model.getOrgCode());
				}

			}
		});

		return convertView;
	}

	/**
	 * Fields are set by ButterKnife.inject in the constructor, through the matching ViewInjector.
	 */
	static class ViewHolder {
		/**
		 * 发表观后感显示的内容
		 * */
		@InjectView(R.id.tv_content)
		TextView tv_content;

		/**
		 * 图片
		 * */
		@InjectView(R.id.iv_pic)
		ImageView iv_pic;

		/**
		 * 对应的文创
		 * */
		@InjectView(R.id.tv_title)
		TextView tv_title;

		/**
		 * 观后感时间
		 * */
		@InjectView(R.id.tv_time)
		TextView tv_time;

		/**
		 * 下面一排的总布局
		 * */
		@InjectView(R.id.ll_newstail)
		LinearLayout ll_newstail;

		/**
		 * 总布局
		 * */
		@InjectView(R.id.ll_main)
		LinearLayout ll_main;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Receives the tapped row's bus id and org code.
	 */
	public interface CommonInterface {
		public void Enter(String id,String MuseumId);
	}

}
