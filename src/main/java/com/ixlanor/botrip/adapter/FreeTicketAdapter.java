/*
 * Lists ticket entries: each row shows the org name and summary, a badge when the price text is
 * exactly "0.0", and a star image chosen from the star rating. Rows are reused through a
 * ViewHolder kept in the view's tag, and tapping a row hands its org code to the TicketInterface
 * supplied by the host.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.FreeTicket.FreeTicketModel;

import java.util.List;

/**
 * 门票列表适配器
 */
public class FreeTicketAdapter extends BaseAdapter {
    /**
     * Called with the tapped row's org code; the adapter does nothing else on a tap.
     */
    public interface TicketInterface {
        public void click(String orgCode);
    }

    private LayoutInflater mInflater;
    private List<FreeTicketModel> mlist;
    private Context context;
    private TicketInterface ife;

    public FreeTicketAdapter(Context context, List<FreeTicketModel> mlist,
                             TicketInterface ife) {
        this.mInflater = LayoutInflater.from(context);
        this.mlist = mlist;
        this.ife = ife;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes order or length.
        return position;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.iv_free)
        ImageView iv_free;
        @InjectView(R.id.iv_stars)
        ImageView iv_stars;
        @InjectView(R.id.tv_content)
        TextView tv_content;
        @InjectView(R.id.rl_main)
        RelativeLayout rl_main;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_freeticket, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips binding, leaving the recycled row showing its previous item and
        // listener.
        final FreeTicketModel map = this.mlist.get(position);
        if (map != null) {
            holder.tv_title.setText(map.getOrgCodeName());
            holder.tv_content.setText(map.getSummary());

            // Price is compared as text: only "0.0" shows the badge, so "0" or "0.00" hides it,
            // and a null price throws NullPointerException here.
            if (!map.getPrice().equals("0.0")) {
                holder.iv_free.setVisibility(View.GONE);
            } else {
                holder.iv_free.setVisibility(View.VISIBLE);
            }
            // Stars are chosen by whole-number band: a rating of 3, or anything up to but not
            // including 4, shows star_three. Only exactly 5 shows star_five; ratings below 0 or
            // above 5 match no branch and keep the image from the row's last use.
            if (map.getStar() >= 0 && map.getStar() < 1) {
                holder.iv_stars.setImageResource(R.drawable.star_zero);

            } else if (map.getStar() >= 1 && map.getStar() < 2) {
                holder.iv_stars.setImageResource(R.drawable.star_one);

            } else if (map.getStar() >= 2 && map.getStar() < 3) {
                holder.iv_stars.setImageResource(R.drawable.star_two);

            } else if (map.getStar() >= 3 && map.getStar() < 4) {
                holder.iv_stars.setImageResource(R.drawable.star_three);
            } else if (map.getStar() >= 4 && map.getStar() < 5) {
                holder.iv_stars.setImageResource(R.drawable.star_four);
            } else if (map.getStar() == 5) {
                holder.iv_stars.setImageResource(R.drawable.star_five);
            }
            // Rebound on each call so the listener captures this position's org code instead of a
            // recycled row's.
            holder.rl_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ife.click(map.getOrgCode());
                }
            });
        }
        return convertView;
    }

}
