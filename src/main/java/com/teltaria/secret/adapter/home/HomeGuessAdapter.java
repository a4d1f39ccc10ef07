/*
 * Binds a flat list of GuessBean products into one fixed item layout, showing image, name, price
 * and monthly sales, and forwards taps on a cell to an optional listener.
 */
package com.teltaria.secret.adapter.home;

import android.content.Context;
import android.view.View;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.teltaria.secret.R;
import com.teltaria.secret.model.home.HomeModel;

import java.util.List;

public class HomeGuessAdapter extends BaseRecyleAdapter<HomeModel.GuessBean> {
    private OnClickListener onClickListener;

    /**
     * layoutResId is ignored; the layout is always recycle_home_guess_item.
     */
    public HomeGuessAdapter(Context context, int layoutResId, List<HomeModel.GuessBean> data) {
        super(context, R.layout.recycle_home_guess_item, data);
    }

    /**
     * A null list is ignored; otherwise old items are cleared before the new ones are added, so
     * the two are never mixed.
     */
    public void setData(List<HomeModel.GuessBean> goodsBeans) {
        if (goodsBeans != null) {
            _list.clear();
            addAll(goodsBeans);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeModel.GuessBean item) {
        holder.setImageUrl(R.id.iv_icon, item.getGoods_thumb());
        holder.setText(R.id.tv_name, item.getGoods_name());
        holder.setText(R.id.tv_price, String.format("￥%.2f", item.getShop_price()));
        holder.setText(R.id.tv_count, "月销售 " + item.getSales_count() + " 笔");
        // Set on every bind, replacing the listener of the item this holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickItem(item);
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClickItem(HomeModel.GuessBean goodsBean);
    }
}
