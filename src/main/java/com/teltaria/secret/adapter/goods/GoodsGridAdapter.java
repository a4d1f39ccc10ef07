/*
 * Binds goods items to two-column grid cells: the name with an optional brand, the monthly sales
 * count, the price and a thumbnail.
 */
package com.teltaria.secret.adapter.goods;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.util.LoadImageUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.db.ClassifyItemModel;

import java.util.List;

/**
 * 商品列表（两列网格样式）
 */
public class GoodsGridAdapter extends BaseRecyleAdapter<ClassifyItemModel> {

    public GoodsGridAdapter(Context context, List<ClassifyItemModel> list) {
        super(context, R.layout.recycle_goods_grid_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyItemModel item) {
        // A null or empty brand shows the goods name alone; otherwise brand and name are joined by
        // two spaces, so brand "X" and name "Tea" give "X  Tea".
        holder.setText(R.id.name_tv, TextUtils.isEmpty(item.getBrand()) ? item.getGoods_name() : item.getBrand() + "  " + item.getGoods_name());
        // The count is turned into a string first, so 12 sales read "月销12笔".
        holder.setText(R.id.more_tv, String.format("月销%s笔", item.getSales_count() + ""));
        // The price is rounded to two decimals, so 9.5 shows as ￥9.50.
        holder.setText(R.id.price_tv, String.format("￥%.2f", item.getShop_price()));
        LoadImageUtil.loadImage(_context, (ImageView) holder.cdFindViewById(R.id.goods_img), item.getGoods_thumb());
    }
}
