/*
 * Fills a list of suggested goods, each cell showing a square thumbnail, brand and name, price and
 * sales count. Views are reused through a Holder stored in the view's tag, so findViewById runs
 * once per created view.
 */
package com.teltaria.secret.adapter.shopcar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseListAdapter;
import com.like.longshaolib.util.DensityUtil;
import com.like.longshaolib.util.LoadImageUtil;
import com.like.longshaolib.util.ScreenUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.shopcar.ShopCarGuessLikeModel;

import java.util.ArrayList;

public class ShopCartGuessApdapter extends BaseListAdapter<ShopCarGuessLikeModel> {

    private int ivWidth;

    public ShopCartGuessApdapter(Context context, ArrayList<ShopCarGuessLikeModel> list) {
        super(context, list);
        // The image side is half of the screen width minus the pixels dpTopx gives for 18. For
        // example, on a 1080-pixel-wide screen where that value is 54, each image is 513 pixels
        // square.
        ivWidth = (ScreenUtil.getScreenWidth(context) - DensityUtil.dpTopx(context, 18)) / 2;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        Holder holder = null;
        if (convertView == null) {
            convertView = initConvertView(R.layout.item_rcv_shopcarguesslike);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The params are reapplied on every call. They are LinearLayout params, so iv_icon's
        // parent in the layout must be a LinearLayout.
        holder.iv_icon.setLayoutParams(new LinearLayout.LayoutParams(ivWidth, ivWidth));
        // The launcher icon is passed as the placeholder to show while the thumbnail loads.
        LoadImageUtil.loadImagePlaceholder(context, holder.iv_icon, list.get(i).getGoods_thumb(), R.mipmap.ic_launcher);
        holder.tv_name.setText(list.get(i).getBrand_name() + "  " + list.get(i).getGoods_name());
        holder.tv_price.setText(String.format("￥%.2f", list.get(i).getShop_price()));
        holder.tv_count.setText("月销" + list.get(i).getSales_count() + "笔");

        return convertView;
    }


    public class Holder {
        public ImageView iv_icon;
        public TextView tv_name;
        public TextView tv_price;
        public TextView tv_count;

        public Holder(View convertView) {
            iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_count = (TextView) convertView.findViewById(R.id.tv_count);
        }
    }

}
