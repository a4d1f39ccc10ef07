/*
 * Shows one order item per row with its image, brand and name, attributes, and unit price times
 * quantity. OrderListAdapter uses it when an order holds exactly one item.
 */
package com.teltaria.secret.adapter.me;

import android.content.Context;
import android.widget.ImageView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.util.LoadImageUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.me.OrderModel;

import java.util.List;

public class OrderListGoodsAdapter extends BaseRecyleAdapter<OrderModel.OrderGoodsModel> {

    public OrderListGoodsAdapter(Context context, List<OrderModel.OrderGoodsModel> list) {
        super(context, R.layout.recycle_order_goods_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderModel.OrderGoodsModel item) {
        // Type 2 entries show a fixed local drawable instead of a loaded thumbnail. Setting the
        // image in both branches keeps a recycled row from keeping the previous picture.
        if (item.getType()==2){
            holder.setImageRes(R.id.order_img, R.drawable.zuhe_taocan_img);
        }else {
            LoadImageUtil.loadImage(_context, (ImageView) holder.cdFindViewById(R.id.order_img), item.getGoods_thumb_x());
        }
        holder.setText(R.id.name_tv,item.getBrand_name()+"  "+item.getGoods_name());
        holder.setText(R.id.type_tv, item.getGoods_attr());
        // A price of 12.5 and a quantity of 3 give ￥12.50x3.
        holder.setText(R.id.number_tv, String.format("￥%.2fx%d", item.getGoods_price(),item.getGoods_number()));
    }
}
