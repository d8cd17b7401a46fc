/*
 * Lists the user's activity appointments, showing the creation time, activity title, contact, ID
 * card number and phone, and marks each one as expired or still open. getView compares the
 * activity start time with the current time, stores the result on the model through setTimemark,
 * and styles the month label and action text to match. Taps on the action text pass the cached
 * user id, the activity id and that stored flag to an iTicketListener.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.TimeFormate;
import com.ixlanor.botrip.model.Mycenter.MyAppointmentModel;
import com.ixlanor.botrip.views.MuseumActiveMonthLabel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyActiveAppAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private List<MyAppointmentModel> mlist;
	private iTicketListener ticketListener;
	/**
	 * Read once from the application cache at construction and passed unchanged to every click.
	 */
	private String uid = "";

	public MyActiveAppAdapter(Context context, List<MyAppointmentModel> mlist, iTicketListener ticketListener) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.mlist = mlist;
		this.ticketListener = ticketListener;
		uid = BoApplication.cache.getAsString("userid");
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int i) {
		return mlist.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_myactiveappointmeng, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)view.getTag();
		}
		final MyAppointmentModel model = mlist.get(position);

		// Formatting now and parsing it back drops the milliseconds. The comparison below
		// therefore works at whole-second resolution with the same pattern as the model's times.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowdate=sdf.format(new Date());

		Date nowdate2 = null;
		Date activeStartTime = null;

		// On every bind the label is reset to the booked icon and blank month text, so a recycled
		// row does not keep the timeout icon from an earlier expired row.
		viewHolder.active_month_label.setBgMonthIcon(R.drawable.iv_yuyued);
		viewHolder.active_month_label.setMonth("", 2, 0);
		viewHolder.active_month_label.setMonthText("", 2, 0);
		// A null model leaves the texts and listener of a recycled row unchanged, apart from the
		// label reset above.
		if(model != null){
			// A ParseException skips the remaining assignments. A start time that fails to parse
			// leaves activeStartTime null, so the row is treated as not expired.
			try {
				nowdate2 = sdf.parse(nowdate);
				activeStartTime = sdf.parse(model.getStartTime());
				sdf.parse(model.getCreateTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// before is strict, so a start time in the same second as now counts as open, while
			// one a second earlier counts as expired.
			if(activeStartTime != null && activeStartTime.before(nowdate2)){
				// The flag is stored on the model rather than captured in a local, so the click
				// listener reads the value from the latest bind of that model.
				model.setTimemark(false);
				viewHolder.active_month_label.setBgMonthIcon(R.drawable.iv_yuyue_timeout);
				viewHolder.tv_maction.setTextColor(Color.parseColor("#B2AFB3"));
			}else{
				model.setTimemark(true);
				viewHolder.tv_maction.setTextColor(Color.RED);
			}

			// The creation time is shown through TimeFormate's own formatting rather than the raw
			// string.
			viewHolder.tv_app_time.setText(TimeFormate.formateTimeMyCollectActive(model.getCreateTime()));
			viewHolder.tv_app_mesuemname.setText(model.getActivityTitle());
			viewHolder.tv_app_name.setText(model.getContact());
			viewHolder.tv_app_card.setText(model.getIdcard());
			viewHolder.tv_app_phone.setText(model.getTel());
			// Replaced on every bind so taps report the current row's model. With a null listener,
			// taps do nothing.
			viewHolder.tv_maction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(ticketListener != null){
						ticketListener.click(uid, model.getActivityId(), model.isTimemark());
					}
				}
			});
		}
		return view;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_app_time)
		TextView tv_app_time;
		@InjectView(R.id.tv_app_mesuemname)
		TextView tv_app_mesuemname;
		@InjectView(R.id.tv_app_name)
		TextView tv_app_name;
		@InjectView(R.id.tv_app_card)
		TextView tv_app_card;
		@InjectView(R.id.tv_app_phone)
		TextView tv_app_phone;
		@InjectView(R.id.tv_maction)
		TextView tv_maction;
		@InjectView(R.id.active_month_label)
		MuseumActiveMonthLabel active_month_label;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * timemark is true when the activity had not started at bind time and false once its start
	 * time has passed.
	 */
	public interface iTicketListener {
		public void click(String userId, String aid, boolean timemark);
	}
}
