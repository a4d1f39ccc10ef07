/*
 * Hosts a bottom tab bar that switches between child fragments, one per tab. onInitView walks the
 * subclass's ordered map once, filling mTabs and mFragments in step and inflating one tab view per
 * entry, so index i means the same tab in both lists and among mTabBar's children. onInitData then
 * loads all fragments or adopts restored ones. setShowFragment swaps the visible fragment and
 * repaints the tabs through updateTabs. onInitView must run before onInitData and before any tab
 * call.
 */
package com.like.longshaolib.base.bottom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.longshaolib.R;
import com.like.longshaolib.base.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 底部tab切换的主页fragment，子fragment继承BottomItemFragment
 */
public abstract class BaseBottomFragment extends BaseFragment {

    /**
     * Kept parallel to mFragments and to mTabBar's children, in the iteration order of the
     * LinkedHashMap.
     */
    private final List<BottomTabBean> mTabs = new ArrayList<>();
    private final List<BottomItemFragment> mFragments = new ArrayList<>();
    private LinearLayout mTabBar;
    /**
     * Tab being shown: it starts from setIndexFragment and changes on a switch or a restore.
     */
    private int mIndex;

    protected abstract LinkedHashMap<BottomTabBean, BottomItemFragment> setItems(ItemBuilder builder);

    /**
     * 选中时标题颜色
     */
    protected abstract int setClickColor();

    /**
     * 未选中时标题颜色
     */
    protected abstract int setNormalColor();

    /**
     * 默认显示的tab
     */
    protected abstract int setIndexFragment();

    @Override
    public Object getResId() {
        return R.layout.base_bottom_layout;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        mTabBar = (LinearLayout) findViewById(R.id.base_bottom_bar);
        for (Map.Entry<BottomTabBean, BottomItemFragment> entry : setItems(new ItemBuilder()).entrySet()) {
            // Read before the add, so each click listener keeps its own position: the first entry
            // gets 0, the second 1.
            final int index = mTabs.size();
            mTabs.add(entry.getKey());
            mFragments.add(entry.getValue());
            View tab = getLayoutInflater().inflate(R.layout.base_bottom_tab_item, mTabBar, false);
            ((TextView) tab.findViewById(R.id.base_tab_title)).setText(entry.getKey().getTitle());
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setShowFragment(index);
                }
            });
            mTabBar.addView(tab);
        }
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        mIndex = setIndexFragment();
        if (savedInstanceState == null) {
            // On first start all fragments go into the container; the one at mIndex is shown and
            // the rest are hidden.
            loadMultipleRootFragment(R.id.base_bottom_container, mIndex, mFragments.toArray(new ISupportFragment[0]));
        } else {
            //重建时子fragment已由系统恢复，改用恢复出来的实例和显示中的tab
            for (Fragment f : getChildFragmentManager().getFragments()) {
                for (int i = 0; i < mFragments.size(); i++) {
                    // A restored fragment replaces the tab entry of the same class, and if it is
                    // not hidden its tab becomes mIndex instead of the default.
                    if (mFragments.get(i).getClass() == f.getClass()) {
                        mFragments.set(i, (BottomItemFragment) f);
                        if (!f.isHidden()) mIndex = i;
                    }
                }
            }
        }
        updateTabs();
    }

    /**
     * 切换到第index个tab
     */
    public void setShowFragment(int index) {
        // Choosing the current tab does nothing; otherwise the new fragment is shown and the old
        // one hidden before mIndex moves.
        if (index == mIndex)
            return;
        showHideFragment(mFragments.get(index), mFragments.get(mIndex));
        mIndex = index;
        updateTabs();
    }

    /**
     * 设置tab上的数字，count<=0时隐藏
     */
    public void setShowNumber(int index, int count) {
        TextView number = (TextView) mTabBar.getChildAt(index).findViewById(R.id.base_tab_number);
        number.setText(String.valueOf(count));
        number.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Repaints every tab: the tab at mIndex gets its selected icon and the click color, and the
     * others get the normal icon and color.
     */
    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            View tab = mTabBar.getChildAt(i);
            ((ImageView) tab.findViewById(R.id.base_tab_icon)).setImageResource(
                    i == mIndex ? mTabs.get(i).getSelectedRes() : mTabs.get(i).getNormalRes());
            ((TextView) tab.findViewById(R.id.base_tab_title)).setTextColor(
                    i == mIndex ? setClickColor() : setNormalColor());
        }
    }

}
