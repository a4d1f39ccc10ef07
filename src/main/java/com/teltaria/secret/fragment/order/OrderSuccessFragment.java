/*
 * Shows the payment result for an order: a factory stores the order id and amount in the fragment
 * arguments, and onInitData reads them, shows the amount and wires the two buttons. One button
 * opens the order detail and the other returns home. The toolbar back arrow inspects up to three
 * fragments back in the stack to choose between the order list, the home screen and a goods detail
 * page. Views are looked up in onInitView and used in onInitData, so that order is required.
 */
package com.teltaria.secret.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.fragment.cart.OrderPayFragment;
import com.teltaria.secret.fragment.cart.SettleAccountsFragment;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.fragment.home.HomeRootFragment;
import com.teltaria.secret.fragment.me.OrderListFragment;
import com.teltaria.secret.model.eventbus.HomeIndexModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果
 */
public class OrderSuccessFragment extends BaseToolbarFragment {
    /**
     * Keys written by newIntance and read by onInitData; they differ from the keys used by the
     * offline-transfer result screen.
     */
    private static final String PARAMS_ORDERID = "PARAMS_ORDERID";
    private static final String PARAMS_ORDERPRICE = "PARAMS_ORDERPRICE";

    /**
     * Stays empty only when there are no arguments; with arguments but no id key, Bundle.getString
     * yields null.
     */
    private String mOrderId = "";
    private TextView price_tv;
    private Button order_detail_btn, back_home_btn;
    private float mPrice;

    public static OrderSuccessFragment newIntance(String orderId, float orderPrice) {
        OrderSuccessFragment fragment = new OrderSuccessFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS_ORDERID, orderId);
        args.putFloat(PARAMS_ORDERPRICE, orderPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_order_success_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mToolbar.setNavigationIcon(R.drawable.toolbar_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless the previous fragment is OrderPayFragment. Paying from
                // the order list or an order detail goes back to OrderListFragment. Paying
                // straight after checkout goes home with HomeIndexModel(2) when checkout came from
                // HomeRootFragment, and otherwise back to GoodsDetailFragment.
                if (getPreFragment() instanceof OrderPayFragment) {
                    OrderPayFragment orderPayFragment = (OrderPayFragment) getPreFragment();
                    if (orderPayFragment.getPreFragment() instanceof OrderListFragment ||
                            orderPayFragment.getPreFragment() instanceof OrderDetailFragment
                    ) {
                        popTo(OrderListFragment.class, false);
                    } else if (orderPayFragment.getPreFragment() instanceof SettleAccountsFragment) {
                        if (((SettleAccountsFragment) orderPayFragment.getPreFragment()).getPreFragment() instanceof HomeRootFragment) {
                            start(new HomeRootFragment(), SINGLETASK);
                            EventBus.getDefault().post(new HomeIndexModel(2));
                        } else {
                            popTo(GoodsDetailFragment.class, false);
                        }
                    }
                }
            }
        });
        setToolbarTitle("订单支付结果");
        order_detail_btn = (Button) findViewById(R.id.order_detail_btn);
        back_home_btn = (Button) findViewById(R.id.back_home_btn);
        price_tv = (TextView) findViewById(R.id.price_tv);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mOrderId = args.getString(PARAMS_ORDERID);
            mPrice = args.getFloat(PARAMS_ORDERPRICE);
        }
        // The listener reads mOrderId at click time, so it sees the value assigned just above.
        order_detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(OrderDetailFragment.newIntance(mOrderId));
            }
        });
        back_home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new HomeRootFragment(), SINGLETASK);
                EventBus.getDefault().post(new HomeIndexModel(0));
            }
        });
        // Runs even without arguments, in which case mPrice is 0 and the text reads ￥0.00.
        price_tv.setText(String.format("订单总金额：￥%.2f", mPrice));
    }
}
