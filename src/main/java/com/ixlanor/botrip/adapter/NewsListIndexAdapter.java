/*
 * Fills a ListView of museum news rows from a list of GetMuseumNewsListByCodeModel entries,
 * leaving out the first entry of the list. Each row is inflated once and reused through a
 * ViewHolder stored as the view's tag. getView copies the model's text fields into the holder,
 * loads the cover image with Picasso, and wires the row's click to the Interface callback with the
 * item's id and org code.
 */
package com.ixlanor.botrip.adapter;

import android.app.Activity;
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
import com.ixlanor.botrip.common.COMMON.L;
import com.ixlanor.botrip.model.ZiXunModel.GetMuseumNewsListByCodeModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * @ClassName: NewsListIndexAdapter
 * @Description:展览新闻适配器
 */
public class NewsListIndexAdapter extends BaseAdapter {
    /**
     * Receives a row click with the model's id and org code.
     */
    public interface Interface {
        void click(int id, String code);
    }

    private List<GetMuseumNewsListByCodeModel> mlist;
    private LayoutInflater mInflater;

    private Interface ife;

    private Activity activity;
    /**
     * When true, the museum name line is hidden on every row; when false, it shows the model's org
     * code name.
     */
    private boolean flag = false;

    public NewsListIndexAdapter(Activity context,
                                List<GetMuseumNewsListByCodeModel> list, boolean flag, Interface ie) {
        this.ife = ie;
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        activity = context;
        this.flag = flag;
    }

    /**
     * The list's first element is not shown, so a list of 5 entries yields 4 rows.
     */
    public int getCount() {
        return mlist.size() - 1;
    }

    /**
     * Adapter position p reads list index p + 1, matching getCount and getView; position 0 returns
     * the second element.
     */
    public Object getItem(int position) {
        return mlist.get(position + 1);
    }

    public long getItemId(int position) {
        return position + 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_news_list_index_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetMuseumNewsListByCodeModel model = mlist.get(position + 1);

        if (model != null) {
            holder.tv_createtime.setText(model.getCreateTime());
            holder.tv_news_title.setText(model.getTitle());
            holder.tv_news_content.setText(model.getContent());
            holder.tv_commentnum.setText(model.getCommentNum());
            holder.tv_collectnum.setText(model.getCollectNum());
            holder.tv_likenum.setText(model.getPraiseNum());
            if (flag) {
                holder.tv_mesuem_name.setVisibility(View.GONE);
            } else {
                holder.tv_mesuem_name.setText(model.getOrgCodeName());
            }
            // The zhanwei drawable shows while loading and replaces a failed load; fit() sizes the
            // image to the ImageView's bounds.
            Picasso.with(activity).load(model.getCover()).fit().error(R.drawable.zhanwei).placeholder(
                    R.drawable.zhanwei).into(holder.iv_news_bmp);
            // The listener is replaced on each bind, so a recycled row always reports the model it
            // currently shows; model is final so the inner class can read it.
            holder.ll_news_item.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (ife != null) {
                        ife.click(model.getId(), model.getOrgCode());
                    }
                }
            });
        } else {
            // A null entry leaves the recycled row showing whatever it held before.
            L.d("model是否为空？", "NULL");
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_news_title)
        TextView tv_news_title;
        @InjectView(R.id.tv_news_content)
        TextView tv_news_content;
        @InjectView(R.id.iv_news_bmp)
        ImageView iv_news_bmp;
        @InjectView(R.id.tv_commentnum)
        TextView tv_commentnum;
        @InjectView(R.id.tv_likenum)
        TextView tv_likenum;
        @InjectView(R.id.tv_collectnum)
        TextView tv_collectnum;
        @InjectView(R.id.ll_news_item)
        LinearLayout ll_news_item;
        @InjectView(R.id.tv_createtime)
        TextView tv_createtime;
        @InjectView(R.id.tv_mesuem_name)
        TextView tv_mesuem_name;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
