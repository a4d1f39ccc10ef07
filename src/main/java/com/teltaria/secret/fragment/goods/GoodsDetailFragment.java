/*
 * Shows one product's detail screen. It fetches the goods by id through the presenter, records the
 * result in the browse-history database, and fills a tabbed pager with three child pages. The
 * bottom bar adds to the cart or starts checkout: when the goods have specifications, a selection
 * dialog opens and later calls back onSureBtn, which reads the isAddShopCart flag set before the
 * dialog was shown. Presenter callbacks keep the cart badge count in mNumber. A dimming popup menu
 * offers navigation. Until a detail result arrives, mModel stays null and most click handlers
 * return without acting.
 */
package com.teltaria.secret.fragment.goods;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gxz.PagerSlidingTabStrip;
import com.like.longshaolib.base.BaseFragment;
import com.like.longshaolib.util.LoadImageUtil;
import com.like.longshaolib.util.NetUtil;
import com.like.longshaolib.util.ScreenUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.goods.ItemTitlePagerAdapter;
import com.teltaria.secret.dbdata.BrowseHistoryDb;
import com.teltaria.secret.fragment.cart.SettleAccountsFragment;
import com.teltaria.secret.fragment.dialog.GoodsTypeSelectDialog;
import com.teltaria.secret.fragment.home.HomeRootFragment;
import com.teltaria.secret.fragment.home.ShopCartFragment;
import com.teltaria.secret.fragment.me.BrowseHistoryFragment;
import com.teltaria.secret.fragment.me.HelpFragment;
import com.teltaria.secret.fragment.type.GoodsTypeFragment;
import com.teltaria.secret.inter.IGoodsDetail;
import com.teltaria.secret.model.db.ClassifyItemModel;
import com.teltaria.secret.model.eventbus.HomeIndexModel;
import com.teltaria.secret.model.goods.GoodsDetailModel;
import com.teltaria.secret.model.goods.GoodsDetailSpecificationModel;
import com.teltaria.secret.model.shopcar.ShopCarItemModel;
import com.teltaria.secret.mvp.presenter.goods.GoodsDetailPresenter;
import com.teltaria.secret.mvp.view.goods.IGoodsDetailView;
import com.teltaria.secret.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情界面
 */

public class GoodsDetailFragment extends BaseFragment<GoodsDetailPresenter> implements IGoodsDetailView, View.OnClickListener, IGoodsDetail {
    /**
     * Bundle key under which newIntance stores the goods id for onInitData to read back.
     */
    private static final String PARAMS_GOODSID = "PARAMS_GOODSID";
    /**
     * Stays empty when the fragment has no arguments, and that empty id is still sent to the
     * presenter.
     */
    private String mGoodsId = "";
    private LinearLayout goods_detail_back_layout;
    private LinearLayout goods_detail_more_layout;
    private TextView shop_cart_tv;
    private TextView shop_service_tv;
    private TextView add_shop_cat_tv;
    private TextView pay_now_tv;
    public PagerSlidingTabStrip psts_tabs;
    public NoScrollViewPager vp_content;
    private FrameLayout flShopCart;
    private LinearLayout content_layout;

    /**
     * Holds the introduce, middle and comment pages in tab order; entries stay null until
     * onGetGoodsDetailResult fills them.
     */
    private BaseFragment[] fragments;
    private ItemTitlePagerAdapter pagerAdapter;

    private View nonet_id;
    private ViewStub noNet_viewstub;
    public TextView title_tv;

    public TextView shop_cart_number_tv;
    public ImageView amin_img;

    /**
     * Set by the add and buy buttons before the specification dialog opens, so that onSureBtn and
     * onAddShopCartReusltSuccess know which action the user began.
     */
    private boolean isAddShopCart = true;    //true为加入购物车，false为立即购买

    /**
     * Each showPopwindow call builds a new PopupWindow around the single pop_view inflated in
     * onInitView.
     */
    private PopupWindow window;
    private View pop_view;

    private RelativeLayout back_home_rl;  //返回首页
    private RelativeLayout shop_cart_rl;  //环球购物车
    private RelativeLayout gort_type_rl;  //商品分类
    private RelativeLayout goods_service_rl;  //客服中心
    private RelativeLayout goods_history_rl;  // 浏览历史
    private LinearLayout llBottom;
    private View empty_view;
    private TextView argin_btn;  //重新获取数据

    /**
     * Starts from the presenter's count in onGetShopCartNumber and grows by the added quantity
     * when the add-to-cart animation ends.
     */
    private int mNumber = 0;  //购物车数量
    private GoodsDetailModel mModel;
    /**
     * Specification value picked for buy-now; payGoods reads it and then clears it, so a later
     * purchase without a selection falls back to base prices.
     */
    private GoodsDetailSpecificationModel.Values mValues;

    /**
     * Builds the fragment with the goods id stored in its arguments, which onInitData then reads.
     */
    public static GoodsDetailFragment newIntance(String goodsId) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_GOODSID, goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds views and routes every button, including those in the popup layout, to this fragment's
     * single onClick.
     */
    @Override
    public void onInitView(@Nullable Bundle bundle) {

        goods_detail_back_layout = (LinearLayout) findViewById(R.id.goods_detail_back_layout);
        goods_detail_more_layout = (LinearLayout) findViewById(R.id.goods_detail_more_layout);
        shop_cart_tv = (TextView) findViewById(R.id.shop_cart_tv);
        shop_service_tv = (TextView) findViewById(R.id.shop_service_tv);
        add_shop_cat_tv = (TextView) findViewById(R.id.add_shop_cat_tv);
        pay_now_tv = (TextView) findViewById(R.id.pay_now_tv);
        psts_tabs = (PagerSlidingTabStrip) findViewById(R.id.psts_tabs);
        vp_content = (NoScrollViewPager) findViewById(R.id.vp_content);
        title_tv = (TextView) findViewById(R.id.title_tv);
        shop_cart_number_tv = (TextView) findViewById(R.id.shop_cart_number_tv);
        amin_img = (ImageView) findViewById(R.id.amin_img);
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        noNet_viewstub = (ViewStub) findViewById(R.id.noNet_viewstub);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBottom.getLayoutParams();
        // Scales the bottom bar height to 46/360 of the screen width; multiplying before dividing
        // keeps integer precision, e.g. a 1080 px width gives 1080*46/360 = 138 px.
        params.height = ScreenUtil.getScreenWidth(getContext()) * 46 / 360;
        llBottom.setLayoutParams(params);

        goods_detail_back_layout.setOnClickListener(this);
        goods_detail_more_layout.setOnClickListener(this);
        shop_cart_tv.setOnClickListener(this);
        shop_service_tv.setOnClickListener(this);
        add_shop_cat_tv.setOnClickListener(this);
        pay_now_tv.setOnClickListener(this);


        // Inflated once with no parent and reused by every popup shown later.
        pop_view = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_goods_detail_layout, null);
        empty_view = pop_view.findViewById(R.id.empty_view);
        back_home_rl = (RelativeLayout) pop_view.findViewById(R.id.back_home_rl);
        shop_cart_rl = (RelativeLayout) pop_view.findViewById(R.id.shop_cart_rl);
        gort_type_rl = (RelativeLayout) pop_view.findViewById(R.id.gort_type_rl);
        goods_service_rl = (RelativeLayout) pop_view.findViewById(R.id.goods_service_rl);
        goods_history_rl = (RelativeLayout) pop_view.findViewById(R.id.goods_history_rl);

        back_home_rl.setOnClickListener(this);
        shop_cart_rl.setOnClickListener(this);
        gort_type_rl.setOnClickListener(this);
        goods_service_rl.setOnClickListener(this);
        goods_history_rl.setOnClickListener(this);
        empty_view.setOnClickListener(this);

    }

    @Override
    public void onInitData(@Nullable Bundle bundle) {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mGoodsId = mBundle.getString(PARAMS_GOODSID);
        }

        // Allocated empty here; the pages are created only once the detail result arrives.
        fragments = new BaseFragment[3];

    }

    @Override
    public Object getResId() {
        return R.layout.fragment_goods_detail_layout;
    }

    /**
     * Requests the detail on first lazy display; the presenter answers through
     * onGetGoodsDetailResult or showView.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mPresenter.getGoodsDetail(mGoodsId);
    }

    @Override
    public void onClick(View view) {

        // Any tap first closes an open popup, so choosing a menu entry also closes the menu before
        // navigating.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }

        switch (view.getId()) {
            case R.id.goods_detail_back_layout:

                // Offline, back leaves the screen at once without touching the child pages.
                if (!NetUtil.isConnected(getContext())) {
                    pop();
                    return;
                }

                GoodsDetailIntroduceFragment introduceFragment = (GoodsDetailIntroduceFragment) fragments[0];
                // While title_tv is visible, back closes the introduce page's switch view instead
                // of leaving the screen.
                if (title_tv.getVisibility() == View.VISIBLE) {
                    introduceFragment.sv_switch.smoothClose(true);
                } else {
                    pop();
                }

                break;
            case R.id.goods_detail_more_layout: //更多
                if (mModel == null) {
                    return;
                }

                if (window != null && window.isShowing()) {
                    window.dismiss();
                } else {
                    showPopwindow(goods_detail_more_layout);
                }
                break;
            case R.id.shop_cart_tv:
                if (mModel == null) {
                    return;
                }
                start(ShopCartFragment.newIntance(true));   //加载购物车

                break;
            case R.id.shop_service_tv: //客服按钮
            case R.id.goods_service_rl:
                if (mModel == null) {
                    return;
                }
                start(new HelpFragment());
                break;
            case R.id.add_shop_cat_tv:  //加入购物车
                if (mModel == null) {
                    return;
                }
                // Must be set before the dialog opens, because the dialog reports back through
                // onSureBtn, which branches on this flag.
                isAddShopCart = true;
                if (mModel.getSpecification() != null && mModel.getSpecification().size() > 0) {

                    GoodsTypeSelectDialog typeSelectDialog = GoodsTypeSelectDialog.newIntance(mModel);
                    typeSelectDialog.setGoodsDetailLinstener(this);
                    typeSelectDialog.show(getFragmentManager(), "Dialog");

                } else {
                    // Goods without specifications are added with quantity 1 and an empty
                    // specification id.
                    mPresenter.getAddShopCart(mGoodsId, 1, "");
                }
                break;
            case R.id.pay_now_tv: //立即购买
                if (mModel == null) {
                    return;
                }
                // Only the buy path checks connectivity here; add-to-cart goes straight to the
                // presenter.
                if (!NetUtil.isConnected(getContext())) {
                    showToast("暂无网络连接，请稍后重试...");
                    return;
                }

                isAddShopCart = false;
                if (mModel.getSpecification() != null && mModel.getSpecification().size() > 0) {
                    GoodsTypeSelectDialog typeSelectDialog = GoodsTypeSelectDialog.newIntance(mModel);
                    typeSelectDialog.setGoodsDetailLinstener(this);
                    typeSelectDialog.show(getFragmentManager(), "Dialog");
                } else {
                    // With mValues null, payGoods uses the base shop and market prices, an empty
                    // attribute label and attribute id "0".
                    payGoods(1);
                }


                break;
            case R.id.back_home_rl:  //返回首页
                if (mModel == null) {
                    return;
                }
                // Opens the home root with the SINGLETASK launch mode.
                start(new HomeRootFragment(), SINGLETASK);
                break;
            case R.id.shop_cart_rl:  //购物车
                if (mModel == null) {
                    return;
                }
                start(new HomeRootFragment(), SINGLETASK);
                // After the home root starts, posts a HomeIndexModel with index 2 on the default
                // EventBus for its subscribers.
                EventBus.getDefault().post(new HomeIndexModel(2));
                break;
            case R.id.gort_type_rl:  //分类
                if (mModel == null) {
                    return;
                }
                start(new GoodsTypeFragment());
                break;
            case R.id.goods_history_rl: //浏览历史
                if (mModel == null) {
                    return;
                }
                start(new BrowseHistoryFragment());
                break;
            case R.id.empty_view:
                if (mModel == null) {
                    return;
                }
                // The empty area of the full-screen popup acts as a close target.
                if (window != null) {
                    window.dismiss();
                }

                break;
        }
    }


    /**
     * Shows the menu full screen below the given anchor and dims the activity window while it is
     * open.
     */
    private void showPopwindow(View showView) {

        window = new PopupWindow(getContext());
        window.setContentView(pop_view);

        //设置popwindow后面的背景变暗
        WindowManager.LayoutParams params = getBaseActivity().getWindow().getAttributes();
        // Lowering the window alpha to 0.7 together with FLAG_DIM_BEHIND darkens the screen behind
        // the popup.
        params.alpha = 0.7f;
        getBaseActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getBaseActivity().getWindow().setAttributes(params);

        //设置popwindow属性
        window.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        window.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // An empty background drawable together with outside-touchable lets touches outside the
        // content dismiss the popup, and focusable lets it receive the back key.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.showAsDropDown(showView);

        //设置popwindow消失后后面的背景色状态
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams params = getBaseActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getBaseActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getBaseActivity().getWindow().setAttributes(params);
            }
        });
    }

    @Override
    public void onGetGoodsDetailResult(GoodsDetailModel model) {
        // A null result is ignored, leaving mModel null so the action buttons stay inactive.
        if (model != null) {

            //  添加历史浏览记录
            ClassifyItemModel itemModel = new ClassifyItemModel();
            itemModel.setBrand(model.getGoods_brand());   //赋值品牌

            itemModel.setCat_id(model.getCat_id());
            // Comment count is taken from the comments list size, so that list must be non-null
            // here.
            itemModel.setComment_count(model.getComments().size());
            itemModel.setGoods_id(model.getGoods_id());
            itemModel.setGoods_name(model.getGoods_name());

            //设置展示的图片
            if (model.getImages() != null && model.getImages().size() > 0) {
                itemModel.setGoods_thumb(model.getImages().get(0));
                itemModel.setGoods_thumb_large(model.getImages().get(0));
            }

            itemModel.setMarket_price(model.getMarket_price());
            // Sales count is a random value from 0 to 4999, not a value read from the model.
            itemModel.setSales_count(new Random().nextInt(5000));
            itemModel.setShop_price(model.getShop_price());
            itemModel.setSubhead(model.getSubhead());

            // The history row is written before mModel is set and the pages are built.
            BrowseHistoryDb.getIntance().insert(itemModel);

            mModel = model;

            // Page order matches the tab titles passed to the adapter below.
            fragments[0] = GoodsDetailIntroduceFragment.newIntance(model);
            // The middle page receives a description URL built from the goods id.
            fragments[1] = GoodsDetailMiddleFragment.newIntance("http://api.shop.example/mobile_interface/v4/desc.php?goods_id=" + model.getGoods_id() + "&app=meili");
            fragments[2] = GoodsDetailCommentFragment.newIntance(model.getComments());

            pagerAdapter = new ItemTitlePagerAdapter(getChildFragmentManager(), fragments, new String[]{"商品", "详情", "评价"});
            vp_content.setAdapter(pagerAdapter);
            // A limit of 3 keeps all three pages alive while the user switches tabs.
            vp_content.setOffscreenPageLimit(3);
            psts_tabs.setViewPager(vp_content);

            if (model.getImages() != null && model.getImages().size() > 0) {
                // The first image goes into amin_img, the view that plays the add-to-cart
                // animation.
                LoadImageUtil.loadImage(getContext(), amin_img, model.getImages().get(0));
            }


        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Refreshes the cart count each time this fragment becomes visible again, e.g. after
        // returning from the cart screen.
        mPresenter.onGetShopNumber();
    }


    @Override
    public void onAddShopCartReusltSuccess(final int number) {

        // Animates and updates the badge only when the add action started from the add-to-cart
        // path.
        if (isAddShopCart) {
            amin_img.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shop_cart);

            amin_img.startAnimation(animation);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    amin_img.setVisibility(View.GONE);
                    // The count rises only after the animation finishes, e.g. mNumber 2 and number
                    // 1 show 3.
                    mNumber += number;

                    setNumberText();

                    showToast("加入购物车成功");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }


    }

    @Override
    public void onGetShopCartNumber(int number) {
        mNumber = number;
        setNumberText();
    }

    /**
     * Builds a one-item order from mModel and the optional specification value and opens
     * SettleAccountsFragment with it and the value 0.
     */
    private void payGoods(int number) {

        ShopCarItemModel orderModel = new ShopCarItemModel();
        orderModel.setGoods_id(mModel.getGoods_id());
        orderModel.setGoods_attr(mValues == null ? "" : mValues.getLabel());
        orderModel.setGoods_name(mModel.getGoods_name());
        orderModel.setGoods_number(number);
        // With a value selected, the price is derived from mValues.getPrice() and the shop price;
        // the market price below follows the same rule.
        orderModel.setGoods_price(mValues == null ? mModel.getShop_price() : mValues.getPrice() + mModel.getShop_price());
        orderModel.setGoods_sn(mModel.getGoods_sn());
        orderModel.setGoods_attr_id(mValues == null ? "0" : mValues.getId());
        if (mModel.getImages().size() > 0) {
            orderModel.setGoods_thumb(mModel.getImages().get(0));
        }
        orderModel.setBrand_name(mModel.getGoods_brand());
        orderModel.setMarket_price(mValues == null ? mModel.getMarket_price() : mValues.getPrice() + mModel.getMarket_price());
        ArrayList<ShopCarItemModel> list = new ArrayList<>();
        list.add(orderModel);

        start(SettleAccountsFragment.newIntance(list, 0));
        // Clearing here makes a later purchase without a dialog selection use base prices.
        mValues = null;
    }


    /**
     * Switches the pager to the given tab index.
     */
    public void showFragment(int position) {
        vp_content.setCurrentItem(position);
    }

    /**
     * Called by the specification dialog with the chosen quantity and value; values may be null,
     * which sends an empty id to the cart request.
     */
    @Override
    public void onSureBtn(int number, GoodsDetailSpecificationModel.Values values) {
        if (isAddShopCart) {
            mPresenter.getAddShopCart(mGoodsId, number, values == null ? "" : values.getId());
        } else {
            // Stored for payGoods, which reads it and then clears it.
            mValues = values;
            payGoods(number);
        }
    }

    /**
     * Shows the badge only for a positive count; zero or a negative count hides it.
     */
    private void setNumberText() {
        if (mNumber > 0) {
            shop_cart_number_tv.setText(String.valueOf(mNumber));
            shop_cart_number_tv.setVisibility(View.VISIBLE);
        } else {
            shop_cart_number_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showView(int type) {
        switch (type) {
            // Hides the no-network view if it was ever inflated and shows the content again.
            case 292:

                if (nonet_id != null) {
                    nonet_id.setVisibility(View.GONE);
                }

                if (content_layout.getVisibility() != View.VISIBLE) {
                    content_layout.setVisibility(View.VISIBLE);
                }

                /*重新设置Tab为第一个*/
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vp_content.setCurrentItem(0);
                    }
                });

                break;
            case 294:
                content_layout.setVisibility(View.GONE);
                // The stub is inflated only on the first 294 call; later calls find nonet_id set
                // and just make it visible.
                if (nonet_id == null) {
                    noNet_viewstub.inflate();
                    nonet_id = findViewById(R.id.nonet_id);
                    argin_btn = (TextView) findViewById(R.id.argin_btn);

                    argin_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry button re-requests the same goods id, and its result again
                            // goes to onGetGoodsDetailResult or showView.
                            mPresenter.getGoodsDetail(mGoodsId);
                        }
                    });
                } else {
                    if (nonet_id.getVisibility() != View.VISIBLE) {
                        nonet_id.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
