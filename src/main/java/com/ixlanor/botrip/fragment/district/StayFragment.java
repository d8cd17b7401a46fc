/*
 * Presents a map place-search page for lodging (query 住宿) around a museum in a WebView.
 * newInstance keeps the museum model in the arguments under "mesuemInfo", and onCreateView reads
 * it to build the search URL from latitude, longitude and city. It then configures and loads the
 * WebView. A custom client keeps http and https navigation in the view and consumes other schemes
 * with a toast. onCreateView depends on the arguments set by newInstance.
 */
package com.ixlanor.botrip.fragment.district;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.model.MuseumModel.GetMuseumInfoByOrgCodeModel;

public class StayFragment extends Fragment{
    private WebView webView;
    /**
     * The model travels in the arguments Bundle as a Parcelable, so it is still there when the
     * system recreates the fragment.
     */
    public static StayFragment newInstance(GetMuseumInfoByOrgCodeModel mesuemInfo) {
        StayFragment fragment = new StayFragment();
        Bundle args = new Bundle();
        args.putParcelable("mesuemInfo", mesuemInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_movieshow, container, false);
        webView= (WebView) view.findViewById(R.id.wv);
        GetMuseumInfoByOrgCodeModel mesuemInfo = getArguments().getParcelable("mesuemInfo");
        // The URL joins latitude and longitude with a comma, so 30.6 and 104.1 become
        // "30.6,104.1". It adds the fixed radius 1000 and the city as region, and asks for html
        // output.
        String url = "http://api.map.baidu.com/place/search" +
                "?query=住宿&location="+mesuemInfo.getLatitude()+","+mesuemInfo.getLongitude()+ "&radius=1000&region="+mesuemInfo.getCity()+"&output=html&" +
                "src=yourCompanyName|yourAppName";
        // Configured before loadUrl so the first request already uses these settings and the
        // client below.
        initWebView();
        webView.loadUrl(url);
        return view;
    }
    private void initWebView() {
        // 确保可以响应到监听器,不能获得焦点 也无法响应监听器
        webView.requestFocusFromTouch();
        // 获得webSetting对象
        WebSettings webSettings = webView.getSettings();
        // 设置webView自适应大小
        webSettings.setUseWideViewPort(true);
        // With the wide viewport enabled, this opens the page zoomed out to the view's full width.
        webSettings.setLoadWithOverviewMode(true);
        // 可执行js脚本
        webSettings.setJavaScriptEnabled(true);
        //下面两个方法使webview获得放大缩小的功能
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//设置字符的编码
        // Setting a client keeps ordinary link clicks inside this WebView rather than sending them
        // to other apps.
        webView.setWebViewClient(new MyWebViewClient());
    }
    class MyWebViewClient extends WebViewClient {

        // 如果想复写某个URL 返回true 如果想加载这个URL 返回false
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any scheme other than http or https is consumed by returning true, so the WebView
            // does not try to open it and the toast appears instead.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Toast.makeText(StayFragment.this.getActivity(),"无法使用此功能，请安装百度地图APP再尝试",Toast.LENGTH_SHORT).show();
                return true;
            }
            Log.e("StayFragment", url);
            // False lets the WebView load the http or https URL itself.
            return false;
        }

    }
}
