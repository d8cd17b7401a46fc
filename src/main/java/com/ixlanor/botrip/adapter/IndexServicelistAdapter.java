/*
 * Renders one row per MuseumServiceModel, reusing row views through a ViewHolder kept as the tag.
 * getView writes the name and content text, picks a star image from the numeric rating, and sets
 * five facility icons, each to a present or absent image depending on whether its flag string
 * equals "1". A tap on the row hands the model's org code, as text, to the callback given at
 * construction, if there is one.
 */
package com.ixlanor.botrip.adapter;

import android.app.Activity;
import android.util.Log;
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
import com.ixlanor.botrip.model.MuseumService.MuseumServiceModel;
import com.ixlanor.botrip.views.popupwindow.JoinPOP;

import java.util.List;

public class IndexServicelistAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Activity activity;
    /**
     * Held by reference from the caller; must be non-null since getCount and getView index it.
     */
    private List<MuseumServiceModel> mData;
    private JoinPOP pop;
    /**
     * May be null; then row taps are ignored.
     */
    private iActiveList itf;


    public IndexServicelistAdapter(Activity context, List<MuseumServiceModel> mData, iActiveList itf) {
        this.mInflater = LayoutInflater.from(context);
        this.activity = context;
        this.mData = mData;
        this.itf = itf;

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
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.e("Active_list_Adapter",mData.get(position).getId()+"");
        final ViewHolder holder;
        // Inflate and tag a new holder only when no view is recycled; a recycled view's tag
        // already holds its bound views.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.item_museumservice, null, true);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener keeps this row's model after the view is reused for another
        // position.
        final MuseumServiceModel model = mData.get(position);
        holder.tv_title.setText(mData.get(position).getOrgCodeName());
        holder.tv_summery.setText(mData.get(position).getContent());
        // The rating is bucketed by integer range: a star value of 3 selects star_three, and
        // exactly 5 selects star_five; a value below 0 or above 5 matches no branch and sets no
        // image.
        if(model.getStar()>=0l && model.getStar()<1l){
            holder.iv_stars.setImageResource(R.drawable.star_zero);
        }else  if(model.getStar()>=1l && model.getStar()<2l){
            holder.iv_stars.setImageResource(R.drawable.star_one);
        }else  if(model.getStar()>=2l && model.getStar()<3l){
            holder.iv_stars.setImageResource(R.drawable.star_two);
        }else  if(model.getStar()>=3l && model.getStar()<4l){
            holder.iv_stars.setImageResource(R.drawable.star_three);
        }else  if(model.getStar()>=4l && model.getStar()<5l){
            holder.iv_stars.setImageResource(R.drawable.star_four);
        }else  if(model.getStar()==5l){
            holder.iv_stars.setImageResource(R.drawable.star_five);
        }


        // Each icon is set in both branches so a recycled row never keeps the previous row's
        // image; only the exact string "1" counts as present, and null counts as absent.
        if ("1".equals(mData.get(position).getToilet())) {
            holder.iv_one.setImageResource(R.drawable.a);
        } else {
            holder.iv_one.setImageResource(R.drawable.no_wc);
        }
        if ("1".equals(mData.get(position).getSpeaker())) {
            holder.iv_two.setImageResource(R.drawable.b);
        } else {
            holder.iv_two.setImageResource(R.drawable.no_speaker);
        }
        if ("1".equals(mData.get(position).getSpecial())) {
            holder.iv_three.setImageResource(R.drawable.c);
        } else {
            holder.iv_three.setImageResource(R.drawable.no_special);
        }

        if ("1".equals(mData.get(position).getProduct())){
            holder.iv_four.setImageResource(R.drawable.d);
        }else{
            holder.iv_four.setImageResource(R.drawable.no_wenchuang);
        }

        if ("1".equals(mData.get(position).getShop())){
            holder.iv_five.setImageResource(R.drawable.e);
        }else{
            holder.iv_five.setImageResource(R.drawable.no_shop);
        }


        // Replaced on every bind; reports getOrgCode rather than the model id, turned into text by
        // concatenation.
        holder.service_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itf!=null){

                    itf.click(""+model.getOrgCode());
                }
            }
        });
        return convertView;
    }

    /**
     * Row-tap callback; id carries the org code.
     */
    public interface iActiveList{
        void click(String id);
    }



    /**
     * View cache stored as the row tag; package-private fields let the injector in this package
     * assign them.
     */
    static class ViewHolder {

        @InjectView(R.id.tv_summery)
        TextView tv_summery;
        @InjectView(R.id.tv_title)
        TextView tv_title;

        @InjectView(R.id.iv_one)
        ImageView iv_one;

        @InjectView(R.id.iv_two)
        ImageView iv_two;

        @InjectView(R.id.iv_three)
        ImageView iv_three;
        @InjectView(R.id.iv_four)
        ImageView iv_four;
        @InjectView(R.id.iv_five)
        ImageView iv_five;
        @InjectView(R.id.iv_stars)
        ImageView iv_stars;
        @InjectView(R.id.service_item)
        RelativeLayout service_item;


        /**
         * Binds every annotated field at once; a missing id fails on the first inflation.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
