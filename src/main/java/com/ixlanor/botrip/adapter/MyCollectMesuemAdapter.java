/*
 * Shows one row per BoWuGuanModel from the caller's list, with the organisation name, description,
 * cover image and a star-rating picture. getView reuses a recycled row and its tagged ViewHolder,
 * or inflates and tags a new one, then rebinds every field. The cover loads through Picasso. The
 * star value is turned into one of six drawables by range tests. A row click hands the model's org
 * code to the iTicketListener given at construction.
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

public class MyCollectMesuemAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<BoWuGuanModel> mlist;
	private Context context;
	private iTicketListener ticketListener;

	public MyCollectMesuemAdapter(Context context,
			List<BoWuGuanModel> mlist, iTicketListener ife) {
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

		// The row id is the position.
		return arg0;
	}

	@Override
	public View getView(int i, View view, ViewGroup arg2) {
		ViewHolder holder;
		if (view == null) {
			view = mInflater
					.inflate(R.layout.item_mycenter_musuem_collection, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			// The holder kept in the tag since inflation avoids repeating view lookups.
			holder = (ViewHolder) view.getTag();
		}
		final BoWuGuanModel model = mlist.get(i);
		if (model != null) {
			// The title comes from the organisation code name, not from a separate name field.
			holder.tv_title.setText(model.getOrgCodeName());
			holder.tv_content.setText(model.getDescription());
			// A null or empty cover URL makes no request; the row's pending load is cancelled instead.
			if (model.getCover() != null && !"".equals(model.getCover())) {
				Picasso.with(context).load(model.getCover())
						.error(R.drawable.zhanwei)
						.placeholder(R.drawable.zhanwei).fit()
						.into(holder.iv_pic);
			} else {
				// A recycled view can still hold a request from its previous row, and cancelling
				// it keeps that image from replacing the placeholder later.
				Picasso.with(context).cancelRequest(holder.iv_pic);
				holder.iv_pic.setImageResource(R.drawable.zhanwei);
			}

			// Each half-open range [n, n+1), for n from 0 to 4, selects the drawable for n stars,
			// and only a value equal to 5 selects star_five. A star value of 3 fails the first
			// three tests and sets star_three. A value below 0 or above 5 matches no branch and
			// leaves the icon as it was.
			if (model.getStar() >= 0 && model.getStar() < 1) {
				holder.iv_stars.setImageResource(R.drawable.star_zero);
			} else if (model.getStar() >= 1 && model.getStar() < 2) {
				holder.iv_stars.setImageResource(R.drawable.star_one);
			} else if (model.getStar() >= 2 && model.getStar() < 3) {
				holder.iv_stars.setImageResource(R.drawable.star_two);
			} else if (model.getStar() >= 3 && model.getStar() < 4) {
				holder.iv_stars.setImageResource(R.drawable.star_three);
			} else if (model.getStar() >= 4 && model.getStar() < 5) {
				holder.iv_stars.setImageResource(R.drawable.star_four);
			} else if (model.getStar() == 5) {
				holder.iv_stars.setImageResource(R.drawable.star_five);
			}
		}

		// The listener is set anew on every bind, so a recycled row reports the model at its
		// current position.
		holder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ticketListener != null) {

					// This adapter reports the org code string rather than a numeric id.
					ticketListener.click(model.getOrgCode());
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
		@InjectView(R.id.iv_stars)
		ImageView iv_stars;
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
