/* Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation): small own replacement written from this project's callers, not the original library. */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

/**
 * 承载栈式Fragment的Activity
 */
public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        // Back is never offered to the top fragment first in this stub, unlike Fragmentation,
        // whose activity lets the active fragment's onBackPressedSupport consume it.
        getSupportFragmentManager().beginTransaction().add(containerId, to, SupportFragment.tag(to)).commitAllowingStateLoss();
    }

    /**
     * 在栈顶Fragment之上启动
     */
    public void start(ISupportFragment toFragment) {
        SupportFragment.startOnTop(getSupportFragmentManager(), (Fragment) toFragment);
    }

    public void pop() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    public ISupportFragment getTopFragment() {
        List<Fragment> stack = SupportFragment.stack(getSupportFragmentManager());
        return stack.isEmpty() ? null : (ISupportFragment) stack.get(stack.size() - 1);
    }

    /**
     * 栈里多于一个Fragment时出栈，否则结束Activity
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }
}
