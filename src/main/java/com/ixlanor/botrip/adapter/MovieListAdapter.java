/*
 * Shows one row per ChangGuanHallAttach with a cover image and a name, reusing rows through a
 * ViewHolder kept as the tag. Covers load through Picasso with a shared placeholder used while
 * loading, on error and when no cover address is set; tapping a row passes the item's url to the
 * callback.
 */
package com.ixlanor.botrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MovieListAdapter extends BaseAdapter {

    /**
     * Caller's list, held by reference; must be non-null.
     */
    private List<ChangGuanHallAttach> mlist;

    private LayoutInflater mInflater;
    /**
     * Kept for Picasso.with, which needs a context.
     */
    private Context context;
    private MovieInterface ife;
    public MovieListAdapter(Context context,List<ChangGuanHallAttach> mlist,MovieInterface ife){
        this.mInflater = LayoutInflater.from(context);
        this.mlist = mlist;
        this.ife=ife;
        this.context=context;

    }

    public interface MovieInterface{
         void click(String url);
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
        final ViewHolder holder;
        if (convertView == null) {
            // Two-argument inflate with a null root returns the inflated row itself.
            convertView = mInflater.inflate(R.layout.item_movielist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ChangGuanHallAttach model = mlist.get(position);

        // A null element gets no binding at all.
        if(model!=null){
            holder.title_movie.setText(model.getName());

            // Only a non-null, non-empty cover address starts a load; fit() scales the image to
            // the view's size, which defers the load until the view has been measured.
            if(model.getAttachCover()!=null && !model.getAttachCover().equals("")){
                Picasso.with(context).load(model.getAttachCover()).fit().error(R.drawable.zhanwei).placeholder(R.drawable.zhanwei).into(holder.movie);
            } else {
                // Cancelling first stops a load started for the row this view showed before, which
                // could otherwise finish later and replace the placeholder.
                Picasso.with(context).cancelRequest(holder.movie);
                holder.movie.setImageResource(R.drawable.zhanwei);
            }

            // Set on every bind so the tap reports this row's url, not one from an earlier use of
            // the view.
            holder.fl_movie_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ife!=null){
                        ife.click(model.getUrl());
                    }
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_movie)
        ImageView movie;

        @InjectView(R.id.tv_title_movie)
        TextView title_movie;

        @InjectView(R.id.fl_movie_main)
        FrameLayout fl_movie_main;

        /**
         * Fills the three annotated fields; a missing id fails on the first inflation.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
