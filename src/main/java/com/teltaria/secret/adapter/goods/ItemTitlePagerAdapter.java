/*
 * Pager adapter over fixed arrays of fragments and titles, used for the top tabs of the product
 * detail page.
 */
package com.teltaria.secret.adapter.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.like.longshaolib.base.BaseFragment;

/**
 * 商品详情顶部 商品/详情/评价 页面
 */
public class ItemTitlePagerAdapter extends FragmentPagerAdapter {
    /**
     * Both arrays are kept by reference. Position i pairs fragments[i] with titles[i], so titles
     * needs at least as many entries as fragments.
     */
    private BaseFragment[] fragments;
    private String[] titles;

    public ItemTitlePagerAdapter(FragmentManager fm, BaseFragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment array only.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
