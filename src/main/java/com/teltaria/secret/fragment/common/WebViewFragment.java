/*
 * Shows a web page under a toolbar, with a status view that switches between the content and a
 * network error state. onInitView finds and configures the WebView, and onInitData reads title and
 * url from the arguments and installs a client that routes links and shows a progress dialog while
 * a page loads. onRequest loads the url only when the device is online, and onAgainRequest retries
 * the load. The single dialog field is shared across page loads and released in onDestroy.
 */
package com.teltaria.secret.fragment.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.like.longshaolib.base.BaseStatusToolbarFragment;
import com.like.longshaolib.net.widget.HttpResultDialog;
import com.like.longshaolib.util.NetUtil;
import com.teltaria.secret.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WebViewFragment extends BaseStatusToolbarFragment {
    private static final String PARAMS_TITLE = "PARAMS_TITLE";
    private static final String PARAMS_URL = "PARAMS_URL";
    private String mTitle = "";
    private String mUrl = "";
    private WebView common_webview;
    private HttpResultDialog dialog;

    public static WebViewFragment newIntance(String title, String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_TITLE, title);
        bundle.putString(PARAMS_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Integer getMainResId() {
        return R.layout.fragment_webview_layout;
    }

    @Override
    public void onRequest() {
        // The load uses mUrl as set in onInitData; before that it is still the empty string.
        if (NetUtil.isConnected(getContext())) {
            // 292: content state
            showView(292);
            common_webview.loadUrl(mUrl);
        } else {
            // 294: network error state
            showView(294);
        }
    }

    @Override
    public void onAgainRequest() {
        // Observing on the main thread puts showView and loadUrl there, where WebView calls must
        // run; this retry path goes straight to the content state without checking connectivity.
        Observable.just(mUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        showView(292);
                        common_webview.loadUrl(mUrl);
                    }
                });
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        common_webview = (WebView) findViewById(R.id.common_webview);
        setWebSetting(common_webview);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // Arguments are read here rather than in onCreate, so mTitle and mUrl stay empty until
        // this runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(PARAMS_TITLE);
            mUrl = bundle.getString(PARAMS_URL);
        }
        setToolbarTitle(mTitle);
        common_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every url means the WebView never navigates on its own: tel
                // links go out through an ACTION_VIEW intent, http and https links are loaded into
                // this same view, and any other scheme is not loaded at all.
                if (url.startsWith("tel:")) {
                    //拨打电话
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // cancel only hides the shared dialog, so the next onPageStarted can show the same
                // instance again.
                if (dialog != null) dialog.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog is created on the first page start and reused for every later load.
                if (dialog == null) dialog = new HttpResultDialog(getContext());
                dialog.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog still showing at this point from outliving the fragment.
        if (dialog != null) dialog.dismiss();
    }

    private void setWebSetting(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // A wide viewport with overview mode lays pages out at their declared width and starts
        // them zoomed out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // 是否支持缩放
        webSetting.setSupportZoom(true);
        // 设置缩放工具
        webSetting.setBuiltInZoomControls(true);
        // 是否显示默认的缩放工具
        webSetting.setDisplayZoomControls(false);
        // A cached copy is used whenever one exists, even if expired, and the network only when
        // there is no cache entry.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //是否允许访问文件
        webSetting.setAllowFileAccess(true);
        // 允许JavaScript自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        // 设置编码
        webSetting.setDefaultTextEncodingName("utf-8");
    }
}
