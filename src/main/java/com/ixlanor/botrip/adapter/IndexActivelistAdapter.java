/*
 * Feeds a list widget with one row per ActivityListModel, reusing row views through a ViewHolder
 * kept as the view's tag. getView copies fields of the model at the given position into the
 * holder's views, shows or hides the sign-up block and sets the button state from string flags,
 * and installs two click listeners that hand the row's id to the callbacks given at construction.
 * Either callback may be null; each is checked before it is called. The list is kept by reference,
 * so the adapter reads whatever the caller's list holds when it is asked.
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

public class IndexActivelistAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Activity activity;
    /**
     * Shared with the caller by reference; getCount, getItem and getView all index into it, so it
     * must not be null.
     */
    private List<ActivityListModel> mData;
    private JoinPOP pop;
    /**
     * Receives row taps; when null, a tap on the row does nothing.
     */
    private iActiveList itf;
    /**
     * Set only by the four-argument constructor; with the three-argument one it stays null and the
     * button tap does nothing.
     */
    private IRefData iRefData;

    public IndexActivelistAdapter(Activity context, List<ActivityListModel> mData, iActiveList itf) {
        this.mInflater = LayoutInflater.from(context);
        this.activity = context;
        this.mData = mData;
        this.itf = itf;
    }

    public IndexActivelistAdapter(Activity context, List<ActivityListModel> mData, iActiveList itf,IRefData iRefData) {
        this.mInflater = LayoutInflater.from(context);
        this.activity = context;
        this.mData = mData;
        this.itf = itf;
        this.iRefData=iRefData;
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
        // The id is simply the position, e.g. row 4 reports 4 whatever model sits there.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.e("Active_list_Adapter",mData.get(position).getId()+"");
        final ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder stored as the tag; otherwise the tag from that earlier inflation already holds
        // the bound views. With a null parent the attach flag has no effect and the inflated root
        // itself is returned.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.index_actives_item, null, true);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Start and end times are formatted together; element 1 feeds the month badge and element
        // 0 the start-time text below.
        final String[] resultStartTime = TimeFormate.formateTime(mData.get(position).getStartTime(), mData.get(position).getEndTime());
        //String[]: [0] = time text, [1] = month
        String resultLstTime[] = TimeFormate.formateTime(mData.get(position).getLastTime(),"");
        // Final so the listeners below report this row's model even after the view is recycled for
        // another position.
        final ActivityListModel model = mData.get(position);
        // Only a getSigned value of exactly "1" shows the sign-up block; null or any other string
        // hides it. Both branches set visibility because a recycled row may still carry the
        // previous row's state.
        if (!"1".equals(mData.get(position).getSigned())){
            //不用报名
        holder.sub_join.setVisibility(View.GONE);
        }else{
            holder.sub_join.setVisibility(View.VISIBLE);
        }

        // A getIfSub of "1" disables the button and gives it the done look; anything else, null
        // included, restores the active look. All four properties are set in both branches so a
        // recycled row never keeps the other state.
        if ("1".equals(mData.get(position).getIfSub())) {
            holder.btn_submit.setEnabled(false);
            holder.btn_submit.setBackgroundResource(R.drawable.iv_bg_not);
            holder.btn_submit.setText("已报名");
            holder.btn_submit.setTextColor(Color.parseColor("#6cdaff"));
        } else {
            holder.btn_submit.setEnabled(true);
            holder.btn_submit.setBackgroundResource(R.drawable.iv_bg_baomin);
            holder.btn_submit.setText("报名");
            holder.btn_submit.setTextColor(Color.WHITE);
        }

        // The badge gets its background, the month number at size 13 and a suffix character at
        // size 7, all in white.
        holder.active_month_label.setBgMonthIcon(R.drawable.iv_bg_month);
        holder.active_month_label.setMonth(resultStartTime[1],Color.WHITE,13);
        holder.active_month_label.setMonthText("月", Color.WHITE,7);
        holder.active_starttime.setText(resultStartTime[0]);
        holder.active_deadlinetime.setText(resultLstTime[0]);
        holder.active_title.setText(mData.get(position).getTitle());
        // Concatenating with an empty string hands setText a CharSequence whatever the getter's
        // type; a bare int would be read as a string resource id.
        holder.tv_commentnum.setText(""+mData.get(position).getCommentNum());//评论数
        holder.tv_likenum.setText(""+mData.get(position).getPraiseNum());//点赞数
        holder.tv_collectnum.setText(""+mData.get(position).getCollectNum());//收藏数
        // The limit is compared as text: a value whose string form is "0", such as 0, shows the
        // unlimited label, while any other value, such as 30, is shown as it is.
        if ("0".equals(""+mData.get(position).getLimitedNum()) || "".equals(""+mData.get(position).getLimitedNum())){
            holder.sum.setText("不限");
        }else {
            holder.sum.setText(""+mData.get(position).getLimitedNum());//总人数
        }

        holder.suber.setText(""+mData.get(position).getSignNum());//已报名人数
        holder.museumname.setText(mData.get(position).getOrgCodeName());
        // Listeners are replaced on every bind; the row tap passes the model id, turned into text,
        // to itf.
        holder.ll_active_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itf!=null){
                    itf.click(""+model.getId());
                }
            }
        });

        // The tap passes the id and the button itself to iRefData, so the receiver gets the exact
        // button of this row.
        holder.btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //报名
                if(iRefData!=null){
                    iRefData.refdata(""+model.getId(),holder.btn_submit);
                }

            }
        });
        return convertView;
    }

    /**
     * Row-tap callback; id is the model id converted to text.
     */
    public interface iActiveList {
        void click(String id);
    }

    /**
     * Button callback; v is the row's submit button.
     */
    public interface IRefData {
        void refdata(String id, View v);
    }


    /**
     * Caches the row's views so getView avoids repeated lookups; the fields are package-private so
     * the injector in this package can assign them.
     */
    static class ViewHolder {
        @InjectView(R.id.ll_active_item)
        LinearLayout ll_active_item;
        @InjectView(R.id.btn_submit)
        Button btn_submit;

        @InjectView(R.id.active_title)
        TextView active_title;

        @InjectView(R.id.active_month_label)
        MuseumActiveMonthLabel active_month_label;

        @InjectView(R.id.active_starttime)
        TextView active_starttime;

        @InjectView(R.id.active_deadlinetime)
        TextView active_deadlinetime;

        @InjectView(R.id.tv_commentnum)
        TextView tv_commentnum;

        @InjectView(R.id.tv_likenum)
        TextView tv_likenum;

        @InjectView(R.id.tv_collectnum)
        TextView tv_collectnum;
        @InjectView(R.id.sum)
        TextView sum;//人数
        @InjectView(R.id.suber)
        TextView suber;
        @InjectView(R.id.museumname)
        TextView museumname;
        @InjectView(R.id.sub_join)
        LinearLayout sub_join;



        /**
         * Fills every annotated field from view at once; a missing id fails here, on the first
         * inflation of a row.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
