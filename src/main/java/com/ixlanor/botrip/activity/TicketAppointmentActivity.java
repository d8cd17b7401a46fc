/*
 * Shows one museum's free-ticket details and open/closed calendar for the "orgCode" extra, and
 * lets a logged-in user book through a TicketPOP. onCreate starts GetTicket, which fills the text
 * views and keeps the first ticket for booking. It also starts GetCalendar, which builds a row of
 * day cells and only then reveals the calendar block. The booking button sends a user without a
 * cached user id to LoginActivity; otherwise it needs the ticket from GetTicket, and the button is
 * disabled when none came back.
 */
package com.ixlanor.botrip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.CalendarBiz;
import com.ixlanor.botrip.biz.TicketAppDetailBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.CalendarMode.CalendarModel;
import com.ixlanor.botrip.model.TicketModel.TicketAppModel;
import com.ixlanor.botrip.views.MTittleBar;
import com.ixlanor.botrip.views.popupwindow.TicketPOP;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 免费门票预约：一个博物馆的门票信息、开闭馆日历，预约经 TicketPOP 提交
 */
public class TicketAppointmentActivity extends BaseActivity {
    private MTittleBar tittlebar;
    private ImageView iv_cover;
    private TextView tv_price, tv_time, tv_tel, tv_content, tv_notice, tv_explain;
    private LinearLayout ll_calendar_group, ll_calendar;
    private Button btn_yuyue;
    private CustomProgressDialog progressDialog;
    /**
     * Built once from the first ticket of the reply, then reused, so the booking form keeps its
     * server time.
     */
    private TicketPOP ticketPOP;
    /**
     * Null until GetTicket returns a ticket; the booking button does nothing until then.
     */
    private TicketAppModel ticketAppModel;
    private String orgCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticketappointment);
        orgCode = getIntent().getStringExtra("orgCode");
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        initView();
        new GetTicket(orgCode).execute();
        new GetCalendar(orgCode).execute();
    }

    private void initView() {
        tittlebar = (MTittleBar) findViewById(R.id.ticket_titlebar);
        tittlebar.setTextAndImg(R.drawable.btn_back, "门票预约", "");
        tittlebar.setBgcolor(Color.parseColor("#1295ED"));
        tittlebar.setLeftbtnListen(new MTittleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick(View ibtn) {
                finish();
            }
        });
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        ll_calendar_group = (LinearLayout) findViewById(R.id.ll_calendar_group);
        ll_calendar = (LinearLayout) findViewById(R.id.ll_calendar);
        btn_yuyue = (Button) findViewById(R.id.btn_yuyue);
        btn_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TicketPOP sends the cached user id, so booking needs a login.
                if (BoApplication.cache.getAsString("userid") == null || "".equals(BoApplication.cache.getAsString("userid"))) {
                    Intent intent = new Intent(TicketAppointmentActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // A tap before GetTicket has finished is ignored rather than opening a form
                    // with no ticket.
                    if (ticketAppModel == null) {
                        return;
                    }
                    if (ticketPOP == null) {
                        ticketPOP = new TicketPOP(TicketAppointmentActivity.this, ticketAppModel);
                    }
                    ticketPOP.show(btn_yuyue);
                }
            }
        });
    }

    private void showTicket(TicketAppModel model) {
        String price = model.getPrice();
        // Null, empty and "0" all read as free, and any other price gets a ￥ prefix. For example,
        // "20" becomes ￥20, and with a discount text it becomes ￥20（discount text）.
        if (price == null || "".equals(price) || "0".equals(price)) {
            price = "免费";
        } else {
            price = "￥" + price;
        }
        if (model.getDiscount() != null && !"".equals(model.getDiscount())) {
            price = price + "（" + model.getDiscount() + "）";
        }
        tv_price.setText("票价：" + price);
        // Start and end times are joined by a dash, as the server sends them.
        tv_time.setText("开放时间：" + model.getBus_start() + "—" + model.getBus_end());
        tv_tel.setText("咨询电话：" + model.getTel());
        tv_content.setText(model.getContent());
        tv_notice.setText(model.getNotice());
        String cover = model.getCover();
        if (cover != null && !"".equals(cover)) {
            // With no cover the image view keeps what the layout gives it, and no placeholder is
            // set.
            Picasso.with(BoApplication.getContext()).load(cover).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(iv_cover);
        }
    }

    /**
     * One cell per day: the date over 开馆 or 闭馆.
     */
    private void showCalendar(List<CalendarModel> models) {
        ll_calendar.removeAllViews();
        for (CalendarModel model : models) {
            String date = model.getBusDate();
            // substring(5) drops the first five characters of the date. A null date, or one of
            // five characters or fewer, is left as it is.
            if (date != null && date.length() > 5) {
                date = date.substring(5);
            }
            // Any category other than exactly CLOSE, including null, counts as open.
            boolean close = "CLOSE".equals(model.getCategory());
            TextView cell = new TextView(this);
            // Width 0 with weight 1 splits the row evenly, so with seven days each cell takes a
            // seventh of the width.
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(12);
            cell.setTextColor(close ? Color.parseColor("#999999") : Color.parseColor("#1295ED"));
            cell.setText(date + "\n" + (close ? "闭馆" : "开馆"));
            ll_calendar.addView(cell);
        }
        // The explanation comes from the first day only. models is non-empty here because
        // GetCalendar checks the size before calling.
        tv_explain.setText(models.get(0).getExplain());
        // The calendar block is made visible only here, once its cells exist.
        ll_calendar_group.setVisibility(View.VISIBLE);
    }

    //获取门票信息
    private class GetTicket extends AsyncTask<Void, Void, List<TicketAppModel>> {
        private String orgCode;

        public GetTicket(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected List<TicketAppModel> doInBackground(Void... params) {
            return TicketAppDetailBiz.getTicketAppDetailBiz(orgCode);
        }

        @Override
        protected void onPostExecute(List<TicketAppModel> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null && result.size() > 0) {
                // Only the first ticket is kept, and it is what TicketPOP is built from.
                ticketAppModel = result.get(0);
                showTicket(ticketAppModel);
            } else {
                // Disabling the button blocks booking for a museum without tickets, on top of the
                // null check in the click handler.
                btn_yuyue.setEnabled(false);
                Crouton.cancelAllCroutons();
                Crouton.makeText(TicketAppointmentActivity.this, "该馆暂无门票", Style.ALERT).show();
            }
        }
    }

    //获取开闭馆日历
    private class GetCalendar extends AsyncTask<Void, Void, List<CalendarModel>> {
        private String orgCode;

        public GetCalendar(String orgCode) {
            this.orgCode = orgCode;
        }

        @Override
        protected List<CalendarModel> doInBackground(Void... params) {
            return CalendarBiz.getCalendarDao(API.getServer(), orgCode);
        }

        @Override
        protected void onPostExecute(List<CalendarModel> result) {
            super.onPostExecute(result);
            // With no calendar data nothing is built and the block is not made visible.
            if (result != null && result.size() > 0) {
                showCalendar(result);
            }
        }
    }
}
