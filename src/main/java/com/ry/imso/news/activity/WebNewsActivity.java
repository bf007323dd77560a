package com.ry.imso.news.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ry.imso.R;
import com.ry.imso.ui.base.BaseActivity;

/**
 * Shows one news story: a WebView loads the page named by the "url" extra. Links open in the
 * same view.
 */
public class WebNewsActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected int getContentId() {
        return R.layout.activity_web_news;
    }

    @Override
    protected void initWidget() {
        mWebView = findViewById(R.id.web_news_view);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
