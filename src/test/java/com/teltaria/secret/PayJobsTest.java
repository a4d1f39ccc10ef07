/*
 * Runs payment, order list, order detail and WeChat entry flows on HomeActivity under Robolectric,
 * against the shared shop server. Most tests start with submitOrder, which stores the activity in
 * field a. It buys the 89-yuan item with a new address and the chosen payment row, then submits.
 * Alipay outcomes are steered through PayTask.setResultStatus, and WeChat answers are passed
 * straight to its entry activities. The order-list test seeds its own account and orders with raw
 * HTTP posts before logging in through the UI. clickText finds visible text in the view tree and
 * clicks the nearest ancestor that has a click listener.
 */
package com.teltaria.secret;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.like.longshaolib.base.bottom.BottomItemFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltaria.secret.activity.HomeActivity;
import com.teltaria.secret.fragment.cart.OrderPayFragment;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.fragment.home.HomeRootFragment;
import com.teltaria.secret.fragment.order.OrderDetailFragment;
import com.teltaria.secret.fragment.order.OrderFailFragment;
import com.teltaria.secret.fragment.order.OrderLinePayResultFragment;
import com.teltaria.secret.fragment.order.OrderSuccessFragment;
import com.teltaria.secret.wxapi.WXEntryActivity;
import com.teltaria.secret.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Random;
import java.util.Scanner;

import static com.teltaria.secret.ShopTestSupport.back;
import static com.teltaria.secret.ShopTestSupport.bottomTab;
import static com.teltaria.secret.ShopTestSupport.clickLater;
import static com.teltaria.secret.ShopTestSupport.idle;
import static com.teltaria.secret.ShopTestSupport.loggedOutHome;
import static com.teltaria.secret.ShopTestSupport.loginPage;
import static com.teltaria.secret.ShopTestSupport.screen;
import static com.teltaria.secret.ShopTestSupport.tap;
import static com.teltaria.secret.ShopTestSupport.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 支付（支付宝、微信、换支付方式、货到付款），订单列表，订单详情，微信入口
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /**
     * Only online payment is expected to show this total; cash on delivery asserts 89.00 on its
     * result page.
     */
    private static final String PAID = "订单总金额：￥94.55"; // 89 - 在线立减 4.45 + 运费 10

    /**
     * Set by submitOrder or loginPage and replaced after recreate, so the helpers act on whichever
     * activity the test last obtained.
     */
    private HomeActivity a;

    @BeforeClass
    public static void server() {
        ShopTestSupport.server();
    }

    @After
    public void end() {
        ShopTestSupport.end();
    }

    @Test
    public void alipayAnswersDecideTheResultScreen() throws Exception {
        submitOrder(R.id.ll_alipay);
        assertTrue(screen(a).contains("￥94.55 | 请使用支付宝支付"));
        clickLater(a, R.id.btn_pay); // 先拒绝读取手机状态的权限
        // The permission library starts its own activity for the request. Launching it with the
        // captured intent and answering DENIED for request code 1 simulates the user refusing.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShopTestSupport.launch(PermissionActivity.class, ask)
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The clock moves a second before idling, so delayed work after the denial runs and its
        // toast is the latest.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        idle(0);
        assertEquals("读取手机应用权限失败", ShadowToast.getTextOfLatestToast());
        assertTrue(a.getTopFragment() instanceof OrderPayFragment);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Status 4000 must lead to the fail screen, 6001 must stay on the pay screen with a cancel
        // toast, and 9000 must reach success; finally puts the status back to 4000 for later
        // tests.
        try {
            pay("4000", OrderFailFragment.class);
            // Leaving the fail screen brings the pay button back into reach for the next attempt.
            back(a);
            pay("6001", OrderPayFragment.class);
            assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
            pay("9000", OrderSuccessFragment.class);
            assertTrue(screen(a).contains(PAID));
        } finally {
            PayTask.setResultStatus("4000");
        }
    }

    @Test
    public void weChatFailsWithoutItsAppAndSucceedsOnItsAnswer() throws Exception {
        submitOrder(R.id.ll_wxpay);
        assertTrue(screen(a).contains("￥94.55 | 请使用微信支付"));
        // With no WeChat app installed, the pay click must land on the fail screen. Success is
        // then delivered by launching the pay entry activity and calling onResp with ERR_OK.
        clickLater(a, R.id.btn_pay);
        assertTrue(a.getTopFragment() instanceof OrderFailFragment);
        WXPayEntryActivity entry = ShopTestSupport.launch(WXPayEntryActivity.class, null);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);
        idle(0);
        assertTrue(entry.isFinishing());
        assertTrue(a.getTopFragment() instanceof OrderSuccessFragment);
        assertTrue(((OrderSuccessFragment) a.getTopFragment()).findFragment(OrderFailFragment.class).isHidden()); // 失败页在成功页之下不再显示
        assertTrue(screen(a).contains(PAID));
    }

    @Test
    public void switchedPaymentShowsInOrderDetailWhichPaysAgain() throws Exception {
        submitOrder(R.id.ll_wxpay);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Choosing Alipay on a WeChat order's pay screen switches the method; with the permission
        // granted, the test expects the fail screen after one second.
        clickLater(a, R.id.ll_alipay);
        idle(1000);
        assertTrue(a.getTopFragment() instanceof OrderFailFragment);
        a = ShopTestSupport.recreate(); // 重建后结果页还在、订单号还在，首页的四个页签各只一份
        assertTrue(a.getTopFragment() instanceof OrderFailFragment);
        // Counts BottomItemFragment children of each HomeRootFragment; tabs re-added on top of
        // restored ones would push the count past 4.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof HomeRootFragment)) continue;
            int tabs = 0;
            for (Fragment c : f.getChildFragmentManager().getFragments()) tabs += c instanceof BottomItemFragment ? 1 : 0;
            assertEquals(4, tabs);
        }
        clickLater(a, R.id.back_btn);
        assertTrue(a.getTopFragment() instanceof OrderDetailFragment);
        assertTrue(((OrderDetailFragment) a.getTopFragment()).findFragment(HomeRootFragment.class).isHidden()); // 首页不透出来
        String s = screen(a);
        // The totals trace as 89 - 4.45 + 10 = 94.55, the same as PAID, and the payment row shows
        // Alipay, the method switched to above.
        assertTrue(s, s.contains("订单详情 | 待付款") && s.contains("支付宝优惠： | -￥4.45 | 运费 | ￥10.00 | 实付款 | ￥94.55")
                && s.contains("张三 | 13912345678 | 河北省  石家庄市  长安区  长安街1号") && s.contains("支付方式 | 支付宝 | 去支付"));
        clickLater(a, R.id.pay_btn);
        assertTrue(screen(a).contains("订单支付 | ￥94.55 | 请使用支付宝支付"));
        back(a); // 详情刷新后，点一次商品只开一个商品页
        tap(((RecyclerView) v(a, R.id.goods_recycle)).getChildAt(0));
        int opened = 0;
        // Counts GoodsDetailFragment entries in the activity's fragment manager; exactly 1 means
        // one tap started the page only once.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) opened += f instanceof GoodsDetailFragment ? 1 : 0;
        assertEquals(1, opened);
    }

    @Test
    public void cashOnDeliveryShowsItsResultAndUnpayableDetail() throws Exception {
        // Cash on delivery skips the pay screen and goes to its own result page at the bare 89.00.
        // The detail then shows 89 + 15 freight = 104.00 and ends with the payment row and nothing
        // after it.
        submitOrder(R.id.ll_facepay);
        assertTrue(a.getTopFragment() instanceof OrderLinePayResultFragment);
        assertTrue(screen(a).contains("下单成功，货到付款 | 订单总金额：￥89.00"));
        clickLater(a, R.id.order_detail_btn);
        String s = screen(a);
        assertTrue(s, s.contains("订单详情 | 待发货") && s.contains("运费 | ￥15.00 | 实付款 | ￥104.00") && s.endsWith("支付方式 | 货到付款 | "));
    }

    @Test
    public void orderListPagesFiltersByTabAndPaysAgain() throws Exception {
        // Builds 136 followed by eight digits from 10000000 to 99999998, so each run registers a
        // fresh account on the shared server.
        String m = "136" + (10000000 + new Random().nextInt(89999999));
        post("service=send&type=1&mobile=" + m);
        // Registration needs the code the server produced for this number, read with lastCode; the
        // token is cut out of the raw JSON body with a regex.
        String token = post("service=register&password=abc123&mobile=" + m + "&code=" + ShopTestSupport.server().lastCode(m))
                .replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
        // Eleven orders are placed: the first is cash on delivery and the other ten WeChat. The
        // first page is expected to hold 10, and one successful load-more makes 11.
        for (int i = 0; i < 11; i++) {
            post("service=submit&ids=103&numbers=1&attrs=0&consignee=Li&address=x&tel=" + m + "&token=" + token
                    + "&payment=" + URLEncoder.encode(i == 0 ? "货到付款" : "微信", "UTF-8"));
        }
        a = loginPage();
        ((TextView) v(a, R.id.account_edt)).setText(m);
        ((TextView) v(a, R.id.password_edt)).setText("abc123");
        clickLater(a, R.id.password_login_btn);
        bottomTab(a, 3);
        clickLater(a, R.id.all_layout);
        RecyclerView list = v(a, R.id.bill_recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // 断网时加载更多失败，联网后再加载仍是第 2 页
        ((SmartRefreshLayout) v(a, R.id.bill_refresh_layout)).autoLoadmore();
        idle(0);
        shadowOf(cm).setActiveNetworkInfo(online);
        ((SmartRefreshLayout) v(a, R.id.bill_refresh_layout)).autoLoadmore();
        idle(0);
        // 11 shows the failed offline load neither advanced the page nor appended rows, so the
        // retry fetched page 2.
        assertEquals(11, list.getAdapter().getItemCount());
        TabLayout tabs = v(a, R.id.order_tabLayout);
        // Tab 2 must list only the cash-on-delivery order (89 + 15 = 104.00), tab 3 must be empty,
        // and tab 1 must hold the ten unpaid WeChat orders.
        tabs.getTabAt(2).select();
        idle(0);
        assertTrue(screen(a).endsWith("待发货 | 夜猫  飞机杯 经典款 | ￥89.00x1 | 共计1件商品 | 合计：￥104.00 | "));
        tabs.getTabAt(3).select();
        idle(0);
        assertTrue(screen(a).endsWith("已发货 | 暂无已发货订单 | "));
        tabs.getTabAt(1).select();
        idle(0);
        assertEquals(10, list.getAdapter().getItemCount());
        // Tapping send_code_btn on row 0 is expected to open the WeChat pay screen at 94.55.
        tap(list.getChildAt(0).findViewById(R.id.send_code_btn));
        assertTrue(screen(a).contains("订单支付 | ￥94.55 | 请使用微信支付"));
        back(a);
        tap(list.getChildAt(0));
        assertTrue(a.getTopFragment() instanceof OrderDetailFragment);
        assertTrue(screen(a).contains("Li | " + m));
    }

    @Test
    public void weChatEntriesRegisterAppIdAndTakeAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo wx = new PackageInfo(); // 装上带微信签名的微信，注册才发得出去
        wx.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        wx.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wx);
        // After the refresh broadcast, every broadcast the app sent is scanned for one whose
        // CONTENT extra is the registerapp URI with the configured app id.
        app.sendBroadcast(new Intent(ConstantsAPI.ACTION_REFRESH_WXAPP));
        idle(0);
        boolean registered = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            registered |= "weixin://registerapp?appid=wx0000000000000000".equals(i.getStringExtra(ConstantsAPI.CONTENT));
        }
        assertTrue(registered);
        // The entry activity must stay open after launch and finish only once it receives an auth
        // response.
        WXEntryActivity entry = ShopTestSupport.launch(WXEntryActivity.class, null);
        assertFalse(entry.isFinishing());
        entry.onResp(new SendAuth.Resp());
        assertTrue(entry.isFinishing());
    }

    // ---- 路径 ----

    /** 未登录：首页猜你喜欢的飞机杯（89元，无规格）立即购买，结算页添加地址、选支付方式，提交订单 */
    private void submitOrder(int payId) throws Exception {
        a = loggedOutHome();
        RecyclerView home = a.findViewById(R.id.rcv_content);
        // Scrolling to the last position lets RecyclerView lay out the later rows; clickText only
        // walks visible views, so the target text must be present first.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        idle(0);
        assertTrue(clickText(a.getWindow().getDecorView(), "飞机杯 经典款"));
        clickLater(a, R.id.pay_now_tv);
        clickLater(a, R.id.ll_address);
        ((TextView) v(a, R.id.et_name)).setText("张三");
        ((TextView) v(a, R.id.et_phone)).setText("13912345678");
        ((TextView) v(a, R.id.et_street)).setText("长安街1号");
        clickLater(a, R.id.et_city);
        DialogFragment regions = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        // The region picker is the DialogFragment tagged "dialog". Each pass clicks the first row
        // and idles to go one level deeper until the dialog closes, which picks the first
        // province, city and district.
        while (regions.getDialog() != null && regions.getDialog().isShowing()) {
            ((RecyclerView) regions.getDialog().findViewById(R.id.rcv)).getChildAt(0).performClick();
            idle(0);
        }
        ((Toolbar) v(a, R.id.base_toolbar)).getMenu().performIdentifierAction(R.id.save, 0);
        idle(0);
        clickLater(a, payId);
        clickLater(a, R.id.btn_commit);
    }

    /**
     * Sets the status PayTask will report, presses pay, idles one second and checks the top
     * fragment's class; the activity must already be on the pay screen.
     */
    private void pay(String alipayStatus, Class<?> screen) {
        PayTask.setResultStatus(alipayStatus);
        clickLater(a, R.id.btn_pay);
        idle(1000);
        assertTrue(screen.isInstance(a.getTopFragment()));
    }

    private static String post(String form) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST to service.php with the form as body.
        HttpURLConnection c = (HttpURLConnection) new URL(ShopTestSupport.server().apiHost() + "service.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // The \A delimiter makes Scanner return the whole response as one token; an empty body
        // would make next() throw NoSuchElementException.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    // ---- 操作 ----

    private static boolean clickText(View v, String text) {
        // Depth-first search that skips hidden subtrees. The first visible TextView containing the
        // text wins, and the result says whether anything was clicked.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            v.performClick();
            idle(0);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
