/* Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation): small own replacement written from this project's callers, not the original library. */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 栈式Fragment：在所在的FragmentManager里start/pop，并回调可见性
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private boolean mResumed, mVisible, mLazyDone;
    private Bundle mSavedState;
    private SupportFragment mResultTarget;
    private int mRequestCode, mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SupportFragment target = mResultTarget;
        mResultTarget = null;
        // 出栈时把结果交给启动者
        if (target != null && isRemoving() && target.isAdded() && !target.isRemoving()) {
            target.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    /**
     * 可见 = 已resume、未隐藏、用户可见，且父Fragment可见
     */
    private void updateVisible() {
        Fragment p = getParentFragment();
        boolean visible = mResumed && !isHidden() && getUserVisibleHint() && (p == null
                || (p instanceof SupportFragment ? ((SupportFragment) p).mVisible : p.isResumed() && !p.isHidden()));
        if (visible == mVisible) return;
        mVisible = visible;
        if (visible) {
            if (!mLazyDone) {
                mLazyDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) ((SupportFragment) child).updateVisible();
            }
        }
    }

    /**
     * 第一次可见时调用一次（在onSupportVisible之前）
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return mVisible;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        // Null here means fragments start with no custom animation by default, unlike
        // Fragmentation, whose fragments fall back to the activity's default animator.
        return null;
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /**
     * @param launchMode SINGLETASK：栈中已有同类实例时回到它
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        // Any mode other than SINGLETASK starts a new instance here, whereas Fragmentation's
        // SINGLETOP reuses an instance of the same class already on top.
        if (launchMode == SINGLETASK) {
            for (Fragment f : stack(getFragmentManager())) {
                if (f.getClass() == toFragment.getClass()) {
                    // The existing instance gets no onNewBundle call in this stub, unlike
                    // Fragmentation's SINGLETASK, which passes it the new fragment's arguments.
                    popTo(f.getClass(), false);
                    return;
                }
            }
        }
        startOnTop(getFragmentManager(), (Fragment) toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (toFragment instanceof SupportFragment) {
            ((SupportFragment) toFragment).mResultTarget = this;
            ((SupportFragment) toFragment).mRequestCode = requestCode;
        }
        startOnTop(getFragmentManager(), (Fragment) toFragment);
    }

    /**
     * 在fm的栈顶之上启动：先执行之前的出栈（如popTo），再隐藏此时的栈顶（不一定是调用者）；
     * 不要在Fragment生命周期回调里调用
     */
    static void startOnTop(FragmentManager fm, Fragment to) {
        fm.executePendingTransactions();
        List<Fragment> stack = stack(fm);
        if (stack.isEmpty()) return;
        Fragment top = stack.get(stack.size() - 1);
        add(fm, top.getId(), top, to);
    }

    /**
     * 启动新的Fragment并出栈自己
     */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        Fragment to = (Fragment) toFragment;
        if (fm.getBackStackEntryCount() == 0) {
            fm.beginTransaction().remove(this).add(getId(), to, tag(to)).commitAllowingStateLoss();
        } else {
            Fragment pre = (Fragment) getPreFragment();
            fm.popBackStack();
            add(fm, getId(), pre, to);
        }
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * 出栈；所在栈为空时（如登录页的子Fragment）出栈父Fragment
     */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).pop();
        }
    }

    /**
     * 出栈到栈中最上面的target类实例
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = getFragmentManager();
        List<Fragment> stack = stack(fm);
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == targetFragmentClass) {
                int from = Math.max(includeTargetFragment ? i : i + 1, 1);
                if (from < stack.size()) {
                    fm.popBackStack(stack.get(from).getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                return;
            }
        }
    }

    public ISupportFragment getPreFragment() {
        List<Fragment> stack = stack(getFragmentManager());
        int i = stack.indexOf(this);
        return i > 0 ? (ISupportFragment) stack.get(i - 1) : null;
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        List<Fragment> stack = stack(getFragmentManager());
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == fragmentClass) return fragmentClass.cast(stack.get(i));
        }
        return null;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        getChildFragmentManager().beginTransaction().add(containerId, to, tag(to)).commitAllowingStateLoss();
    }

    /**
     * 加载多个同级子Fragment，只显示showPosition那个
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, tag(f));
            if (i != showPosition) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) return;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null) ft.hide((Fragment) hideFragment);
        ft.commitAllowingStateLoss();
    }

    protected void hideSoftInput() {
        View view = _mActivity.getCurrentFocus() != null ? _mActivity.getCurrentFocus() : getView();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 在from所在容器里加入to、隐藏from、入返回栈（栈名 = to的tag）
     */
    static void add(FragmentManager fm, int containerId, Fragment from, Fragment to) {
        // 允许重排：一次出栈多个时，中间的Fragment不会短暂可见
        FragmentTransaction ft = fm.beginTransaction().setReorderingAllowed(true);
        if (to instanceof SupportFragment) {
            FragmentAnimator animator = ((SupportFragment) to).onCreateFragmentAnimator();
            // Only the enter and pop-exit animations are set, and the hidden fragment gets none,
            // whereas Fragmentation's animator also carries exit, popEnter and popExit animations.
            if (animator != null) ft.setCustomAnimations(animator.getEnter(), 0, 0, animator.getExit());
        }
        String tag = tag(to);
        ft.add(containerId, to, tag);
        if (from != null) ft.hide(from);
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * 栈：管理器里已加入的ISupportFragment，按加入顺序
     */
    static List<Fragment> stack(FragmentManager fm) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ISupportFragment) list.add(f);
        }
        return list;
    }

    static String tag(Fragment f) {
        return f.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(f));
    }
}
