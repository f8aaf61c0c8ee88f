/*
 * Shows a page in a WebView with a title bar, a progress bar and a back button, and lets the page
 * call back into the app. initView reads the extras, wires up the views, and installs the clients
 * and the JavaScript bridge. loadData then loads the url, so the bridge is in place before the
 * page runs. Navigation walks back through WebView history and leaves the screen only when none
 * remains. Calls from the page arrive on JsInterface, are posted to the main thread, and handleJs
 * chooses between sharing, a scheme jump and login.
 */
package com.garrino.huigeshou.ucenter.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrino.huigeshou.MainActivity;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseActivity;
import com.garrino.huigeshou.component.MyBaseAdapter;
import com.garrino.huigeshou.lend.bean.WebViewJSBean;
import com.garrino.huigeshou.ucenter.view.WebShareAdapter;
import com.garrino.huigeshou.ui.bar.KdlcProgressBar;
import com.garrino.huigeshou.util.SchemeTool;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;

/**
 * Web container. Extras: "title" (blank: the page's own title), "url", "JumpToHome" ("1":
 * leaving opens MainActivity). Pages talk to the app through the JavaScript interface
 * {@link #JS_NAME}: window.nativeMethod.returnNativeMethod(WebViewJSBean JSON).
 */
public class LoanWebViewActivity extends MyBaseActivity {
    public static final String JS_NAME = "nativeMethod";

    private WebView web_view;
    private ImageView iv_back;
    private TextView title_text;
    private KdlcProgressBar progress_bar_horizontal;
    private Dialog shareDialog;
    private String title;
    private String url;
    private String jumpToHome;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_loan_webview);
        // title is stored in a field, not only shown, because onReceivedTitle checks it later to
        // decide whether the page's title may replace it.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        jumpToHome = getIntent().getStringExtra("JumpToHome");

        iv_back = (ImageView) findViewById(R.id.iv_webview_back);
        title_text = (TextView) findViewById(R.id.title_text);
        web_view = (WebView) findViewById(R.id.web_view);
        progress_bar_horizontal = (KdlcProgressBar) findViewById(R.id.progress_bar_horizontal);
        iv_back.setVisibility(View.VISIBLE);
        // The close button and the right-hand text are hidden, leaving only the back arrow.
        findViewById(R.id.iv_webview_close).setVisibility(View.GONE);
        findViewById(R.id.title_right_text).setVisibility(View.GONE);
        title_text.setText(title);

        WebSettings webSettings = web_view.getSettings();
        // JavaScript must be on for the page to reach JS_NAME at all; DOM storage lets pages use
        // localStorage and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) pages stay in this view; the app's own scheme is routed by SchemeTool.
                if (url.startsWith(SchemeTool.MyScheme + ":")) {
                    SchemeTool.jump(Uri.parse(url), LoanWebViewActivity.this);
                    // Returning true stops the WebView from trying to load the scheme URL itself.
                    return true;
                }
                // Returning false lets the WebView load every other URL in place.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown again at every page start, so each new load in the same view
                // restarts it.
                progress_bar_horizontal.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Driven to 100 at finish, so the bar ends full even if the last progress report
                // was lower.
                progress_bar_horizontal.setAnimProgress2(100);
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress_bar_horizontal.setAnimProgress2(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Checks the extra, not the text view, so once a page title is shown, later pages
                // still replace it.
                if (StringUtil.isBlank(title)) {
                    title_text.setText(pageTitle);
                }
            }
        });
        // Exposes JsInterface under JS_NAME; only methods marked @JavascriptInterface can be
        // called from the page.
        web_view.addJavascriptInterface(new JsInterface(), JS_NAME);
    }

    @Override
    public void initLisenter() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public void loadData() {
        web_view.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The back key and the back arrow share goBack, so both step through page history before
        // leaving.
        goBack();
    }

    private void goBack() {
        // History is used up first. For example, after opening page A and then page B, the first
        // back returns to A and the second leaves the screen.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            // Any value other than "1", including a missing extra, just finishes; calling equals
            // on the literal also handles a null extra.
            if ("1".equals(jumpToHome)) {
                // MainActivity is started before finish, so it is the screen the user lands on.
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Does what the page's payload names: a share list, a skip_code jump, or login.
     */
    private void handleJs(String json) {
        WebViewJSBean bean = ConvertUtil.toObject(json, WebViewJSBean.class);
        // A payload that yields no bean is ignored.
        if (bean == null) {
            return;
        }
        // The branches are exclusive and checked in order: share wins over skip_code, and
        // skip_code wins over the login URL.
        if ("share".equals(bean.getType())) {
            showShare();
        } else if (!StringUtil.isBlank(bean.getSkip_code())) {
            String uri = SchemeTool.MyScheme + "://?skip_code=" + bean.getSkip_code();
            if (!StringUtil.isBlank(bean.getUrl())) {
                // The url is encoded so that its own ? and & are not read as parameters of the
                // outer URI.
                uri += "&url=" + Uri.encode(bean.getUrl());
            }
            SchemeTool.jump(Uri.parse(uri), this);
        } else if (bean.getUrl() != null && bean.getUrl().startsWith(SchemeTool.MyScheme + ":") && bean.getUrl().contains("applogin")) {
            MyApplication.toLogin(this);
        }
    }

    /**
     * Builds a new dialog on every call, holding a list of six share targets.
     */
    private void showShare() {
        ListView listView = new ListView(this);
        WebShareAdapter adapter = new WebShareAdapter(this, Arrays.asList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS));
        adapter.setSelectEvent(new MyBaseAdapter.SelectEvent() {
            @Override
            public void selected(Object item, int position) {
                // Shares the page currently shown, which may differ from the starting url, under
                // whatever title the bar is displaying.
                UMWeb page = new UMWeb(web_view.getUrl());
                page.setTitle(title_text.getText().toString());
                new ShareAction(LoanWebViewActivity.this).setPlatform((SHARE_MEDIA) item).withMedia(page).share();
                // shareDialog is assigned below, before show(), so it is already set by the time a
                // row can be picked.
                shareDialog.dismiss();
            }
        });
        listView.setAdapter(adapter);
        shareDialog = new Dialog(this);
        shareDialog.setTitle("分享到");
        shareDialog.setContentView(listView);
        shareDialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Called by the page on a background thread, so the work is handed to the main thread.
     */
    public class JsInterface {
        @JavascriptInterface
        public void returnNativeMethod(final String json) {
            // json is final so that the Runnable can capture it; handleJs runs later on the main
            // thread, in the order the calls were posted.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    handleJs(json);
                }
            });
        }
    }
}
