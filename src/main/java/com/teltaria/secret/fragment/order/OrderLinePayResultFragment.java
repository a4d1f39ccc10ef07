/*
 * Shows the result screen after an offline-transfer order payment is submitted: a factory packs
 * the amount and order id into the fragment arguments, and onInitData reads them back and displays
 * the amount. The buttons either open that order or return home. onInitData writes to price_tv,
 * which onInitView looks up, so views must be set up before data. The toolbar back arrow walks the
 * back stack to choose where to go.
 */
package com.teltaria.secret.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.fragment.cart.SettleAccountsFragment;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.fragment.home.HomeRootFragment;
import com.teltaria.secret.model.eventbus.HomeIndexModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 线下转账, 订单支付提交结果
 */
public final class OrderLinePayResultFragment extends BaseToolbarFragment {


    /**
     * Argument keys shared by newIntance, which writes them, and onInitData, which reads them, so
     * both must use these same constants.
     */
    private static final String PARAMS_ORDER_ID = "PARAMS_ORDER_ID";
    private static final String PARAMS_PRICE = "PARAMS_PRICE";
    private float mPrice;
    private String mOrderId;
    private TextView price_tv;
    private Button order_detail_btn, back_home_btn;

    public static OrderLinePayResultFragment newIntance(float price,String orderId) {
        OrderLinePayResultFragment fragment = new OrderLinePayResultFragment();
        Bundle args = new Bundle();
        args.putFloat(PARAMS_PRICE, price);
        args.putString(PARAMS_ORDER_ID,orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_order_line_pay_result_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mToolbar.setNavigationIcon(R.drawable.toolbar_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the previous fragment is SettleAccountsFragment; from any other
                // back stack the arrow does nothing. If checkout was opened from a goods detail
                // page, it pops back to that page. Otherwise it reopens HomeRootFragment as a
                // single task and posts HomeIndexModel(2) on the default EventBus.
                if (getPreFragment() instanceof SettleAccountsFragment) {
                    if (((SettleAccountsFragment)getPreFragment()).getPreFragment() instanceof GoodsDetailFragment) {
                        popTo(GoodsDetailFragment.class, false);
                    } else {
                        start(new HomeRootFragment(), SINGLETASK);
                        EventBus.getDefault().post(new HomeIndexModel(2));
                    }
                }
            }
        });
        setToolbarTitle("订单支付结果");
        price_tv = (TextView) findViewById(R.id.price_tv);
        order_detail_btn = (Button) findViewById(R.id.order_detail_btn);
        order_detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(OrderDetailFragment.newIntance(mOrderId));
            }
        });

        back_home_btn = (Button) findViewById(R.id.back_home_btn);
        back_home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new HomeRootFragment(), SINGLETASK);
                // Same home navigation as the back arrow's fallback, but it posts
                // HomeIndexModel(0) instead of 2.
                EventBus.getDefault().post(new HomeIndexModel(0));
            }
        });
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mPrice  = args.getFloat(PARAMS_PRICE);
            mOrderId = args.getString(PARAMS_ORDER_ID);
            // Uses a two-decimal format, so a price of 12.5 shows as ￥12.50; without arguments the
            // text is left unchanged.
            price_tv.setText(String.format("订单总金额：￥%.2f",mPrice));
        }
    }
}
