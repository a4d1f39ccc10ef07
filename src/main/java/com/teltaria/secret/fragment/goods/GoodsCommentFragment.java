/*
 * Shows a paged, pull-to-refresh list of comments for the goods id passed in through the fragment
 * arguments. The first lazy init, a pull-down refresh and a load-more gesture each ask the
 * presenter for a page, with a flag telling whether it is a refresh. Results come back through
 * onGetResultList, and onStopRefreshOrLoadmore ends whichever animation is running. Result
 * handling writes straight into commentAdapter and the views, so onInitView and onInitData must
 * have run before the first result is delivered.
 */
package com.teltaria.secret.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.like.longshaolib.adapter.rvhelper.DividerItemDecoration;
import com.like.longshaolib.base.BaseToolbarFragment;
import com.like.longshaolib.widget.AnyRefreshFooder;
import com.like.longshaolib.widget.AnyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.goods.GoodsCommentAdapter;
import com.teltaria.secret.model.goods.GoodsDetailCommentModel;
import com.teltaria.secret.mvp.presenter.goods.GoodsCommentPresenter;
import com.teltaria.secret.mvp.view.goods.ICommentView;

import java.util.List;

public class GoodsCommentFragment extends BaseToolbarFragment<GoodsCommentPresenter> implements ICommentView, OnRefreshLoadmoreListener{

    /**
     * Bundle key shared by newIntance and onCreate; both must use the same string or the id is
     * lost.
     */
    private static final String PARAMS_ID = "PARAMS_ID";

    private SmartRefreshLayout goods_refresh;
    private RecyclerView goods_recycle;
    private TextView nomoredata_tv;

    /**
     * Read in onCreate; it stays null when no arguments were set, and that null is then passed to
     * every presenter call.
     */
    private String mGoodsId;
    private GoodsCommentAdapter commentAdapter;

    /**
     * Keeping the id in the arguments bundle lets the framework hand it back when it recreates the
     * fragment, instead of relying on a constructor.
     */
    public static GoodsCommentFragment newIntance(String id){
        GoodsCommentFragment fragment = new GoodsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_ID,id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            mGoodsId = bundle.getString(PARAMS_ID);
        }
    }

    @Override
    public void onGetResultList(List<GoodsDetailCommentModel> list, boolean isRefresh) {
        // An empty page on load-more means the end is reached, so the no-more-data text is shown
        // and load-more is turned off. Any refresh, even an empty one, or any non-empty page turns
        // load-more back on; for example, a refresh with 0 items hides the text.
        if (!isRefresh&&list.size()==0){
            nomoredata_tv.setVisibility(View.VISIBLE);
            goods_refresh.setEnableLoadmore(false);
        }else {
            nomoredata_tv.setVisibility(View.GONE);
            goods_refresh.setEnableLoadmore(true);
        }
        // A refresh replaces the adapter contents, while load-more appends the new page after the
        // items already shown.
        if (isRefresh){
            commentAdapter.updataList(list);
        }else {
            commentAdapter.addAll(list);
        }
    }

    @Override
    public void onStopRefreshOrLoadmore() {
        // Both states are checked, so one callback can close either kind of request.
        if (goods_refresh.isLoading()){
            goods_refresh.finishLoadmore();
        }
        if (goods_refresh.isRefreshing()){
            goods_refresh.finishRefresh();
        }
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_goods_comment_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle("商品评论");
        goods_refresh = (SmartRefreshLayout) findViewById(R.id.goods_refresh);
        goods_recycle = (RecyclerView) findViewById(R.id.goods_recycle);
        nomoredata_tv = (TextView) findViewById(R.id.nomoredata_tv);

        //解决滑动冲突
        goods_recycle.setNestedScrollingEnabled(false);
        //添加刷新头和尾
        goods_refresh.setRefreshHeader(new AnyRefreshHeader(getContext()));
        goods_refresh.setRefreshFooter(new AnyRefreshFooder(getContext()));
        // This fragment is the listener for both gestures, through onRefresh and onLoadmore below.
        goods_refresh.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // Starts with no data; items arrive only through onGetResultList.
        commentAdapter = new GoodsCommentAdapter(getContext(),null);
        commentAdapter.setLayoutManager(goods_recycle, LinearLayoutManager.VERTICAL);
        goods_recycle.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL));
        goods_recycle.setAdapter(commentAdapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first request is a refresh, so its result replaces the empty list rather than being
        // appended.
        mPresenter.onGetList(mGoodsId,true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.onGetList(mGoodsId,false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.onGetList(mGoodsId,true);
    }
}
