/*
 * Shows a vertical, display-only list of the cart items passed in when the fragment is created.
 * The items travel through the fragment arguments, so they are read back from there in onInitData
 * and handed to a GoodsListAdapter bound to the RecyclerView.
 */
package com.teltaria.secret.fragment.cart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.shopcar.GoodsListAdapter;
import com.teltaria.secret.model.shopcar.ShopCarItemModel;
import com.teltaria.secret.mvp.presenter.cart.CartGoodListPresenter;
import com.teltaria.secret.mvp.view.cart.ICartGoodsListView;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsListFragment extends BaseToolbarFragment<CartGoodListPresenter> implements ICartGoodsListView {
private static final String PARAMS_KEY="PARAMS_KEY";
    private RecyclerView goods_recycle;
    private List<ShopCarItemModel> goods=new ArrayList<>();
    private GoodsListAdapter adapter;
    /**
     * The list is stored as a parcelable array under PARAMS_KEY, the same key onInitData reads it
     * from.
     */
    public static CartGoodsListFragment newIntance(ArrayList<ShopCarItemModel> itemModels){
        CartGoodsListFragment fragment=new CartGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(PARAMS_KEY,itemModels);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle("商品清单");
        goods_recycle=findViewById(R.id.goods_recycle);
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // The field starts as an empty list, so without arguments the adapter shows no rows
        // instead of being given nothing.
        Bundle arguments = getArguments();
        if (arguments!=null){
            goods=arguments.getParcelableArrayList(PARAMS_KEY);
        }
       adapter=new GoodsListAdapter(getContext(),goods);
        // The adapter is given the RecyclerView with a vertical orientation before it is attached,
        // so items stack top to bottom.
        adapter.setLayoutManager(goods_recycle, LinearLayoutManager.VERTICAL);
        goods_recycle.setAdapter(adapter);
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_cartgoodslist_layout;
    }
}
