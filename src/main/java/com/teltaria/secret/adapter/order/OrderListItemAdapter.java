/*
 * Shows only an image for each order item, forming the horizontal strip OrderListAdapter uses for
 * orders that do not hold exactly one item.
 */
package com.teltaria.secret.adapter.order;

import android.content.Context;
import android.widget.ImageView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.util.LoadImageUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.me.OrderModel;

import java.util.List;

public class OrderListItemAdapter extends BaseRecyleAdapter<OrderModel.OrderGoodsModel> {

    public OrderListItemAdapter(Context context, List<OrderModel.OrderGoodsModel> list) {
        super(context, R.layout.recycle_order_list_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderModel.OrderGoodsModel item) {
        // Type 2 items show a fixed local drawable instead of loading the thumbnail. Each branch
        // sets the image, so a reused cell drops its old one.
        if (item.getType()==2){
            holder.setImageRes(R.id.order_img, R.drawable.zuhe_taocan_img);
        }else {
            LoadImageUtil.loadImage(_context, (ImageView) holder.cdFindViewById(R.id.order_img), item.getGoods_thumb_x());
        }
    }
}
