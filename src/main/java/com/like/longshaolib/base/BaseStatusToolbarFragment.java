/*
 * Status fragment variant whose layout adds a toolbar outside the status areas; onInitView runs
 * the parent setup and then looks up the toolbar.
 */
package com.like.longshaolib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.like.longshaolib.R;
import com.like.longshaolib.base.presenter.BasePresenter;

/**
 * 带toolbar和状态切换的fragment，toolbar在状态区域之外
 */
public abstract class BaseStatusToolbarFragment<P extends BasePresenter> extends BaseStatusFragment<P> {

    protected Toolbar mToolbar;

    @Override
    public Object getResId() {
        return R.layout.base_status_toolbar_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // onBack and setToolbarTitle use mToolbar, so they must be called after onInitView.
        mToolbar = findViewById(R.id.base_toolbar);
    }

    /**
     * 显示返回箭头，点击返回上一页
     */
    public void onBack() {
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pop comes from SupportFragment and returns to the previous fragment.
                pop();
            }
        });
    }

    public void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

}
