/*
 * Shows the account tab: order shortcuts, service rows and a login entry that swaps with the
 * avatar when an account is stored. onInitView binds every row to the single onClick. That handler
 * starts an order list filtered by an integer code, a local screen or a WebViewFragment. Each time
 * the tab becomes visible, onSupportVisible rereads the stored account and asks the presenter for
 * the cart list. onGetShopCartNumber pushes the cart count to the parent HomeRootFragment's cart
 * tab.
 */
package com.teltaria.secret.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.base.bottom.BottomItemFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.fragment.account.LoginFragment;
import com.teltaria.secret.fragment.common.WebViewFragment;
import com.teltaria.secret.fragment.me.AccountInfoFragment;
import com.teltaria.secret.fragment.me.BrowseHistoryFragment;
import com.teltaria.secret.fragment.me.CouponFragment;
import com.teltaria.secret.fragment.me.HelpFragment;
import com.teltaria.secret.fragment.me.OrderListFragment;
import com.teltaria.secret.model.account.UserModel;
import com.teltaria.secret.mvp.presenter.home.MePresenter;
import com.teltaria.secret.mvp.view.home.IMeView;
import com.teltaria.secret.util.AppPreference;

/**
 * 我的
 */

public class MeFragment extends BottomItemFragment<MePresenter> implements IMeView, View.OnClickListener {

    /**
     * All bound in onInitView; onClick tells them apart by view id, not by these references.
     */
    private LinearLayout me_coupon_layout, me_history_layout, me_about_layout, me_customer_layout, me_pay_layout, me_protection_layout;
    private LinearLayout pay_layout, send_layout, received_layout, all_layout;
    private TextView login_tv;
    private ImageView login_header_img;

    /**
     * Refreshed from AppPreference on every onSupportVisible; null means no stored account.
     */
    private UserModel userModel;

    @Override
    public Integer getMainResId() {
        return R.layout.fragment_me_layout;
    }

    /**
     * Nothing loads on the first request; the cart list is requested from onSupportVisible
     * instead.
     */
    @Override
    public void onRequest() {

    }

    @Override
    public void onAgainRequest() {
        // The retry path requests the cart list again.
        mPresenter.onGetCartList();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        pay_layout = (LinearLayout) findViewById(R.id.pay_layout);
        send_layout = (LinearLayout) findViewById(R.id.send_layout);
        received_layout = (LinearLayout) findViewById(R.id.received_layout);
        all_layout = (LinearLayout) findViewById(R.id.all_layout);
        me_history_layout = (LinearLayout) findViewById(R.id.me_history_layout);
        me_coupon_layout = (LinearLayout) findViewById(R.id.me_coupon_layout);
        me_protection_layout = (LinearLayout) findViewById(R.id.me_protection_layout);
        me_pay_layout = (LinearLayout) findViewById(R.id.me_pay_layout);
        me_customer_layout = (LinearLayout) findViewById(R.id.me_customer_layout);
        me_about_layout = (LinearLayout) findViewById(R.id.me_about_layout);
        login_tv = (TextView) findViewById(R.id.login_tv);
        login_header_img = (ImageView) findViewById(R.id.login_header_img);

        // Every row shares this fragment as its listener, so a new row also needs a case in
        // onClick.
        pay_layout.setOnClickListener(this);
        send_layout.setOnClickListener(this);
        received_layout.setOnClickListener(this);
        all_layout.setOnClickListener(this);
        me_history_layout.setOnClickListener(this);
        me_coupon_layout.setOnClickListener(this);
        me_protection_layout.setOnClickListener(this);
        me_pay_layout.setOnClickListener(this);
        me_customer_layout.setOnClickListener(this);
        me_about_layout.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        login_header_img.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Read fresh each time, so a login or logout done on another screen shows when the user
        // comes back to this tab.
        userModel = AppPreference.getIntance().getAccountData();
        // Exactly one of the login text and the avatar is visible: the avatar leads to account
        // info, the text to login.
        if (userModel != null) {
            login_tv.setVisibility(View.GONE);
            login_header_img.setVisibility(View.VISIBLE);
        } else {
            login_header_img.setVisibility(View.GONE);
            login_tv.setVisibility(View.VISIBLE);
        }
        // Requested whether or not an account is stored.
        mPresenter.onGetCartList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_layout: //待付款
                // OrderListFragment receives only this integer, so each row and its code must stay
                // paired: 1, 2 and 3 for the three states, 0 for all.
                start(OrderListFragment.newIntance(1));
                break;
            case R.id.send_layout: //待发货
                start(OrderListFragment.newIntance(2));
                break;
            case R.id.received_layout: //待收货
                start(OrderListFragment.newIntance(3));
                break;
            case R.id.all_layout: //所有订单
                start(OrderListFragment.newIntance(0));
                break;
            case R.id.me_coupon_layout: //优惠券
                start(new CouponFragment());
                break;
            case R.id.me_history_layout: //浏览记录
                start(new BrowseHistoryFragment());
                break;
            case R.id.me_protection_layout: //隐私保护
                // The three info pages load from the same service address and differ only in the
                // id query value, 1, 2 or 3, with the page title passed alongside.
                start(WebViewFragment.newIntance("隐私保护", "http://api.shop.example/mobile_interface/v4/service.php?service=detail&id=1&app=secret"));
                break;
            case R.id.me_pay_layout: //货到付款
                start(WebViewFragment.newIntance("货到付款", "http://api.shop.example/mobile_interface/v4/service.php?service=detail&id=2&app=secret"));
                break;
            case R.id.me_customer_layout: //帮助中心
                start(new HelpFragment());
                break;
            case R.id.me_about_layout: //关于我们
                start(WebViewFragment.newIntance("关于我们", "http://api.shop.example/mobile_interface/v4/service.php?service=detail&id=3&app=secret"));
                break;
            // login_tv and login_header_img are never visible together, so only one of these two
            // cases can be reached at a time.
            case R.id.login_tv: //登录
                start(new LoginFragment());
                break;
            case R.id.login_header_img: //账户信息
                start(new AccountInfoFragment());
                break;
        }
    }

    /**
     * Same cast as in HomeFragment: this fragment must sit under HomeRootFragment, or
     * getParentFragment() fails the cast.
     */
    @Override
    public void onGetShopCartNumber(int count) {
        // 2: shopping cart tab
        ((HomeRootFragment) getParentFragment()).setShowNumber(2, count);
    }
}
