/*
 * Binds a list of CityModel entries to rows that show each region name, and reports the row the
 * user taps to an optional listener. Callers swap in a new list through updata.
 */
package com.teltaria.secret.adapter.shopcar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.teltaria.secret.R;
import com.teltaria.secret.model.db.CityModel;

import java.util.List;

public class AddAddressDialogSelectAdapter extends BaseRecyleAdapter<CityModel> {


    public AddAddressDialogSelectAdapter(Context context, List<CityModel> list) {
        super(context, R.layout.recycle_dialog_add_address_select_item_layout, list);
    }

    /**
     * A null list is ignored. Otherwise the given list becomes the backing list itself, and every
     * row is redrawn.
     */
    public void updata(List<CityModel> list) {
        if (list != null) {
            _list = list;
            notifyDataSetChanged();
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, CityModel item) {
        TextView tv_cotent = (TextView) holder.cdFindViewById(R.id.tv_content);
        tv_cotent.setText(item.getRegion_name());

        // The listener field is read at click time, so a listener set after binding still receives
        // taps on rows that are already bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(item);
                }
            }
        });
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(CityModel item);
    }
}
