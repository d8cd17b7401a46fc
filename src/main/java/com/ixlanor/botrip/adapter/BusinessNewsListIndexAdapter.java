/*
 * Shows business news models in a list while leaving out the first model, so every position is
 * shifted by one when reading mlist. Rows are recycled through a ViewHolder kept in the view's
 * tag. Each bind copies the model's texts, starts a Picasso load of its cover, and sets a row
 * click that passes the model's id and org code to the supplied Interface.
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
import com.ixlanor.botrip.model.ZiXunModel.GetBusinessNewsListByCodeModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BusinessNewsListIndexAdapter extends BaseAdapter {
    /**
     * Gets the values of getId and getOrgCode for the tapped model.
     */
    public interface Interface{
        public void click(int i,String str);
    }
    private Interface ife;
    private List<GetBusinessNewsListByCodeModel>mlist;
    private LayoutInflater mInflater;
    private Activity activity;
    static class ViewHolder{
        @InjectView(R.id.tv_news_title)TextView tv_news_title;
        @InjectView(R.id.tv_news_content)TextView tv_news_content;
        @InjectView(R.id.iv_news_bmp)ImageView iv_news_bmp;
        @InjectView(R.id.tv_commentnum) TextView tv_commentnum;
        @InjectView(R.id.tv_likenum)TextView tv_likenum;
        @InjectView(R.id.tv_collectnum)TextView tv_collectnum;
        @InjectView(R.id.ll_news_item)LinearLayout ll_news_item;
        @InjectView(R.id.tv_createtime)TextView tv_createtime;



        public ViewHolder(View v) {
            ButterKnife.inject(this,v);
        }
    }

    public BusinessNewsListIndexAdapter(Activity activity, List<GetBusinessNewsListByCodeModel> data, Interface ife){
        mInflater=LayoutInflater.from(activity);
        mlist=data;
        this.activity=activity;
        this.ife = ife;
    }

    // The first item of the list is not shown by this adapter
    @Override
    public int getCount() {
        // With five models this reports four rows; row 0 then reads mlist index 1 and row 3 reads
        // index 4.
        return mlist.size()-1;
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position+1);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index into mlist rather than the row position.
        return position+1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            convertView=mInflater.inflate(R.layout.activity_news_list_index_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Same one-step offset as getItem, so row 0 binds the second model.
        final GetBusinessNewsListByCodeModel model = mlist.get(position+1);
        if (model!=null){
            holder.tv_createtime.setText(model.getCreateTime());
            holder.tv_news_title.setText(model.getTitle());
            holder.tv_news_content.setText(model.getContent());
            holder.tv_commentnum.setText(model.getCommentNum());
            holder.tv_collectnum.setText(model.getCollectNum());
            holder.tv_likenum.setText(model.getPraiseNum());
            // Picasso cancels any earlier load aimed at the same ImageView, so a recycled row does
            // not end up with the previous cover; fit waits until the view has a size, and zhanwei
            // is shown while loading and on failure.
            Picasso.with(activity)
                    .load(model.getCover())
                    .fit()
                    .error(R.drawable.zhanwei)
                    .placeholder(R.drawable.zhanwei)
                    .into(holder.iv_news_bmp);
            holder.ll_news_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ife != null){
                        ife.click(model.getId(),model.getOrgCode());
                    }
                }
            });
        }else{
            // A null model is only logged; the row keeps whatever the recycled view showed before.
            L.d("model是否为空？","NULL");
        }

        return convertView;
    }



}
