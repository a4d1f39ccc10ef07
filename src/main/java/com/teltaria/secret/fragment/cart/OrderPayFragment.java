/*
 * Pays for a submitted order, using the pay method, amount and server payment model given at
 * creation. The amount is shown, and the row for the current method is hidden. The pay button
 * starts Alipay (after a phone-state permission request) or WeChat Pay through FasePay with the
 * stored pay data. Tapping the other method's row asks the presenter to resubmit the order that
 * way, and onSubmitOrterResult then starts payment with the returned model. Each outcome either
 * toasts or opens a success or failure screen for the order id in mKey. Leaving through the back
 * icon asks for confirmation first and then opens the order list.
 */
package com.teltaria.secret.fragment.cart;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.like.longshaolib.pay.FasePay;
import com.like.longshaolib.pay.IAlPayResultListener;
import com.like.longshaolib.pay.IWXPayResultListener;
import com.like.longshaolib.pay.WXPayReq;
import com.like.longshaolib.util.CommonUtil;
import com.like.longshaolib.widget.dialog.AlertDialog;
import com.teltaria.secret.R;
import com.teltaria.secret.fragment.me.OrderListFragment;
import com.teltaria.secret.fragment.order.OrderFailFragment;
import com.teltaria.secret.fragment.order.OrderSuccessFragment;
import com.teltaria.secret.model.order.SubmitOrderPayModel;
import com.teltaria.secret.mvp.presenter.cart.OrderPayPresenter;
import com.teltaria.secret.mvp.view.cart.IOrderPayView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class OrderPayFragment extends BaseToolbarFragment<OrderPayPresenter>
        implements IOrderPayView, View.OnClickListener, IAlPayResultListener {
    private static final String PARAMS_KEY="PARAMS_KEY";
    private static final String PARAMS_TYPE="PARAMS_TYPE";
    private static final String PARAMS_PRICE="PARAMS_PRICE";
    /**
     * These names are both shown to the user and passed to the presenter as the pay-way key.
     * onSubmitOrterResult switches on the same constants, so both paths must use them.
     */
    private static final String ALI_PAY_ZH="支付宝";
    private static final String WX_PAY_ZH="微信";


    /**
     * Comes from the arguments. Its order id is used by every success or failure screen, and its
     * pay data by the pay button.
     */
    private SubmitOrderPayModel mKey=null;
    private float mPrice=0f;
    /**
     * Holds one of the PAYBY_ values. Only PAYBY_ALI and PAYBY_WX have cases in the switches
     * below. With no arguments it stays 0, which is PAYBY_ALI.
     */
    private int mType;
    public static final int PAYBY_ALI=0;
    public static final int PAYBY_WX=1;
    public static final int PAYBY_FACE=2;

    /**
     * The payment model goes in with putSerializable and is cast back in onInitData, so both sides
     * rely on SubmitOrderPayModel being Serializable.
     */
    public static OrderPayFragment newIntance(int type,float price,SubmitOrderPayModel key){
        OrderPayFragment fragment = new OrderPayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAMS_TYPE, type);
        bundle.putFloat(PARAMS_PRICE,price);
        bundle.putSerializable(PARAMS_KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mToolbar.setNavigationIcon(R.drawable.toolbar_back);
        // The back icon does not pop. It opens a confirm dialog whose positive button starts
        // OrderListFragment, while the negative button is given no listener.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(getContext()).builder().setMsg("您确定要放弃支付吗？")
                        .setPositiveButton("狠心离开", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                start(OrderListFragment.newIntance(1));
                            }
                        }).setNegativeButton("我再想想", null).show();
            }
        });
        setToolbarTitle("订单支付");
        llAliPay = findViewById(R.id.ll_alipay);
        llWXPay = findViewById(R.id.ll_wxpay);
        llFacePay = findViewById(R.id.ll_facepay);
        tvPayName = (TextView) findViewById(R.id.tv_pay_name);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        btnPay = (TextView) findViewById(R.id.btn_pay);
        llAliPay.setOnClickListener(this);
        llWXPay.setOnClickListener(this);
        llFacePay.setOnClickListener(this);
        tvPayName.setOnClickListener(this);
        tvMoney.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType=bundle.getInt(PARAMS_TYPE);
            mKey =(SubmitOrderPayModel) bundle.getSerializable(PARAMS_KEY);
            mPrice=bundle.getFloat(PARAMS_PRICE);
        }
        // Hiding the row of the method already in use leaves only the other method's row for
        // switching. For example, type PAYBY_WX hides ll_wxpay, and the text names WeChat.
        switch (mType){
            case PAYBY_ALI:
                //支付宝
                tvPayName.setText("请使用"+ALI_PAY_ZH+"支付");
                llAliPay.setVisibility(View.GONE);
                break;
            case PAYBY_WX:
                //微信支付
                tvPayName.setText("请使用"+WX_PAY_ZH+"支付");
                llWXPay.setVisibility(View.GONE);
                break;

        }
        // Two decimals after the yuan sign, so a price of 12.5f shows as "￥12.50".
        tvMoney.setText(String.format("￥%.2f",mPrice));
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_cart_order_pay_layout;
    }


    private LinearLayout llAliPay;
    private LinearLayout llWXPay;
    private LinearLayout llFacePay;
    private TextView tvPayName;
    private TextView tvMoney;
    private TextView btnPay;
    @Override
    public void onClick(View v) {
        // Clicks that come too soon after the last one, as judged by CommonUtil, are dropped, so
        // one payment or resubmit is not started twice.
        if (CommonUtil.isFastDoubleClick()) return;//防止双击
        switch (v.getId()) {
            case R.id.ll_alipay:
                // The face-pay row and the two text views also send clicks here but have no case,
                // so only the two method rows and the pay button act.
                mPresenter.onAgainSubitOrderRequest(mKey.getOrder_id(),ALI_PAY_ZH);
                break;
            case R.id.ll_wxpay:
                mPresenter.onAgainSubitOrderRequest(mKey.getOrder_id(),WX_PAY_ZH);
                break;
            case R.id.btn_pay:
                // The pay button uses the method and data from creation. A method picked later
                // through a row is paid through onSubmitOrterResult instead and does not change
                // mType.
                switch (mType){
                    case PAYBY_ALI:
                        onPaiPay(mKey.getPay_url());
                        break;
                    case PAYBY_WX:
                        // The WeChat fields are copied one to one into WXPayReq, with the numeric
                        // timestamp turned into a string.
                        SubmitOrderPayModel.WxPayModel wx = mKey.getPay_data();
                        WXPayReq req = new WXPayReq();
                        req.setAppId(wx.getAppid());
                        req.setNonceStr(wx.getNoncestr());
                        req.setPackageValue(wx.getPackgeStr());
                        req.setPartnerId(wx.getPartnerid());
                        req.setPaySign(wx.getSign());
                        req.setPrepayId(wx.getPrepayid());
                        req.setTimestamp(String.valueOf(wx.getTimestamp()));
                        FasePay.getIntance()
                                .create(this)
                                .setWXPayResultListener(new IWXPayResultListener() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        // On success, OrderSuccessFragment opens with the order id
                                        // and mPrice. On failure, OrderFailFragment opens for the
                                        // same order.
                                        start(OrderSuccessFragment.newIntance(mKey.getOrder_id(),mPrice));
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                    start(new OrderFailFragment(mKey.getOrder_id()));
                                    }
                                })
                                .weChatPay(req);
                        break;
                }
                break;
        }
    }

    /**
     * The Alipay launch waits on the READ_PHONE_STATE permission. The rationale dialog can
     * continue or cancel the request, a denial only shows a toast, and a grant starts alPay with
     * this fragment as the result listener. The outcome then arrives in the onPay callbacks below.
     */
    private void onPaiPay(String apiParams){
        AndPermission.with(this)
                .rationale(new Rationale() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                        new AlertDialog(getContext())
                                .setTitle("是否获取手机状态权限")
                                .setNegativeButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        executor.cancel();
                                    }
                                })
                                .setPositiveButton("允许", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        executor.execute();
                                    }
                                })
                                .show();
                    }
                })
                .permission(Manifest.permission.READ_PHONE_STATE)
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showToast("读取手机应用权限失败");
                    }
                })
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        FasePay.getIntance()
                                .create(OrderPayFragment.this)

                                .setPayReultListener(OrderPayFragment.this)
                                .alPay(apiParams);
                    }
                })
                .start();
    }

    /**
     * Success, failure and connection error leave this screen for the result pages. Paying and
     * cancel only show a toast, so after a cancel the user can try again.
     */
    @Override
    public void onPaySuccess() {
        start(OrderSuccessFragment.newIntance(mKey.getOrder_id(),mPrice));
    }

    @Override
    public void onPaying() {
        showToast("支付中...");
    }

    @Override
    public void onPayFail() {
        start(new OrderFailFragment(mKey.getOrder_id()));
    }

    @Override
    public void onPayCancel() {
        showToast("支付取消");
    }

    @Override
    public void onPayConnectError() {
        start(new OrderFailFragment(mKey.getOrder_id()));
    }

    /**
     * A null model is ignored. The payment uses the new model's pay data, while the result screens
     * still take the order id from mKey and the amount from mPrice.
     */
    @Override
    public void onSubmitOrterResult(String payWay,SubmitOrderPayModel model) {
        if (model == null) return;
        switch (payWay){
            case ALI_PAY_ZH:
                onPaiPay(model.getPay_url());
                break;
            case WX_PAY_ZH:
                // The WXPayReq is built the same way as on the pay-button path, but here from the
                // freshly returned model.
                SubmitOrderPayModel.WxPayModel wx = model.getPay_data();
                WXPayReq req = new WXPayReq();
                req.setAppId(wx.getAppid());
                req.setNonceStr(wx.getNoncestr());
                req.setPackageValue(wx.getPackgeStr());
                req.setPartnerId(wx.getPartnerid());
                req.setPaySign(wx.getSign());
                req.setPrepayId(wx.getPrepayid());
                req.setTimestamp(String.valueOf(wx.getTimestamp()));


                    FasePay.getIntance()
                            .create(this)
                            .setWXPayResultListener(new IWXPayResultListener() {
                                @Override
                                public void onSuccess(String msg) {
                                    start(OrderSuccessFragment.newIntance(mKey.getOrder_id(),mPrice));
                                }

                                @Override
                                public void onFail(String msg) {
                                    start(new OrderFailFragment(mKey.getOrder_id()));
                                }
                            })
                            .weChatPay(req);



                break;
        }
    }
}
