/*
 * Shows the videos for one organisation code inside a scroll view that reports its scrolling to a
 * shared tab holder. newInstance puts the code and the tab position into the arguments, and
 * onCreate reads them back. onCreateView starts GetMovieList, whose result fills the list the
 * adapter draws, and tapping an entry opens the player screen with that entry's URL. adjustScroll
 * lets the holder line this tab's scroll up with a shared header.
 */
package com.ixlanor.botrip.fragment.museum;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.MovieShowActivity;
import com.ixlanor.botrip.adapter.MovieListAdapter;
import com.ixlanor.botrip.biz.GetMoviesByOrgCodeBiz;
import com.ixlanor.botrip.common.NetMessageGetterWithProgress.CustomProgressDialog;
import com.ixlanor.botrip.common.ParceScrollView.NotifyingScrollView;
import com.ixlanor.botrip.fragment.GGGG.ScrollTabHolderFragment;
import com.ixlanor.botrip.model.MuseumModel.ChangGuanHallAttach;
import com.ixlanor.botrip.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MovieFragment extends ScrollTabHolderFragment {
    private MyListView listView;
    private TextView waring;
    private List<ChangGuanHallAttach> list=new ArrayList<>();
    private MovieListAdapter adapter;
    private CustomProgressDialog pd;
    private String orgCode="";
    private NotifyingScrollView mScrollView;
    /**
     * Argument key for the tab position, which goes with each scroll event so the holder knows
     * which tab moved.
     */
    private static final String ARG_POSITION = "position";
    private static final int NO_SCROLL_X = 0;
    private int mPosition;
    public static MovieFragment newInstance(String orgCode,int position) {
        MovieFragment f = new MovieFragment();
        Bundle b = new Bundle();
        b.putString("orgCode", orgCode);
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orgCode stays empty and mPosition stays 0.
        if(getArguments()!=null)
        {
            orgCode=getArguments().getString("orgCode");
            mPosition=getArguments().getInt(ARG_POSITION);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fagment_museum_video,container,false);
        pd= CustomProgressDialog.createDialog(getActivity());
        pd.setCanceledOnTouchOutside(false);
        listView=(MyListView)view.findViewById(R.id.lv_movie);
        mScrollView= (NotifyingScrollView)view.findViewById(R.id.sl_main);
        mScrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Scroll events are forwarded only once a holder has been set on this fragment.
                if(mScrollTabHolder!=null) {
                    mScrollTabHolder.onScrollViewScroll(who, l, t, oldl, oldt, mPosition);
                }
            }
        });
        waring=(TextView)view.findViewById(R.id.tv_warning);
        // The task starts before the adapter is created, but its onPostExecute runs on the main
        // thread after this method returns, so adapter is set by then.
        new GetMovieList(orgCode).execute();
        adapter=new MovieListAdapter(getActivity(), list, new MovieListAdapter.MovieInterface() {
            @Override
            public void click(String url) {
                Intent intent=new Intent(getActivity(),MovieShowActivity.class);
                intent.putExtra("Url",url);
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        return view;
    }


    /**
     * Shows the progress dialog, loads the videos for orgCode off the main thread, then dismisses
     * the dialog before handling the result.
     */
    private class GetMovieList extends AsyncTask<Void,Void,List<ChangGuanHallAttach>>{
        private String orgCode;
        public GetMovieList(String orgCode){
            this.orgCode=orgCode;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();
        }

        @Override
        protected List<ChangGuanHallAttach> doInBackground(Void... params) {
            return GetMoviesByOrgCodeBiz.getmovie(orgCode);
        }

        @Override
        protected void onPostExecute(List<ChangGuanHallAttach> result) {
            super.onPostExecute(result);
            pd.dismiss();
            if(result!=null&&result.size()>0){
                // Clearing first makes a repeated load replace the rows rather than append to
                // them.
                list.clear();
                list.addAll(result);
                adapter.notifyDataSetChanged();
                waring.setVisibility(View.GONE);
            }
            else{
                // A null or empty result hides the list and shows the warning text.
                waring.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void adjustScroll(int scrollHeight, int headerHeight) {
        // mScrollView is null until onCreateView runs. For example, header 300 and scrollHeight
        // 100 scroll to y 200, with x kept at 0.
        if(mScrollView!=null)
        mScrollView.scrollTo(NO_SCROLL_X, (headerHeight - scrollHeight));
    }

}
