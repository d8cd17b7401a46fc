/*
 * Fills a ListView with talk posts from a list of TalkListModel entries, without attachment
 * images, one row per entry in list order. getView reuses the ViewHolder stored in the row's tag,
 * loads the avatar through Picasso, copies time, content and name, and chooses a level badge from
 * the integral score by range.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.Talk.TalkListModel;
import com.ixlanor.botrip.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TalkListNoImgsAdapter extends BaseAdapter {
    private List<TalkListModel> mlist;
    private LayoutInflater mInflater;
    private Context context;
    private boolean type = false;

    public TalkListNoImgsAdapter(Context context, List<TalkListModel> list, boolean type) {
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        this.context = context;
        this.type = type;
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
        ViewHolder viewHolder;
        // A view is inflated from item_talklist_noimgs only when none is offered for reuse; a
        // reused row keeps its holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_talklist_noimgs, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TalkListModel model = mlist.get(position);
        if (model != null) {
            // The icon is trimmed before the checks, so blank text, or the exact lowercase word
            // null padded with spaces, counts as missing. The load itself uses the untrimmed
            // string.
            if (model.getViewerIcon() != null && !"".equals(model.getViewerIcon().trim()) && !"null".equals(model.getViewerIcon().trim())) {
                // The zhanwei drawable shows while loading and after a failed load, rather than
                // the default iv_admin avatar.
                Picasso.with(context).load(model.getViewerIcon()).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).fit().into(viewHolder.iv_user);
            } else {
                // Cancelling any pending load for this recycled view keeps an earlier row's avatar
                // from arriving over the default.
                Picasso.with(context).cancelRequest(viewHolder.iv_user);
                viewHolder.iv_user.setImageResource(R.drawable.iv_admin);
            }
            viewHolder.tv_time.setText(model.getCreateTime());
            viewHolder.tv_content.setText(model.getContent());
            viewHolder.tv_name.setText(model.getViewerName());

            // Each branch parses getIntegral again, so it must be a decimal integer string. For
            // example, 12000 falls in 10000 to 49999 and shows up5, while 0 reaches the last
            // branch.
            if (Integer.parseInt(model.getIntegral()) > 0 && Integer.parseInt(model.getIntegral()) < 500) {
                viewHolder.iv_dengji.setImageResource(R.drawable.up1);
            } else if (Integer.parseInt(model.getIntegral()) >= 500 && Integer.parseInt(model.getIntegral()) < 1000) {
                viewHolder.iv_dengji.setImageResource(R.drawable.up2);
            } else if (Integer.parseInt(model.getIntegral()) >= 1000 && Integer.parseInt(model.getIntegral()) < 5000) {
                viewHolder.iv_dengji.setImageResource(R.drawable.up3);
            } else if (Integer.parseInt(model.getIntegral()) >= 5000 && Integer.parseInt(model.getIntegral()) < 10000) {
                viewHolder.iv_dengji.setImageResource(R.drawable.up4);
            } else if (Integer.parseInt(model.getIntegral()) >= 10000 && Integer.parseInt(model.getIntegral()) < 50000) {
                viewHolder.iv_dengji.setImageResource(R.drawable.up5);
            } else if (Integer.parseInt(model.getIntegral()) >= 50000) {
                viewHolder.iv_dengji.setImageResource(R.drawable.up6);
            } else {
                // Clearing matters for reused rows, which would otherwise keep the previous row's
                // badge.
                viewHolder.iv_dengji.setImageDrawable(null);
            }
        }

        return convertView;
    }

    /**
     * Views of one item_talklist_noimgs row, bound when the row is first inflated.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_user)
        CircleImageView iv_user;
        @InjectView(R.id.tv_name)
        TextView tv_name;
        @InjectView(R.id.iv_dengji)
        ImageView iv_dengji;
        @InjectView(R.id.tv_time)
        TextView tv_time;
        @InjectView(R.id.tv_content)
        TextView tv_content;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
