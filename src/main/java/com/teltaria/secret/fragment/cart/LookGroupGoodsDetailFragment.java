/*
 * Shows the fragment_lookgroupgoodsdetail layout with the standard toolbar setup and loads no
 * data, because onInitData is empty.
 */
package com.teltaria.secret.fragment.cart;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.mvp.presenter.cart.LookGroupGoodsDetailPresenter;
import com.teltaria.secret.mvp.view.cart.ILookGroupGoodsDetailView;

public class LookGroupGoodsDetailFragment extends BaseToolbarFragment<LookGroupGoodsDetailPresenter> implements ILookGroupGoodsDetailView {
    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_lookgroupgoodsdetail;
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {

    }
}
