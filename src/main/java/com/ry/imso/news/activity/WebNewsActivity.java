package com.ry.imso.news.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ry.imso.R;
import com.ry.imso.ui.base.BaseActivity;

/**
 * Shows one news story: a WebView loads the page named by the "url" extra. Links open in the
 * same view, and back steps back through them before closing the screen.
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
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
