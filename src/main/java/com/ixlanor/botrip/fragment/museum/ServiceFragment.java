/*
 * Shows a museum's service menu as one page under the host's shared header. Each entry row opens
 * another screen for the same orgCode, and the opening hours of the first museum in the passed
 * list appear only when present. The scroll view reports every scroll to the host, tagged with
 * this page's position, and the host calls adjustScroll back to line the page up with the header.
 * orgCode, position and list travel in the fragment arguments and are read in onCreate, before the
 * view is built.
 */
package com.ixlanor.botrip.fragment.museum;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.activity.ActiveActivity;
import com.ixlanor.botrip.activity.CanGuanXuZhiActivity;
import com.ixlanor.botrip.activity.MuseumDianCangActivity;
import com.ixlanor.botrip.activity.MuseumNewsIndexActivity;
import com.ixlanor.botrip.activity.MuseumWenchuangActivity;
import com.ixlanor.botrip.activity.ServiceToolsActivity;
import com.ixlanor.botrip.activity.TicketAppointmentActivity;
import com.ixlanor.botrip.common.ParceScrollView.NotifyingScrollView;
import com.ixlanor.botrip.fragment.GGGG.ScrollTabHolderFragment;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 博物馆服务界面: one entry per museum screen (activities, collection, news, products, tickets,
 * service facilities, visitor notice), under the opening hours of the museum.
 */
public class ServiceFragment extends ScrollTabHolderFragment implements View.OnClickListener {
    private static final String ARG_POSITION = "position";
    private static final String ARG_LIST = "list";
    /**
     * x passed to scrollTo; only the vertical position follows the header.
     */
    private static final int NO_SCROLL_X = 0;

    private NotifyingScrollView mScrollView;
    private int mPosition;
    /**
     * Stays "" only when the fragment has no arguments at all.
     */
    private String orgCode = "";
    /**
     * The museum lookup of the host; null or empty when it failed.
     */
    private List<GetMuseumInfoByOrgCodeModel> list;

    /**
     * The list goes into the arguments as Parcelables, so it survives a re-creation of the
     * fragment like orgCode and position.
     */
    public static ServiceFragment newInstance(String orgCode, int position, List<GetMuseumInfoByOrgCodeModel> list) {
        // A fragment is re-created through its no-argument constructor, so everything it needs
        // goes into the arguments Bundle.
        ServiceFragment f = new ServiceFragment();
        Bundle b = new Bundle();
        b.putString("orgCode", orgCode);
        b.putInt(ARG_POSITION, position);
        // With a null list no ARG_LIST entry is written, and onCreate reads null back.
        if (list != null) {
            // Copied into an ArrayList, the type putParcelableArrayList takes.
            b.putParcelableArrayList(ARG_LIST, new ArrayList<GetMuseumInfoByOrgCodeModel>(list));
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onCreateView needs list and the click and scroll handlers need orgCode
        // and mPosition.
        if (getArguments() != null) {
            orgCode = getArguments().getString("orgCode");
            mPosition = getArguments().getInt(ARG_POSITION);
            list = getArguments().getParcelableArrayList(ARG_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_museum_service, container, false);
        mScrollView = (NotifyingScrollView) view.findViewById(R.id.sl_main);
        // Every scroll goes to the host with mPosition, so it can tell which page moved.
        mScrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Null when the host is not a ScrollTabHolder; scrolling then stays inside this
                // page.
                if (mScrollTabHolder != null) {
                    mScrollTabHolder.onScrollViewScroll(who, l, t, oldl, oldt, mPosition);
                }
            }
        });
        // The opening hours come from the first museum of the host's lookup.
        if (list != null && list.size() > 0 && list.get(0).getExplain() != null
                && !"".equals(list.get(0).getExplain())) {
            ((TextView) view.findViewById(R.id.tv_explain)).setText(list.get(0).getExplain());
            ((LinearLayout) view.findViewById(R.id.ll_explain)).setVisibility(View.VISIBLE);
        }
        // All seven rows share onClick, which picks the screen by view id.
        view.findViewById(R.id.rl_active).setOnClickListener(this);
        view.findViewById(R.id.rl_diancang).setOnClickListener(this);
        view.findViewById(R.id.rl_news).setOnClickListener(this);
        view.findViewById(R.id.rl_wenchuang).setOnClickListener(this);
        view.findViewById(R.id.rl_ticket).setOnClickListener(this);
        view.findViewById(R.id.rl_tools).setOnClickListener(this);
        view.findViewById(R.id.rl_xuzhi).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Stays null for an id outside the seven cases, and then nothing is started.
        Intent intent = null;
        // ActiveActivity, MuseumDianCangActivity and MuseumNewsIndexActivity read orgCode from a
        // Bundle under "bundle"; the others read the "orgCode" extra.
        Bundle bundle = new Bundle();
        // The same Bundle is built on every click, even for the rows that use the plain extra.
        bundle.putString("orgCode", orgCode);
        switch (v.getId()) {
            case R.id.rl_active:
                intent = new Intent(getActivity(), ActiveActivity.class);
                intent.putExtra("bundle", bundle);
                break;
            case R.id.rl_diancang:
                intent = new Intent(getActivity(), MuseumDianCangActivity.class);
                intent.putExtra("bundle", bundle);
                break;
            case R.id.rl_news:
                intent = new Intent(getActivity(), MuseumNewsIndexActivity.class);
                intent.putExtra("bundle", bundle);
                break;
            case R.id.rl_wenchuang:
                intent = new Intent(getActivity(), MuseumWenchuangActivity.class);
                // From here on orgCode goes as a plain string extra, not inside a Bundle.
                intent.putExtra("orgCode", orgCode);
                break;
            case R.id.rl_ticket:
                intent = new Intent(getActivity(), TicketAppointmentActivity.class);
                intent.putExtra("orgCode", orgCode);
                break;
            case R.id.rl_tools:
                intent = new Intent(getActivity(), ServiceToolsActivity.class);
                intent.putExtra("orgCode", orgCode);
                break;
            case R.id.rl_xuzhi:
                intent = new Intent(getActivity(), CanGuanXuZhiActivity.class);
                intent.putExtra("orgCode", orgCode);
                break;
        }
        if (intent != null) {
            // Only reached with one of the seven row ids.
            startActivity(intent);
        }
    }

    @Override
    public void adjustScroll(int scrollHeight, int headerHeight) {
        // May be called before onCreateView, while mScrollView is still null.
        if (mScrollView != null) {
            // y is headerHeight - scrollHeight: with a 300 px header and scrollHeight 120 the page
            // scrolls to y = 180.
            mScrollView.scrollTo(NO_SCROLL_X, (headerHeight - scrollHeight));
        }
    }
}
