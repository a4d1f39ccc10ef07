/*
 * Shows a paged list of the user's orders, filtered by one of four status tabs, and lets the user
 * start payment again for an order. The status index comes from the fragment arguments and is kept
 * in mStatus. It is used as the tab position, as the filter sent to
 * OrderListPresenter.getBillList, and to pick the empty-list text; the boolean in that call is
 * true for a fresh load and false for the next page. Results come back through getBillResult,
 * which fills the adapter and switches between the list and the empty view. A re-payment request
 * goes to the presenter and comes back through onSubmitOrterResult, which opens OrderPayFragment.
 */
package com.teltaria.secret.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.base.BaseStatusToolbarFragment;
import com.like.longshaolib.widget.AnyRefreshFooder;
import com.like.longshaolib.widget.AnyRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.me.OrderListAdapter;
import com.teltaria.secret.fragment.cart.OrderPayFragment;
import com.teltaria.secret.fragment.home.HomeRootFragment;
import com.teltaria.secret.fragment.order.OrderDetailFragment;
import com.teltaria.secret.model.eventbus.HomeIndexModel;
import com.teltaria.secret.model.me.OrderModel;
import com.teltaria.secret.model.order.SubmitOrderPayModel;
import com.teltaria.secret.mvp.presenter.me.OrderListPresenter;
import com.teltaria.secret.mvp.view.me.IOrderListlView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseStatusToolbarFragment<OrderListPresenter>
        implements IOrderListlView, OnRefreshLoadmoreListener {

    private final static String PARAMS_STATUS = "";

    private SmartRefreshLayout bill_refresh_layout;
    private RecyclerView bill_recycler;
    private TabLayout order_tabLayout;
    private TextView nodata_tv;
    private LinearLayout nodata_ly;

    /**
     * Status index from 0 to 3, matching the four tabs added in onInitData. It must stay in that
     * range, because getTabAt(mStatus) is dereferenced without a null check.
     */
    private int mStatus = 0;


    /**
     * Click handlers read rows from this list by adapter position, so it has to stay in the same
     * order as the adapter's rows.
     */
    private List<OrderModel> mList;
    private OrderListAdapter mAdapter;

    /**
     * Puts the status in the fragment arguments rather than a field, so Android restores it when
     * it re-creates the fragment.
     */
    public static OrderListFragment newIntance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAMS_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments the status stays 0, which is the "all orders" tab.
            mStatus = bundle.getInt(PARAMS_STATUS);
        }
    }

    @Override
    public Integer getMainResId() {
        return R.layout.fragment_order_list_layout;
    }

    @Override
    public void onRequest() {
        mPresenter.getBillList(mStatus, true);
    }

    @Override
    public void onAgainRequest() {
        mPresenter.getBillList(mStatus, true);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mToolbar.setNavigationIcon(R.drawable.toolbar_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a HomeIndexModel carrying 3 for EventBus subscribers, then brings
                // HomeRootFragment back in single-task mode instead of popping this screen.
                EventBus.getDefault().post(new HomeIndexModel(3));
                start(new HomeRootFragment(), SINGLETASK);
            }
        });
        setToolbarTitle("订单列表");

        bill_refresh_layout = (SmartRefreshLayout) findViewById(R.id.bill_refresh_layout);
        bill_recycler = (RecyclerView) findViewById(R.id.bill_recycler);
        order_tabLayout = (TabLayout) findViewById(R.id.order_tabLayout);
        nodata_tv = (TextView) findViewById(R.id.nodata_tv);
        nodata_ly = (LinearLayout) findViewById(R.id.nodata_ly);


        bill_recycler.setNestedScrollingEnabled(false);
        bill_refresh_layout.setRefreshHeader(new AnyRefreshHeader(getContext()));
        bill_refresh_layout.setRefreshFooter(new AnyRefreshFooder(getContext()));
        // This fragment handles both pull-to-refresh (onRefresh) and load-more (onLoadmore).
        bill_refresh_layout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {

        mList = new ArrayList<>();
        mAdapter = new OrderListAdapter(getContext(), mList);
        mAdapter.setLayoutManager(bill_recycler, LinearLayoutManager.VERTICAL);
        bill_recycler.setAdapter(mAdapter);

        order_tabLayout.addTab(order_tabLayout.newTab().setText("全部"));
        order_tabLayout.addTab(order_tabLayout.newTab().setText("待付款"));
        order_tabLayout.addTab(order_tabLayout.newTab().setText("待发货"));
        order_tabLayout.addTab(order_tabLayout.newTab().setText("已发货"));

        // The stored status is selected before the listener below is attached, so this selection
        // does not trigger a second request; the first load comes from onRequest.
        order_tabLayout.getTabAt(mStatus).select();

        order_tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the new status filter, and the list is reloaded from
                // scratch with the clear flag.
                mStatus = tab.getPosition();

                mPresenter.getBillList(mStatus, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        bill_recycler.addOnItemTouchListener(new OnRecycleItemClickListener() {
            @Override
            public void onItemClick(BaseRecyleAdapter adapter, View view, int position) {
                start(OrderDetailFragment.newIntance(mList.get(position).getOrder_id()));
            }

            @Override
            public void onItemChildClick(BaseRecyleAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.send_code_btn:
                        // Turns the order's payment code into a display label: "alipay" becomes
                        // "支付宝" and "wxpay" becomes "微信". These are the labels onSubmitOrterResult
                        // compares. Any other payment value sends no request.
                        if (mList.get(position).getPayment().equals("alipay")) {
                            mPresenter.onAgainSubitOrderRequest(
                                    mList.get(position).getOrder_id(),
                                    mList.get(position).getOrder_amount(),
                                    "支付宝");
                        } else if (mList.get(position).getPayment().equals("wxpay")) {
                            mPresenter.onAgainSubitOrderRequest(
                                    mList.get(position).getOrder_id(),
                                    mList.get(position).getOrder_amount(),
                                    "微信");
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void getBillResult(List<OrderModel> list, boolean needClear) {
        // Stops the refresh or load-more animation first, so the indicator ends even when the new
        // page is empty.
        onStopRefreshOrLoadmore();

        // A fresh load replaces the rows and a next-page load appends them. For example, with 10
        // rows shown, a refresh returning 10 leaves 10 rows, and a load-more returning 10 leaves
        // 20.
        if (needClear) {
            mList.clear();
            mAdapter.addAll(list);
        } else {
            mAdapter.addAll(list);
        }

        // When no rows are left, the refresh layout is hidden and the empty panel shows the
        // message for the current status; for example, status 2 shows "暂无待发货订单".
        if (mAdapter.getItemCount() == 0) {
            bill_refresh_layout.setVisibility(View.GONE);
            nodata_ly.setVisibility(View.VISIBLE);
            nodata_tv.setText(getString());
        } else {
            nodata_ly.setVisibility(View.GONE);
            bill_refresh_layout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.getBillList(mStatus, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getBillList(mStatus, true);
    }

    @Override
    public void onStopRefreshOrLoadmore() {
        // Finishes only the animation that is actually running, so this method can be called
        // whether the request was a refresh or a load-more.
        if (bill_refresh_layout.isLoading()) {
            bill_refresh_layout.finishLoadmore();
        }
        if (bill_refresh_layout.isRefreshing()) {
            bill_refresh_layout.finishRefresh();
        }
    }

    @Override
    public void onSubmitOrterResult(String type, float amount, SubmitOrderPayModel resultModel) {
        // A null result leaves the user on this screen.
        if (resultModel == null) {
            return;
        }
        // Only the exact "支付宝" label leads to Alipay; every other type opens the WeChat pay
        // screen.
        if (type.equals("支付宝")) {
            start(OrderPayFragment.newIntance(OrderPayFragment.PAYBY_ALI, amount, resultModel));
        } else {
            start(OrderPayFragment.newIntance(OrderPayFragment.PAYBY_WX, amount, resultModel));
        }
    }

    /**
     * Maps mStatus to the empty-list message. Any value outside 0 to 3 keeps the generic default.
     */
    private String getString(){
        String string = "暂无订单数据";
        switch (mStatus) {
            case 0:
                string = "暂无订单数据";
                break;
            case 1:
                string = "暂无待支付订单";
                break;
            case 2:
                string = "暂无待发货订单";
                break;
            case 3:
                string = "暂无已发货订单";
                break;
        }
        return string;
    }
}
