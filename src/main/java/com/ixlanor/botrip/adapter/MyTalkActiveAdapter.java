package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.Mycenter.GetMyActiveTalkModel;

import java.util.List;

/**
 * Rows of the user's comments on activities, in the row layout of the news comments: the comment,
 * the activity's title and the comment time. The list opens a row itself (item click).
 */
public class MyTalkActiveAdapter extends BaseAdapter {

    /**
     * Held by reference; the caller adds pages to it and calls notifyDataSetChanged.
     */
    private List<GetMyActiveTalkModel> mlist;

    private LayoutInflater mInflater;

    public MyTalkActiveAdapter(Context context, List<GetMyActiveTalkModel> mlist) {
        mInflater = LayoutInflater.from(context);
        this.mlist = mlist;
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_mynewstalk, null);
            // An activity comment has no picture.
            convertView.findViewById(R.id.iv_pic).setVisibility(View.GONE);
        }
        GetMyActiveTalkModel model = mlist.get(position);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(model.getContent());
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(model.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(model.getCreateTime());
        return convertView;
    }
}
