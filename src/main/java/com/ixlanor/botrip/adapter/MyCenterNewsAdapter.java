/*
 * Shows one row per news model from the caller's list, with title, content, creation time and
 * cover image. Each getView call reuses the supplied view and its tagged ViewHolder, or inflates a
 * new row and tags it. It then rebinds every field for the position. The cover loads through
 * Picasso, or the placeholder drawable is set when no URL is present. A row click passes the
 * model's integer id to the listener supplied at construction.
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
import com.ixlanor.botrip.model.ZiXunModel.GetBusinessNewsListByCodeModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyCenterNewsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GetBusinessNewsListByCodeModel> mlist;
	private Context context;
	private iTicketListener ticketListener;

	public MyCenterNewsAdapter(Context context,
			List<GetBusinessNewsListByCodeModel> mlist, iTicketListener ife) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mlist = mlist;
		this.ticketListener = ife;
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

		// The id reported for a row is simply its position.
		return arg0;
	}

	@Override
	public View getView(int i, View view, ViewGroup arg2) {
		ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_mycenter_musuem_news, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			// The holder stored in the tag at inflation saves a second round of view lookups.
			holder = (ViewHolder) view.getTag();
		}
		final GetBusinessNewsListByCodeModel model = mlist.get(i);
		if (model != null) {
			holder.tv_title.setText(model.getTitle());
			holder.tv_content.setText(model.getContent());
			// The creation time is shown exactly as the model returns it, with no formatting.
			holder.news_time.setText(model.getCreateTime());
			if (model.getCover() != null && !"".equals(model.getCover())) {
				Picasso.with(context).load(model.getCover())
						.error(R.drawable.zhanwei)
						.placeholder(R.drawable.zhanwei).fit()
						.into(holder.iv_pic);
			} else {
				// Cancelling matters for recycled rows, because a request left from the previous
				// position would otherwise replace the placeholder when it completes.
				Picasso.with(context).cancelRequest(holder.iv_pic);
				holder.iv_pic.setImageResource(R.drawable.zhanwei);
			}
		}

		// Setting the listener on each bind keeps a recycled row's click tied to its current
		// model.
		holder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ticketListener != null) {

					// The id goes through unchanged as an int, matching this adapter's own
					// iTicketListener signature.
					ticketListener.click(model.getId());
				}
			}
		});
		return view;
	}

	static class ViewHolder {

		@InjectView(R.id.tv_title)
		TextView tv_title;
		@InjectView(R.id.tv_content)
		TextView tv_content;
		@InjectView(R.id.iv_pic)
		ImageView iv_pic;
		@InjectView(R.id.news_time)
		TextView news_time;
		@InjectView(R.id.ll_item)
		LinearLayout ll_item;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public interface iTicketListener {
		void click(int id);
	}
}
