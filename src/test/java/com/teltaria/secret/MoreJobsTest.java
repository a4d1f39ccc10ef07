/*
 * Exercises the Me-tab screens, web pages, update prompt, permission dialog and an SDK log helper
 * on HomeActivity under Robolectric, against the shared server from ShopTestSupport. Private
 * helpers wrap the Fragmentation stack: start pushes a fragment onto the current top and pop
 * removes the top. Both idle the main looper, so later lookups see the committed transaction.
 * Screens are read through ShopTestSupport text dumps and the WebView shadow's last loaded URL.
 * Two @After hooks run after each test: one ends the activity state, and the other resets the
 * server's force-update limit and broken-download switch so one test's settings do not reach the
 * next.
 */
package com.teltaria.secret;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltaria.secret.activity.HomeActivity;
import com.teltaria.secret.fragment.TestFragment;
import com.teltaria.secret.fragment.common.TitleFragment;
import com.teltaria.secret.fragment.common.WebViewFragment;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.fragment.home.HomeRootFragment;
import com.teltaria.secret.fragment.me.HelpDetailFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import me.yokeyword.fragmentation.SupportFragment;

import static com.teltaria.secret.ShopTestSupport.bottomTab;
import static com.teltaria.secret.ShopTestSupport.click;
import static com.teltaria.secret.ShopTestSupport.loggedOutHome;
import static com.teltaria.secret.ShopTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    @BeforeClass
    public static void server() {
        ShopTestSupport.server();
    }

    @After
    public void end() {
        ShopTestSupport.end();
    }

    /** 底部第index个tab，再点其上的view */
    private static void open(HomeActivity a, int tab, int id) {
        bottomTab(a, tab);
        click(a.findViewById(id));
    }

    /**
     * Assumes the top fragment is a SupportFragment, or the cast fails the test; idling lets the
     * pop finish before the next lookup.
     */
    private static void pop(HomeActivity a) {
        ((SupportFragment) a.getTopFragment()).pop();
        ShopTestSupport.idle(0);
    }

    private static void start(HomeActivity a, SupportFragment f) {
        ((SupportFragment) a.getTopFragment()).start(f);
        ShopTestSupport.idle(0);
    }

    /**
     * Reads the URL Robolectric's WebView shadow recorded for the common_webview view; callers pop
     * each web page before opening another one.
     */
    private static String url(HomeActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.common_webview)).getLastLoadedUrl();
    }

    /** 浏览历史：看过的商品按新到旧列出，加载更多/刷新不重复，点开商品详情 */
    @Test
    public void browseHistoryListsViewedGoods() {
        HomeActivity a = loggedOutHome();
        // Opening and popping two goods details records them as viewed, with 106 last. Newest
        // first makes 103 row 1, which is why tapping index 1 below must open goods id 103.
        for (String id : new String[]{"103", "106"}) {
            start(a, GoodsDetailFragment.newIntance(id));
            pop(a);
        }
        open(a, 3, R.id.me_history_layout);
        RecyclerView rv = a.findViewById(R.id.browse_recycle);
        int n = rv.getAdapter().getItemCount();
        String rows = ShopTestSupport.texts(rv);
        assertTrue(rows, rows.startsWith("人体润滑液 200ml | 月销") && rows.contains("| 飞机杯 经典款 |"));
        SmartRefreshLayout layout = a.findViewById(R.id.browse_layout);
        // Loading more and then refreshing must both leave the count at n, so neither step may
        // append rows that are already shown.
        layout.autoLoadmore();
        ShopTestSupport.idle(0);
        assertEquals(n, rv.getAdapter().getItemCount());
        layout.autoRefresh();
        ShopTestSupport.idle(0);
        assertEquals(n, rv.getAdapter().getItemCount());
        tap(rv, 1);
        assertEquals("103", ((Fragment) a.getTopFragment()).getArguments().getString("PARAMS_GOODSID"));
    }

    /** 帮助：列表来自服务端，条目打开网页；联系客服：说明框里取消给提示，有权限则拨号 */
    @Test
    public void helpListAndCallService() {
        HomeActivity a = loggedOutHome();
        open(a, 3, R.id.me_customer_layout);
        RecyclerView rv = a.findViewById(R.id.help_recycle);
        // Rows are joined with " | " including a trailing separator. Index 3 is the fourth entry,
        // delivery notes, whose page URL ends with id=4.
        assertEquals("隐私保护 | 货到付款 | 关于我们 | 配送说明 | 退换货政策 | ", ShopTestSupport.texts(rv));
        tap(rv, 3);
        assertTrue(a.getTopFragment() instanceof WebViewFragment);
        assertTrue(url(a), url(a).endsWith("service.php?service=detail&id=4&app=secret"));
        pop(a);

        // With the rationale flag set, the click is expected to show the app's explanation dialog;
        // pressing its negative button must end in a failure toast rather than a dial.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        a.findViewById(R.id.contact_ll).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ShopTestSupport.texts(ask.getWindow().getDecorView()).startsWith("是否允许应用读取拨打电话权限"));
        ask.findViewById(R.id.longshao_dialog_negative).performClick();
        // The looper is advanced one second so any delayed work behind the cancel runs before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("拨打电话权限读取失败", ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, the same click must start a dial intent with the service
        // number directly.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.contact_ll).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /** 我的里的三个网页，首页热销专题和发现页专题的网页 */
    @Test
    public void webPagesGetTheirUrls() {
        HomeActivity a = loggedOutHome();
        int[] ids = {R.id.me_protection_layout, R.id.me_pay_layout, R.id.me_about_layout};
        String[] titles = {"隐私保护", "货到付款", "关于我们"};
        for (int i = 0; i < ids.length; i++) {
            open(a, 3, ids[i]);
            assertTrue(ShopTestSupport.texts(a.findViewById(R.id.base_toolbar)).contains(titles[i]));
            // Loop index i maps to service page id i + 1: privacy is id=1, cash on delivery id=2
            // and about id=3, each on a fixed host with app=secret.
            assertEquals("http://api.shop.example/mobile_interface/v4/service.php?service=detail&id=" + (i + 1) + "&app=secret", url(a));
            pop(a);
        }
        // The topic pages are compared against the server's apiHost and carry no app parameter,
        // unlike the Me pages above.
        String host = ShopTestSupport.server().apiHost();
        open(a, 0, R.id.ll_topic5);
        assertEquals(host + "desc.php?goods_id=101", url(a));
        pop(a);
        bottomTab(a, 1);
        tap((RecyclerView) a.findViewById(R.id.rcv_topic), 2);
        assertEquals(host + "service.php?service=detail&id=4", url(a));
    }

    /** 优惠券：空提示，返回回到我的 */
    @Test
    public void couponScreen() {
        HomeActivity a = loggedOutHome();
        open(a, 3, R.id.me_coupon_layout);
        // The screen dump is passed as the assertion message, so a failure prints what was
        // actually shown.
        assertTrue(ShopTestSupport.screen(a), ShopTestSupport.screen(a).contains("优惠券 | 暂无优惠券"));
        click(a.findViewById(R.id.back_me_btn));
        assertTrue(a.getTopFragment() instanceof HomeRootFragment);
    }

    /**
     * Searches, for each child of the top fragment, that child's fragment manager for the tag
     * updatedhintialog and returns the first match or null; callers dereference the result
     * directly. The leading idle lets a pending transaction that adds the prompt commit first.
     */
    private static DialogFragment updateDialog(HomeActivity a) {
        ShopTestSupport.idle(0);
        for (Fragment f : ((Fragment) a.getTopFragment()).getChildFragmentManager().getFragments()) {
            Fragment d = f.getFragmentManager().findFragmentByTag("updatedhintialog");
            if (d != null) return (DialogFragment) d;
        }
        return null;
    }

    /** 版本更新：提示版本说明，更新按钮下载安装包（进度）并交给安装器 */
    @Test
    public void updateDownloadsAndInstalls() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HomeActivity a = loggedOutHome();
        View v = updateDialog(a).getView();
        assertTrue(ShopTestSupport.texts(v).contains("1. 修复已知问题 2. 优化购物体验"));
        v.findViewById(R.id.update_sure_btn).performClick();
        // 1500 ms of idling lets the download finish. The package is expected to be 4096 bytes, so
        // the bar's max and progress and the saved file's length must all equal 4096.
        ShopTestSupport.idle(1500);
        ProgressBar bar = v.findViewById(R.id.update_progress);
        assertEquals(4096, bar.getMax());
        assertEquals(4096, bar.getProgress());
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(4096, new File(Environment.getExternalStorageDirectory(), "xsqq/xsqq_2.apk").length());
    }

    /** 下载中途断开：不留下不完整的安装包，下次重新下载 */
    @Test
    public void brokenDownloadLeavesNoPackage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With the switch on, the transfer breaks partway, and no partial file may remain at the
        // target path; the second @After hook turns the switch off again.
        ShopTestSupport.server().setBrokenDownload(true);
        HomeActivity a = loggedOutHome();
        updateDialog(a).getView().findViewById(R.id.update_sure_btn).performClick();
        ShopTestSupport.idle(1500);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "xsqq/xsqq_2.apk").exists());
    }

    /** 取消更新：低于强制版本时退出应用，否则只关掉提示 */
    @Test
    public void cancelUpdateExitsOnlyBelowForcedVersion() {
        // Each pass sets the limit before building a fresh activity, so the prompt sees it. Limit
        // 0 must leave the activity running after cancel, while limit 2 must finish it, matching
        // limit > 1.
        for (int limit : new int[]{0, 2}) {
            ShopTestSupport.server().setForceUpdateLimit(limit);
            HomeActivity a = loggedOutHome();
            click(updateDialog(a).getView().findViewById(R.id.update_cancel_btn));
            assertEquals(limit > 1, a.isFinishing());
        }
    }

    @After
    public void restoreVersion() {
        ShopTestSupport.server().setForceUpdateLimit(0);
        ShopTestSupport.server().setBrokenDownload(false);
    }

    /** 没有入口的界面：帮助详情、标题内容、测试页 */
    @Test
    public void screensNothingOpens() {
        HomeActivity a = loggedOutHome();
        // These screens have no entry point, so they are pushed directly onto the current top
        // fragment with their arguments.
        start(a, HelpDetailFragment.newIntance("4", "配送说明"));
        assertTrue(ShopTestSupport.screen(a), ShopTestSupport.screen(a).contains("帮助详情 | 配送说明 | 下单后48小时内发货，外包装无任何商品信息。"));
        start(a, TitleFragment.newIntance("5", "退换货政策"));
        assertTrue(ShopTestSupport.screen(a), ShopTestSupport.screen(a).contains("退换货政策 | 未拆封商品7天内可退换。"));
        start(a, new TestFragment());
        assertEquals("成功了测试用户", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.test_id).performClick();
        // The empty layout is looked up inside the top fragment's own view, so a match elsewhere
        // in the activity cannot satisfy the check.
        assertEquals(View.VISIBLE, ((Fragment) a.getTopFragment()).getView().findViewById(R.id.base_empty_layout).getVisibility());
    }

    /** QQ SDK日志：都进logcat，配置放行的级别才写文件 */
    @Test
    public void qqLogFacade() throws Exception {
        com.tencent.open.a.f.a("qqlog", "verbose line");
        com.tencent.open.a.f.e("qqlog", "error line");
        com.tencent.open.a.f.b();
        // Both calls above are expected in logcat under qqlog in call order, so entry 1 must be
        // the ERROR one. The trace file under d.c() must hold the error line but not the verbose
        // one.
        assertEquals(2, ShadowLog.getLogsForTag("qqlog").size());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("qqlog").get(1).type);
        File file = new File(com.tencent.open.utils.d.c(), "tencent_opensdk_logs/OpenSDK.File.Tracer.0.log");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("E/qqlog") && text.contains("error line") && !text.contains("verbose line"));
    }
}
