/*
 * Shows a toolbar titled with the passed title and fills a text view with HTML content fetched for
 * the passed id. Arguments are read in onCreate, the toolbar and text view are set up in
 * onInitView, and onInitData asks the presenter for the content, which comes back through
 * onGetTilteCommonResult.
 */
package com.teltaria.secret.fragment.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.model.common.TitleModel;
import com.teltaria.secret.mvp.presenter.common.TitlePresenter;
import com.teltaria.secret.mvp.view.common.ITitleView;

public class TitleFragment extends BaseToolbarFragment<TitlePresenter> implements ITitleView {
    private static final String PARAMS_TITLE = "PARAMS_TITLE";
    private static final String PARAMS_ID = "PARAMS_ID";
    private String mTitle = "";
    private String mId = "";
    private TextView content_tv;

    /**
     * Puts id and title into the arguments bundle so they survive fragment re-creation; either may
     * be null and is stored as given.
     */
    public static TitleFragment newIntance(String id,String title) {
        TitleFragment fragment = new TitleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_ID, id);
        bundle.putString(PARAMS_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString(PARAMS_ID);
            mTitle = bundle.getString(PARAMS_TITLE);
        }
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle(mTitle);
        content_tv = (TextView) findViewById(R.id.content_tv);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // Requests with whatever mId holds; if no arguments were set it stays the empty string,
        // and that is what goes to the presenter.
        mPresenter.getGoodsTitleContent(mId);
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_title_layout;
    }

    @Override
    public void onGetTilteCommonResult(TitleModel model) {
        // A null result leaves the text view unchanged; otherwise the content string is parsed as
        // HTML so its markup shows as styled text.
        if (model == null) return;
        content_tv.setText(Html.fromHtml(model.getContent()));
    }
}
