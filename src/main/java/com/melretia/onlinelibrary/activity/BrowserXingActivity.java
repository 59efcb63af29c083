/*
 * actionStart packs the url and title as extras. initView sets the title and configures the
 * WebView, initData then loads the url, and onDestroy tears the WebView down, so each instance
 * shows one page.
 */
package com.melretia.onlinelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.view.TitleBarChatView;

/**
 * A web page under the chat title bar, such as the WeChat customer-service page.
 */
public class BrowserXingActivity extends BaseActivity {

    private WebView webView;

    public static void actionStart(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, BrowserXingActivity.class);
        // These keys must match the getStringExtra reads in initView and initData.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser_xing;
    }

    @Override
    public void initView() {
        TitleBarChatView titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setTitleBarClickListener(new TitleBarChatView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView rather than handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // Without a url extra, nothing loads and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView before super.onDestroy frees its resources while the activity
        // still exists.
        webView.destroy();
        super.onDestroy();
    }
}
