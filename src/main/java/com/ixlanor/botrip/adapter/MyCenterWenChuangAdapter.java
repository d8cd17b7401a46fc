/*
 * Lists GetWenChuangListmodel entries from the caller's list, one row each, with name, description
 * and cover. getView inflates a row only when no recycled view is passed in, keeping its
 * ViewHolder in the view's tag. It then rebinds the texts, the image and the click handler for the
 * current position. Images load through Picasso with one drawable as placeholder and error image.
 * A row click sends the model's id, converted to text, to the listener supplied at construction.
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
import com.ixlanor.botrip.model.WenChuang.GetWenChuangListmodel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyCenterWenChuangAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GetWenChuangListmodel> mlist;
	private Context context;
	private iTicketListener ticketListener;

	public MyCenterWenChuangAdapter(Context context,
			List<GetWenChuangListmodel> mlist, iTicketListener ife) {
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

		// Uses the position as the row id.
		return arg0;
	}

	@Override
	public View getView(int i, View view, ViewGroup arg2) {
		ViewHolder holder;
		if (view == null) {
			// The row layout is the one MyCenterCangpinAdapter inflates, so both adapters' holders
			// bind the same set of ids.
			view = mInflater.inflate(R.layout.item_mycenter_musuem_cangpin,
					null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			// The tag set at inflation holds this row's holder, so its views are not looked up
			// again.
			holder = (ViewHolder) view.getTag();
		}
		final GetWenChuangListmodel model = mlist.get(i);
		if (model != null) {
			holder.tv_title.setText(model.getName());
			holder.tv_content.setText(model.getDescription());
			// A null or empty cover URL makes no request; the row's pending one is cancelled.
			if (model.getCover() != null && !"".equals(model.getCover())) {
				Picasso.with(context).load(model.getCover())
						.error(R.drawable.zhanwei)
						.placeholder(R.drawable.zhanwei).fit()
						.into(holder.iv_pic);
			} else {
				Picasso.with(context).cancelRequest(holder.iv_pic);
				// The placeholder is set directly, since no Picasso request will deliver an image
				// here.
				holder.iv_pic.setImageResource(R.drawable.zhanwei);
			}
		}

		// Rebinding the listener for each position keeps a recycled row from reporting its earlier
		// model.
		holder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ticketListener != null) {

					// Concatenating with a string yields the id as text, so id 7 is passed as "7".
					ticketListener.click(model.getId() + "");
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
		@InjectView(R.id.iv_collect_time)
		TextView iv_collect_time;
		@InjectView(R.id.ll_item)
		LinearLayout ll_item;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public interface iTicketListener {
		void click(String id);
	}
}
