/*
 * Lists GetMyCangpinTalkModel entries from the caller's list, one row per entry, with comment
 * content, item title, creation time and cover image. getView reuses a recycled row and its tagged
 * ViewHolder, or inflates and tags a new row, then rebinds the texts and image. No click handler
 * is attached to the rows here. The cover loads through Picasso, scaled with fit and centerInside,
 * with the placeholder drawable set when no URL is present. Two constructors differ only in
 * whether a CommonInterface callback is stored.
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
import com.ixlanor.botrip.model.Mycenter.GetMyCangpinTalkModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyTalkDiancangAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GetMyCangpinTalkModel> mlist;
	private CommonInterface ife;
	private Context context;

	public MyTalkDiancangAdapter(Context context,
			List<GetMyCangpinTalkModel> mlist, CommonInterface ife) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.ife = ife;
		this.context = context;
	}

	/**
	 * This form leaves ife null.
	 */
	public MyTalkDiancangAdapter(Context context,
			List<GetMyCangpinTalkModel> mlist) {
		super();
		this.mInflater = LayoutInflater.from(context);
		this.mlist = mlist;
		this.context = context;
	}

	public interface CommonInterface {

		/**
		 * Callback that receives an id as a string.
		 */
		public void GetId(String id);

	}

	@Override
	public int getCount() {

		return mlist.size();
	}

	@Override
	public Object getItem(int arg0) {

		return mlist.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		// Returns the position as the row id.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder;
		if (arg1 == null) {
			arg1 = mInflater.inflate(R.layout.item_mycangpintalk, null);
			holder = new ViewHolder(arg1);
			arg1.setTag(holder);
		} else {
			// The holder in the tag already references the row's four views.
			holder = (ViewHolder) arg1.getTag();
		}
		final GetMyCangpinTalkModel model = mlist.get(arg0);
		// A null entry skips binding, so the row keeps whatever its views showed before.
		if (null != model) {
			holder.tv_talkcontent.setText(model.getContent());
			holder.tv_cangpinname.setText(model.getTitle());
			holder.tv_talktime.setText(model.getCreateTime());

			// A null or empty cover URL cancels any pending load and shows the placeholder.
			// centerInside after fit scales the whole image to lie within the view.
			if (model.getCover() != null && !model.getCover().equals("")) {
				Picasso.with(context).load(model.getCover())
						.error(R.drawable.zhanwei)
						.placeholder(R.drawable.zhanwei).fit().centerInside()
						.into(holder.iv_pic);
			} else {
				// A pending request from the view's previous row is cancelled so it cannot
				// overwrite the placeholder when it completes.
				Picasso.with(context).cancelRequest(holder.iv_pic);
				holder.iv_pic.setImageResource(R.drawable.zhanwei);
			}
		}
		return arg1;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_talkcontent)
		TextView tv_talkcontent;

		@InjectView(R.id.iv_pic)
		ImageView iv_pic;

		@InjectView(R.id.tv_cangpinname)
		TextView tv_cangpinname;

		@InjectView(R.id.tv_talktime)
		TextView tv_talktime;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
