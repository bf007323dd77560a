/*
 * Shows a screen whose toolbar title comes from the launching intent's "title" extra and which
 * shows one of two text views: mTvYinsi when the "flg" extra is 1, and mTvYonghu otherwise.
 * initWidget applies the values that initData stored from the intent. The back key first steps
 * back through the web view's page history, and the toolbar back button closes the screen. On
 * destroy, it clears every cookie and the web view's cache and removes the view's clients.
 */
package com.ry.imso.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ry.imso.R;
import com.ry.imso.ui.base.BaseActivity;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_yinsi)
    TextView mTvYinsi;
    @BindView(R.id.tv_yonghu)
    TextView mTvYonghu;
    @BindView(R.id.tv_yinsi_title)
    TextView mTvYinsiTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;

    /**
     * Null when the intent has no "title" extra, which leaves the toolbar title empty.
     */
    private String mTitle;
    /**
     * Defaults to 0 when "flg" is absent, which selects the mTvYonghu view.
     */
    private int mFlg;

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitle = getIntent().getStringExtra("title");
        mFlg = getIntent().getIntExtra("flg", 0);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
        mToolbarTitle.setText(mTitle);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);
        // Exactly one of the two views is visible; any value other than 1, including a missing
        // extra, shows mTvYonghu.
        if (mFlg == 1){
            mTvYinsi.setVisibility(View.VISIBLE);
            mTvYonghu.setVisibility(View.GONE);
        }else {
            mTvYonghu.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.toolbar_onBack)
    public void onViewClicked() {
        finish();
    }

    private void initView() {
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webSettings.setJavaScriptEnabled(true);//支持Javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕
        webSettings.setUseWideViewPort(true);//将图片调整到设备的屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;
        if (density == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String cacheDirPath = getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    String protocalScheme = Uri.parse(url).getScheme();
                    if (!protocalScheme.contains("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        WebActivity.this.startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    protected void onDestroy() {

        // The cookie store is shared by all web views in the app process, so this clears cookies
        // for each of them, not only this screen's. createInstance must precede
        // CookieSyncManager.getInstance, and sync flushes the removal.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Clients are removed and JavaScript is turned off so no page callback reaches this
        // activity while it is torn down; the cache is cleared and the field dropped.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press steps back through the page history while there is any, consuming the
        // event; with no history, back goes through onBackPressed, and other keys go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            //返回键退回
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }
}
