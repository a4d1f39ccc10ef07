/*
 * WebViewFragment subtype created with the same title and URL arguments.
 */
package com.teltaria.secret.fragment.home;

import com.teltaria.secret.fragment.common.WebViewFragment;

/**
 * 首页/发现页专题网页，与WebViewFragment相同
 */
public class HomeWebViewFragment extends WebViewFragment {

    public static HomeWebViewFragment newIntance(String title, String url) {
        HomeWebViewFragment fragment = new HomeWebViewFragment();
        // Builds a throwaway WebViewFragment only to borrow its arguments bundle, so both types
        // read the same keys.
        fragment.setArguments(WebViewFragment.newIntance(title, url).getArguments());
        return fragment;
    }
}
