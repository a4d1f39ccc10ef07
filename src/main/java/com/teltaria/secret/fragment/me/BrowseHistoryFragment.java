/*
 * Lists the user's browsing history with pull-to-refresh and load-more, and opens goods detail on
 * tap. Every load goes through HistoryGoodsPresenter.getHistoryList with a flag. The flag is true
 * for the first request, the retry and pull refresh, and false for load-more. The presenter
 * answers through onGetHistroyList, which fills the list, and onStopRefreshOrLoadmore, which ends
 * the loading indicators. Item taps index into the same list field that is given to the adapter.
 */
package com.teltaria.secret.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.DividerItemDecoration;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.base.BaseStatusToolbarFragment;
import com.like.longshaolib.widget.AnyRefreshFooder;
import com.like.longshaolib.widget.AnyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.me.HistoryGoodsAdapter;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.model.me.HistoryGoodsModel;
import com.teltaria.secret.mvp.presenter.me.HistoryGoodsPresenter;
import com.teltaria.secret.mvp.view.me.IHistoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史
 */
public class BrowseHistoryFragment extends BaseStatusToolbarFragment<HistoryGoodsPresenter> implements IHistoryView, OnRefreshLoadmoreListener {

    private SmartRefreshLayout browse_layout;
    private RecyclerView browse_recycle;
    /**
     * Passed to the adapter's constructor and cleared on refresh; item clicks read goods ids from
     * it by position.
     */
    private List<HistoryGoodsModel> list;
    private HistoryGoodsAdapter adapter;

    @Override
    public Integer getMainResId() {
        return R.layout.fragment_browse_history_layout;
    }

    @Override
    public void onRequest() {
        // The initial request uses refresh mode, so any existing rows are replaced.
        mPresenter.getHistoryList(true);
    }

    @Override
    public void onAgainRequest() {
        // The retry sends the same refresh request as onRequest.
        mPresenter.getHistoryList(true);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle("浏览历史");
        browse_layout = (SmartRefreshLayout) findViewById(R.id.browse_layout);
        browse_recycle = (RecyclerView) findViewById(R.id.browse_recycle);

        browse_layout.setRefreshHeader(new AnyRefreshHeader(getContext()));
        browse_layout.setRefreshFooter(new AnyRefreshFooder(getContext()));
        // Routes pull-down to onRefresh and pull-up to onLoadmore below.
        browse_layout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        list = new ArrayList<>();
        adapter = new HistoryGoodsAdapter(getContext(),list);
        adapter.setLayoutManager(browse_recycle, LinearLayoutManager.VERTICAL);
        browse_recycle.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        browse_recycle.setAdapter(adapter);

        browse_recycle.addOnItemTouchListener(new OnRecycleItemClickListener() {
            @Override
            public void onItemClick(BaseRecyleAdapter adapter, View v, int i) {
                // Position i indexes the list field, so the row order must match the adapter's
                // data.
                start(GoodsDetailFragment.newIntance(list.get(i).getGoods_id()));
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // False tells the presenter to append the next results instead of replacing them.
        mPresenter.getHistoryList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getHistoryList(true);
    }

    @Override
    public void onStopRefreshOrLoadmore() {
        // Only the indicator that is active is finished, so this one callback serves both pull
        // refresh and load-more.
        if (browse_layout.isLoading()){
            browse_layout.finishLoadmore();
        }
        if (browse_layout.isRefreshing()){
            browse_layout.finishRefresh();
        }
    }

    @Override
    public void onGetHistroyList(List<HistoryGoodsModel> list, boolean is_refresh) {
        // The parameter shadows the field. On refresh the field is cleared before appending, so
        // new results replace old ones; otherwise results accumulate.
        if (is_refresh){
            this.list.clear();
            adapter.addAll(list);
        }else {
            adapter.addAll(list);
        }
    }
}
