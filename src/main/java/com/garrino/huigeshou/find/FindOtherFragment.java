/*
 * Shows a web page inside a fragment, starting from a home URL read from shared preferences, with
 * back and close buttons and a title that follow the page. onCreateView finds the views,
 * configures the WebView and its clients, wires the buttons, then loads the home URL. The
 * WebViewClient keeps navigation inside the view and turns the login link into a native login
 * call, while onPageFinished decides whether back and close are visible. The clearHistory flag
 * links the close button to onPageFinished, so returning home also empties the history.
 */
package com.garrino.huigeshou.find;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrino.huigeshou.MainActivity;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseFragment;
import com.garrino.huigeshou.ui.bar.KdlcProgressBar;
import com.garrino.huigeshou.util.SharePreferenceUtil;

public class FindOtherFragment extends MyBaseFragment {

    private WebView web_view;
    private View mView;
    private ImageView title_back;
    private ImageView title_close;
    private TextView title_text, title_right_text;
    /**
     * This is only the initial value; onCreateView always replaces it with the stored URL or its
     * own fallback before anything loads.
     */
    private String FindHomeUrl = "http://app.example/newh5/web/app-page/jhjj-page";
    private KdlcProgressBar progress_bar_horizontal;//加载进度条
    /** Set by the close button: the history is cleared once the home page has loaded. */
    private boolean clearHistory;

    /**
     * Cached instance returned by getInstance; onDestroyView resets it to null so the next call
     * builds a fresh fragment.
     */
    public static FindOtherFragment sFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        this.activity = (MainActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    public static MyBaseFragment getInstance() {
        if (sFragment == null) {
            sFragment = new FindOtherFragment();
        }
        return sFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sFragment = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_loan_webview, null);
        // Relies on activity from onAttach, which the framework calls before onCreateView; a
        // missing or empty stored value falls back to the link below.
        FindHomeUrl = SharePreferenceUtil.getInstance(activity.getApplicationContext()).getData("jhjj_page_url");
        if (TextUtils.isEmpty(FindHomeUrl)) {
            FindHomeUrl = "http://link.example/home";
        }
        Log.d("fineUrl:+", FindHomeUrl);
        initView();
        initWebView();
        initClickListener();//初始化顶部点击事件
        // Loading comes last so the clients set in initWebView already receive the first page's
        // progress, title and finish callbacks.
        web_view.loadUrl(FindHomeUrl);
        return mView;
    }

    private void initClickListener() {
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no history the button does nothing; onPageFinished normally hides it in
                // that case anyway.
                if (web_view.canGoBack()) {
                    //webview可以返回之前的页面
                    web_view.goBack();
                }

            }
        });
        title_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //返回首页
                clearHistory = true;
                // The flag is set before loading so that onPageFinished for the home page wipes
                // the history, leaving home as the only entry and hiding back and close.
                web_view.loadUrl(FindHomeUrl);

            }
        });

    }

    private void initWebView() {
        // WebSettings表示WebView的配置信息
        web_view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        WebSettings webSettings = web_view.getSettings();
        webSettings.setTextZoom(100);//设置层叠字体大小
        webSettings.setJavaScriptEnabled(true);// 如果访问的页面要用到Javascript，则WebView必须设置支持Javascript
        webSettings.setAllowFileAccess(true);//启用或禁止WebView访问文件数据
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);//数据库存储api
        // Appends a fixed suffix to the default user agent, so pages can tell requests from this
        // view apart from an ordinary browser's.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/xqb/1.0.0");
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, HTTP resources inside an HTTPS page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webview", "url1::" + url);
                // Always returns true, so the WebView never navigates by itself: a URL containing
                // the login launch path opens the native login and loads nothing, while any other
                // URL is loaded again in this same view.
                if (url.contains("koudaikj://app.launch/login/applogin")) {
                    MyApplication.toLogin(activity);
                } else {
                    Log.e("webview", "url2::" + url);
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the request, so a page with a certificate error stops loading
                // instead of being shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                title_right_text.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Forces the bar to full in case the last progress callback stopped short of 100.
                progress_bar_horizontal.setAnimProgress2(100);
                if (clearHistory) {
                    clearHistory = false;
                    // Cleared only after the home page has finished, since clearing earlier would
                    // keep the previous page in history; the flag is reset so later pages keep
                    // their history.
                    view.clearHistory();
                }
                // Back and close appear together only when there is history, so on the first page,
                // for example right after close, both are hidden.
                if (view.canGoBack()) {
                    //webview可以返回之前的页面
                    title_close.setVisibility(View.VISIBLE);
                    title_back.setVisibility(View.VISIBLE);
                } else {
                    //如果是第一个页面
                    title_close.setVisibility(View.GONE);
                    title_back.setVisibility(View.GONE);
                }

            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress_bar_horizontal.setAnimProgress2(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                title_text.setText(title);
            }

        });
        // Downloads are not done in the view; the link is handed to whatever app handles it.
        web_view.setDownloadListener(new MyWebViewDownLoadListener());//设置系统下载

    }

    /* 查询所有控件的id并且初始化 */
    private void initView() {
        title_back = (ImageView) mView.findViewById(R.id.iv_webview_back);
        title_close = (ImageView) mView.findViewById(R.id.iv_webview_close);
        title_text = (TextView) mView.findViewById(R.id.title_text);
        title_right_text = (TextView) mView.findViewById(R.id.title_right_text);
        web_view = (WebView) mView.findViewById(R.id.web_view);
        progress_bar_horizontal = (KdlcProgressBar) mView.findViewById(R.id.progress_bar_horizontal);
    }

    /* 设置系统调用下载 */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Log.i("tag", "url=" + url);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // If no app can open the link, the exception is only logged and the tap has no
                // visible effect.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

}
