/*
 * Shows one two-item bundle offer, a suit identified by a suit id, by loading it through
 * GoodsDiscountPresenter and rendering the presenter's callbacks. Each time the page becomes
 * visible it asks for the suit and, when the cart entry is shown, for the cart count. Results come
 * back through onGetGoodsZuHeDetail, onGetShopCartNumber and showView. suitModel, set by the
 * detail callback, feeds add-to-cart and the taps that open each item's detail page. mNumber
 * carries the badge count between the count callback and successful adds, and the mIsShow flag
 * from the arguments decides whether the cart entry, badge and add button appear.
 */
package com.teltaria.secret.fragment.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.util.CommonUtil;
import com.like.longshaolib.util.LoadImageUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.fragment.home.ShopCartFragment;
import com.teltaria.secret.model.goods.GoodSuitModel;
import com.teltaria.secret.mvp.presenter.goods.GoodsDiscountPresenter;
import com.teltaria.secret.mvp.view.goods.IGoodsDiscountView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GoodsDiscountFragment extends BaseFragment<GoodsDiscountPresenter> implements IGoodsDiscountView, View.OnClickListener {

    private static final String PARAMS_ID = "PARAMS_ID";
    private static final String PARAMS_CART = "PARAMS_CART";
    private ImageView frist_img,second_img;
    private View nodata_ly;
    private TextView frist_title_tv,frist_total_tv,second_title_tv,second_total_tv,price_tv
            ,province_price_tv,actual_price_tv,message_number_tv;
    private Button add_shop_cat_btn;
    private String mSuitId;
    private GoodSuitModel suitModel;
    private LinearLayout sencond_layout,frist_layout,content_layout,goods_detail_back_layout;
    private ViewStub noNet_viewstub;
    private ScrollView content_scorllview;
    private FrameLayout goods_detail_more_layout;
    /**
     * Defaults to true, so the cart UI is shown when no arguments are set.
     */
    private Boolean mIsShow = true;
    /**
     * Local badge count, seeded by onGetShopCartNumber and raised by one on each successful add.
     */
    private int mNumber = 0;

    /**
     * Stores no PARAMS_CART value, so the getBoolean default of true in onCreate shows the cart
     * UI.
     */
    public static GoodsDiscountFragment newIntance(String suitId){
        GoodsDiscountFragment discountFragment = new GoodsDiscountFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS_ID,suitId);
        discountFragment.setArguments(args);
        return discountFragment;
    }

    /**
     * @param isShow 是否显示购物车入口和加入购物车按钮
     */
    public static GoodsDiscountFragment newIntance(String suitId,boolean isShow){
        GoodsDiscountFragment discountFragment = new GoodsDiscountFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS_ID,suitId);
        args.putBoolean(PARAMS_CART,isShow);
        discountFragment.setArguments(args);
        return discountFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            mSuitId = bundle.getString(PARAMS_ID);
            // The second argument is the value used when the key is absent, as it is with the
            // one-argument newIntance.
            mIsShow = bundle.getBoolean(PARAMS_CART, true);
        }
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        goods_detail_back_layout = (LinearLayout) findViewById(R.id.goods_detail_back_layout);
        goods_detail_more_layout = (FrameLayout) findViewById(R.id.goods_detail_more_layout);
        message_number_tv = (TextView) findViewById(R.id.message_number_tv);
        frist_img = (ImageView) findViewById(R.id.frist_img);
        second_img = (ImageView) findViewById(R.id.second_img);
        frist_title_tv = (TextView) findViewById(R.id.frist_title_tv);
        frist_total_tv = (TextView) findViewById(R.id.frist_total_tv);
        second_title_tv = (TextView) findViewById(R.id.second_title_tv);
        second_total_tv = (TextView) findViewById(R.id.second_total_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        province_price_tv = (TextView) findViewById(R.id.province_price_tv);
        actual_price_tv = (TextView) findViewById(R.id.actual_price_tv);
        add_shop_cat_btn = (Button) findViewById(R.id.add_shop_cat_btn);
        sencond_layout = (LinearLayout) findViewById(R.id.sencond_layout);
        frist_layout = (LinearLayout) findViewById(R.id.frist_layout);
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        content_scorllview = (ScrollView) findViewById(R.id.content_scorllview);
        noNet_viewstub = (ViewStub) findViewById(R.id.noNet_viewstub);
        add_shop_cat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtil.isFastDoubleClick()){return;}
                // suitModel is set only by onGetGoodsZuHeDetail, so this adds whichever suit was
                // loaded last; the numeric and string arguments are fixed literals.
                mPresenter.onAddShopCart(suitModel.getSuit_id(), 1,"-1");
            }
        });
        sencond_layout.setOnClickListener(this);
        frist_layout.setOnClickListener(this);
        goods_detail_back_layout.setOnClickListener(this);
        goods_detail_more_layout.setOnClickListener(this);
        // The add button and the cart entry both follow mIsShow; the next line makes the same test
        // written inverted.
        add_shop_cat_btn.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
        goods_detail_more_layout.setVisibility(!mIsShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {}

    @Override
    public void onSupportVisible() {
        // Runs each time the page becomes visible, not only the first, so the suit and the cart
        // count reload after returning from a pushed page.
        mPresenter.getGoodsDetail(mSuitId);
        if(mIsShow){
            mPresenter.onGetShopNumber();
        }
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_goods_discount_layout;
    }

    @Override
    public void onAddShopCartResultSuccess() {
        // Bumps the local count instead of refetching, so a badge of 3 becomes 4. The badge is
        // made visible even if it was hidden before.
        if(mIsShow){
            message_number_tv.setVisibility(View.VISIBLE);
            message_number_tv.setText(String.valueOf(++mNumber));
        }
        showToast("加入购物车成功");
    }

    @Override
    public void onGetGoodsZuHeDetail(GoodSuitModel model) {
        // A null result returns before the content is made visible, so whatever was on screen
        // stays as it was.
        if(model == null){return;}
        content_layout.setVisibility(View.VISIBLE);
        suitModel = model;
        LoadImageUtil.loadImage(getContext(), frist_img, suitModel.getGoods1_img());
        LoadImageUtil.loadImage(getContext(), second_img, suitModel.getGoods2_img());
        frist_title_tv.setText(suitModel.getGoods1_name());
        second_title_tv.setText(suitModel.getGoods2_name());
        frist_total_tv.setText(String.format("原价：￥%.2f",suitModel.getMarket_price1()));
        second_total_tv.setText(String.format("原价：￥%.2f",suitModel.getMarket_price2()));
        price_tv.setText(String.format("价格：￥%.2f",suitModel.getOld_price()));
        // The saving is old price minus suit price, e.g. 100.00 - 85.50 gives 14.50.
        province_price_tv.setText(String.format("省%.2f元", suitModel.getOld_price()-suitModel.getSuit_price()));
        actual_price_tv.setText(String.format("套餐价：￥%.2f",suitModel.getSuit_price()));
    }

    @Override
    public void onGetShopCartNumber(final int number) {
        // Re-emits the count through RxJava so the subscriber runs on the main thread whatever
        // thread the presenter called from; only the subscriber touches views.
        Observable.just(number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) throws Exception {
                        // A count of zero or less leaves both the badge and mNumber unchanged, so
                        // a badge already showing keeps its old number.
                        if(count > 0){
                            message_number_tv.setVisibility(View.VISIBLE);
                            message_number_tv.setText(String.valueOf(count));
                            mNumber = count;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The two item taps read suitModel, so they open the detail pages of whichever suit was
        // loaded last.
        switch (v.getId()){
            case R.id.goods_detail_back_layout:
                pop();
                break;
            case R.id.goods_detail_more_layout:
                start(ShopCartFragment.newIntance(true));
                break;
            case R.id.frist_layout:
                start(GoodsDetailFragment.newIntance(suitModel.getGoods1_id()));
                break;
            case R.id.sencond_layout:
                start(GoodsDetailFragment.newIntance(suitModel.getGoods2_id()));
                break;
        }
    }

    @Override
    public void showView(int dataState) {
        // State codes other than these two are ignored.
        switch (dataState){
            // 无网络
            case 294:
                // A ViewStub can inflate only once, so nodata_ly doubles as the flag: null means
                // the stub has not been inflated yet, and after that the same layout is only shown
                // again.
                if(nodata_ly == null){
                    noNet_viewstub.inflate();
                    nodata_ly = findViewById(R.id.nodata_ly);
                    TextView argin_btn = (TextView) nodata_ly.findViewById(R.id.argin_btn);
                    argin_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry repeats the same requests as onSupportVisible, including
                            // the cart count only when mIsShow is set.
                            mPresenter.getGoodsDetail(mSuitId);
                            if(mIsShow){
                                mPresenter.onGetShopNumber();
                            }
                        }
                    });
                } else if(nodata_ly.getVisibility() != View.VISIBLE){
                    nodata_ly.setVisibility(View.VISIBLE);
                }
                if(content_scorllview.getVisibility() == View.VISIBLE){
                    content_scorllview.setVisibility(View.GONE);
                }
                break;
            // 数据加载成功
            case 292:
                // Shows the content, then hides the retry layout only if it was ever inflated.
                if(content_scorllview.getVisibility() != View.VISIBLE){
                    content_scorllview.setVisibility(View.VISIBLE);
                }
                if(nodata_ly != null){
                    nodata_ly.setVisibility(View.GONE);
                }
                break;
        }
    }
}
