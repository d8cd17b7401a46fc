/*
 * Lists a user's museum talk entries as a BaseAdapter, one row per TalkListModel from the list
 * given to the constructor. getView reuses a recycled row and its tagged ViewHolder, fills the
 * text fields, loads the cover with Picasso and rebuilds a strip of attachment thumbnails. A tap
 * on the row body reports the item's org code through CommonInterface. A tap on the thumbnail
 * strip opens ImageDetailsActivity with the attachment URLs.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.ixlanor.botrip.activity.museumpicgroup.ImageDetailsActivity;
import com.ixlanor.botrip.model.MuseumModel.CommentAttachModel;
import com.ixlanor.botrip.model.Talk.TalkListModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**博物馆话题的适配器*/
public class MyTalkMuseumAdapter extends BaseAdapter {

	/**
	 * Stored as passed in, not copied; getCount, getItem and getView all read it, so it must not
	 * be null.
	 */
	private List<TalkListModel> mlist;

	private LayoutInflater mInflater;

	private CommonInterface ife;

	private Context context;

	public MyTalkMuseumAdapter(Context context, List<TalkListModel> mlist2,
			CommonInterface commonInterface) {
		mInflater = LayoutInflater.from(context);
		mlist = mlist2;
		ife = commonInterface;
		this.context = context;
	}

	/**
	 * Leaves ife null, so taps on the row body do nothing.
	 */
	public MyTalkMuseumAdapter(Context context, List<TalkListModel> mlist2) {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_mymuseumtalk, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// information need to load
		final TalkListModel model = mlist.get(position);
		// When the element is null the row is returned as it came, so a recycled row keeps the
		// previous item's text and images.
		if (model != null) {
			// 内容
			holder.tv_talkcontent.setText(model.getContent());

			// 博物馆名称
			holder.tv_museumname.setText(model.getOrgName());

			// 说说时间
			holder.tv_talktime.setText(model.getCreateTime());

			// 图片
			if (null != model.getCover() && !model.getCover().equals("")) {
				Picasso.with(context).load(model.getCover())
						.error(R.drawable.zhanwei)
						.placeholder(R.drawable.zhanwei).fit().centerInside()
						.into(holder.iv_pic);
			} else {
				// Cancelling matters on a recycled row: a load still running for an earlier item
				// would otherwise land in this ImageView after the placeholder is set.
				Picasso.with(context).cancelRequest(holder.iv_pic);
				holder.iv_pic.setImageResource(R.drawable.zhanwei);
			}

			// 点击的事件
			holder.ll_main.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ife != null) {
						ife.Enter(model.getOrgCode());
					}

				}
			});
			// Recycled rows still carry the previous item's thumbnails and click listener; without
			// clearing them, images would pile up and a tap could open another item's pictures.
			holder.com_imgs.removeAllViews();
			holder.com_imgs.setOnClickListener(null);
			final List<CommentAttachModel> commentAttachModels = model.getAttachModels();
			if(commentAttachModels!=null && commentAttachModels.size()>0){
				// Sized to every attachment, so the slots for skipped empty URLs stay null:
				// attachments with URLs a, empty and b give {a, null, b}.
				final String[] strings = new String[commentAttachModels.size()];
				for (int i = 0; i < commentAttachModels.size(); i++) {
					CommentAttachModel mo = commentAttachModels.get(i);
					if(mo.getUrl()==null||"".equals(mo.getUrl()))
						continue;
					strings[i] = mo.getUrl();
					ImageView imageView = new ImageView(context);
					LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,200);
					wrapParams.leftMargin = 4;
					imageView.setLayoutParams(wrapParams);

					Picasso.with(context).load(mo.getUrl()).fit()
							.placeholder(R.drawable.zhanwei)
							.error(R.drawable.zhanwei).centerInside()
							.into(imageView);
					holder.com_imgs.addView(imageView);
				}
			
			// Set only when there is at least one attachment; otherwise the listener stays null
			// from the clearing above.
			holder.com_imgs.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (strings != null && strings.length > 0) {
						Intent intent = new Intent(context,
								ImageDetailsActivity.class);
						intent.putExtra("listUrl", strings);
						context.startActivity(intent);
					}
				}
			});
			}
		}
		return convertView;
	}

	static class ViewHolder {
		/**
		 * 说说内容
		 * */
		@InjectView(R.id.tv_talkcontent)
		TextView tv_talkcontent;

		/**
		 * 图片
		 * */
		@InjectView(R.id.iv_pic)
		ImageView iv_pic;

		/**
		 * 博物馆名称
		 * */
		@InjectView(R.id.tv_museumname)
		TextView tv_museumname;

		/**
		 * 说说的时间
		 * */
		@InjectView(R.id.tv_talktime)
		TextView tv_talktime;

		/**
		 * 总布局
		 * */
		@InjectView(R.id.ll_main)
		LinearLayout ll_main;
		
		/**
		 * 附加的图片添加
		 * */
		@InjectView(R.id.com_imgs)
		LinearLayout com_imgs;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Receives the org code of the row tapped in getView.
	 */
	public interface CommonInterface {
		public void Enter(String MuseumCode);
	}

}
