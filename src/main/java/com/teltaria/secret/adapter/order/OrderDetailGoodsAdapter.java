/*
 * Lists the goods of an order detail, one row each, with image, brand and name, price, attributes
 * and quantity.
 */
package com.teltaria.secret.adapter.order;

import android.content.Context;
import android.widget.ImageView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.util.LoadImageUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.order.OrderDetailModel;

import java.util.List;

public class OrderDetailGoodsAdapter extends BaseRecyleAdapter<OrderDetailModel.GoodsModel> {

    public OrderDetailGoodsAdapter(Context context, List<OrderDetailModel.GoodsModel> list) {
        super(context, R.layout.recycle_order_detail_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailModel.GoodsModel item) {
        // Type 2 goods get a fixed local drawable rather than a loaded thumbnail. Setting the
        // image in both branches stops recycled rows from showing a stale picture.
        if (item.getType()==2){
            holder.setImageRes(R.id.goods_img, R.drawable.zuhe_taocan_img);
        }else {
            LoadImageUtil.loadImage(_context, (ImageView) holder.cdFindViewById(R.id.goods_img), item.getGoods_thumb_x());
        }
        holder.setText(R.id.goods_name_tv, item.getBrand_name() + "  " + item.getGoods_name());
        holder.setText(R.id.goods_price_tv, String.format("￥%.2f", item.getGoods_price()));
        holder.setText(R.id.goods_type_tv, item.getGoods_attr());
        // The quantity is prefixed with x, so 2 shows as x2. The price above is formatted to two
        // decimals, so 9.9 shows as ￥9.90.
        holder.setText(R.id.goods_number_tv,"x" + item.getGoods_number());
    }
}
