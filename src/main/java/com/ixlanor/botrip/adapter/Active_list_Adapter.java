/*
 * Feeds an AdapterView with one row per ActivityListModel, reusing row views through a ViewHolder
 * stored as the view's tag. getView fills each row from the model at its position. The sign-up
 * state decides the button's look and whether it can be pressed, the signed flag shows or hides
 * the join section, and formatted start and deadline times go into the month label and text
 * fields. Row taps report the model id to iActiveList and button taps report it to IRefData, each
 * only when that listener was supplied.
 */
package com.ixlanor.botrip.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.common.TimeFormate;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;
import com.ixlanor.botrip.views.MuseumActiveMonthLabel;
import com.ixlanor.botrip.views.popupwindow.JoinPOP;

import java.util.List;

public class Active_list_Adapter extends BaseAdapter {
    /**
     * Receives the id of a tapped row, as the decimal text of the model id.
     */
    public interface  iActiveList{
        public void click(String id);
    }
    /**
     * Receives the id of the activity whose sign-up button was tapped.
     */
    public interface  IRefData{
        public void refdata(String id);
    }




    /**
     * Left null by the first constructor, so button taps then do nothing.
     */
    private IRefData iRefData;
    /**
     * Held by reference, so changes made to the caller's list appear after notifyDataSetChanged.
     */
    private List<ActivityListModel> mData;
    private LayoutInflater mInflater;
    private Activity activity;
    private iActiveList itf;
    private JoinPOP pop;


    //无刷新
    public Active_list_Adapter(Activity activity, List<ActivityListModel>mData, iActiveList itf){
        mInflater =LayoutInflater.from(activity);
        this.activity = activity;
        this.mData = mData;
        this.itf = itf;
    }

    //用于刷新
    public Active_list_Adapter(Activity activity, List<ActivityListModel>mData, iActiveList itf, IRefData irfd){
        mInflater =LayoutInflater.from(activity);
        this.activity = activity;
        this.mData = mData;
        this.itf = itf;
        iRefData = irfd;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Log.e("Active_list_Adapter",""+mData.get(position).getId());

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag for later reuse.
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.museum_active_item,null,true);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // Element 0 of the first result is shown as the start time and element 1 as the month
        // number; only element 0 of the second result is used, as the deadline text.
        String [] resultStartTime = TimeFormate.formateTime(mData.get(position).getStartTime(),mData.get(position).getEndTime());
        String [] resultLstTime = TimeFormate.formateTime(mData.get(position).getLastTime(),"");

        final ActivityListModel model = mData.get(position);

        // Both branches set visibility because a recycled row still carries the state of the model
        // it showed before.
        if (!"1".equals(mData.get(position).getSigned())){
            holder.sub_join.setVisibility(View.GONE);
        }else{
            holder.sub_join.setVisibility(View.VISIBLE);
        }

        // When ifSub is "1" the button is disabled, which also stops its click listener from
        // firing; otherwise it is re-enabled with the default style and white text.
        if ("1".equals(mData.get(position).getIfSub())){

            holder.btn_submit.setEnabled(false);
            holder.btn_submit.setBackgroundResource(R.drawable.iv_bg_not);
            holder.btn_submit.setTextColor(Color.parseColor("#6cdaff"));
            holder.btn_submit.setText("已报名");

        }else{
            holder.btn_submit.setEnabled(true);
            holder.btn_submit.setBackgroundResource(R.drawable.iv_bg_baomin);
            holder.btn_submit.setText("报名");
            holder.btn_submit.setTextColor(Color.WHITE);
        }
        holder.active_month_label.setBgMonthIcon(R.drawable.iv_bg_month);
        holder.active_month_label.setMonth(resultStartTime[1],Color.WHITE,13);
        holder.active_month_label.setMonthText("月", Color.WHITE,7);
        holder.active_starttime.setText(resultStartTime[0]);
        holder.active_deadlinetime.setText(resultLstTime[0]);
        holder.active_title.setText(mData.get(position).getTitle());
        holder.tv_commentnum.setText(""+mData.get(position).getCommentNum());
        holder.tv_likenum.setText(""+mData.get(position).getPraiseNum());
        holder.tv_collectnum.setText(""+mData.get(position).getCollectNum());
        // The limit is compared as text, so both a zero and an empty value show the unlimited
        // label instead of a number.
        if("0".equals(""+mData.get(position).getLimitedNum())||"".equals(""+mData.get(position).getLimitedNum())){
            holder.sum.setText("不限");
        }else{
            holder.sum.setText(""+mData.get(position).getLimitedNum());
        }


        holder.suber.setText(""+mData.get(position).getSignNum());

        // Listeners are set on every bind because views are reused; each captures the final model,
        // so a tap reports the id of the row's current model.
        holder.ll_active_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itf != null){
                    itf.click(""+model.getId());
                }

            }
        });

        holder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iRefData != null) {
                    iRefData.refdata("" + model.getId());
                }
            }
        });

        return convertView;
    }



    /**
     * Fields are package-private so ButterKnife.inject can assign them from outside the class.
     */
    static class ViewHolder{
        @InjectView(R.id.ll_active_item)LinearLayout ll_active_item;
        @InjectView(R.id.btn_submit)Button btn_submit;
        @InjectView(R.id.active_title)TextView active_title;
        @InjectView(R.id.active_month_label)MuseumActiveMonthLabel active_month_label;
        @InjectView(R.id.active_starttime)TextView active_starttime;
        @InjectView(R.id.active_deadlinetime)TextView active_deadlinetime;
        @InjectView(R.id.tv_commentnum)TextView tv_commentnum;
        @InjectView(R.id.tv_likenum)TextView tv_likenum;
        @InjectView(R.id.tv_collectnum)TextView tv_collectnum;
        @InjectView(R.id.sum)TextView sum;
        @InjectView(R.id.suber)TextView suber;
        @InjectView(R.id.sub_join)LinearLayout sub_join;
        public ViewHolder(View v) {
            ButterKnife.inject(this,v);
        }


    }



}
