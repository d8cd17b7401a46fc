/*
 * Feeds a list widget with discover items: each row shows an item's name, summary, cover image and
 * its comment, like and collect counts, while the like and collect icons follow the item's flags
 * only when a user id is cached. Rows are reused through a ViewHolder kept in the view's tag.
 * Cover, like and collect taps are forwarded to the host's callbacks with the item's org code or
 * id and current flag. Share opens a ShareComponentPop and the comment area opens
 * TalkListActivity, and both send the user to LoginActivity when no user id is cached.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.LoginActivity;
import com.ixlanor.botrip.activity.TalkListActivity;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.model.Discover.DiscoverModel;
import com.ixlanor.botrip.views.popupwindow.ShareComponentPop;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverAdapter extends BaseAdapter {


    /**
     * click_see receives the tapped item's org code; click_like receives its id together with the
     * current praise flag as the adapter reads it, so the host can act on the item's present
     * state.
     */
    public interface DiscoverInterface {
        public void click_see(String orgCode);

        public void click_like(String id, String ifPraise);

        public void click_shoucang(String id);

        public void click_share(String id);

    }

    /**
     * Receives the item id and its current collect flag when the collect area of a row is tapped;
     * the adapter itself changes nothing on that tap.
     */
    public interface ICollectActionListener {
        void collectAction(String busId, String ifColl);
    }

    private LayoutInflater mInflater;
    /**
     * Backing list, held by reference and not copied; getCount and getView read it on each call,
     * so it must not be null and changes show only after the host refreshes the adapter.
     */
    private List<DiscoverModel> mlist;
    private DiscoverInterface ife;
    private ICollectActionListener iCollectActionListener;
    private Context context;
    /**
     * One share popup reused across share taps of every row, paired with shareModel, the item it
     * was last built for, which is compared by reference.
     */
    private ShareComponentPop shareComponentPop;
    private DiscoverModel shareModel;
    private String uid;

    public DiscoverAdapter(Context context, List<DiscoverModel> mlist, DiscoverInterface ife, ICollectActionListener iCollectActionListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mlist = mlist;
        this.ife = ife;
        this.iCollectActionListener = iCollectActionListener;
        this.context = context;
        uid = BoApplication.cache.getAsString("userid");
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the list passed to the constructor was null.
        return this.mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not item ids, so an item's id changes when the list is reordered
        // or items are inserted before it.
        return position;
    }

    /**
     * Caches a row's twelve child views so a recycled row does not search its hierarchy again;
     * ButterKnife.inject in the constructor fills the fields from the annotated ids.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tv_title;
        @InjectView(R.id.tv_summery)
        TextView tv_summery;
        @InjectView(R.id.iv_main)
        ImageView iv_main;
        @InjectView(R.id.ibtn_share)
        ImageButton ibtn_share;
        @InjectView(R.id.tv_talk)
        TextView tv_talk;
        @InjectView(R.id.tv_like)
        TextView tv_like;
        @InjectView(R.id.tv_shoucang)
        TextView tv_shoucang;
        @InjectView(R.id.iv_shoucang)
        ImageView iv_shoucang;
        @InjectView(R.id.iv_like)
        ImageView iv_like;
        @InjectView(R.id.ll_talk)
        LinearLayout ll_talk;
        @InjectView(R.id.ll_like)
        LinearLayout ll_like;
        @InjectView(R.id.ll_shoucang)
        LinearLayout ll_shoucang;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private Handler handler;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; storing the holder in the tag
        // lets the else branch fetch it back. Inflating with a null parent drops the layout_*
        // attributes of the row's root.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_discover, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding, so a recycled row keeps showing the text, images and
        // listeners of whatever item it held before.
        final DiscoverModel map = this.mlist.get(position);
        if (map != null) {
            // With a cached user id, ifPraise "1" shows the liked icon and "0" the plain one; any
            // other value leaves the icon from the row's previous use. Without a user id the plain
            // icon is always shown, whatever the flag says.
            if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                if ("1".equals(map.getIfPraise())) {
                    holder.iv_like.setImageResource(R.drawable.iv_liked_discover);
                } else if ("0".equals(map.getIfPraise())) {
                    holder.iv_like.setImageResource(R.drawable.iv_like_discover);
                }
            } else {
                holder.iv_like.setImageResource(R.drawable.iv_like_discover);
            }
            // Same rule for the collect icon, driven by ifCollect: "1" shows the collected icon,
            // "0" the plain one, and no cached user id always gives the plain one.
            if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                if ("1".equals(map.getIfCollect())) {
                    holder.iv_shoucang.setImageResource(R.drawable.iv_shoucanged_discover);
                } else if ("0".equals(map.getIfCollect())) {
                    holder.iv_shoucang.setImageResource(R.drawable.iv_shoucang_discover);
                }
            } else {
                holder.iv_shoucang.setImageResource(R.drawable.iv_shoucang_discover);
            }
            holder.tv_title.setText(map.getName());
            holder.tv_summery.setText(map.getSummary());
            // Counts are shown with 人 appended, so a comment count of 12 reads "12人".
            holder.tv_talk.setText(map.getCommentNum() + "人");
            holder.tv_like.setText(map.getPraiseNum() + "人");
            holder.tv_shoucang.setText(map.getCollectNum() + "人");
            // A null or empty cover cancels any Picasso load still pending for this reused
            // ImageView before the placeholder is set, so an image requested for an earlier item
            // cannot arrive later and replace it.
            if (map.getCover() != null && !"".equals(map.getCover())) {
                Picasso.with(context).load(map.getCover()).error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(holder.iv_main);
            } else {
                Picasso.with(context).cancelRequest(holder.iv_main);
                holder.iv_main.setImageResource(R.drawable.zhanwei);
            }
            // Listeners are set again on every bind so that they capture this position's item
            // rather than the one the recycled row showed before.
            holder.iv_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ife.click_see(map.getOrgCode());
                }
            });
            holder.ll_shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iCollectActionListener.collectAction(map.getId(), map.getIfCollect());
                }
            });

            holder.ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ife.click_like(map.getId(), map.getIfPraise());
                }
            });
            // Final copy captured by the share listener, which passes this row's share button to
            // the popup's show.
            final ViewHolder holder1 = holder;
            holder.ibtn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                        // The popup is built on the first share tap and again whenever a different
                        // item is shared. Its content map is the one built for that item.
                        if (shareComponentPop == null || shareModel != map) {
                            shareModel = map;
                            // Content map for the popup: the item's thumbnail, a fixed content
                            // link, name, summary and id as a string, plus "from" set to the fixed
                            // value "mesuem".
                            Map<String, String> urlmap = new HashMap<>();
                            urlmap.put("imgurl", map.getThumbnail());
                            urlmap.put("contentUrl", "http://www.travelapp.example/");
                            urlmap.put("title", map.getName());
                            urlmap.put("content", map.getSummary());
                            urlmap.put("busid", map.getId() + "");
                            urlmap.put("from", "mesuem");
                            shareComponentPop = new ShareComponentPop(context, urlmap, new ShareComponentPop.SubmitCommentListener() {
                                @Override
                                public void commSub(String json) {
                                }
                            });
                        }
                        shareComponentPop.show(holder1.ibtn_share);
                    } else {
                        Intent intent1 = new Intent(context, LoginActivity.class);
                        context.startActivity(intent1);
                    }
                }
            });
            // Opening comments also needs a cached user id; TalkListActivity gets the item id as
            // hallId and the cached city name as addr, otherwise LoginActivity opens.
            holder.ll_talk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BoApplication.cache.getAsString("userid") != null && !"".equals(BoApplication.cache.getAsString("userid"))) {
                        Intent intent1 = new Intent(context, TalkListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("hallId", map.getId());
                        bundle.putString("addr", BoApplication.cache.getAsString("cityname"));
                        intent1.putExtras(bundle);
                        context.startActivity(intent1);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

}
