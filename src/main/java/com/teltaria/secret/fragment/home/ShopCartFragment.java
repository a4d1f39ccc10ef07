/*
 * Displays the shopping cart, keeps its selection totals current, and switches to an empty state
 * with a "猜你喜欢" grid when the cart has no items. The presenter delivers the cart through
 * onGetCartListResult, which fills ShopCarAdapter. The adapter reports each selection change back
 * through onChecked, which stores the selected map and redraws the price and count. Quantity
 * changes go to the presenter first, and the rows change only when updataCartSuccess arrives. The
 * cart is reloaded every time the fragment becomes visible. When mShowBack is false, the fragment
 * is treated as a child of HomeRootFragment and pushes its item total to that parent.
 */
package com.teltaria.secret.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.base.bottom.BottomItemFragment;
import com.like.longshaolib.widget.AutoHeightGridView;
import com.like.longshaolib.widget.dialog.AlertDialog;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.shopcar.ShopCarAdapter;
import com.teltaria.secret.adapter.shopcar.ShopCartGuessApdapter;
import com.teltaria.secret.fragment.cart.SettleAccountsFragment;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.fragment.goods.GoodsDiscountFragment;
import com.teltaria.secret.model.eventbus.HomeIndexModel;
import com.teltaria.secret.model.shopcar.ShopCarGuessLikeModel;
import com.teltaria.secret.model.shopcar.ShopCarItemModel;
import com.teltaria.secret.mvp.presenter.home.ShopCartPresenter;
import com.teltaria.secret.mvp.view.home.IShopCartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车界面
 */

public class ShopCartFragment extends BottomItemFragment<ShopCartPresenter> implements IShopCartView,View.OnClickListener {

    /*底部购物车商品列表*/
    private View contentView;
    private RecyclerView recyclerView;
    private ShopCarAdapter shopCarAdapter;
    /**
     * Starts as an empty list so the adapter can be built in onInitData before any result arrives;
     * onGetCartListResult replaces it with the presenter's list.
     */
    private List<ShopCarItemModel> itemlist = new ArrayList<>();

    /*结算*/
    private CheckBox priceCheckbox;
    private Button btnPay;
    private TextView tvPrice;
    /**
     * Empty until the adapter's first onChecked callback, which replaces it with the adapter's own
     * map. Its values become the list passed to settlement.
     */
    private Map<String,ShopCarItemModel> checkedMap = new TreeMap<>();//选中列表
    private LinearLayout home_shop_back_layout;
    private static final String PARAMS_SHOW = "PARAMS_SHOW";

    /*猜你喜欢列表*/
    private AutoHeightGridView above_grid;
    private ShopCartGuessApdapter guessApdapter;
    private View emptyView;
    private TextView tvGoShoping; //去逛逛
    /**
     * True when the fragment is opened as its own page with a back button. False means it is
     * embedded, and only then is getParentFragment cast to HomeRootFragment.
     */
    private boolean mShowBack = false;
    /**
     * Inflated at most once; a non-null emptyView marks that the stub has already been replaced.
     */
    private ViewStub empty_stub;

    public static ShopCartFragment newIntance(boolean isShow){
        ShopCartFragment fragment=new ShopCartFragment();
        Bundle args=new Bundle();
        args.putBoolean(PARAMS_SHOW,isShow);
        fragment.setArguments(args);
        return  fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is created without newIntance,
        // mShowBack stays false and the fragment behaves as embedded.
        Bundle bundle = getArguments();
        if(bundle != null){
            mShowBack = bundle.getBoolean(PARAMS_SHOW);
        }
    }

    @Override
    public Integer getMainResId() {
        return R.layout.fragment_cart_layout;
    }

    @Override
    public void onAgainRequest() {
        mPresenter.onGetCartList();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        empty_stub = (ViewStub) findViewById(R.id.empty_stub);
        contentView = findViewById(R.id.content_view);

        /*购物车商品列表*/
        recyclerView = (RecyclerView) findViewById(R.id.shop_cart_recycle);

        /*结算*/
        priceCheckbox = (CheckBox) findViewById(R.id.price_checkbox);
        btnPay = (Button) findViewById(R.id.btn_pay);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        home_shop_back_layout = (LinearLayout) findViewById(R.id.home_shop_back_layout);

        // Must run after the findViewById calls above, because it registers listeners on those
        // fields.
        initOnClickListener();
        /*显示或隐藏返回按钮*/
        home_shop_back_layout.setVisibility(mShowBack?View.VISIBLE:View.GONE);
    }

    /*初始化控件点击事件*/
    private void initOnClickListener() {
        priceCheckbox.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        home_shop_back_layout.setOnClickListener(this);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
         /*初始化购物车商品列表*/
        shopCarAdapter = new ShopCarAdapter(getContext(),itemlist);
        shopCarAdapter.setLayoutManager(recyclerView, LinearLayoutManager.VERTICAL);
        shopCarAdapter.setOnClickListener(new ShopCarAdapter.OnClickListener() {
            @Override
            public void onChecked(Map<String,ShopCarItemModel> checkedMap, boolean isAllChecked) {
                ShopCartFragment.this.checkedMap = checkedMap;
                // Keeps the bottom select-all box in step with the adapter's own select-all state.
                if(isAllChecked){
                    priceCheckbox.setChecked(true);
                }else{
                    priceCheckbox.setChecked(false);
                }
                float price = 0;
                int goodsNum = 0;
                for(Map.Entry<String, ShopCarItemModel> entry : ShopCartFragment.this.checkedMap.entrySet()){
                    ShopCarItemModel itemModel = entry.getValue();
                    price += itemModel.getGoods_price()*itemModel.getGoods_number();
                }
                for(Map.Entry<String, ShopCarItemModel> entry : ShopCartFragment.this.checkedMap.entrySet()){
                    ShopCarItemModel itemModel = entry.getValue();
                    goodsNum += itemModel.getGoods_number();
                }
                btnPay.setText("去结算("+goodsNum+")");
                tvPrice.setText(String.format("￥%.2f",price));
            }

            @Override
            public void onAdd(ShopCarItemModel itemModel, int postion, int num) {
                // Only asks the presenter for the new number; the row changes later in
                // updataCartSuccess.
                mPresenter.updataCart(itemModel,postion,num);
            }

            @Override
            public void onDesc(ShopCarItemModel itemModel, int postion, int num) {
                mPresenter.updataCart(itemModel,postion,num);
            }

            @Override
            public void onZero(final ShopCarItemModel itemModel, final int postion) {
                // Nothing is sent if the user cancels. Confirming sends quantity 0, which
                // updataCartSuccess treats as a delete.
                new AlertDialog(getContext()).builder().setMsg("确定删除该商品?")
                        .setCancelable(true).setNegativeButton("取消", null)
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.updataCart(itemModel,postion,0);
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(shopCarAdapter);
        recyclerView.addOnItemTouchListener(new OnRecycleItemClickListener() {
            @Override
            public void onItemChildClick(BaseRecyleAdapter adapter, View view, int position) {
                // Taps on the icon, attribute, price or title open the goods page; taps on other
                // child views are ignored.
                switch (view.getId()){
                    case R.id.iv_icon:
                    case R.id.tv_attr:
                    case R.id.tv_money:
                    case R.id.tv_title:
                        ShopCarItemModel itemModel = shopCarAdapter.get_list().get(position);
                        // Type 1 opens GoodsDetailFragment; every other type opens
                        // GoodsDiscountFragment with false.
                        if(itemModel.getType()==1){
                            start(GoodsDetailFragment.newIntance(itemModel.getGoods_id()));
                        }else{
                            start(GoodsDiscountFragment.newIntance(itemModel.getGoods_id(),false));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onRequest() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on each return to this fragment, so cart changes made on other pages show up
        // here.
        mPresenter.onGetCartList();
    }

    /*控件点击事件*/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_shoping:
                // As a standalone page, it brings HomeRootFragment back as a single task and posts
                // HomeIndexModel(0) for its tab selection. When embedded, it switches the parent
                // directly to index 0.
                if(mShowBack){
                    start(new HomeRootFragment(),SINGLETASK);
                    EventBus.getDefault().post(new HomeIndexModel(0));
                }else{
                    HomeRootFragment fragment = (HomeRootFragment) this.getParentFragment();
                    fragment.setShowFragment(0);
                }
                break;
            case R.id.price_checkbox:  //底部结算中全部选则，全部不选则
                // A CheckBox has already toggled by the time its click listener runs, so isChecked
                // is the new state applied to every row.
                shopCarAdapter.setAllChecked(priceCheckbox.isChecked());
                break;
            case R.id.btn_pay:
                // An empty selection shows a toast and does not navigate.
                if(shopCarAdapter.getCheckedMap().size()>0){
                    // Sends a new list of the selected items, so later changes to the map do not
                    // alter what is passed on.
                    start(SettleAccountsFragment.newIntance(new ArrayList<>(checkedMap.values()),1));
                }else{
                    showToast("您还没有选择商品哦!");
                }
                break;
            case R.id.home_shop_back_layout:
                pop();
                break;
        }
    }

    /*加载购物车列表*/
    @Override
    public void onGetCartListResult(List<ShopCarItemModel> mList) {
        /* 初始化底部购物车列表*/
        this.itemlist = mList;
        // A null adapter also counts as empty, which covers a result arriving before onInitData
        // has built the adapter.
        if (itemlist == null || itemlist.size() <= 0 || shopCarAdapter == null) {
            if (emptyView == null) {
                emptyView = empty_stub.inflate();
                initEmptyView(emptyView);
            }
            // Only an embedded fragment updates the parent, here with a count of 0.
            if(!mShowBack){
                ((HomeRootFragment) this.getParentFragment()).setShowNumber(2,0);
            }
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // The guess list is requested only while nothing has been loaded into it yet.
            if(guessApdapter == null || guessApdapter.getCount() == 0){
                mPresenter.getGuessLike();
            }
        } else {
            // The badge shows total quantity, not the number of rows: rows with quantities 2 and 3
            // give 5.
            int goodsNum = 0;
            for(int i=0,num=mList.size();i<num;i++){
                goodsNum += mList.get(i).getGoods_number();
            }
            if(!mShowBack){
                HomeRootFragment fragment = (HomeRootFragment) this.getParentFragment();
                fragment.setShowNumber(2,goodsNum);
            }
            if(emptyView != null){
                emptyView.setVisibility(View.GONE);
            }
            contentView.setVisibility(View.VISIBLE);
            shopCarAdapter.setData(itemlist);
            // Each fresh load starts with every item selected, both on the header checkbox and in
            // the adapter.
            priceCheckbox.setChecked(true);
            shopCarAdapter.setAllChecked(true);
        }
    }

    //更新购物车商品数量结果
    @Override
    public void updataCartSuccess(int position, ShopCarItemModel itemModel, int number) {
        // The new number is written to the model before the check, so quantity 0 removes the row
        // and anything higher refreshes it.
        itemModel.setGoods_number(number);
        if (shopCarAdapter != null) {
            if (itemModel.getGoods_number() > 0) {
                shopCarAdapter.updateItem(position, itemModel);
            } else {
                shopCarAdapter.deleteItem(position, itemModel);
            }
        }
        int goodsNum = 0;
        // Recounted from the adapter's list after the update or delete, so the parent badge
        // matches what is on screen.
        for(int i=0,num= shopCarAdapter.get_list().size();i<num;i++){
            goodsNum += shopCarAdapter.get_list().get(i).getGoods_number();
        }
        if(!mShowBack){
            HomeRootFragment fragment = (HomeRootFragment) this.getParentFragment();
            fragment.setShowNumber(2,goodsNum);
        }
        // The adapter count catches the case where deleting the last row leaves the cart empty.
        if (itemlist == null || itemlist.size()==0 || shopCarAdapter == null || shopCarAdapter.getItemCount() == 0) {
            if (emptyView == null) {
                emptyView = empty_stub.inflate();
                initEmptyView(emptyView);
            }
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if(guessApdapter == null || guessApdapter.getCount()==0){
                mPresenter.getGuessLike();
            }
        }
    }

    @Override
    public void getGuessLikeSuccess(List<ShopCarGuessLikeModel> list) {
        // guessApdapter exists only after the empty view is inflated, so results that arrive
        // earlier are not shown.
        if(emptyView!=null) {
            guessApdapter.updateListView(list);
        }
    }

    private void initEmptyView(View emptyView) {
        above_grid = (AutoHeightGridView) emptyView.findViewById(R.id.above_grid);
        tvGoShoping = (TextView) emptyView.findViewById(R.id.go_shoping);
        tvGoShoping.setOnClickListener(this);
        // Starts with no data; getGuessLikeSuccess fills it.
        guessApdapter = new ShopCartGuessApdapter(getContext(),null);
        above_grid.setAdapter(guessApdapter);
        above_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item's getLink value is passed as the goods id for the detail page.
                start(GoodsDetailFragment.newIntance(guessApdapter.getList().get(i).getLink()));
            }
        });
    }
}
