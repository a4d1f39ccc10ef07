/*
 * Binds recommended goods on a product detail page. Each horizontal item shows the goods name, the
 * price with two decimals and a thumbnail.
 */
package com.teltaria.secret.adapter.goods;

import android.content.Context;
import android.widget.ImageView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.util.LoadImageUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.goods.GoodsDetailLinkModel;

import java.util.List;

/**
 * 商品详情的推荐商品（横向）
 */
public class GoodsRecommendAdapter extends BaseRecyleAdapter<GoodsDetailLinkModel> {

    public GoodsRecommendAdapter(Context context, List<GoodsDetailLinkModel> list) {
        super(context, R.layout.recycle_goods_recommend_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailLinkModel item) {
        holder.setText(R.id.name_tv, item.getGoods_name());
        // Two-decimal formatting: a shop price of 12 shows as ￥12.00.
        holder.setText(R.id.price_tv, String.format("￥%.2f", item.getShop_price()));
        LoadImageUtil.loadImage(_context, (ImageView) holder.cdFindViewById(R.id.goods_img), item.getGoods_thumb());
    }
}
