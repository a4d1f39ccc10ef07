/*
 * Binds panic-buying goods into rows. Each row has a square thumbnail sized to a third of the
 * usable screen width, the brand and name, a sale price and a struck-through market price. The
 * caller supplies the list, can replace it through setData, and registers an OnClickListener to
 * learn which item was tapped.
 */
package com.teltaria.secret.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.util.DensityUtil;
import com.like.longshaolib.util.LoadImageUtil;
import com.like.longshaolib.util.ScreenUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.home.HomeModel;

import java.util.List;

public class HomePanicBuyAdapter extends BaseRecyleAdapter<HomeModel.PanicBuyingBean> {

    /**
     * Side length in pixels of each square thumbnail. It is computed once in the constructor and
     * applied on every bind.
     */
    private int ivWidth;

    public HomePanicBuyAdapter(Context context,int width, List<HomeModel.PanicBuyingBean> list) {
        super(context, R.layout.recycle_home_panicbuy_item, list);
        // Screen width minus DensityUtil.dpTopx(40), split three ways with integer division. If
        // the screen is 1080 and the margin comes to 120, each thumbnail is 320 pixels; a
        // remainder such as 880 / 3 is truncated to 293.
        ivWidth = (ScreenUtil.getScreenWidth(_context) - DensityUtil.dpTopx(_context, 40)) / 3;
    }

    public void setData(List<HomeModel.PanicBuyingBean> list) {
        // A null list is ignored, so the current items stay in place.
        if (list != null) {
            this._list.clear();
            addAll(list);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final HomeModel.PanicBuyingBean item) {
        ImageView icon = holder.cdFindViewById(R.id.iv_icon);
        LinearLayout.LayoutParams pl = (LinearLayout.LayoutParams) icon.getLayoutParams();
        pl.width = ivWidth;
        pl.height = ivWidth;
        icon.setLayoutParams(pl);
        LoadImageUtil.loadImagePlaceholder(_context, icon, item.getGoods_thumb(), R.mipmap.ic_launcher);
        holder.setText(R.id.tv_name, item.getBrand_name() + "  " + item.getGoods_name());
        holder.setText(R.id.tv_realprice, String.format("￥%.2f", item.getShop_price()));
        TextView tvPrice = holder.cdFindViewById(R.id.tv_price);
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPrice.setText(String.format("￥%.2f", item.getMarket_price()));
        // A new listener is set on every bind, so a recycled row reports the item it now shows.
        // Taps are dropped while no OnClickListener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null)onClickListener.onClickItem(item);
            }
        });
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onClickItem(HomeModel.PanicBuyingBean  item);
    }
}
