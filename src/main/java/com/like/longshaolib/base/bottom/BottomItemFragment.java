/*
 * Page fragments under a bottom-tab host pass start and startForResult to that host when their
 * parent is a BaseBottomFragment. New screens are then pushed from the host instead of inside the
 * nested child. With any other parent, each call falls through to the normal BaseStatusFragment
 * behaviour.
 */
package com.like.longshaolib.base.bottom;

import com.like.longshaolib.base.BaseStatusFragment;
import com.like.longshaolib.base.presenter.BasePresenter;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 首页底部不同的子fragment继承这个BottomItemFragment
 * 解决Fragment嵌套fragment中使用start()与startForResult()跳转问题
 */
public abstract class BottomItemFragment<P extends BasePresenter> extends BaseStatusFragment<P> {

    @Override
    public void start(ISupportFragment toFragment) {
        // The parent is checked on every call, so a fragment placed outside the host still
        // navigates normally.
        if (getParentFragment() instanceof BaseBottomFragment)
            ((BaseBottomFragment) getParentFragment()).start(toFragment);
        else
            super.start(toFragment);
    }

    @Override
    public void start(ISupportFragment toFragment, int launchMode) {
        if (getParentFragment() instanceof BaseBottomFragment)
            ((BaseBottomFragment) getParentFragment()).start(toFragment, launchMode);
        else
            super.start(toFragment, launchMode);
    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (getParentFragment() instanceof BaseBottomFragment)
            ((BaseBottomFragment) getParentFragment()).startForResult(toFragment, requestCode);
        else
            super.startForResult(toFragment, requestCode);
    }

}
