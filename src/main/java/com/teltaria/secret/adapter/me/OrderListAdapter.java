/*
 * Binds each order as a card showing its number, status, goods count, red total and a button kept
 * for unpaid orders not paid by cod. It then fills a nested RecyclerView with the order's goods.
 * An order with exactly one item gets a vertical detailed list; any other count, zero included,
 * gets a horizontal image strip. Taps in the nested list reach the registered
 * onOrderGoodsItemClick as a goods name.
 */
package com.teltaria.secret.adapter.me;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.order.OrderListItemAdapter;
import com.teltaria.secret.model.me.OrderModel;

import java.util.List;

public class OrderListAdapter extends BaseRecyleAdapter<OrderModel> {

    public OrderListAdapter(Context context, List<OrderModel> list) {
        super(context, R.layout.recycle_order_item_layout, list);
    }

    private onOrderGoodsItemClick click;

    public void setClick(OrderListAdapter.onOrderGoodsItemClick click) {
        this.click = click;
    }

    /**
     * These hold only the nested adapters built on the latest bind, and each bind replaces them.
     */
    private OrderListGoodsAdapter goodsAdapter;
    private OrderListItemAdapter goodsGridAdapter;

    @Override
    protected void convert(BaseViewHolder holder, final OrderModel item) {
        holder.setText(R.id.pay_time_tv,String.format("订单号：%s", item.getOrder_sn()));
        holder.setText(R.id.status_tv, item.getStatus_desc());
        holder.setText(R.id.number_totlal_tv, String.format("共计%d件商品", item.getGoods_count()));
        TextView tvPay = holder.cdFindViewById(R.id.price_totlal_tv);
        // Html.fromHtml renders the font tag, so only the amount is coloured. An amount of 25.5
        // reads as 合计：￥25.50, with ￥25.50 in red.
        tvPay.setText(Html.fromHtml("合计：<font color=\"#D82626\">"+String.format("￥%.2f",item.getOrder_amount())+"</font>"));

        // The button is visible only when payment is not "cod" and pay_status is 0. Any other
        // state hides it, which also resets a recycled card that showed it before.
        holder.setVisible(R.id.send_code_btn,!item.getPayment().equals("cod")&&item.getPay_status()==0);
        holder.addItemClickListener(R.id.send_code_btn);

        RecyclerView orderRecycle = holder.cdFindViewById(R.id.order_recycle);
        if (item.getGoods().size()==1){
            goodsAdapter = new OrderListGoodsAdapter(_context,
                    item.getGoods());
            goodsAdapter.setLayoutManager(orderRecycle,LinearLayoutManager.VERTICAL);
            orderRecycle.setAdapter(goodsAdapter);
        }else {
            goodsGridAdapter = new OrderListItemAdapter(_context,
                    item.getGoods());
            goodsGridAdapter.setLayoutManager(orderRecycle,LinearLayoutManager.HORIZONTAL);
            orderRecycle.setAdapter(goodsGridAdapter);
        }
        // recycled views keep their old listener, so drop it before adding the one for this item
        Object oldListener = orderRecycle.getTag(R.id.order_recycle);
        if (oldListener instanceof RecyclerView.OnItemTouchListener) {
            orderRecycle.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldListener);
        }
        OnRecycleItemClickListener listener = new OnRecycleItemClickListener() {
            @Override
            public void onItemClick(BaseRecyleAdapter adapter, View v, int position) {
                // position indexes into the goods of the order captured when this row was bound.
                if (click!=null)click.onOrderGoods(item.getGoods().get(position).getGoods_name());
            }
        };
        orderRecycle.addOnItemTouchListener(listener);
        // Storing the listener under the view's own id lets the next bind of this view find and
        // remove it.
        orderRecycle.setTag(R.id.order_recycle, listener);
    }

    public interface onOrderGoodsItemClick{
        void onOrderGoods(String goods);
    }

}
