/*
 * Fills a ListView with talk posts from a list of TalkListModel entries, one row per entry in list
 * order. getView reuses a ViewHolder stored in the row's tag, loads the poster's avatar with
 * Picasso, sets time, text and name, and picks a level badge from the integral score. When type is
 * true, the row also shows a strip of thumbnails for the post's attachments, and tapping the strip
 * opens ImageDetailsActivity with their URLs.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.museumpicgroup.ImageDetailsActivity;
import com.ixlanor.botrip.model.MuseumModel.CommentAttachModel;
import com.ixlanor.botrip.model.Talk.TalkListModel;
import com.ixlanor.botrip.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 圈子列表
 */
public class TalkListAdapter extends BaseAdapter {
    private List<TalkListModel> mlist;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * When true, getView builds attachment thumbnails in comm_imgs; when false, that container is
     * left untouched.
     */
    private boolean type = false;

    public TalkListAdapter(Context context, List<TalkListModel> list, boolean type) {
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_talklist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TalkListModel model = mlist.get(position);
        if (model != null) {
            // An icon string that is null, empty, or the text null in any letter case falls back
            // to the default avatar.
            if (model.getViewerIcon() != null && !"".equals(model.getViewerIcon()) && !"null".equalsIgnoreCase(model.getViewerIcon())) {
                Picasso.with(context).load(model.getViewerIcon()).error(R.drawable.iv_admin).placeholder(R.drawable.iv_admin).fit().into(viewHolder.iv_user);
            } else {
                // Cancelling first keeps a pending load started for this recycled view's earlier
                // row from later replacing the default avatar.
                Picasso.with(context).cancelRequest(viewHolder.iv_user);
                viewHolder.iv_user.setImageResource(R.drawable.iv_admin);
            }
            viewHolder.tv_time.setText(model.getCreateTime());
            viewHolder.tv_content.setText(model.getContent());
            viewHolder.tv_name.setText(model.getViewerName());

            // getIntegral must hold a decimal integer string, since every branch parses it. Scores
            // map to badges by range: 1 to 499 up1, 500 to 999 up2, 1000 to 4999 up3, 5000 to 9999
            // up4, 10000 to 49999 up5, and 50000 and above up6; for example, 750 gives up2.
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
                // A score of zero or below shows no badge, which also clears any badge left on a
                // reused row.
                viewHolder.iv_dengji.setImageDrawable(null);
            }

            if (type) {
                // Clearing the container and its listener first keeps the thumbnails and click
                // handler of the row's previous post from showing on this one.
                viewHolder.comm_imgs.removeAllViews();
                viewHolder.comm_imgs.setOnClickListener(null);

                final List<CommentAttachModel> commentAttachModels = model.getAttachModels();
                if (commentAttachModels != null && commentAttachModels.size() > 0) {
                    // The URL array has one slot per attachment, in the same order as the list,
                    // and is final so the click listener can read it.
                    final String[] strings = new String[commentAttachModels.size()];
                    for (int i = 0; i < commentAttachModels.size(); i++) {
                        CommentAttachModel mo = commentAttachModels.get(i);
                        // An attachment with a null or empty URL gets no thumbnail and leaves its
                        // array slot null.
                        if (mo.getUrl() != null && !"".equals(mo.getUrl())) {
                            strings[i] = mo.getUrl();
                            ImageView imageView = new ImageView(context);
                            // Each thumbnail is 200 by 200 pixels with a 4 pixel left gap, and is
                            // scaled to fit inside that box without cropping.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 200);
                            params.leftMargin = 4;
                            imageView.setLayoutParams(params);
                            Picasso.with(context).load(mo.getUrl()).fit().placeholder(
                                    R.drawable.zhanwei)
                                    .error(R.drawable.zhanwei).centerInside().into(
                                    imageView);
                            viewHolder.comm_imgs.addView(imageView);
                        }
                    }
                    // The whole strip is one click target; ImageDetailsActivity receives every
                    // collected URL under the extra listUrl.
                    viewHolder.comm_imgs.setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (strings != null && strings.length > 0) {
                                        Intent intent = new Intent(context, ImageDetailsActivity.class);
                                        intent.putExtra("listUrl", strings);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                    );
                }
            }
        }

        return convertView;
    }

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
        @InjectView(R.id.comm_imgs)
        LinearLayout comm_imgs;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
