/*
 * Renders read-only order rows from ShopCarItemModel: an icon, a brand-and-name title, a
 * price-times-quantity line and an attribute line.
 */
package com.teltaria.secret.adapter.shopcar;

import android.content.Context;
import android.text.TextUtils;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.teltaria.secret.R;
import com.teltaria.secret.model.shopcar.ShopCarItemModel;

import java.util.List;

public class GoodsListAdapter extends BaseRecyleAdapter<ShopCarItemModel> {


    public GoodsListAdapter(Context context, List<ShopCarItemModel> list) {
        super(context, R.layout.recycle_order_list_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCarItemModel item) {
        // Type 2 items always get the bundled drawable. Other types load their thumbnail only when
        // its URL is non-empty; otherwise the image the view already holds is left in place.
        if (item.getType()==2){
            holder.setImageRes(R.id.iv_icon,R.drawable.zuhe_taocan_img);
        }else {
            if (!TextUtils.isEmpty(item.getGoods_thumb())) {
                holder.setImageUrl(R.id.iv_icon, item.getGoods_thumb());
            }
        }


        if (!TextUtils.isEmpty(item.getGoods_name())) {
            holder.setText(R.id.tv_title, item.getBrand_name() + "  " + item.getGoods_name());
        } else {
            // Setting an empty string clears text that a recycled row may still show from an
            // earlier item.
            holder.setText(R.id.tv_title, "");
        }

        // For example, a price of 12.5 and a number of 3 give "￥12.50 x 3".
        holder.setText(R.id.tv_money_count, String.format("￥%.2f", item.getGoods_price()) + " x " + item.getGoods_number());

        if (!TextUtils.isEmpty(item.getGoods_attr())){
            holder.setText(R.id.tv_attr,item.getGoods_attr());
        } else {
            holder.setText(R.id.tv_attr, "");
        }
    }
}
