/*
 * Drives HomeActivity and other activities under Robolectric against one in-process ShopServer,
 * giving tests steps to launch, click, press back, tap list rows and read the visible screen as
 * text. server() starts the server once per process, puts its URL in the shop.api.host system
 * property and makes work on RxJava's IO scheduler run on the subscribing thread. Each launch is
 * recorded in a shared list that end() closes newest first, and home() and recreate() share the
 * latest HomeActivity controller. Most actions end with idle, so posted main-thread work has run
 * before the test checks anything.
 */
package com.teltaria.secret;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.like.longshaolib.util.CommonUtil;
import com.teltaria.secret.activity.HomeActivity;
import com.teltaria.secret.util.AppPreference;
import com.teltaria.shop.ShopServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试公共部分：一个进程一个商城服务替身，App 通过 shop.api.host 连到它
 */
public class ShopTestSupport {

    /**
     * Shared by every test in the process; created lazily under the class lock in server().
     */
    private static ShopServer server;

    public static synchronized ShopServer server() {
        if (server == null) {
            // Port 0 asks for any free port, and apiHost() then reports the port actually bound.
            server = new ShopServer(0);
            server.start();
            // Set only after start(), so the value carries the bound port before any activity is
            // built.
            System.setProperty("shop.api.host", server.apiHost());
        }
        // Set on every call, not only the first; trampoline runs work scheduled on Schedulers.io()
        // on the thread that subscribes instead of a background pool.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        return server;
    }

    /**
     * 让主线程跑完，再给计时器线程 ms 毫秒
     */
    public static void idle(long ms) {
        // The loop body always runs at least once, so idle(0) drains the main looper, sleeps 20 ms
        // and drains again; idle(100) makes about five drain-and-sleep passes, giving real timer
        // threads time to post to the main looper.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and skips the final drain.
                return;
            }
        } while (System.currentTimeMillis() < end);
        // Catches work posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 栈顶（可见）的Fragment，含子Fragment
     */
    public static Fragment top(FragmentActivity activity) {
        // Descends through nested fragment managers, taking at each level a fragment that is
        // added, not hidden and has a view, then searching its child manager; null when the
        // activity has none.
        Fragment top = null;
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        while (list != null) {
            Fragment found = null;
            for (Fragment f : list) {
                // Later matches overwrite earlier ones, so of two visible siblings the later one
                // in the list counts as top.
                if (f.isAdded() && !f.isHidden() && f.getView() != null) found = f;
            }
            if (found == null) break;
            top = found;
            list = found.getChildFragmentManager().getFragments();
        }
        return top;
    }

    /**
     * 界面上可见的文字
     */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE is skipped with its whole subtree, so text under an invisible
        // parent is never collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each piece stays on one line, and every piece ends with "
            // | ", e.g. two labels give "Home | Cart | ".
            sb.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static String screen(Activity activity) {
        Fragment top = top((FragmentActivity) activity);
        // Formats as "FragmentName: text | text | ", with "-" when no fragment is visible; the
        // cast needs a FragmentActivity.
        return (top == null ? "-" : top.getClass().getSimpleName()) + ": " + texts(activity.getWindow().getDecorView());
    }

    /**
     * Per-process flag so the warm-up launch in home() happens only once.
     */
    private static boolean warm;
    /**
     * Latest controller from home(), used by recreate(); null until home() has run.
     */
    private static ActivityController<HomeActivity> controller;
    /**
     * Every controller started by home() or launch(), closed and emptied by end().
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * 启动HomeActivity（停在启动页）；进程里第一次先空启动一次，否则首次加载太慢，启动页3秒倒计时会在setup()里走完；
     * 先清零防双击时间
     */
    public static HomeActivity home() {
        // Reset before launching, so the launch and later clicks start from a zero last-click
        // time.
        resetClickGuard();
        if (!warm) {
            warm = true;
            // The warm-up activity is destroyed at once and never added to launched.
            Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        launched.add(controller);
        return controller.get();
    }

    /**
     * 启动一个Activity，测试结束时由end()结束它
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> launch = Robolectric.buildActivity(type, intent).setup();
        launched.add(launch);
        return launch.get();
    }

    /**
     * 测试结束：本测试启动的Activity走完生命周期（Fragment的onDestroy停掉验证码倒计时），主线程跑完，不留到下一个测试
     */
    public static void end() {
        // Newest first, so an activity is closed before the ones started ahead of it.
        for (int i = launched.size() - 1; i >= 0; i--) launched.get(i).close();
        launched.clear();
        // Drains what the closing lifecycles posted.
        idle(0);
    }

    /**
     * 重建最近启动的HomeActivity（如旋转屏幕），返回新的Activity
     */
    public static HomeActivity recreate() {
        // Needs home() to have run; Robolectric's recreate swaps the activity inside the same
        // controller, so get() afterwards returns the new instance.
        controller.recreate();
        idle(0);
        return controller.get();
    }

    /**
     * 防双击记下的上次点击时间是静态的，跨测试留着，而每个测试的时钟从头开始：清零
     */
    public static void resetClickGuard() {
        try {
            // Writes a static field, hence the null target; if the field is missing or not a long,
            // the test fails with an AssertionError instead of going on.
            Field last = CommonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 点启动页的“跳过”，倒计时已走完（启动太慢）就不点
     */
    public static void skipLauncher(HomeActivity a) {
        View skip = a.findViewById(R.id.launcher_timer_tv);
        // findViewById gives null once that view is no longer in the hierarchy, so the click is
        // skipped then.
        if (skip != null) skip.performClick();
        idle(0);
    }

    /**
     * 非首次启动，跳过启动页：未登录停在首页之上的登录页
     */
    public static HomeActivity loginPage() {
        // Must come before home() so the launch already sees the preference as false.
        AppPreference.getIntance().setFirstLogin(false);
        HomeActivity a = home();
        skipLauncher(a);
        return a;
    }

    /**
     * 未登录进首页：跳过启动页，关掉登录页
     */
    public static HomeActivity loggedOutHome() {
        HomeActivity a = loginPage();
        click(a.findViewById(R.id.close_layout));
        return a;
    }

    /**
     * 栈顶界面里的控件（下面的界面有同 id 的控件）
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T v(HomeActivity a, int id) {
        // Searches only the top fragment's view, so a control with the same id on a fragment below
        // is not returned; the unchecked cast means a wrong T fails at the caller with a
        // ClassCastException.
        return (T) ((Fragment) a.getTopFragment()).getView().findViewById(id);
    }

    /**
     * 点一下，让主线程跑完
     */
    public static void click(View view) {
        view.performClick();
        idle(0);
    }

    /**
     * 时钟先走1秒再点（防双击只放过隔500毫秒以上的点击）
     */
    public static void clickLater(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(view);
    }

    /**
     * 时钟先走1秒再点栈顶界面里的控件
     */
    public static void clickLater(HomeActivity a, int id) {
        clickLater(v(a, id));
    }

    /**
     * 返回键
     */
    public static void back(HomeActivity a) {
        a.onBackPressed();
        idle(0);
    }

    /**
     * 打开底部第index个tab
     */
    public static void bottomTab(HomeActivity a, int index) {
        // Index follows the bottom bar's child order; an index past its children gives null and
        // click then throws.
        click(((ViewGroup) a.findViewById(R.id.base_bottom_bar)).getChildAt(index));
    }

    /**
     * RecyclerView的第position条，先滚到它
     */
    public static View row(RecyclerView list, int position) {
        // Scrolling and idling first lets layout bind a holder for that position; without it an
        // off-screen row has no holder and itemView would throw.
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * 轻点RecyclerView的第position条
     */
    public static void tap(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /**
     * 在RecyclerView里的view中心轻点（条目点击只认触摸）
     */
    public static void tap(View view) {
        // Walks up parents until a RecyclerView; a view outside any RecyclerView makes the walk
        // fail with an exception.
        View list = (View) view.getParent();
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        Rect r = new Rect();
        // The view's drawing rect, in its own coordinates, is shifted into the list's coordinates
        // so the touch lands on the view's centre.
        view.getDrawingRect(r);
        ((RecyclerView) list).offsetDescendantRectToMyCoords(view, r);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share down time t and UP comes 50 ms later, a short press; both go to the
        // list, which routes them to the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        idle(0);
    }
}
