/*
 * Shows cart lines with quantity steppers, remove buttons and checkboxes, and tracks the checked
 * lines in checkedMap keyed by rec_id. Each bind routes stepper, remove and checkbox taps to the
 * OnClickListener, passing the item and the row's adapter position at tap time. After every
 * checkbox toggle and every setAllChecked, updateItem or deleteItem call, onChecked receives the
 * map and whether its size equals the item count.
 */
package com.teltaria.secret.adapter.shopcar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.like.longshaolib.util.CommonUtil;
import com.teltaria.secret.R;
import com.teltaria.secret.model.shopcar.ShopCarItemModel;
import com.teltaria.secret.widget.ChangeShopCarNumView;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopCarAdapter extends BaseRecyleAdapter<ShopCarItemModel> {

    private OnClickListener onClickListener;

    /**
     * Because the map is keyed by rec_id, items that share an id count once. The TreeMap orders
     * its entries by that string.
     */
    private Map<String, ShopCarItemModel> checkedMap = new TreeMap<>();

    public ShopCarAdapter(Context context, List<ShopCarItemModel> list) {
        super(context, R.layout.recycle_cart_layout, list);
    }

    /**
     * Null or empty input is ignored, so this method cannot empty the list. It leaves checkedMap
     * as it is.
     */
    public void setData(List<ShopCarItemModel> list) {
        if (list == null || list.size() <= 0)
            return;
        _list.clear();
        this.addAll(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCarItemModel item) {

        holder.addItemClickListener(R.id.iv_icon);
        holder.addItemClickListener(R.id.tv_title);
        holder.addItemClickListener(R.id.tv_attr);
        holder.addItemClickListener(R.id.tv_money);

        if (!TextUtils.isEmpty(item.getGoods_thumb())) {
            holder.setImageUrl(R.id.iv_icon, item.getGoods_thumb());
        } else {
            // When the thumbnail URL is empty, the bundled drawable's id is passed instead.
            holder.setImageUrl(R.id.iv_icon, R.drawable.zuhe_taocan_img);
        }


        if (!TextUtils.isEmpty(item.getGoods_name())) {
            holder.setText(R.id.tv_title, item.getBrand_name() + " " + item.getGoods_name());
        }

        // The price is formatted to two decimals; for example, 12.5 shows as ￥12.50.
        holder.setText(R.id.tv_money, String.format("￥%.2f", item.getGoods_price()));

        // Only type 1 items show attributes. For other items the empty string also clears text
        // left on a recycled row.
        if (item.getType()==1&&!TextUtils.isEmpty(item.getGoods_attr())){
            holder.setText(R.id.tv_attr, item.getGoods_attr());
        }else {
            holder.setText(R.id.tv_attr, "");
        }



        // Removal reuses onZero, the same callback the stepper fires at zero. Taps that
        // isFastDoubleClick flags are dropped.
        holder.cdFindViewById(R.id.iv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                if (onClickListener != null) {
                    // The position is read at tap time because rows may have moved since binding.
                    // A row that is already detached yields -1, which deleteItem rejects.
                    onClickListener.onZero(item, holder.getAdapterPosition());
                }
            }
        });

        ((ChangeShopCarNumView) holder.cdFindViewById(R.id.cscv_num)).setNum(item.getGoods_number());
        ((ChangeShopCarNumView) holder.cdFindViewById(R.id.cscv_num)).setOnClickListener(new ChangeShopCarNumView.OnClickListener() {
            @Override
            public void onZero() {
                if (onClickListener != null) {
                    onClickListener.onZero(item, holder.getAdapterPosition());
                }
            }

            @Override
            public void onAdd(int num) {
                if (onClickListener != null) {
                    onClickListener.onAdd(item, holder.getAdapterPosition(), num);
                }
            }

            @Override
            public void onDecs(int num) {
                if (onClickListener != null) {
                    onClickListener.onDesc(item, holder.getAdapterPosition(), num);
                }
            }
        });


        // The checkbox is set both ways because a recycled view would otherwise keep the previous
        // item's check.
        if (checkedMap.containsKey(item.getRec_id())) {
            holder.setChecked(R.id.cb_check, true);
        } else {
            holder.setChecked(R.id.cb_check, false);
        }
        holder.cdFindViewById(R.id.cb_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedMap.containsKey(item.getRec_id())) {
                    checkedMap.remove(item.getRec_id());
                } else {
                    checkedMap.put(item.getRec_id(), item);
                }

                if (onClickListener != null) {
                    // For example, with three rows and two checked, checking the third makes the
                    // size 3, equal to getItemCount, so onChecked gets true.
                    if (checkedMap.size() == ShopCarAdapter.this.getItemCount()) {
                        onClickListener.onChecked(checkedMap, true);
                    } else {
                        onClickListener.onChecked(checkedMap, false);
                    }
                }

            }
        });

    }

    /**
     * Returns the live map, not a copy, so edits made by the caller change the adapter's checked
     * state.
     */
    public Map<String, ShopCarItemModel> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Rebuilds the map with either all items or none, reports the result, then redraws every row
     * so the checkboxes match.
     */
    public void setAllChecked(boolean checked) {
        if (_list != null) {
            checkedMap.clear();
            if (checked) {
                for (ShopCarItemModel item : _list) {
                    checkedMap.put(item.getRec_id(), item);
                }
            }
            if (onClickListener != null) {
                onClickListener.onChecked(checkedMap, checked);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The map is not updated here, so a checked entry keeps the model object it was stored with.
     */
    public void updateItem(int position, ShopCarItemModel item) {
        change(position, item);

        if (onClickListener != null) {
            if (checkedMap.size() == ShopCarAdapter.this.getItemCount()) {
                onClickListener.onChecked(checkedMap, true);
            } else {
                onClickListener.onChecked(checkedMap, false);
            }
        }
    }

    /**
     * Positions outside 0..count-1, such as -1, are ignored. Deleting the last row leaves a size
     * of 0 equal to a count of 0, so onChecked reports true.
     */
    public void deleteItem(int position, ShopCarItemModel item) {
        if (position < 0 || position > ShopCarAdapter.this.getItemCount() - 1) {
            return;
        }

        this.remove(position);
        if (checkedMap.containsKey(item.getRec_id())) {
            checkedMap.remove(item.getRec_id());
        }
        if (onClickListener != null) {
            if (checkedMap.size() == ShopCarAdapter.this.getItemCount()) {
                onClickListener.onChecked(checkedMap, true);
            } else {
                onClickListener.onChecked(checkedMap, false);
            }
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onZero(ShopCarItemModel item, int position);

        void onAdd(ShopCarItemModel item, int position, int num);

        void onDesc(ShopCarItemModel item, int position, int num);

        void onChecked(Map<String, ShopCarItemModel> checkedMap, boolean checked);
    }
}
