package com.ixlanor.botrip.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.Activitys.ActivityListModel;

import java.util.List;

/**
 * Rows of the user's collected activities: MuseumActivieListAdapter's one-line row (content, or
 * the title when there is none).
 */
public class MyCollectActiveAdapter extends MuseumActivieListAdapter {

    public MyCollectActiveAdapter(Activity activity, List<ActivityListModel> data, iTicketListener listener) {
        super(activity, data, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Shoucang_eduFragment opens a row through the list's item click (and swipes it for the
        // delete menu), so the text must leave the touch to the row instead of taking it itself.
        View text = row.findViewById(R.id.tv_news);
        text.setOnClickListener(null);
        text.setClickable(false);
        return row;
    }

    /**
     * Row tap callback with the activity id.
     */
    public interface iTicketListener extends iActiveList {
    }
}
