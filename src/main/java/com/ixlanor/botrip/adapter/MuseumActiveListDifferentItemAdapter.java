/*
 * Feeds a ListView with rows built from a list of string maps, inflating one layout per row and
 * caching its child views in a ViewHolder stored as the view's tag. When a recycled view is passed
 * in, getView reuses its holder, so the month labels are configured only at inflation while the
 * four news TextViews are refilled on every call. getItemViewType and getViewTypeCount put
 * position 0 and all other rows into separate recycle pools.
 */
package com.ixlanor.botrip.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.views.MuseumActiveMonthLabel;

import java.util.List;
import java.util.Map;

public class MuseumActiveListDifferentItemAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Held by reference, so changes to the caller's list show up on the next getCount and getView.
     * It must be non-null because getCount calls size directly.
     */
    List<Map<String,String>> mData;

    public MuseumActiveListDifferentItemAdapter(Activity a_activity, List<Map<String,String>> a_data) {
        activity = a_activity;
        mData = a_data;
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Month labels are set only when a new view is inflated; the text is set on every call, so a
     * recycled view shows the current position's data.
     */
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;
        if (view == null) {
            // With a null parent the attach flag has no effect, so the inflated root comes back
            // unattached and its XML layout parameters are not applied.
            view = LayoutInflater.from(activity).inflate(R.layout.fragment_museum_server_activity_item_1, null, true);
            holder = new ViewHolder(view);

            holder.month1.setMonth("8", Color.parseColor("#282828"), 13);
            holder.month2.setMonth("8", Color.parseColor("#282828"), 13);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        // All four TextViews show the same "content" value. A map without that key yields null
        // from get, which shows as empty text.
        holder.tv_news1_1.setText(mData.get(position).get("content"));
        holder.tv_news1_2.setText(mData.get(position).get("content"));
        holder.tv_news2_1.setText(mData.get(position).get("content"));
        holder.tv_news2_2.setText(mData.get(position).get("content"));

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets type 0 and every other row gets type 1; for example, position 5 returns 1.
        // The ListView then never hands row 0's view to another position, even though both types
        // inflate the same layout.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must stay one more than the largest value getItemViewType returns.
        return 2;
    }

    static class ViewHolder {
        @InjectView(R.id.month1)
        MuseumActiveMonthLabel month1;
        @InjectView(R.id.month2)
        MuseumActiveMonthLabel month2;
        @InjectView(R.id.tv_news1_1)
        TextView tv_news1_1;
        @InjectView(R.id.tv_news1_2)
        TextView tv_news1_2;
        @InjectView(R.id.tv_news2_1)
        TextView tv_news2_1;
        @InjectView(R.id.tv_news2_2)
        TextView tv_news2_2;

        public ViewHolder(View view)
        {
            ButterKnife.inject(this, view);
        }
    }
}
