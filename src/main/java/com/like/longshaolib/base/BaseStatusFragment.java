/*
 * Fragment whose fixed layout holds content, empty and no-network areas: onInitView inflates
 * getMainResId into the content area and wires the retry button to onAgainRequest, onLazyInitView
 * calls onRequest, and showView shows one area by code.
 */
package com.like.longshaolib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.like.longshaolib.R;
import com.like.longshaolib.base.presenter.BasePresenter;

/**
 * 带状态切换的fragment：291 空数据，292 内容，294 无网络
 */
public abstract class BaseStatusFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean mEmptyInflated;

    @Override
    public Object getResId() {
        return R.layout.base_status_layout;
    }

    /**
     * 内容布局
     */
    public abstract Integer getMainResId();

    /**
     * 空数据布局，默认没有
     */
    protected Integer getEmptyView() {
        return null;
    }

    /**
     * 第一次可见时请求数据
     */
    public abstract void onRequest();

    /**
     * 无网络时点击重新加载
     */
    public abstract void onAgainRequest();

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        ViewGroup content = findViewById(R.id.base_content_layout);
        // If the content area already has children, nothing is inflated and the retry listener is
        // not set again.
        if (content.getChildCount() > 0)
            return;
        getLayoutInflater().inflate(getMainResId(), content, true);
        findViewById(R.id.base_retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgainRequest();
            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        onRequest();
    }

    @Override
    public void showView(int type) {
        ViewGroup empty = findViewById(R.id.base_empty_layout);
        // The empty layout is inflated once, on the first 291 call, and only when getEmptyView
        // returns a layout.
        if (type == 291 && !mEmptyInflated && getEmptyView() != null) {
            mEmptyInflated = true;
            getLayoutInflater().inflate(getEmptyView(), empty, true);
        }
        // Each area is visible only for its own code: 291 empty, 292 content, 294 no network; any
        // other code, such as 293, hides all three.
        empty.setVisibility(type == 291 ? View.VISIBLE : View.GONE);
        findViewById(R.id.base_content_layout).setVisibility(type == 292 ? View.VISIBLE : View.GONE);
        findViewById(R.id.base_nonet_layout).setVisibility(type == 294 ? View.VISIBLE : View.GONE);
    }

}
