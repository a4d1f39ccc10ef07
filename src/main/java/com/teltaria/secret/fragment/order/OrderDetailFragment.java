/*
 * Displays one order's delivery address, goods, price breakdown, payment state and shipping
 * number, and lets the user pay for it again. The order id comes from the fragment arguments. The
 * detail is requested from OrderDetailPresenter on every onSupportVisible and on retry.
 * onGetOrderDetailResult fills the views and also stores the model in detailModel, which the
 * goods-click and pay-button handlers read. A re-submit result arrives in onSubmitOrterResult,
 * which opens OrderPayFragment for Alipay or WeChat.
 */
package com.teltaria.secret.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.DividerItemDecoration;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.base.BaseStatusToolbarFragment;
import com.like.longshaolib.util.DateUtil;
import com.like.longshaolib.util.helper.DateStyle;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.order.OrderDetailGoodsAdapter;
import com.teltaria.secret.fragment.cart.OrderPayFragment;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.fragment.goods.GoodsDiscountFragment;
import com.teltaria.secret.model.order.OrderDetailModel;
import com.teltaria.secret.model.order.SubmitOrderPayModel;
import com.teltaria.secret.mvp.presenter.order.OrderDetailPresenter;
import com.teltaria.secret.mvp.view.order.IOrderDetailView;

import java.util.Date;

public class OrderDetailFragment extends BaseStatusToolbarFragment<OrderDetailPresenter> implements IOrderDetailView {

    private static final String PARMAS_ID = "PARMAS_ID";

    private TextView name_tv, phone_tv, city_tv;
    private RecyclerView goods_recycle;
    private TextView total_price_tv, freight_price_tv, discount_price_tv, actual_price_tv;
    private TextView order_number_tv, order_time_tv, order_pay_type_tv;
    private TextView discount_name_tv;
    private LinearLayout pay_wait_layout;
    private LinearLayout pay_layout;
    private Button pay_btn;
    private RelativeLayout discount_price_rl;
    private ImageView pay_wait_img;
    private TextView pay_wait_tv, pay_type_tv;

    private LinearLayout wuliu_ll;
    private TextView wuliu_order_tv, wuliu_name_tv;

    /**
     * Holds "" until onCreate reads the id from the arguments.
     */
    private String mOrderId = "";

    private OrderDetailGoodsAdapter goodsAdapter;

    /**
     * Stays null until the first detail result arrives. The click handlers in onInitData
     * dereference it, so they rely on that result having come in.
     */
    private OrderDetailModel detailModel;

    public static OrderDetailFragment newIntance(String orderId) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putString(PARMAS_ID, orderId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderId = bundle.getString(PARMAS_ID);
        }
    }

    @Override
    public Integer getMainResId() {
        return R.layout.fragment_order_detail_layout;
    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onAgainRequest() {
        mPresenter.getOrderDetail(mOrderId);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle("订单详情");

        name_tv = (TextView) findViewById(R.id.name_tv);
        phone_tv = (TextView) findViewById(R.id.phone_tv);
        city_tv = (TextView) findViewById(R.id.city_tv);
        goods_recycle = (RecyclerView) findViewById(R.id.goods_recycle);

        total_price_tv = (TextView) findViewById(R.id.total_price_tv);
        discount_price_tv = (TextView) findViewById(R.id.discount_price_tv);
        freight_price_tv = (TextView) findViewById(R.id.freight_price_tv);
        actual_price_tv = (TextView) findViewById(R.id.actual_price_tv);

        order_number_tv = (TextView) findViewById(R.id.order_number_tv);
        order_time_tv = (TextView) findViewById(R.id.order_time_tv);
        order_pay_type_tv = (TextView) findViewById(R.id.order_pay_type_tv);
        discount_name_tv = (TextView) findViewById(R.id.discount_name_tv);
        pay_wait_layout = (LinearLayout) findViewById(R.id.pay_wait_layout);
        pay_layout = (LinearLayout) findViewById(R.id.pay_layout);
        pay_btn = (Button) findViewById(R.id.pay_btn);
        discount_price_rl = (RelativeLayout) findViewById(R.id.discount_price_rl);

        wuliu_order_tv = (TextView) findViewById(R.id.wuliu_order_tv);
        wuliu_name_tv = (TextView) findViewById(R.id.wuliu_name_tv);
        wuliu_ll = (LinearLayout) findViewById(R.id.wuliu_ll);

        pay_wait_img = (ImageView) findViewById(R.id.pay_wait_img);
        pay_wait_tv = (TextView) findViewById(R.id.pay_wait_tv);
        pay_type_tv = (TextView) findViewById(R.id.pay_type_tv);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        goods_recycle.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        goods_recycle.addOnItemTouchListener(new OnRecycleItemClickListener() {
            @Override
            public void onItemClick(BaseRecyleAdapter adapter, View view, int position) {
                OrderDetailModel.GoodsModel m = detailModel.getGoods().get(position);
                // Goods of type 2 open the discount goods screen (with false as its second
                // argument); all other goods open the normal goods detail.
                if (m.getType() == 2) {
                    start(GoodsDiscountFragment.newIntance(m.getGoods_id(), false));
                } else {
                    start(GoodsDetailFragment.newIntance(m.getGoods_id()));
                }
            }
        });
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the stored payment label with "支付宝" and "微信". Any other payment value,
                // such as cash on delivery, starts no request.
                if(detailModel.getPayment().equals("支付宝")){
                    mPresenter.onAgainSubitOrderRequest(detailModel.getOrder_id(),
                            detailModel.getOrder_amount(),"支付宝");
                }else if(detailModel.getPayment().equals("微信")){
                    mPresenter.onAgainSubitOrderRequest(detailModel.getOrder_id(),
                            detailModel.getOrder_amount(),"微信");
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loading here rather than in onRequest fetches the order again each time this screen
        // becomes visible, for example when the user comes back from the pay screen.
        mPresenter.getOrderDetail(mOrderId);
    }

    @Override
    public void onGetOrderDetailResult(final OrderDetailModel model) {
        if (model == null) {
            return;
        }
        // Stored before the views are filled, so the click handlers always work on the latest
        // result.
        detailModel = model;
        name_tv.setText(model.getConsignee());
        phone_tv.setText(model.getTel());
        // Joins province, city, district and street address with two spaces between each part.
        city_tv.setText(model.getProvince() + "  " + model.getCity() + "  " + model.getDistrict() + "  " + model.getAddress());


        // A new adapter is built for each result, replacing the previous goods list.
        goodsAdapter = new OrderDetailGoodsAdapter(getContext(), model.getGoods());
        // A grid with a span count of 1, which gives one item per row.
        goodsAdapter.setGridLayoutManager(goods_recycle, 1);
        goods_recycle.setAdapter(goodsAdapter);

        // Amounts are shown with two decimals, so 12.5 becomes "￥12.50"; the discount line below
        // adds a leading minus sign.
        total_price_tv.setText(String.format("￥%.2f", model.getOrder_amount()));

        // The discount label starts with the payment name, followed by "优惠：".
        discount_name_tv.setText(String.format("%s优惠：", model.getPayment()));
        discount_price_tv.setText(String.format("-￥%.2f", model.getDiscount_fee()));
        freight_price_tv.setText(String.format("￥%.2f", model.getShipping_fee()));
        actual_price_tv.setText(String.format("￥%.2f", model.getReal_fee()));

        order_number_tv.setText(model.getOrder_sn());
        // add_time is multiplied by 1000 to turn it into milliseconds for Date. The L suffix makes
        // the product a long, so a value such as 1,500,000,000 becomes 1,500,000,000,000 ms
        // without int overflow.
        order_time_tv.setText(DateUtil.DateToString(new Date(model.getAdd_time() * 1000L), DateStyle.YYYY_MM_DD_HH_MM_SS));
        order_pay_type_tv.setText(model.getPayment());

        // For cash on delivery the discount row, waiting icon and pay controls are all hidden. For
        // any other payment the discount row is shown, and the pay controls appear only while
        // pay_status is not 2.
        if(model.getPayment().equals("货到付款")){
            discount_price_rl.setVisibility(View.GONE);
            pay_wait_img.setVisibility(View.GONE);
            pay_layout.setVisibility(View.GONE);
        }else{
            discount_price_rl.setVisibility(View.VISIBLE);
            if (model.getPay_status() != 2) {
                pay_wait_img.setVisibility(View.VISIBLE);
                pay_layout.setVisibility(View.VISIBLE);
            }else{
                pay_wait_img.setVisibility(View.GONE);
                pay_layout.setVisibility(View.GONE);
            }
        }




        // Flag 0 hides the waiting banner. Flags 1 to 3 set the banner's title and hint, and any
        // other value leaves them as they were.
        switch (model.getStatus_desc_flag()) {
            case 0:
                pay_wait_layout.setVisibility(View.GONE);
                break;
            case 1://待付款
                pay_type_tv.setText("待付款");
                pay_wait_tv.setText("及时支付，我们才能尽早为您发货");
                break;
            case 2://待发货
                pay_type_tv.setText("待发货");
                pay_wait_tv.setText("订单商品准备中，我们将尽快发出");
                break;
            case 3://待收货
                pay_type_tv.setText("待收货");
                pay_wait_tv.setText("订单商品已发出，很快送到");
                break;
        }

        // The server's status_desc is written last, so it replaces the title set in the switch
        // above.
        pay_type_tv.setText(model.getStatus_desc());

        // The shipping block is shown only when a shipping number is present, and that number is
        // displayed in it.
        if (!TextUtils.isEmpty(model.getInvoice())) {
            wuliu_ll.setVisibility(View.VISIBLE);
            wuliu_order_tv.setText(model.getInvoice());
        } else {
            wuliu_ll.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSubmitOrterResult(String type,float amount,SubmitOrderPayModel resultModel) {
        if (resultModel == null) {
            return;
        }
        // Any type other than "支付宝" opens the WeChat pay screen.
        if(type.equals("支付宝")){
            start(OrderPayFragment.newIntance(OrderPayFragment.PAYBY_ALI, amount, resultModel));
        }else{
            start(OrderPayFragment.newIntance(OrderPayFragment.PAYBY_WX, amount, resultModel));
        }
    }
}
