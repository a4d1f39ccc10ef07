/* Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation): small own replacement written from this project's callers, not the original library. */
package me.yokeyword.fragmentation.anim;

/**
 * 入栈动画：enter 启动时进入，exit 出栈时退出
 */
public class FragmentAnimator {
    /**
     * The library also has popEnter and popExit.
     */
    private int enter;
    private int exit;

    public FragmentAnimator(int enter, int exit) {
        this.enter = enter;
        this.exit = exit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }
}
