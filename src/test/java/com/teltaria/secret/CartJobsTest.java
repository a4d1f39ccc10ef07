/*
 * Robolectric tests for the shopping cart, the settlement page and the add-address form. They
 * drive HomeActivity by clicks and check views, toasts and the cart and order records returned by
 * ShopTestSupport's server(). fillCart is the shared setup: it opens a logged-out home, empties
 * the cart through the UI and adds three lines from detail screens. It stores the activity in
 * field a, which the other helpers read. The test that narrows payment methods restores all three
 * in a finally block.
 */
package com.teltaria.secret;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teltaria.secret.activity.HomeActivity;
import com.teltaria.secret.adapter.shopcar.ShopCarAdapter;
import com.teltaria.secret.dbdata.ReceiveAddressDb;
import com.teltaria.secret.fragment.cart.AddAddressFragment;
import com.teltaria.secret.fragment.cart.CartGoodsListFragment;
import com.teltaria.secret.fragment.cart.OrderPayFragment;
import com.teltaria.secret.fragment.cart.SettleAccountsFragment;
import com.teltaria.secret.fragment.order.OrderLinePayResultFragment;
import com.teltaria.secret.model.db.ReceiveAddressModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.teltaria.secret.ShopTestSupport.*;
import static org.junit.Assert.*;

/**
 * 购物车、结算、收货地址
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * Set by fillCart and read by view, save, assertCart and assertSettle, so those helpers work
     * only after fillCart has run.
     */
    private HomeActivity a;

    @BeforeClass
    public static void start() {
        ShopTestSupport.server();
    }

    @After
    public void end() {
        ShopTestSupport.end();
    }

    /**
     * 购物车：三行（多频按摩棒 标准版x2、加热版x1，跳蛋 粉色x1），加减数量、单选、全选、删除后点行进商品、合计、去结算
     */
    @Test
    public void cart() {
        // fillCart leaves 199.00 × 2 + 229.00 + 129.00 = 756.00 across 4 pieces.
        RecyclerView rv = fillCart();
        assertCart("￥756.00", "去结算(4)");
        assertTrue(texts(rv).contains("蜜语 多频按摩棒 | 标准版 | ￥199.00 | - | 2 | + | 删除 | 蜜语 多频按摩棒 | 加热版 | ￥229.00 | - | 1 | + | 删除 | 蜜语 无线遥控跳蛋 | 粉色 | ￥129.00 | - | 1 | + | 删除"));
        // Record ids of the first two lines, read from the adapter, let the test check the
        // server's cart after each click.
        String rec0 = line(rv, 0), rec1 = line(rv, 1);

        clickLater(((ViewGroup) row(rv, 1, R.id.cscv_num)).getChildAt(2));
        clickLater(((ViewGroup) row(rv, 0, R.id.cscv_num)).getChildAt(0));
        assertEquals(1, server().cartLine(rec0).get("goods_number").getAsInt());
        assertEquals(2, server().cartLine(rec1).get("goods_number").getAsInt());
        assertCart("￥786.00", "去结算(4)");

        clickLater(row(rv, 0, R.id.cb_check));
        assertCart("￥587.00", "去结算(3)");
        assertFalse(((CheckBox) v(a, R.id.price_checkbox)).isChecked());
        // The first select-all click checks every line and the second unchecks them all, giving
        // 0.00.
        clickLater(a, R.id.price_checkbox);
        assertCart("￥786.00", "去结算(4)");
        clickLater(a, R.id.price_checkbox);
        assertCart("￥0.00", "去结算(0)");
        // Paying with nothing selected only shows a toast.
        clickLater(a, R.id.btn_pay);
        assertEquals("您还没有选择商品哦!", ShadowToast.getTextOfLatestToast());

        // Removal needs the dialog's positive button; afterwards the server has no line for rec0
        // and two rows remain.
        clickLater(row(rv, 0, R.id.iv_remove));
        clickLater(dialog(R.id.longshao_dialog_positive));
        assertNull(server().cartLine(rec0));
        assertEquals(2, rv.getAdapter().getItemCount());
        // Tapping a line's title opens that goods' detail.
        tap(row(rv, 1, R.id.tv_title));
        assertTrue(texts(view()).contains("蜜语  无线遥控跳蛋 | 售价：￥129.00"));
        back(a);
        // The remaining lines are 229 × 2 + 129 = 587.00 across 3 pieces.
        assertCart("￥587.00", "去结算(3)");
        clickLater(a, R.id.btn_pay);
        assertTrue(a.getTopFragment() instanceof SettleAccountsFragment);
    }

    /**
     * 结算：已存地址，订单预览、三种支付方式的金额、商品清单，货到付款提交
     */
    @Test
    public void settle() {
        // A saved address lets settlement show it and commit without the form.
        saveAddress();
        String rec = line(fillCart(), 0);
        clickLater(a, R.id.btn_pay);
        String s = texts(view());
        assertTrue(s, s.contains("李四    13900139000 | 河北省  石家庄市  长安区中山路8号 | 共4件"));
        // WeChat is selected at first; online payment takes 5% off, 756.00 × 0.95 = 718.20, with
        // free postage.
        assertSettle("￥756.00", "￥718.20", "免运费", "微信：在线支付立减5%");
        clickLater(a, R.id.ll_alipay);
        assertTrue(((CheckBox) v(a, R.id.cb_alipay)).isChecked());
        assertSettle("￥756.00", "￥718.20", "免运费", "支付宝：在线支付立减5%");
        // Cash on delivery adds 5.00 postage and no discount, 756.00 + 5.00 = 761.00, and the
        // discount line is hidden.
        clickLater(a, R.id.ll_facepay);
        assertSettle("￥756.00", "￥761.00", "￥5.00", null);

        // ll_multi opens the list of goods in the order.
        clickLater(a, R.id.ll_multi);
        assertTrue(a.getTopFragment() instanceof CartGoodsListFragment);
        s = texts(view());
        assertTrue(s, s.contains("蜜语  多频按摩棒 | 标准版 | ￥199.00 x 2 | 蜜语  多频按摩棒 | 加热版 | ￥229.00 x 1 | 蜜语  无线遥控跳蛋 | 粉色 | ￥129.00 x 1"));
        back(a);

        // A cash-on-delivery commit goes to the result screen. The order shows 756.00, while the
        // server order records 761.0 with three goods lines, and the committed cart line is gone.
        clickLater(a, R.id.btn_commit);
        assertTrue(a.getTopFragment() instanceof OrderLinePayResultFragment);
        assertEquals("订单总金额：￥756.00", ((TextView) v(a, R.id.price_tv)).getText().toString());
        JsonObject od = server().lastOrder();
        assertEquals("货到付款 李四 河北省 石家庄市 长安区 中山路8号 761.0 3", od.get("payment").getAsString() + " "
                + od.get("consignee").getAsString() + " " + od.get("province").getAsString() + " " + od.get("city").getAsString()
                + " " + od.get("district").getAsString() + " " + od.get("address").getAsString() + " "
                + od.get("order_amount").getAsDouble() + " " + od.getAsJsonArray("goods").size());
        assertNull(server().cartLine(rec));
    }

    /**
     * 服务端的支付方式里没有支付宝：点支付宝不出错，提交时提示不支持
     */
    @Test
    public void settleWithoutAlipay() {
        saveAddress();
        fillCart();
        // Only WeChat and cash on delivery are offered, so the screen lets Alipay be picked but
        // commit is refused.
        server().setPayments("PAY_WECHAT_PAY", "PAY_COD");
        try {
            clickLater(a, R.id.btn_pay);
            clickLater(a, R.id.ll_alipay);
            clickLater(a, R.id.btn_commit);
            assertEquals("暂不支持该支付方式", ShadowToast.getTextOfLatestToast());
            assertTrue(a.getTopFragment() instanceof SettleAccountsFragment);
        } finally {
            // Restores all three methods even when an assertion fails, because server() is set up
            // once for the whole class.
            server().setPayments("PAY_ALIPAY", "PAY_WECHAT_PAY", "PAY_COD");
        }
    }

    /**
     * Stores one address; city holds province, city and district joined by two spaces, the form
     * the settlement page prints.
     */
    private static void saveAddress() {
        ReceiveAddressModel m = new ReceiveAddressModel();
        m.setUserName("李四");
        m.setUserPhone("13900139000");
        m.setCity("河北省  石家庄市  长安区");
        m.setCitycode("2,5,6");
        m.setStreet("中山路8号");
        ReceiveAddressDb.getIntance().update(m);
    }

    /**
     * 收货地址：没有地址不能提交；校验姓名、手机、省市区、街道；从本地地区库三级选择；保存后交回结算并下单
     */
    @Test
    public void addAddress() {
        // With no address, commit only shows a toast.
        ReceiveAddressDb.getIntance().deleteAll();
        fillCart();
        clickLater(a, R.id.btn_pay);
        clickLater(a, R.id.btn_commit);
        assertEquals("请填写收货人地址信息", ShadowToast.getTextOfLatestToast());

        clickLater(a, R.id.ll_address);
        assertTrue(a.getTopFragment() instanceof AddAddressFragment);
        // Each save checks one field in turn: name, phone, region, then street.
        save("请输入收货人姓名");
        ((TextView) v(a, R.id.et_name)).setText("张三");
        ((TextView) v(a, R.id.et_phone)).setText("1380013");
        // A seven-digit phone fails the check.
        save("手机号码错误");
        ((TextView) v(a, R.id.et_phone)).setText("13800138000");
        save("请输入收货地址省市区信息");

        clickLater(a, R.id.et_city);
        String[] picks = {"请选择省份 | 河北省 | 广东省 | 浙江省 | ", "请选择城市 | 广州市 | 深圳市 | ", "请选择区域 | 福田区 | 南山区 | "};
        for (String p : picks) {
            // Each pass reads the newest dialog's list, checks its heading and options, and picks
            // adapter position 1, the second option: 广东省, then 深圳市, then 南山区.
            RecyclerView rv = (RecyclerView) dialog(R.id.rcv);
            assertEquals(p, texts(rv.getRootView()));
            clickLater(rv.findViewHolderForAdapterPosition(1).itemView);
        }
        assertEquals("广东省  深圳市  南山区", ((TextView) v(a, R.id.et_city)).getText().toString().trim());
        save("请输入收货地址街道信息");
        ((TextView) v(a, R.id.et_street)).setText("科技园1号");
        save(null);

        assertTrue(a.getTopFragment() instanceof SettleAccountsFragment);
        String s = texts(view());
        assertTrue(s, s.contains("张三    13800138000 | 广东省  深圳市  南山区  科技园1号"));
        // The region ids of the three picks are stored as citycode.
        assertEquals("3,14,16", ReceiveAddressDb.getIntance().getReceiveAddress().getCitycode());
        clickLater(a, R.id.btn_commit);
        // The default WeChat payment leads to the online pay screen, whose amount equals
        // order_amount formatted with two decimals.
        assertTrue(a.getTopFragment() instanceof OrderPayFragment);
        JsonObject od = server().lastOrder();
        assertEquals("微信 张三 13800138000 广东省 深圳市 南山区", od.get("payment").getAsString() + " " + od.get("consignee").getAsString()
                + " " + od.get("tel").getAsString() + " " + od.get("province").getAsString() + " "
                + od.get("city").getAsString() + " " + od.get("district").getAsString());
        assertEquals(String.format("￥%.2f", od.get("order_amount").getAsDouble()), ((TextView) v(a, R.id.tv_money)).getText().toString());
    }

    /**
     * 首页（关掉登录页）-> 购物车tab，删光旧行，从“猜你喜欢”进多频按摩棒，规格框里加成2件加入，再选加热版加入，
     * 从“为你推荐”进跳蛋加入，回到购物车
     */
    private RecyclerView fillCart() {
        a = loggedOutHome();
        bottomTab(a, 2);
        RecyclerView rv = v(a, R.id.shop_cart_recycle);
        while (rv.isShown() && rv.getAdapter().getItemCount() > 0) {
            clickLater(row(rv, 0, R.id.iv_remove));
            clickLater(dialog(R.id.longshao_dialog_positive));
        }
        GridView g = v(a, R.id.above_grid);
        assertTrue(texts(g).startsWith("蜜语  多频按摩棒 | ￥199.00 | 月销210笔 | 夜猫  男士延时喷剂"));
        // Position 0 of the recommendations grid is the massager; performItemClick with a null
        // view still opens it.
        g.performItemClick(null, 0, 0);
        idle(0);
        // First dialog: plus once gives 2 of the default variant. The second dialog picks variant
        // 1 at quantity 1.
        clickLater(a, R.id.add_shop_cat_tv);
        clickLater(dialog(R.id.goods_detail_add_img));
        clickLater(dialog(R.id.sure_btn));
        clickLater(a, R.id.add_shop_cat_tv);
        tap(holder((RecyclerView) dialog(R.id.select_recycle), 1));
        clickLater(dialog(R.id.sure_btn));
        // Position 0 of the detail page's recommendations is the other goods, added with its
        // default spec.
        tap(holder(v(a, R.id.goods_recommend_recycle), 0));
        clickLater(a, R.id.add_shop_cat_tv);
        clickLater(dialog(R.id.sure_btn));
        // Two backs leave the two detail pages and return to the cart tab.
        back(a);
        back(a);
        return rv;
    }

    private View view() {
        return ((Fragment) a.getTopFragment()).getView();
    }

    private static View dialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static View holder(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View row(RecyclerView rv, int i, int id) {
        return holder(rv, i).findViewById(id);
    }

    private static String line(RecyclerView rv, int i) {
        // Reads the record id from ShopCarAdapter's own list, naming the server cart line behind
        // row i.
        return ((ShopCarAdapter) rv.getAdapter()).get_list().get(i).getRec_id();
    }

    private void save(String toast) {
        // Resets toasts so a null expectation means no toast appeared, not one left from an
        // earlier step.
        ShadowToast.reset();
        ((Toolbar) v(a, R.id.base_toolbar)).getMenu().performIdentifierAction(R.id.save, 0);
        idle(0);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void assertCart(String total, String pay) {
        View c = v(a, R.id.content_view);
        // Total and pay-button text are compared as one string, so a failure shows both.
        assertEquals(total + " " + pay, ((TextView) c.findViewById(R.id.tv_price)).getText() + " " + ((TextView) v(a, R.id.btn_pay)).getText());
    }

    private void assertSettle(String goods, String order, String postage, String discount) {
        TextView d = v(a, R.id.miuns_desc_tv);
        // When the discount view is hidden, null is appended as "null", which matches a null
        // discount appended the same way on the expected side.
        assertEquals(goods + order + postage + discount, ((TextView) v(a, R.id.tv_goods_price)).getText() + "" + ((TextView) v(a, R.id.tv_order_price)).getText()
                + ((TextView) v(a, R.id.tv_yunfei)).getText() + (d.isShown() ? d.getText() : null));
    }
}
