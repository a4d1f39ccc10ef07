/*
 * Bottom sheet where the user picks one specification value of a product and a quantity, then
 * confirms. The product model arrives as a serializable argument; only the values of the first
 * specification group are offered, and the choice lives in each value's select flag, which both
 * the row click handler and getSelectValue read. Tapping a row clears every flag, sets the tapped
 * one and refreshes price and label, and the sure button passes the quantity and the selected
 * value to the IGoodsDetail listener.
 */
package com.teltaria.secret.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.DividerItemDecoration;
import com.like.longshaolib.adapter.rvhelper.OnRecycleItemClickListener;
import com.like.longshaolib.util.LoadImageUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.adapter.goods.GoodsDialogSelectAdapter;
import com.teltaria.secret.inter.IGoodsDetail;
import com.teltaria.secret.model.goods.GoodsDetailModel;
import com.teltaria.secret.model.goods.GoodsDetailSpecificationModel;

import java.util.List;

public class GoodsTypeSelectDialog extends DialogFragment implements View.OnClickListener {
    private static final String PARAMS_MODEL = "PARAMS_MODEL";
    private ImageView goods_img, detail_close, goods_detail_miuns_img, goods_detail_add_img;
    private TextView price_tv, select_tv, goods_detail_number_tv;
    private RecyclerView select_recycle;
    private Button sure_btn;
    private GoodsDialogSelectAdapter adapter;
    //参数
    private GoodsDetailModel mModel;
    /**
     * Quantity to order; starts at 1 and the minus button never takes it below 1.
     */
    private int number = 1;
    /**
     * Values of the first specification group; stays null when the product has no specification
     * groups, which makes getSelectValue return null.
     */
    private List<GoodsDetailSpecificationModel.Values> list;
    private IGoodsDetail goodsDetailLinstener;

    public static GoodsTypeSelectDialog newIntance(GoodsDetailModel model) {
        GoodsTypeSelectDialog fragment = new GoodsTypeSelectDialog();
        Bundle bundle = new Bundle();
        // The model travels in the bundle as Serializable and is read back from the arguments in
        // onCreate.
        bundle.putSerializable(PARAMS_MODEL, model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mModel = (GoodsDetailModel) bundle.getSerializable(PARAMS_MODEL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_goods_select_layout, null);
        goods_img = (ImageView) view.findViewById(R.id.goods_img);
        price_tv = (TextView) view.findViewById(R.id.price_tv);
        select_tv = (TextView) view.findViewById(R.id.select_tv);
        detail_close = (ImageView) view.findViewById(R.id.detail_close);
        select_recycle = (RecyclerView) view.findViewById(R.id.select_recycle);
        goods_detail_miuns_img = (ImageView) view.findViewById(R.id.goods_detail_miuns_img);
        goods_detail_number_tv = (TextView) view.findViewById(R.id.goods_detail_number_tv);
        goods_detail_add_img = (ImageView) view.findViewById(R.id.goods_detail_add_img);
        sure_btn = (Button) view.findViewById(R.id.sure_btn);

        detail_close.setOnClickListener(this);
        goods_detail_miuns_img.setOnClickListener(this);
        goods_detail_add_img.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        // A model with an empty specification list skips this whole block, leaving list null, no
        // adapter set and the price and label views as laid out.
        if (mModel.getSpecification().size() > 0) {
            list = mModel.getSpecification().get(0).getValues();
            if (list != null && list.size() > 0) {
                // An existing selection in the values is kept; otherwise the first value is
                // marked, so getSelectValue on the next line does not return null.
                if (!getisSelectValues()) list.get( 0 ).setSelect( true );
                // The shown price is the value's price added to the shop price, with two decimals:
                // a value price of 5.5 and a shop price of 100 read ￥105.50.
                price_tv.setText(String.format("￥%.2f",getSelectValue().getPrice()+mModel.getShop_price()));
                select_tv.setText("已选择  "+getSelectValue().getLabel());
            }
            adapter = new GoodsDialogSelectAdapter(getContext(), list);
            adapter.setGoodsShopPrice(mModel.getShop_price());
            adapter.setLayoutManager(select_recycle, LinearLayoutManager.VERTICAL);
            select_recycle.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL));
            select_recycle.setAdapter(adapter);
            select_recycle.addOnItemTouchListener(new OnRecycleItemClickListener() {
                @Override
                public void onItemClick(BaseRecyleAdapter baseRecyleAdapter, View view, int position) {
                    // Clearing every flag first keeps a single selection, since getSelectValue
                    // returns the first flagged value it finds.
                    int size = list.size( );
                    for (int i = 0; i < size; i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    price_tv.setText(String.format("￥%.2f",list.get(position).getPrice()+mModel.getShop_price()));
                    select_tv.setText("已选择  "+list.get(position).getLabel());
                    // Refreshes all rows, not only the tapped one, so the previously selected row
                    // is redrawn with its cleared flag too.
                    baseRecyleAdapter.notifyDataSetChanged();
                }
            });
        }
        // Only the first image is loaded; with no images goods_img keeps its layout content.
        if (mModel.getImages().size() > 0) {
            LoadImageUtil.loadImage(getContext(), goods_img, mModel.getImages().get(0));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) dialog.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Full screen width, pinned to the bottom; the height is left as the window already had
        // it.
        params.width = metrics.widthPixels;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_close:
                getDialog().cancel();
                break;
            case R.id.goods_detail_miuns_img:
                // At 1 the tap does nothing, so the count stays at 1 or more; the plus button has
                // no upper limit.
                if (number < 2) return;
                --number;
                goods_detail_number_tv.setText("" + number);
                break;
            case R.id.goods_detail_add_img:
                ++number;
                goods_detail_number_tv.setText("" + number);
                break;
            case R.id.sure_btn:
                // The dialog is cancelled before the listener runs; the listener gets the current
                // count and the selected value, which is null when the product has no
                // specification values.
                getDialog().cancel();
                if (goodsDetailLinstener != null)
                    goodsDetailLinstener.onSureBtn(number,getSelectValue());
                break;
        }
    }

    public void setGoodsDetailLinstener(IGoodsDetail goodsDetailLinstener) {
        this.goodsDetailLinstener = goodsDetailLinstener;
    }

    private GoodsDetailSpecificationModel.Values getSelectValue() {
        //没有规格时为null
        int size = list == null ? 0 : list.size();
        for (int i = 0; i < size; i++) {
           if(list.get(i).isSelect())return list.get(i);
        }
        return null;
    }

    private boolean getisSelectValues() {
        // Reads list.size() directly, so it is only called after list has been checked to be
        // non-null and non-empty.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isSelect()) return true;
        }
        return false;
    }
}
