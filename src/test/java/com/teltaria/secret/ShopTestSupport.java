package com.teltaria.secret;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.secret.activity.HomeActivity;
import com.teltaria.shop.ShopServer;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试公共部分：一个进程一个商城服务替身，App 通过 shop.api.host 连到它
 */
public class ShopTestSupport {

    private static ShopServer server;

    public static synchronized ShopServer server() {
        if (server == null) {
            server = new ShopServer(0);
            server.start();
            System.setProperty("shop.api.host", server.apiHost());
        }
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        return server;
    }

    /**
     * 让主线程跑完，再给计时器线程 ms 毫秒
     */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 栈顶（可见）的Fragment，含子Fragment
     */
    public static Fragment top(FragmentActivity activity) {
        Fragment top = null;
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        while (list != null) {
            Fragment found = null;
            for (Fragment f : list) {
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
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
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
        return (top == null ? "-" : top.getClass().getSimpleName()) + ": " + texts(activity.getWindow().getDecorView());
    }

    private static boolean warm;

    /**
     * 启动HomeActivity；进程里第一次先空启动一次，否则首次加载太慢，启动页3秒倒计时会在setup()里走完
     */
    public static HomeActivity home() {
        if (!warm) {
            warm = true;
            Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        }
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }
}
