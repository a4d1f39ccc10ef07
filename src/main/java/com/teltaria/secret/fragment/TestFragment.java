/*
 * Toolbar fragment backed by a TestPresenter: it inflates test_layout, supplies an empty-state
 * layout, and wires a click handler on one TextView. When the base class calls onRequest, it asks
 * the presenter to send its request.
 */
package com.teltaria.secret.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.like.longshaolib.base.BaseStatusToolbarFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.mvp.presenter.TestPresenter;
import com.teltaria.secret.mvp.view.ITestView;

public class TestFragment extends BaseStatusToolbarFragment<TestPresenter> implements ITestView {

    private TextView test_id;

    @Override
    public Integer getMainResId() {
        return R.layout.test_layout;
    }

    @Override
    protected Integer getEmptyView() {
        return R.layout.fragment_account_info_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setToolbarTitle("垃圾");
        test_id = (TextView) findViewById(R.id.test_id);
        // The toast text appends the TextView object itself, so it shows the view's string form,
        // not its text.
        showToast("获取到值了"+test_id);
        // The view must exist in test_layout, or attaching the listener here throws.
        test_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showView(291);
            }
        });
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onRequest() {
        mPresenter.toSende();
    }

    @Override
    public void onAgainRequest() {

    }


}
