package com.teltaria.secret;

import com.teltaria.secret.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 启动：商城服务替身 + HomeActivity，启动页倒计时走完后打印到达的界面
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @BeforeClass
    public static void server() {
        System.out.println("shop server: " + ShopTestSupport.server().apiHost());
    }

    @Test
    public void start() {
        // Built directly, not via home(), so there is no warm-up launch and no entry for end() to
        // close.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        System.out.println(ShopTestSupport.screen(controller.get()));
        ShopTestSupport.idle(4500);
        System.out.println(ShopTestSupport.screen(controller.get()));
    }
}
