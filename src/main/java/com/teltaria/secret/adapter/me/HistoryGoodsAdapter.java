/*
 * Fills a goods row for each browsing-history entry with the name, sales and comment counts, the
 * price to two decimals and the thumbnail.
 */
package com.teltaria.secret.adapter.me;

import android.content.Context;
import android.widget.ImageView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.util.LoadImageUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.me.HistoryGoodsModel;

import java.util.List;

public class HistoryGoodsAdapter extends BaseRecyleAdapter<HistoryGoodsModel> {

    public HistoryGoodsAdapter(Context context, List<HistoryGoodsModel> list) {
        super(context, R.layout.recycle_goods_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryGoodsModel item) {
        holder.setText(R.id.name_tv,item.getGoods_name());
        // Both counts are turned into strings first, so %s accepts them whatever their numeric
        // type. For example, 12 sales and 3 comments give "月销12笔  |  评价3条".
        holder.setText(R.id.more_tv, String.format("月销%s笔  |  评价%s条",item.getSales_count()+"",item.getComment_count()+""));
        holder.setText(R.id.price_tv,String.format("￥%.2f",item.getShop_price()));
        LoadImageUtil.loadImage(_context, (ImageView) holder.cdFindViewById(R.id.goods_img), item.getGoods_thumb());
    }
}
