/*
 * Result screen shown after a failed payment. Its toolbar arrow and its back button both unwind
 * the fragment stack to an earlier screen that depends on where the payment started. Both act only
 * when the previous fragment is OrderPayFragment and then look at what came before it. They differ
 * when payment did not start from the order list or order detail. The order id is kept in the
 * arguments and read in onInitData, so the back button can open that order's detail.
 */
package com.teltaria.secret.fragment.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.fragment.cart.OrderPayFragment;
import com.teltaria.secret.fragment.cart.SettleAccountsFragment;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.fragment.home.HomeRootFragment;
import com.teltaria.secret.fragment.me.OrderListFragment;
import com.teltaria.secret.model.eventbus.HomeIndexModel;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class OrderFailFragment extends BaseToolbarFragment {
    private static final String PARAMS_ORDER_ID = "PARAMS_ORDER_ID";

    private Button back_btn;

    private String orderId;

    /**
     * Android needs a public no-argument constructor to re-create the fragment after a
     * configuration change or process restart.
     */
    public OrderFailFragment() {
    }

    /**
     * 订单号放在参数里，重建时不丢
     */
    @SuppressLint("ValidFragment")
    public OrderFailFragment(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_ORDER_ID, orderId);
        setArguments(bundle);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mToolbar.setNavigationIcon(R.drawable.toolbar_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks two levels back. If payment began from the list or detail, it pops to the
                // order list. If it began from settlement, it goes home when settlement was opened
                // from the home root, and otherwise pops back to goods detail. In any other case
                // nothing happens.
                if(getPreFragment() instanceof OrderPayFragment){
                    OrderPayFragment old = (OrderPayFragment) getPreFragment();
                    if(old.getPreFragment() instanceof OrderListFragment || old.getPreFragment() instanceof OrderDetailFragment){
                        popTo(OrderListFragment.class,false);
                    }else if(old.getPreFragment() instanceof SettleAccountsFragment){
                        SettleAccountsFragment settleAccountsFragment = (SettleAccountsFragment) old.getPreFragment();
                        if(settleAccountsFragment.getPreFragment() instanceof HomeRootFragment){
                            // Brings HomeRootFragment back in single-task mode, then posts a
                            // HomeIndexModel carrying 2 for EventBus subscribers.
                            start(new HomeRootFragment(), SINGLETASK);
                            EventBus.getDefault().post(new HomeIndexModel(2));
                        }else{
                            popTo(GoodsDetailFragment.class,false);
                        }
                    }
                }
            }
        });
        setToolbarTitle("订单支付结果");
        back_btn = (Button) findViewById(R.id.back_btn);
    }

    /**
     * True when an OrderDetailFragment is found by findFragment.
     */
    private boolean hasDetail(){
        if(findFragment(OrderDetailFragment.class) != null){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced, so this screen must be built with the order-id
        // constructor; the no-argument constructor sets no arguments.
        orderId = getArguments().getString(PARAMS_ORDER_ID);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getPreFragment() instanceof OrderPayFragment){
                    OrderPayFragment old = (OrderPayFragment) getPreFragment();
                    if(old.getPreFragment() instanceof OrderListFragment || old.getPreFragment() instanceof OrderDetailFragment){
                        popTo(OrderListFragment.class,false);
                    }else{
                        // Returns to an existing detail screen if one is found. Otherwise it pops
                        // to the home root and then opens this order's detail on top of it.
                        if(hasDetail()){
                            popTo(OrderDetailFragment.class,false);
                        }else{
                            popTo(HomeRootFragment.class,false);
                            start(OrderDetailFragment.newIntance(orderId));
                        }
                    }
                }
            }
        });
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_order_fail_layout;
    }
}
