/*
 * Shows each help title as a single line of text in a shared text row layout.
 */
package com.teltaria.secret.adapter.me;

import android.content.Context;

import com.like.longshaolib.adapter.BaseRecyleAdapter;
import com.like.longshaolib.adapter.rvhelper.BaseViewHolder;
import com.teltaria.secret.R;
import com.teltaria.secret.model.common.TitleModel;

import java.util.List;

public class HelpAdapter extends BaseRecyleAdapter<TitleModel> {

    public HelpAdapter(Context context, List<TitleModel> list) {
        super(context, R.layout.recycle_common_text_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TitleModel item) {
        // Only the title is read from each TitleModel, so its other fields are not displayed.
        holder.setText(R.id.content_tv,item.getTitle());
    }
}
