/*
 * Lists ActivityListModel entries as single-TextView rows and reports taps on the text to an
 * iActiveList callback, passing the entry's id as a string. getView looks up the TextView on every
 * call, whether the row is new or recycled. It fills the text with the entry's content, or with
 * its title when there is no content.
 */
package com.ixlanor.botrip.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;

import java.util.List;

public class MuseumActivieListAdapter extends BaseAdapter{
    
    private Activity activity;
    private LayoutInflater mInflater;
    private List<ActivityListModel> mData;
    /**
     * Points at the TextView of whichever row getView handled last. It is reassigned before use on
     * every call, so it carries no state between rows.
     */
    private TextView tv_news;
    private iActiveList iactivelist;
	
    public MuseumActivieListAdapter(Activity a_activity, List<ActivityListModel> a_data,iActiveList listtener) {
    	mInflater = LayoutInflater.from(a_activity);
        mData = a_data;
        activity = a_activity;
        iactivelist=listtener;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.museum_active_list_item, null);
			tv_news=(TextView)convertView.findViewById(R.id.tv_news);
		} else {
			tv_news=(TextView)convertView.findViewById(R.id.tv_news);
		}
		// Built as a final string so the click listener captures this row's id at bind time.
		final String id=""+mData.get(position).getId();
		String content=mData.get(position).getContent();
		// Content that is null or empty falls back to the title.
		if(content!=null&&!"".equals(content)){
			tv_news.setText(content);
		}else{
			tv_news.setText(mData.get(position).getTitle());
		}
		// A new listener replaces the old one on every bind, so a recycled view reports the id of
		// its current position. A null callback makes taps do nothing.
		tv_news.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(iactivelist!=null){
					iactivelist.click(id);
				}
			}
		});
		return convertView;
	}

	public interface iActiveList{
		public void click(String id);
	}
}
