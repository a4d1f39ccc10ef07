/*
 * Hosts the four bottom tabs built in setItems: HomeFragment, FindFragment, ShopCartFragment and
 * MeFragment. Any code can switch the shown tab by posting a HomeIndexModel on the default
 * EventBus.
 */
package com.teltaria.secret.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.like.longshaolib.base.bottom.BaseBottomFragment;
import com.like.longshaolib.base.bottom.BottomItemFragment;
import com.like.longshaolib.base.bottom.BottomTabBean;
import com.like.longshaolib.base.bottom.ItemBuilder;
import com.teltaria.secret.R;
import com.teltaria.secret.model.eventbus.HomeIndexModel;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */

public class HomeRootFragment extends BaseBottomFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so the bus keeps no reference to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected LinkedHashMap<BottomTabBean, BottomItemFragment> setItems(ItemBuilder builder) {
        // LinkedHashMap keeps insertion order, so ShopCartFragment comes third here, matching the
        // 2 the child tabs pass to setShowNumber.
        builder.addItem(new BottomTabBean("首页", R.drawable.home_home_unchecked, R.drawable.home_home_checked), new HomeFragment());
        builder.addItem(new BottomTabBean("发现", R.drawable.home_find_unchecked, R.drawable.home_find_checked), new FindFragment());
        builder.addItem(new BottomTabBean("购物车", R.drawable.home_shopcart_unchecked, R.drawable.home_shopcart_checked), new ShopCartFragment());
        builder.addItem(new BottomTabBean("我的", R.drawable.home_me_unchecked, R.drawable.home_me_checked), new MeFragment());

        return builder.build();
    }


    @Override
    protected int setClickColor() {
        return getResources().getColor(R.color.color5);
    }

    @Override
    protected int setNormalColor() {
        return getResources().getColor(R.color.color3);
    }

    /**
     * Delivered on the main thread because switching the shown fragment touches views; the index
     * is passed through unchecked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFragmentIndex(HomeIndexModel indexModel) {
        setShowFragment(indexModel.getIndex());
    }

    @Override
    protected int setIndexFragment() {
        // Starts on position 0, the first item added, HomeFragment.
        return 0;
    }
}
