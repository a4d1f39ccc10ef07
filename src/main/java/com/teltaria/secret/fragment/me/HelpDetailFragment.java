/*
 * Shows one help article. newIntance packs the id and title into the fragment arguments, and
 * onCreate reads them back. onInitData shows the title and asks TitlePresenter for the content by
 * id. onGetTilteCommonResult renders the returned body as HTML.
 */
package com.teltaria.secret.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.model.common.TitleModel;
import com.teltaria.secret.mvp.presenter.common.TitlePresenter;
import com.teltaria.secret.mvp.view.common.ITitleView;

/**
 * @Desc 帮助详情
 **/
public class HelpDetailFragment extends BaseToolbarFragment<TitlePresenter> implements ITitleView {


    /**
     * Bundle keys shared by newIntance and onCreate, so both must use the same constants.
     */
    private static final String PARAMS_ID = "PARAMS_ID";
    private static final String PARAMS_TITLE = "PARAMS_TITLE";

    /**
     * Empty strings stay in place when the fragment has no arguments.
     */
    private String mTitle = "";
    private String mId = "";
    private TextView content_tv;
    private TextView title_tv;

    public static HelpDetailFragment newIntance(String id, String title) {
        HelpDetailFragment fragment = new HelpDetailFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS_ID, id);
        args.putString(PARAMS_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the request in onInitData is sent with the empty default id.
        if (bundle == null) {
            return;
        }
        mId = bundle.getString(PARAMS_ID);
        mTitle = bundle.getString(PARAMS_TITLE);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle("帮助详情");
        content_tv = (TextView) findViewById(R.id.content_tv);
        title_tv = (TextView) findViewById(R.id.title_tv);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        title_tv.setText(mTitle);
        mPresenter.getGoodsTitleContent(mId);
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_help_detail_layout;
    }

    @Override
    public void onGetTilteCommonResult(TitleModel model) {
        if (model == null) {
            return;
        }
        // Html.fromHtml turns the markup into styled text; a null model leaves the content view
        // untouched.
        content_tv.setText(Html.fromHtml(model.getContent()));
    }
}
