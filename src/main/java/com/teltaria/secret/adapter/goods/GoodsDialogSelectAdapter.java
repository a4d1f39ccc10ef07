/*
 * Lists the options of a product specification. Each row shows the option label, a price made by
 * adding the option price to the product's shop price, and a checkbox for the option's selected
 * state.
 */
package com.teltaria.secret.adapter.goods;

import android.content.Context;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.teltaria.secret.R;
import com.teltaria.secret.model.goods.GoodsDetailSpecificationModel;

import java.util.List;

/**
 * 选择规格弹框的规格列表
 */
public class GoodsDialogSelectAdapter extends BaseRecyleAdapter<GoodsDetailSpecificationModel.Values> {
    /**
     * Base price added to every option price; it stays 0 until setGoodsShopPrice is called.
     */
    private float mShopPrice;

    public GoodsDialogSelectAdapter(Context context, List<GoodsDetailSpecificationModel.Values> list) {
        super(context, R.layout.recycle_goods_dialog_select_item, list);
    }

    public void setGoodsShopPrice(float shopPrice) {
        // Does not refresh rows, so rows already bound keep the old total until they are bound
        // again.
        mShopPrice = shopPrice;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailSpecificationModel.Values item) {
        holder.setText(R.id.label_tv, item.getLabel());
        // The total is the option price plus the shop price: an option price of 15.5 with a shop
        // price of 100 shows ￥115.50.
        holder.setText(R.id.price_tv, String.format("￥%.2f", item.getPrice() + mShopPrice));
        holder.setChecked(R.id.select_cb, item.isSelect());
    }
}
