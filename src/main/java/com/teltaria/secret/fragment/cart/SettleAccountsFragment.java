/*
 * Runs the checkout screen for cart items passed in through the fragment arguments, along with a
 * type value. It shows either one item in detail or a row of thumbnails with a total count, and it
 * shows the saved delivery address. It then sends comma-joined id, quantity and attribute strings
 * to the presenter to get settlement data. That reply fills the payment options and the price
 * summary, and WeChat is selected by default. Submitting checks the address and the chosen
 * payment, builds OrderSubmitParams and forwards it to the presenter, whose callback opens the
 * next payment screen. Until the settlement reply arrives, mModel is null and payment clicks do
 * nothing.
 */
package com.teltaria.secret.fragment.cart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.like.longshaolib.util.DensityUtil;
import com.like.longshaolib.util.LoadImageUtil;
import com.like.longshaolib.util.LogOutputUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.dbdata.ReceiveAddressDb;
import com.teltaria.secret.fragment.order.OrderLinePayResultFragment;
import com.teltaria.secret.model.db.ReceiveAddressModel;
import com.teltaria.secret.model.order.SubmitOrderPayModel;
import com.teltaria.secret.model.param.OrderSubmitParams;
import com.teltaria.secret.model.shopcar.SettleAccountsInfoModel;
import com.teltaria.secret.model.shopcar.ShopCarItemModel;
import com.teltaria.secret.mvp.presenter.cart.SettleAccountspresenter;
import com.teltaria.secret.mvp.view.cart.ISettleAccountsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  结算
 */
public class SettleAccountsFragment extends BaseToolbarFragment<SettleAccountspresenter> implements ISettleAccountsView, View.OnClickListener {

    /**
     * Bundle keys written by newIntance and read back in onCreate.
     */
    private static final String PARAMS_KEY = "PARAMS_KEY";
    private static final String PARAMS_TYPE = "PARAMS_TYPE";
    /**
     * Integer codes are only passed to changeCheckedStatus, while the paired Chinese strings are
     * sent as the payment value in OrderSubmitParams and matched again in onSubmitOrterResult.
     */
    private static final int ALI_PAY = 0;
    private static final String ALI_PAY_ZH = "支付宝";
    private static final int WX_PAY = 1;
    private static final String WX_PAY_ZH = "微信";
    private static final int FACE_PAY = 2;
    private static final String FACE_PAY_ZH = "货到付款";

    /**
     * 收货人地址
     */
    private LinearLayout llAddress;
    /**
     * 地址
     */
    private TextView tvAddress;
    /**
     * 支付宝
     */
    private LinearLayout llAliPay;
    /**
     * 微信
     */
    private LinearLayout llWXPay;
    /**
     * 货到付款
     */
    private LinearLayout llFacePay;
    /**
     * 支付宝额外优惠
     */
    private TextView tvAliDesc;
    /**
     * 微信额外优惠
     */
    private TextView tvWXDesc;
    /**
     * 货到付款额外优惠
     */
    private TextView tvFaceDesc;
    /**
     * 支付宝选中
     */
    private CheckBox cbAliPay;
    /**
     * 微信选中
     */
    private CheckBox cbWXPay;
    /**
     * 货到付款选中
     */
    private CheckBox cbFacePay;
    /**
     * 一个商品ViewStub
     */
    private ViewStub vsSingle;
    /**
     * Inflated from vsSingle only when exactly one item is passed in; otherwise it stays null.
     */
    private View llSingle;
    /**
     * 多个商品ViewStub
     */
    private ViewStub vsMulti;
    /**
     * Inflated from vsMulti whenever the item count is not one, including an empty list.
     */
    private View llMulti;
    /**
     * 列表
     */
    private LinearLayout llList;
    /**
     * 数量，显示多件时
     */
    private TextView tvNum;
    /**
     * 商品条目布局，单件
     */
    private ImageView ivIcon;
    private TextView tvTitle;
    /**
     * 商品条目布局
     */
    private TextView tvAttr;
    private TextView tvMoneyCount;

    /**
     * These summary views are refreshed only by changeCheckedStatus, using the bean of the
     * selected payment method.
     */
    private TextView tvGoodsPrice;
    private TextView tvYunFei;
    private TextView tvOrderPrice;
    private Button btnCommint;
    /**
     * Shows the selected method's discount text; it is hidden for cash on delivery or when the
     * text is empty.
     */
    private TextView miuns_desc_tv;
    /**
     * Only one of these two containers is visible: the prompt when no address exists, the filled
     * card otherwise.
     */
    private LinearLayout no_data_city_ll;
    private LinearLayout data_city_ll;
    private TextView content_name_tv;
    private TextView content_city_tv;

    /**
     * Stays null until getSettleAccountsInfoSuccess gets a non-null reply; changeCheckedStatus
     * returns early while it is null.
     */
    private SettleAccountsInfoModel mModel;

    /**
     * Each bean stays null if the server reply has no matching payment code, and onSubmit refuses
     * to submit with a method whose bean is null.
     */
    private SettleAccountsInfoModel.PaymentsBean aliPaymentsBean;
    private SettleAccountsInfoModel.PaymentsBean wxPaymentsBean;
    private SettleAccountsInfoModel.PaymentsBean facePaymentsBean;
    /**
     * Comes from the local address store in onInitData or from the AddAddressFragment result;
     * onSubmit stops with a toast while it is null.
     */
    private ReceiveAddressModel addressModel;


    /**
     * Packs the item list and type into the arguments bundle; the type is later passed unchanged
     * to the submit request.
     */
    public static SettleAccountsFragment newIntance(ArrayList<ShopCarItemModel> goods, int type) {
        SettleAccountsFragment fragment = new SettleAccountsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PARAMS_KEY, goods);
        args.putInt(PARAMS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    //所有商品
    private List<ShopCarItemModel> goods = new ArrayList<>();

    /**
     * Stays 1 when the fragment has no arguments.
     */
    private int mType = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, goods keeps its empty list; onInitData still checks for null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goods = bundle.getParcelableArrayList(PARAMS_KEY);
            mType = bundle.getInt(PARAMS_TYPE);
        }
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Enables the toolbar back action before the title is set.
        onBack();
        setToolbarTitle("结算");
        llAddress=findViewById(R.id.ll_address);
        tvAddress=findViewById(R.id.tv_address);
        llAliPay=findViewById(R.id.ll_alipay);
        llWXPay=findViewById(R.id.ll_wxpay);
        llFacePay=findViewById(R.id.ll_facepay);
        tvAliDesc=findViewById(R.id.tv_ali_desc);
        tvWXDesc=findViewById(R.id.tv_wx_desc);
        tvFaceDesc=findViewById(R.id.tv_face_desc);
        cbAliPay=findViewById(R.id.cb_alipay);
        cbWXPay=findViewById(R.id.cb_wxpay);
        cbFacePay=findViewById(R.id.cb_facepay);
        vsSingle=findViewById(R.id.vs_single);
        vsMulti=findViewById(R.id.vs_multi);
        tvGoodsPrice=findViewById(R.id.tv_goods_price);
        tvYunFei=findViewById(R.id.tv_yunfei);
        tvOrderPrice=findViewById(R.id.tv_order_price);
        btnCommint=findViewById(R.id.btn_commit);
        miuns_desc_tv=findViewById(R.id.miuns_desc_tv);
        no_data_city_ll=findViewById(R.id.no_data_city_ll);
        data_city_ll=findViewById(R.id.data_city_ll);
        content_name_tv=findViewById(R.id.content_name_tv);
        content_city_tv=findViewById(R.id.content_city_tv);
        llAddress.setOnClickListener(this);
        llAliPay.setOnClickListener(this);
        llWXPay.setOnClickListener(this);
        llFacePay.setOnClickListener(this);
        btnCommint.setOnClickListener(this);

        // WeChat is pre-checked so the boxes match the default that getSettleAccountsInfoSuccess
        // applies later.
        cbAliPay.setChecked(false);
        cbWXPay.setChecked(true);

    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        //控制商品显示
        if (goods != null) {
            LogOutputUtil.loge(goods.toString());
            // A single item gets the detailed layout; any other count, zero included, goes to the
            // thumbnail row, where an empty list shows a count of 0.
            if (goods.size() == 1) {
                ShopCarItemModel model = goods.get(0);
                llSingle = vsSingle.inflate();
                ivIcon=llSingle.findViewById(R.id.iv_icon);
                tvTitle=llSingle.findViewById(R.id.tv_title);
                tvAttr=llSingle.findViewById(R.id.tv_attr);
                tvMoneyCount=llSingle.findViewById(R.id.tv_money_count);

                // Tapping the summary opens the full item list through onClick.
                llSingle.setOnClickListener(this);
                //设置内容
                if (model.getType() == 2){
                    //套餐
                    ivIcon.setBackgroundResource(R.drawable.zuhe_taocan_img);
                }else{
                    LoadImageUtil.loadImage(getContext(),ivIcon,model.getGoods_thumb());
                }
                tvTitle.setText(model.getBrand_name()+"  "+model.getGoods_name());
                tvAttr.setText(model.getGoods_attr());
                // For example, price 12.5 and quantity 3 give "￥12.50 x 3".
                String moneyCount = String.format("￥%.2f", model.getGoods_price()) + " x " + model.getGoods_number();
                tvMoneyCount.setText(moneyCount);

            } else {
                // The stub is inflated once here; inflating it a second time would fail, so this
                // must run only once per view.
                llMulti = vsMulti.inflate();

                llList=llMulti.findViewById(R.id.ll_list);
                tvNum=llMulti.findViewById(R.id.tv_num);
                llMulti.setOnClickListener(this);
                //设置内容
                llList.removeAllViews();

                int num = 0;

                for(ShopCarItemModel model :goods){
                    ImageView imageView = new ImageView(getContext());
                    // Each thumbnail is a 55dp square with an 8dp right margin, converted to
                    // pixels for the current screen density.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpTopx(getContext(),  55),  DensityUtil.dpTopx(getContext(), 55));
                    layoutParams.rightMargin = DensityUtil.dpTopx(getContext(), 8);
                    imageView.setLayoutParams(layoutParams);
                    llList.addView(imageView);
                    //加载图片
                    if (model.getType() == 2){
                        //套餐
                        imageView.setBackgroundResource(R.drawable.zuhe_taocan_img);
                    }else{
                        LoadImageUtil.loadImage(getContext(),imageView,model.getGoods_thumb());
                    }
                    // Counts units rather than rows: rows with quantities 2 and 3 show 共5件.
                    num = num+ model.getGoods_number();
                }

                tvNum.setText(String.format("共%d件",num));


            }
        }
        //获取用户的收货地址
        ReceiveAddressModel model = ReceiveAddressDb.getIntance().getReceiveAddress();
        // Same display steps as onFragmentResult, except here the city and street are joined with
        // no separator.
        if(model != null) {
            no_data_city_ll.setVisibility(View.GONE);
            data_city_ll.setVisibility(View.VISIBLE);
            this.addressModel = model;
            content_name_tv.setText(model.getUserName() + "    " + model.getUserPhone());
            content_city_tv.setText(model.getCity() + model.getStreet());
        }else {
            data_city_ll.setVisibility(View.GONE);
            no_data_city_ll.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Filled in onLazyInitView and read again in onSubmit, so the request and the submit use
     * identical lists.
     */
    private StringBuilder idsBuilder = null;
    private StringBuilder numberBuilder = null;
    private StringBuilder attrBuilder = null;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        idsBuilder = new StringBuilder();
        numberBuilder = new StringBuilder();
        attrBuilder = new StringBuilder();
        // Builds three parallel comma-separated lists in item order. Combo items (type 2) send
        // attribute -1, and an empty attribute id sends 0. For example, items 10 (quantity 2, no
        // attribute) and 11 (quantity 1, combo) give "10,11", "2,1" and "0,-1".
        int size = goods.size();
        for (int i = 0; i < size; i++) {
            ShopCarItemModel model = goods.get(i);
            if (i == 0) {
                idsBuilder.append(model.getGoods_id());
                numberBuilder.append(model.getGoods_number());
                if (model.getType() == 2){
                    attrBuilder.append("-1");
                }else{
                    attrBuilder.append(TextUtils.isEmpty(model.getGoods_attr_id()) ? "0" : model.getGoods_attr_id());
                }
            } else {
                idsBuilder.append("," + model.getGoods_id());
                numberBuilder.append("," + model.getGoods_number());
                attrBuilder.append(",");
                if (model.getType() == 2){
                    attrBuilder.append("-1");
                }else{
                    attrBuilder.append(TextUtils.isEmpty(model.getGoods_attr_id()) ? "0" : model.getGoods_attr_id());
                }
            }
        }
        // The reply comes back through getSettleAccountsInfoSuccess.
        mPresenter.getSettleAccountsInfo(idsBuilder.toString(), numberBuilder.toString(), attrBuilder.toString());
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_cart_settle_accounts;
    }

    @Override
    public void onClick(View v) {
        // Both item summaries open the full list with a new copy of goods, so the list screen
        // cannot change this fragment's list.
        switch (v.getId()) {
            case R.id.ll_single:
            case R.id.ll_multi:
                //跳转到商品列表
                start(CartGoodsListFragment.newIntance(new ArrayList<>(goods)));
                break;
            case R.id.ll_address:
                //跳转到用户收货地址
                startForResult(AddAddressFragment.newIntance(), 0);
                break;
            case R.id.ll_alipay:
                changeCheckedStatus(ALI_PAY);
                break;
            case R.id.ll_wxpay:
                changeCheckedStatus(WX_PAY);
                break;
            case R.id.ll_facepay:
                changeCheckedStatus(FACE_PAY);
                break;
            case R.id.btn_commit:
                //点击提交
                onSubmit();
                break;
        }
    }

    /**
     * Works like a radio group: it checks one box and clears the other two, then shows the
     * discount text. The prices are updated from the chosen bean only when that bean exists;
     * otherwise the previous prices stay on screen.
     */
    private void changeCheckedStatus(int type) {
        if (mModel == null) return;
        SettleAccountsInfoModel.PaymentsBean model = null;
        switch (type) {
            case ALI_PAY:
                cbAliPay.setChecked(true);
                cbWXPay.setChecked(false);
                cbFacePay.setChecked(false);
                model = aliPaymentsBean;
                if (model == null || TextUtils.isEmpty(model.getDiscount_desc())){
                    miuns_desc_tv.setVisibility(View.GONE);
                }else {
                    miuns_desc_tv.setVisibility(View.VISIBLE);
                    miuns_desc_tv.setText(String.format("支付宝：%s",model.getDiscount_desc()));
                }
                break;
            case WX_PAY:
                cbWXPay.setChecked(true);
                cbAliPay.setChecked(false);
                cbFacePay.setChecked(false);
                model = wxPaymentsBean;
                if (model == null || TextUtils.isEmpty(model.getDiscount_desc())){
                    miuns_desc_tv.setVisibility(View.GONE);
                }else {
                    miuns_desc_tv.setVisibility(View.VISIBLE);
                    miuns_desc_tv.setText(String.format("微信：%s",model.getDiscount_desc()));
                }
                break;
            case FACE_PAY:
                cbFacePay.setChecked(true);
                cbAliPay.setChecked(false);
                cbWXPay.setChecked(false);
                model = facePaymentsBean;
                miuns_desc_tv.setVisibility(View.GONE);
                break;
        }
        //显示
        if (model != null) {
            tvGoodsPrice.setText(String.format("￥%.2f", mModel.getGoods_amount()));
            tvOrderPrice.setText(String.format("￥%.2f", model.getOrder_price()));
            tvYunFei.setText(model.getPostage_desc());
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The address changes only when the result is RESULT_OK and carries a non-null "model"
        // parcelable. Here the city and street are joined by two spaces.
        if (resultCode == RESULT_OK && data != null) {
            ReceiveAddressModel model = data.getParcelable("model");
            if (model != null) {
                no_data_city_ll.setVisibility(View.GONE);
                data_city_ll.setVisibility(View.VISIBLE);
                this.addressModel = model;
                content_name_tv.setText(model.getUserName() + "    " + model.getUserPhone());
                content_city_tv.setText(model.getCity() + "  " + model.getStreet());

            }
        }
    }

    @Override
    public void getSettleAccountsInfoSuccess(SettleAccountsInfoModel model) {
        // A null reply leaves mModel unset, so payment selection stays inactive.
        if (model == null) return;
        this.mModel = model;
        //显示默认信息
        //设置平台优惠
        List<SettleAccountsInfoModel.PaymentsBean> list = mModel.getPayments();
        for (SettleAccountsInfoModel.PaymentsBean paymentsBean : list) {
            // Methods are matched by their payment code string. Unknown codes are ignored, and a
            // repeated code overwrites the earlier bean and description.
            switch (paymentsBean.getPayment()) {
                case "PAY_COD":
                    tvFaceDesc.setText(paymentsBean.getDiscount_desc());
                    facePaymentsBean = paymentsBean;
                    break;
                case "PAY_WECHAT_PAY":
                    tvWXDesc.setText(paymentsBean.getDiscount_desc());
                    wxPaymentsBean = paymentsBean;
                    break;
                case "PAY_ALIPAY":
                    tvAliDesc.setText(paymentsBean.getDiscount_desc());
                    aliPaymentsBean = paymentsBean;
                    break;
            }
        }
        //默认选择微信
          changeCheckedStatus(WX_PAY);
    }

    @Override
    public void onSubmitOrterResult(String payType, SubmitOrderPayModel model) {
        //跳转到支付界面
        switch (payType) {
            case ALI_PAY_ZH:
                start(OrderPayFragment.newIntance(OrderPayFragment.PAYBY_ALI, aliPaymentsBean.getOrder_price(), model));
                break;
            case WX_PAY_ZH:
                start(OrderPayFragment.newIntance(OrderPayFragment.PAYBY_WX, wxPaymentsBean.getOrder_price(), model));
                break;
            case FACE_PAY_ZH:
                start(OrderLinePayResultFragment.newIntance(facePaymentsBean.getGoods_price(),model.getOrder_id()));
                break;
        }
    }

    private void onSubmit() {
        if (addressModel == null) {
            showToast("请填写收货人地址信息");
            return;
        }
        // The city code is split on commas, and at most the first three parts become province,
        // city and district. For example, "a,b" sets only the province and the city.
        String[] citys = addressModel.getCitycode().split(",");
        List<String> city = Arrays.asList(citys);


        OrderSubmitParams params = new OrderSubmitParams();
        params.setTel(addressModel.getUserPhone());
        params.setAddress(addressModel.getStreet());//详细地址
        params.setConsignee(addressModel.getUserName());
        params.setCountry(String.valueOf(1));
        if(city != null && city.size() > 0) {
            params.setProvince(city.get(0));//省
        }
        if(city != null&& city.size() >1){
            params.setCity(city.get(1));//市
        }
        if(city != null && city.size() >2){
            params.setDistinct(city.get(2));//县
        }

        //服务端没有给出的支付方式不能下单
        if (cbAliPay.isChecked() ? aliPaymentsBean == null : cbWXPay.isChecked() ? wxPaymentsBean == null : facePaymentsBean == null) {
            showToast("暂不支持该支付方式");
            return;
        }
        // Uses the same priority as the check above, so the payment sent always has a non-null
        // bean.
        if (cbAliPay.isChecked()) {
            params.setPayment(ALI_PAY_ZH);
        } else if (cbWXPay.isChecked()) {
            params.setPayment(WX_PAY_ZH);
        } else {
            params.setPayment(FACE_PAY_ZH);
        }
        // These reuse the lists built in onLazyInitView, so the order matches the settlement that
        // was requested.
        params.setIds(idsBuilder.toString());
        params.setNumbers(numberBuilder.toString());
        params.setAttrs(attrBuilder.toString());

        // mType from the arguments is forwarded, and the presenter answers through
        // onSubmitOrterResult.
        mPresenter.onSubitOrderRequest(params, mType);
    }
}
