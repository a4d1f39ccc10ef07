/*
 * Fragment whose whole content is a WebView. It loads the URL passed to newIntance with JavaScript
 * on and scales the page to fit the screen width.
 */
package com.teltaria.secret.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.like.longshaolib.base.BaseFragment;

/**
 * 商品详情页中间的"详情"网页
 */
public class GoodsDetailMiddleFragment extends BaseFragment {
    private static final String PARAMS_URL = "PARAMS_URL";
    private WebView common_webview;

    /**
     * The URL travels in the arguments bundle, so it survives fragment recreation.
     */
    public static GoodsDetailMiddleFragment newIntance(String url) {
        GoodsDetailMiddleFragment fragment = new GoodsDetailMiddleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getResId() {
        // Builds the WebView and returns it as the content instead of a layout id. onInitView uses
        // this field, so this method must run first.
        common_webview = new WebView(getContext());
        return common_webview;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        common_webview.getSettings().setJavaScriptEnabled(true);
        common_webview.getSettings().setUseWideViewPort(true);
        common_webview.getSettings().setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        common_webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded.
        if (bundle != null) {
            common_webview.loadUrl(bundle.getString(PARAMS_URL));
        }
    }
}
