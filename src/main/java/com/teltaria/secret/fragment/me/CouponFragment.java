/*
 * Shows a static coupon screen with a toolbar back action and a button that pops back; nothing is
 * loaded, so onInitData stays empty.
 */
package com.teltaria.secret.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.like.longshaolib.base.BaseToolbarFragment;
import com.teltaria.secret.R;

/**
 * @Desc 优惠券
 **/
public class CouponFragment extends BaseToolbarFragment {
    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        onBack();
        setToolbarTitle("优惠券");
        // Held in a local variable because only its listener needs it; pressing it closes this
        // screen like the toolbar back action.
        Button back_me_btn = (Button) findViewById(R.id.back_me_btn);
        back_me_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    public Object getResId() {
        return R.layout.fragment_coupon_layout;
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {

    }
}
