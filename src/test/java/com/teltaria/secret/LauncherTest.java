/*
 * Drives a first launch of HomeActivity under Robolectric. The test skips the launcher timer,
 * pages the guide to its last page and enters, then expects the login screen and a cleared
 * first-login flag. The class hook starts the shared server from ShopTestSupport once, and each
 * test finishes with ShopTestSupport.end().
 */
package com.teltaria.secret;

import android.support.v4.view.ViewPager;

import com.teltaria.secret.activity.HomeActivity;
import com.teltaria.secret.fragment.account.LoginFragment;
import com.teltaria.secret.fragment.guide.GuideFragment;
import com.teltaria.secret.util.AppPreference;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void server() {
        ShopTestSupport.server();
    }

    @After
    public void end() {
        ShopTestSupport.end();
    }

    /**
     * 首次启动：启动页（跳过）-> 引导页 -> 最后一页“立即体验” -> 登录页，首次标记清除
     */
    @Test
    public void firstRunGoesThroughGuideToLogin() {
        HomeActivity activity = ShopTestSupport.home();
        activity.findViewById(R.id.launcher_timer_tv).performClick();
        // idle(0) runs the queued main-looper work, so the fragment transaction started by the
        // click has committed before the top fragment is checked.
        ShopTestSupport.idle(0);
        assertTrue(activity.getTopFragment() instanceof GuideFragment);

        ((ViewPager) activity.findViewById(R.id.guide_vp)).setCurrentItem(2);
        activity.findViewById(R.id.guide_enter_btn).performClick();
        ShopTestSupport.idle(0);
        assertTrue(activity.getTopFragment() instanceof LoginFragment);
        assertFalse(AppPreference.getIntance().getIsFirstLogin());
    }
}
