/*
 * Lists a user's ticket appointments as a BaseAdapter, one row per MyTicketAppModel. getView
 * reuses recycled rows through a tagged ViewHolder and resets the month label. It then fills the
 * creation time, venue name, contact, id card number, visit date and ticket count.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.common.TimeFormate;
import com.ixlanor.botrip.model.Mycenter.MyTicketAppModel;
import com.ixlanor.botrip.views.MuseumActiveMonthLabel;

import java.util.List;

public class MyTicketAppAdapter extends BaseAdapter {

	private List<MyTicketAppModel> mlist;

	private LayoutInflater mInflater;

	private Context context;

	private iTicketListener ticketListener;

	/**
	 * All three arguments are stored as given; the list must be non-null since getCount reads its
	 * size.
	 */
	public MyTicketAppAdapter(Context context, List<MyTicketAppModel> mlist2,
			iTicketListener ticketListener) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mlist = mlist2;
		this.ticketListener = ticketListener;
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
			// Inflates a new row only when nothing is recycled, keeping the holder as the tag so
			// reused rows skip the id lookups.
			convertView = mInflater.inflate(R.layout.item_myappointmeng, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// information need to load
		final MyTicketAppModel model = mlist.get(position);

		// The month label is set before the null check, so every row, including one for a null
		// element, gets the same icon and values.
		holder.active_month_label.setBgMonthIcon(R.drawable.iv_yuyued);

		holder.active_month_label.setMonth("", 2, 0);
		holder.active_month_label.setMonthText("", 2, 0);

		// For a null element the text fields keep what a recycled row last showed.
		if (model != null) {
			// 预约时间
			holder.tv_app_time.setText(TimeFormate
					.formateTimeMyCollectActive(model.getCreateTime()));

			// 博物馆名称
			holder.tv_app_mesuemname.setText(model.getName());

			// 姓名
			holder.tv_app_name.setText(model.getContact());

			// 身份证号
			holder.tv_app_card.setText(model.getIdcard());

			// 观览时间
			holder.tv_app_seetime.setText(model.getOrderDate());

			// 票的数量
			holder.tv_app_tichetnum.setText(model.getNum());

		}

		return convertView;
	}

	/**
	 * Fields are set by ButterKnife.inject in the constructor; active_month_label is a
	 * MuseumActiveMonthLabel, not a TextView.
	 */
	static class ViewHolder {
		/**
		 * 预约时间
		 * */
		@InjectView(R.id.tv_app_time)
		TextView tv_app_time;

		/**
		 * 博物馆名称
		 * */
		@InjectView(R.id.tv_app_mesuemname)
		TextView tv_app_mesuemname;

		/**
		 * 姓名
		 * */
		@InjectView(R.id.tv_app_name)
		TextView tv_app_name;

		/**
		 * 身份证号
		 * */
		@InjectView(R.id.tv_app_card)
		TextView tv_app_card;

		/**
		 * 观览时间
		 * */
		@InjectView(R.id.tv_app_seetime)
		TextView tv_app_seetime;

		/**
		 * 票的数量
		 * */
		@InjectView(R.id.tv_app_tichetnum)
		TextView tv_app_tichetnum;
		/**
		 * 年月的视图显示
		 * */

		@InjectView(R.id.active_month_label)
		MuseumActiveMonthLabel active_month_label;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public interface iTicketListener {
		public void click(String id);

	}

}
