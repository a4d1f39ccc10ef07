/*
 * Robolectric tests that drive the app's account screens through HomeActivity by tapping views,
 * typing text and letting time pass with idle. They then assert the top fragment, the latest toast
 * and what AppPreference holds. A test server from ShopTestSupport is prepared once per class,
 * end() runs after each test, and the server also reports the last verification code sent to a
 * number. Some tests seed data by calling APPresenter's APIs directly and blocking on the first
 * result, so the UI meets an already registered user or a filled cart.
 */
package com.teltaria.secret;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.like.longshaolib.util.PreferenceUtil;
import com.teltaria.secret.activity.HomeActivity;
import com.teltaria.secret.fragment.account.ForgetFragment;
import com.teltaria.secret.fragment.account.LoginFragment;
import com.teltaria.secret.fragment.account.RegisterFragment;
import com.teltaria.secret.fragment.home.HomeRootFragment;
import com.teltaria.secret.fragment.me.AccountInfoFragment;
import com.teltaria.secret.fragment.me.BrowseHistoryFragment;
import com.teltaria.secret.fragment.me.CouponFragment;
import com.teltaria.secret.fragment.me.HelpFragment;
import com.teltaria.secret.fragment.me.OrderListFragment;
import com.teltaria.secret.mvp.APPresenter;
import com.teltaria.secret.util.AppPreference;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.teltaria.secret.ShopTestSupport.back;
import static com.teltaria.secret.ShopTestSupport.bottomTab;
import static com.teltaria.secret.ShopTestSupport.click;
import static com.teltaria.secret.ShopTestSupport.loggedOutHome;
import static com.teltaria.secret.ShopTestSupport.loginPage;
import static com.teltaria.secret.ShopTestSupport.skipLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动、登录（密码/短信）、注册、忘记密码、账户信息与退出、“我的”页
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * SEED is an account the server accepts with PASSWORD; tests log in with it or use it to
     * trigger already-registered refusals.
     */
    private static final String SEED = "13900000000", PASSWORD = "PASSWORD_PLACEHOLDER";
    private HomeActivity a;

    @BeforeClass
    public static void server() {
        ShopTestSupport.server();
    }

    @After
    public void end() {
        ShopTestSupport.end();
    }

    /**
     * 非首次启动，未登录跳过启动页 -> 首页上的登录页；已登录等倒计时走完 -> 首页
     */
    @Test
    public void startRoutesByLoginState() {
        a = loginPage();
        top(LoginFragment.class);
        // When not logged in, the launcher is skipped and the login page is pushed on top of the
        // home root, which the pre-fragment check confirms.
        assertEquals(HomeRootFragment.class, ((LoginFragment) a.getTopFragment()).getPreFragment().getClass());

        // Setting the flag before relaunching takes the logged-in path; the 4500 ms of idle time
        // has to outlast the launcher countdown before the home root is on top.
        AppPreference.getIntance().setAccountLonginState(true);
        a = ShopTestSupport.home();
        ShopTestSupport.idle(4500);
        top(HomeRootFragment.class);
    }

    /**
     * 密码登录，手机号错误、密码错误有提示，正确时回到首页并记住用户
     */
    @Test
    public void passwordLogin() {
        a = loginPage();
        // A seven-digit number is refused with the wrong-number toast.
        passwordLogin("1390000", PASSWORD);
        toast("手机号码错误");
        passwordLogin(SEED, "wrong-password");
        toast("用户名不存在或者密码错误");
        top(LoginFragment.class);
        passwordLogin(SEED, PASSWORD);
        loggedIn(SEED);
        // account_password is the key that AppPreference.setAccountPassword writes; its salt:hash
        // Base64 value must not include the typed text.
        assertFalse(PreferenceUtil.getIntance().getString("account_password", "").contains(PASSWORD)); // 不存明文密码
    }

    /**
     * 短信登录：发送验证码后倒计时，用收到的验证码登录
     */
    @Test
    public void smsLogin() {
        // The number is registered through the API first, so the server has an account for it.
        String mobile = registered("13512340004");
        a = loginPage();
        // Switch to SMS mode; sending a code while the number is still empty must fail with the
        // wrong-number toast.
        click(v(R.id.message_radio));
        click(v(R.id.send_code_btn));
        toast("手机号码错误");
        type(R.id.account_edt, mobile);
        sendCode();
        // In SMS mode the password field takes the verification code, which is read straight from
        // the server.
        type(R.id.password_edt, ShopTestSupport.server().lastCode(mobile));
        click(v(R.id.password_login_btn));
        loggedIn(mobile);
    }

    /**
     * 注册：已注册的号码有提示；新号码注册后重新启动 HomeActivity 并进入首页
     */
    @Test
    public void registerLandsOnHome() {
        String mobile = "13512340005";
        a = loginPage();
        click(v(R.id.register_tv));
        top(RegisterFragment.class);
        click(v(R.id.send_code_btn));
        toast("手机号码格式错误");
        // Registering the seed number with any code is refused as already registered.
        type(R.id.name_et, SEED);
        type(R.id.code_et, "000000");
        type(R.id.passwrod_et, "secret5");
        click(v(R.id.password_register_btn));
        toast("该手机号已注册");

        // Only the number changes here; the password field still holds secret5, which the later
        // direct API login confirms.
        type(R.id.name_et, mobile);
        sendCode();
        type(R.id.code_et, ShopTestSupport.server().lastCode(mobile));
        click(v(R.id.password_register_btn));
        // A successful registration finishes this activity and starts a new HomeActivity, which is
        // taken from the shadow and launched below.
        assertTrue(a.isFinishing());
        assertEquals(mobile, AppPreference.getIntance().getAccountData().getMobile());
        // Status 0 from a direct login shows the account was created with the typed password.
        assertEquals(0, APPresenter.accountApi.onLogin(params("login", mobile, "password", "secret5")).blockingFirst().getStatus());

        Intent next = shadowOf(a).getNextStartedActivity();
        a = ShopTestSupport.launch(HomeActivity.class, next);
        skipLauncher(a);
        loggedIn(mobile);
    }

    /**
     * 忘记密码：验证码改密码后回到登录页，新密码可以登录
     */
    @Test
    public void forgetPasswordThenLoginWithNewOne() {
        String mobile = registered("13512340006");
        a = loginPage();
        type(R.id.account_edt, mobile);
        click(v(R.id.froget_password_tv));
        top(ForgetFragment.class);
        // The number typed on the login page is carried into the forget-password form.
        assertEquals(mobile, text(R.id.name_et));
        click(v(R.id.sure_btn));
        toast("请输入验证码");
        sendCode();
        ((ForgetFragment) a.getTopFragment()).onShowSendCodeResult(true); // 再来一次发送成功：倒计时重新开始，仍是每秒一下
        ShopTestSupport.idle(1200);
        // 1200 ms after the second success allows exactly one one-second tick, so the label must
        // read 59s; a second overlapping timer would have moved it further.
        assertEquals("重发59s", text(R.id.send_code_btn));
        type(R.id.code_et, ShopTestSupport.server().lastCode(mobile));
        type(R.id.passwrod_et, "newpass6");
        click(v(R.id.sure_btn));
        // After a successful change the page returns to login, where the new password must work.
        toast("修改成功");
        top(LoginFragment.class);
        passwordLogin(mobile, "newpass6");
        loggedIn(mobile);
    }

    /**
     * 发送验证码被拒：注册时号码已注册，找回密码时号码未注册
     */
    @Test
    public void sendCodeRefusals() {
        a = loginPage();
        click(v(R.id.register_tv));
        type(R.id.name_et, SEED);
        click(v(R.id.send_code_btn));
        toast("该手机号已经注册");
        // A refused send leaves the button showing the failure label instead of a countdown.
        assertEquals("发送失败", text(R.id.send_code_btn));
        // Closing the register page returns to login, whose account field then feeds the
        // forget-password page.
        click(v(R.id.close_layout));

        // This number is not registered anywhere in these tests, so the reset code request must be
        // refused.
        type(R.id.account_edt, "13512340007");
        click(v(R.id.froget_password_tv));
        click(v(R.id.send_code_btn));
        toast("该手机号未注册");
    }

    /**
     * 账户信息显示登录用户；退出登录清除状态，再启动进入登录页
     */
    @Test
    public void accountInfoAndLogout() {
        a = loginPage();
        passwordLogin(SEED, PASSWORD);
        // Tab index 3 holds the header that leads to account info.
        bottomTab(a, 3);
        click(v(R.id.login_header_img));
        top(AccountInfoFragment.class);
        String info = ShopTestSupport.texts(((Fragment) a.getTopFragment()).getView());
        assertTrue(info, info.contains("用户名 | 测试用户 | 性别 | 男 | 婚姻 | 单身 | 手机号 | 13900000000"));

        click(v(R.id.quit_btn));
        // Logout needs the dialog's positive button; afterwards the user data and login flag are
        // cleared and the login link is shown.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.longshao_dialog_positive));
        top(HomeRootFragment.class);
        assertNull(AppPreference.getIntance().getAccountData());
        assertFalse(AppPreference.getIntance().getAccountLonginState());
        assertEquals(View.VISIBLE, v(R.id.login_tv).getVisibility());
        click(v(R.id.login_header_img)); // 未登录的账户信息：修改密码进忘记密码页，手机号空着
        click(v(R.id.forget_password_rl));
        top(ForgetFragment.class);
        assertEquals("", text(R.id.name_et));

        // A fresh start after logout skips the launcher and lands on the login page.
        a = ShopTestSupport.home();
        skipLauncher(a);
        top(LoginFragment.class);
    }

    /**
     * “我的”：购物车数量角标，各入口打开各自页面，未登录时的登录入口
     */
    @Test
    public void meTabEntries() {
        a = loggedOutHome();
        // The cart is filled through the API; the expected badge is the count the server reports,
        // not the 2 just added, so any items already in the cart are included.
        Map<String, Object> add = params("addcart", SEED, "goods_id", "101", "spec", "1011", "number", 2);
        APPresenter.goodsApi.onAddShopCart(add).blockingFirst();
        int number = APPresenter.goodsApi.onGetShopCartNumber(params("cart_number", SEED)).blockingFirst().getData().getNumber();
        bottomTab(a, 3);
        assertEquals(String.valueOf(number), ((TextView) bar().getChildAt(2).findViewById(R.id.base_tab_number)).getText().toString());

        // entries and screens are index-aligned; each tap must show the matching page, and back()
        // returns before the next tap.
        int[] entries = {R.id.all_layout, R.id.me_history_layout, R.id.me_customer_layout, R.id.me_coupon_layout, R.id.login_tv};
        Class<?>[] screens = {OrderListFragment.class, BrowseHistoryFragment.class, HelpFragment.class, CouponFragment.class, LoginFragment.class};
        for (int i = 0; i < entries.length; i++) {
            click(v(entries[i]));
            top(screens[i]);
            back(a);
        }
    }

    /**
     * 先在可见的（子）Fragment里找，再在栈顶Fragment里找
     */
    private View v(int id) {
        View v = ShopTestSupport.top(a).getView().findViewById(id);
        return v != null ? v : ShopTestSupport.v(a, id);
    }

    private void type(int id, String text) {
        ((EditText) v(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void top(Class<?> screen) {
        assertEquals(screen, a.getTopFragment().getClass());
    }

    private void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private ViewGroup bar() {
        return (ViewGroup) a.findViewById(R.id.base_bottom_bar);
    }

    private void sendCode() {
        // Waits 1200 ms so the countdown has started, then requires the button label to begin with
        // the resend prefix; the label doubles as the assertion message.
        click(v(R.id.send_code_btn));
        ShopTestSupport.idle(1200);
        assertTrue(text(R.id.send_code_btn), text(R.id.send_code_btn).startsWith("重发"));
    }

    private void passwordLogin(String mobile, String password) {
        type(R.id.account_edt, mobile);
        type(R.id.password_edt, password);
        click(v(R.id.password_login_btn));
    }

    private void loggedIn(String mobile) {
        top(HomeRootFragment.class);
        assertTrue(AppPreference.getIntance().getAccountLonginState());
        assertEquals(mobile, AppPreference.getIntance().getAccountData().getMobile());
    }

    /**
     * more holds alternating keys and values; e.g. params("login", m, "password", "x") gives
     * {service=login, mobile=m, password=x}. An odd count throws ArrayIndexOutOfBoundsException
     * and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> params(String service, String mobile, Object... more) {
        Map<String, Object> map = new HashMap<>();
        map.put("service", service);
        map.put("mobile", mobile);
        for (int i = 0; i < more.length; i += 2) {
            map.put((String) more[i], more[i + 1]);
        }
        return map;
    }

    /**
     * 直接向服务注册一个新号码（密码 old123）
     */
    private static String registered(String mobile) {
        // Requests a code with type 1, then registers using the code the server recorded; both
        // calls block until their first result arrives.
        APPresenter.accountApi.sendCode(params("send", mobile, "type", 1)).blockingFirst();
        String code = ShopTestSupport.server().lastCode(mobile);
        APPresenter.accountApi.onRegister(params("register", mobile, "code", code, "password", "old123")).blockingFirst();
        return mobile;
    }
}
