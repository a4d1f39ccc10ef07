/*
 * Shows a goods list for one category in a refreshable RecyclerView, with sort tabs and a grid of
 * quick category filters. The list can switch between one column and a two-column grid. Every load
 * goes through the presenter's onGetGoodsList using the shared fields search_key, sort and type. A
 * true first argument starts from the first page and false appends the next batch. The presenter
 * answers through onGetClassifyListResult, onStopRefreshOrLoadmore and showView, which fill the
 * adapters, end the refresh or load-more animation, and swap between the content and a no-network
 * page. Both goods adapters are built on the same list, which item clicks also read to pick the
 * goods to open.
 */
package com.teltaria.secret.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.DividerGridItemDecoration;
import com.like.longshaolib.adapter.rvhelper.DividerItemDecoration;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.util.ScreenUtil;
import com.like.longshaolib.widget.AnyRefreshFooder;
import com.like.longshaolib.widget.AnyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.goods.GoodsAdapter;
import com.teltaria.secret.adapter.goods.GoodsGridAdapter;
import com.teltaria.secret.adapter.goods.GoodsSelectAdapter;
import com.teltaria.secret.model.db.ClassifyItemModel;
import com.teltaria.secret.model.goods.ClassifyListModel;
import com.teltaria.secret.mvp.presenter.goods.GoodsFristClassifyPresenter;
import com.teltaria.secret.mvp.view.goods.IGoodsFristClassifyView;
import com.teltaria.secret.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class GoodsFirstClassifyFragment extends BaseFragment<GoodsFristClassifyPresenter> implements IGoodsFristClassifyView, View.OnClickListener, OnRefreshLoadmoreListener {

    private LinearLayout nav_back_layout;
    private TextView goods_search_tv, nomoredata_tv;
    private CheckBox goods_classify_box;
    private RecyclerView goods_recycle;
    private ImageView back_top_img;// 按钮 置顶
    private RadioGroup select_rg;
    private RadioButton price_rb;
    private ImageView iv_arrow;
    private GridView quick_grid; // grid
    private int mToPosition;// 将要滚动的位置
    private boolean mShouldScroll;// 是否需要滚动
    /**
     * Price order state: false means the next price click asks for descending order, true means
     * ascending; every other sort tab resets it to false.
     */
    private boolean isDownIvArrow = false;
    private GoodsSelectAdapter selectAdapter;
    private RecyclerView.ItemDecoration lineItemDecoration, gridItemDecoration;
    private SmartRefreshLayout goods_refresh;
    private LinearLayout content_layout;
    private ViewStub nowork_viewstub;
    private TextView argin_btn;
    /**
     * The inflated no-network view; it stays null until showView first inflates the ViewStub, and
     * after that it marks the stub as already used.
     */
    private View nonet_id;
    private ObservableScrollView scrollView_id;

    private GoodsAdapter adapter;
    private GoodsGridAdapter gridAdapter;
    /**
     * Bundle key under which newIntance stores the starting keyword.
     */
    private static final String PARAMS_KEY = "PARAMS_KEY";
    /**
     * Current search keyword sent with every request; it is replaced by the fragment argument in
     * onInitData and by quick grid clicks.
     */
    private String search_key = "";
    private String type = "category";
    /**
     * Current sort field; the tab listeners set it, and every later load, including
     * pull-to-refresh and load more, reuses it.
     */
    private String sort = "sort_order";
    /**
     * Goods backing both adapter and gridAdapter; it is cleared on each refresh and indexed by
     * item clicks.
     */
    private List<ClassifyItemModel> list;

    /**
     * Builds the fragment with the keyword stored under PARAMS_KEY, which onInitData reads back as
     * the first search_key.
     */
    public static GoodsFirstClassifyFragment newIntance(String params_key) {
        GoodsFirstClassifyFragment fragment = new GoodsFirstClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_KEY, params_key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        nav_back_layout = (LinearLayout) findViewById(R.id.nav_back_layout);
        goods_search_tv = (TextView) findViewById(R.id.goods_search_tv);
        goods_classify_box = (CheckBox) findViewById(R.id.goods_classify_box);
        quick_grid = (GridView) findViewById(R.id.quick_grid);
        goods_recycle = (RecyclerView) findViewById(R.id.goods_recycle);
        back_top_img = (ImageView) findViewById(R.id.back_top_img);
        select_rg = (RadioGroup) findViewById(R.id.select_rg);
        price_rb = (RadioButton) findViewById(R.id.price_rb);
        iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
        nomoredata_tv = (TextView) findViewById(R.id.nomoredata_tv);
        iv_arrow.setBackgroundResource(R.drawable.goodslist_arrow_default);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_arrow.getLayoutParams();
        // Places the sort arrow from the right edge using integer arithmetic, for example on a
        // 1080-pixel-wide screen 1080 / 4 = 270, times 5 is 1350, divided by 4 gives 337 pixels.
        params.rightMargin = (ScreenUtil.getScreenWidth(getContext()) / 4) * 5 / 4;
        iv_arrow.setLayoutParams(params);
        goods_refresh = (SmartRefreshLayout) findViewById(R.id.goods_refresh);
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        nowork_viewstub = (ViewStub) findViewById(R.id.nowork_viewstub);
        // Turned off so the RecyclerView does not dispatch nested scroll events to its parents.
        goods_recycle.setNestedScrollingEnabled(false);
        //下拉刷新
        goods_refresh.setRefreshHeader(new AnyRefreshHeader(getContext()));
        goods_refresh.setRefreshFooter(new AnyRefreshFooder(getContext()));
        // The layout calls back onRefresh and onLoadmore below.
        goods_refresh.setOnRefreshLoadmoreListener(this);
        nav_back_layout.setOnClickListener(this);
        back_top_img.setOnClickListener(this);
        goods_search_tv.setOnClickListener(this);
        // The listeners below use adapter, gridAdapter and selectAdapter, which are only assigned
        // in onInitData, so none of them may fire before that has run. Checked shows the
        // one-column list and unchecked the two-column grid. The other mode's divider is removed
        // first so only one decoration is applied.
        goods_classify_box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                adapter.setLayoutManager(goods_recycle, LinearLayoutManager.VERTICAL);
                goods_recycle.removeItemDecoration(gridItemDecoration);
                goods_recycle.addItemDecoration(lineItemDecoration);
                goods_recycle.setAdapter(adapter);
            } else {
                gridAdapter.setGridLayoutManager(goods_recycle, 2);
                goods_recycle.removeItemDecoration(lineItemDecoration);
                goods_recycle.addItemDecoration(gridItemDecoration);
                goods_recycle.setAdapter(gridAdapter);
            }
        });
        // Each sort tab except price sets its own sort field, resets the arrow and the price
        // order, and reloads from the first page.
        select_rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                //综合
                case R.id.comprehensive_rb:
                    iv_arrow.setBackgroundResource(R.drawable.goodslist_arrow_default);
                    isDownIvArrow = false;
                    sort = "sort_order";
                    mPresenter.onGetGoodsList(true, search_key, sort, type);
                    break;
                //新品
                case R.id.news_rb:
                    sort = "last_update";
                    iv_arrow.setBackgroundResource(R.drawable.goodslist_arrow_default);
                    isDownIvArrow = false;
                    mPresenter.onGetGoodsList(true, search_key, sort, type);
                    break;
                // The checked-change event does not fire again when price is clicked while already
                // checked, so the order toggle lives in the click listener below.
                case R.id.price_rb:
                    break;
                //销量
                case R.id.sale_number_rb:
                    iv_arrow.setBackgroundResource(R.drawable.goodslist_arrow_default);
                    isDownIvArrow = false;
                    sort = "sales_count";
                    mPresenter.onGetGoodsList(true, search_key, sort, type);
                    break;
            }
        });
        // Runs on every click, even when price is already checked, and flips the order: from a
        // reset state the first click asks for desc with a down arrow, the next for asc with an up
        // arrow.
        price_rb.setOnClickListener(v -> {
            sort = "shop_price";
            if (isDownIvArrow) {
                isDownIvArrow = false;
                iv_arrow.setBackgroundResource(R.drawable.goodslist_arrow_up);
                mPresenter.onGetGoodsList(true, search_key, sort, type, "asc");
            } else {
                isDownIvArrow = true;
                iv_arrow.setBackgroundResource(R.drawable.goodslist_arrow_down);
                mPresenter.onGetGoodsList(true, search_key, sort, type, "desc");
            }
        });
        // Uses the tapped category text as the new keyword and reloads from the first page with
        // the current sort.
        quick_grid.setOnItemClickListener((parent, view, position, id) -> {
            search_key = selectAdapter.getList().get(position);
            goods_search_tv.setText(search_key);
            mPresenter.onGetGoodsList(true, search_key, sort, type);
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First data load, run as a refresh with whatever search_key onInitData set.
        mPresenter.onGetGoodsList(true, search_key, sort, type);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString gives null when the key is absent; newIntance always stores it.
            search_key = args.getString(PARAMS_KEY);
            goods_search_tv.setText(search_key);
        }

        // Starts with no categories; onGetClassifyListResult fills it when a refresh returns some.
        selectAdapter = new GoodsSelectAdapter(getContext(), null);
        selectAdapter.setSelectContent(search_key);
        quick_grid.setAdapter(selectAdapter);
        lineItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        gridItemDecoration = new DividerGridItemDecoration(getContext(), R.drawable.listdivider_10);
        list = new ArrayList<>();
        adapter = new GoodsAdapter(getContext(), list);
        // The line layout with line dividers is set up first; gridAdapter shares the same list and
        // takes over when the checkbox is cleared.
        adapter.setLayoutManager(goods_recycle, LinearLayoutManager.VERTICAL);
        goods_recycle.addItemDecoration(lineItemDecoration);
        goods_recycle.setAdapter(adapter);
        gridAdapter = new GoodsGridAdapter(getContext(), list);
        // The touch listener stays on the RecyclerView across adapter swaps, so the position
        // indexes list whichever layout is showing.
        goods_recycle.addOnItemTouchListener(new OnRecycleItemClickListener() {
            @Override
            public void onItemClick(BaseRecyleAdapter adapter, View view, int position) {
                start(GoodsDetailFragment.newIntance(list.get(position).getGoods_id()));
            }
        });
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_goods_frist_classify_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.nav_back_layout:
                pop();
                break;
            //搜索
            case R.id.goods_search_tv:
                start(new GoodsSearchFragment());
                break;
            //回顶部
            case R.id.back_top_img:
                break;
        }
    }

    /**
     * 获取商品集合结果
     *
     * @param model
     */
    @Override
    public void onGetClassifyListResult(boolean isRefresh, ClassifyListModel model) {
        // A refresh drops the old goods before the new batch is added, so the results replace the
        // list rather than extend it.
        if (isRefresh) {
            list.clear();
        }
        //无更多数据
        if (!isRefresh && model.getData().size() == 0) {
            nomoredata_tv.setVisibility(View.VISIBLE);
            goods_refresh.setEnableLoadmore(false);
        } else {
            nomoredata_tv.setVisibility(View.GONE);
            goods_refresh.setEnableLoadmore(true);
        }
        Log.i("TAG", "onGetClassifyListResult:" + isRefresh + ";model:" + model.getData().size() + ";data:" + model.getData().toString());
        // The batch goes to whichever adapter the checkbox currently shows.
        if (goods_classify_box.isChecked()) {
            adapter.addAll(model.getData());
        } else {
            gridAdapter.addAll(model.getData());
        }
        // Categories are only updated with a first page, which keeps the quick grid steady while
        // paging; an empty category list hides it.
        if (isRefresh) {
            //添加quick grid
            if (model != null && model.getCat().size() > 0) {
                quick_grid.setVisibility(View.VISIBLE);
                selectAdapter.setSelectContent(search_key);
                selectAdapter.updateListView(model.getCat());
            } else {
                quick_grid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 停止下拉刷新或加载更多
     */
    @Override
    public void onStopRefreshOrLoadmore() {
        // Ends only the animation that is running, since this one callback serves both refresh and
        // load more.
        if (goods_refresh.isLoading()) {
            goods_refresh.finishLoadmore();
        }
        if (goods_refresh.isRefreshing()) {
            goods_refresh.finishRefresh();
        }
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Passing false asks the presenter for the next batch with the same keyword and sort.
        mPresenter.onGetGoodsList(false, search_key, sort, type);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.onGetGoodsList(true, search_key, sort, type);
    }

    /**
     * 根据网络状态切换显示内容或无网络页面
     *
     * @param code
     */
    @Override
    public void showView(int code) {
        switch (code) {
            // Hides the content and shows the no-network page.
            case 294:
                //隐藏内容页面
                content_layout.setVisibility(View.GONE);
                // A ViewStub can be inflated only once, so after the first time the saved nonet_id
                // is just made visible again.
                if (nonet_id != null) {
                    if (nonet_id.getVisibility() != View.VISIBLE) {
                        nonet_id.setVisibility(View.VISIBLE);
                    }
                } else {
                    //填充无网络
                    nowork_viewstub.inflate();
                    nonet_id = findViewById(R.id.nonet_id);
                    //重试
                    argin_btn = (TextView) findViewById(R.id.argin_btn);
                    // Retry reloads from the first page with the current query.
                    argin_btn.setOnClickListener(v ->
                            mPresenter.onGetGoodsList(true, search_key, sort, type)
                    );
                }
                break;
            // Hides the no-network page if it was ever inflated, then shows the content again.
            case 292:
                if (nonet_id != null) {
                    nonet_id.setVisibility(View.GONE);
                }
                if (content_layout.getVisibility() != View.VISIBLE) {
                    content_layout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 智能滚动到指定position
     *
     * @param rv
     * @param mToPosition
     */
    private void smoothMoveToPosition(RecyclerView rv, int mToPosition) {
        int firstItem = rv.getChildLayoutPosition(rv.getChildAt(0));
        int lastItem = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));
        if (mToPosition < firstItem) {
            rv.smoothScrollToPosition(mToPosition);
        } else if (mToPosition <= lastItem) {
            int movePosition = mToPosition - firstItem;
            if (movePosition >= 0 && movePosition < rv.getChildCount()) {
                int top = rv.getChildAt(movePosition).getTop();
                rv.smoothScrollBy(0, top);
            }
        } else {
            rv.smoothScrollToPosition(mToPosition);
            this.mToPosition = mToPosition;
            mShouldScroll = true;
        }
    }
}
