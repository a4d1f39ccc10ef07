/*
 * Fragment base that finds the toolbar with id base_toolbar in the subclass's layout during
 * onInitView and offers back arrow and title helpers.
 */
package com.like.longshaolib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.like.longshaolib.R;
import com.like.longshaolib.base.presenter.BasePresenter;

/**
 * 带toolbar的fragment，布局中需包含base_toolbar_layout
 */
public abstract class BaseToolbarFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected Toolbar mToolbar;

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        // Subclasses overriding onInitView must call super, or mToolbar stays null and onBack and
        // setToolbarTitle fail.
        mToolbar = findViewById(R.id.base_toolbar);
    }

    /**
     * 显示返回箭头，点击返回上一页
     */
    public void onBack() {
        // Uses the support library's standard back arrow drawable.
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    public void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

}
