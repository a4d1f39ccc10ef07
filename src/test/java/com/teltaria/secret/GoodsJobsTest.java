/*
 * Robolectric tests for the goods detail screen, its spec dialog, buy-now settlement, paged
 * comments and the discount suit, each reached from the home flash-sale list. Cart and browse
 * counts are read through the API and BrowseHistoryDb before and after an action, so the tests
 * check differences rather than fixed totals. ShopTestSupport.server is called once before the
 * class's tests, and ShopTestSupport.end after each test.
 */
package com.teltaria.secret;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltaria.secret.activity.HomeActivity;
import com.teltaria.secret.dbdata.BrowseHistoryDb;
import com.teltaria.secret.fragment.cart.LookGroupGoodsDetailFragment;
import com.teltaria.secret.fragment.cart.SettleAccountsFragment;
import com.teltaria.secret.fragment.dialog.GoodsTypeSelectDialog;
import com.teltaria.secret.fragment.goods.GoodsCommentFragment;
import com.teltaria.secret.fragment.goods.GoodsDiscountFragment;
import com.teltaria.secret.fragment.home.ShopCartFragment;
import com.teltaria.secret.inter.IGoodsDetail;
import com.teltaria.secret.model.db.ClassifyItemModel;
import com.teltaria.secret.model.goods.GoodsDetailModel;
import com.teltaria.secret.model.shopcar.ShopCarItemModel;
import com.teltaria.secret.mvp.APPresenter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import me.yokeyword.fragmentation.SupportFragment;

import static com.teltaria.secret.ShopTestSupport.click;
import static com.teltaria.secret.ShopTestSupport.clickLater;
import static com.teltaria.secret.ShopTestSupport.idle;
import static com.teltaria.secret.ShopTestSupport.loggedOutHome;
import static com.teltaria.secret.ShopTestSupport.screen;
import static com.teltaria.secret.ShopTestSupport.tap;
import static com.teltaria.secret.ShopTestSupport.texts;
import static com.teltaria.secret.ShopTestSupport.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商品详情、商品评论分页、组合套餐与组合商品详情
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    @BeforeClass
    public static void server() {
        ShopTestSupport.server();
    }

    @After
    public void end() {
        ShopTestSupport.end();
    }

    /**
     * 首页（关掉登录页）→ 抢购第 index 个商品（105, 101, 103, 107）→ 商品详情
     */
    private static HomeActivity goods(int index) {
        // Scrolls the home list to position 2 and idles so the flash-sale row is laid out before
        // its view holder is looked up.
        HomeActivity a = loggedOutHome();
        ((RecyclerView) a.findViewById(R.id.rcv_content)).scrollToPosition(2);
        idle(0);
        click(((RecyclerView) a.findViewById(R.id.rcv_panic_buying)).findViewHolderForAdapterPosition(index).itemView);
        return a;
    }

    /**
     * 打开规格数量框（加入购物车或立即购买）
     */
    private static View specDialog(HomeActivity a, int button) {
        clickLater(a, button);
        // The spec dialog is a DialogFragment tagged "Dialog"; its decor view is returned so
        // findViewById reaches every widget in it.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Dialog")).getDialog().getWindow().getDecorView();
    }

    /**
     * 替身购物车（本会话）里该商品该规格的件数，goodsId 为 null 时为全部件数
     */
    private static int inCart(String goodsId, String attrId) {
        // Reads the whole cart through the API, with blockingFirst waiting for the first response.
        List<ShopCarItemModel> lines = APPresenter.shopCartApi.onGetCartList(Collections.<String, Object>singletonMap("service", "cart_list"))
                .blockingFirst().getData().getGoods();
        int n = 0;
        for (ShopCarItemModel l : lines) {
            // && binds tighter than ||, so a null goodsId counts every line and attrId is never
            // read; otherwise both ids must match.
            if (goodsId == null || goodsId.equals(l.getGoods_id()) && attrId.equals(l.getGoods_attr_id())) n += l.getGoods_number();
        }
        return n;
    }

    private static int browsed(String goodsId) {
        int n = 0;
        // Pages through browse history until an empty page, counting entries for the goods; the
        // empty page is the only exit.
        for (int page = 0; ; page++) {
            List<ClassifyItemModel> list = BrowseHistoryDb.getIntance().getHistoryList(page);
            if (list.isEmpty()) return n;
            for (ClassifyItemModel m : list) if (goodsId.equals(m.getGoods_id())) n++;
        }
    }

    private static TextView tab(HomeActivity a, int index) {
        // psts_tabs keeps its tab views inside its first child.
        return (TextView) ((ViewGroup) ((ViewGroup) v(a, R.id.psts_tabs)).getChildAt(0)).getChildAt(index);
    }

    /**
     * 详情显示服务端的商品（图、名、价、货号、评价、推荐）并记入浏览历史；规格框减到 1 不再减，
     * 选紫色、数量 2 加入购物车：角标为服务端的件数，替身购物车多了 2 件紫色；“详情”页签打开该商品的详情网页，“评价”页签列出首页评论
     */
    @Test
    public void goodsDetailAddsSpecToCart() {
        // Count before opening, so the check below expects exactly one more.
        int seen = browsed("101");
        HomeActivity a = goods(1);
        String shown = screen(a);
        assertTrue(shown, shown.contains("蜜语  无线遥控跳蛋 | 售价：￥129.00 | 市场价：￥199.00 | 货号：SX101"));
        assertTrue(shown, shown.contains("为你推荐 | 多频按摩棒 | ￥199.00 | 超薄安全套 10只装"));
        assertEquals(2, ((BGABanner) v(a, R.id.goods_header_banner)).getItemCount());
        assertEquals(seen + 1, browsed("101"));

        int before = inCart("101", "1012");
        View d = specDialog(a, R.id.add_shop_cat_tv);
        assertTrue(texts(d).startsWith("￥129.00 | 已选择  粉色 | "));
        // Minus at quantity 1 leaves it at 1.
        d.findViewById(R.id.goods_detail_miuns_img).performClick();
        assertEquals("1", ((TextView) d.findViewById(R.id.goods_detail_number_tv)).getText().toString());
        // Spec position 1 is purple at 139.00; plus then makes the quantity 2.
        tap((RecyclerView) d.findViewById(R.id.select_recycle), 1);
        d.findViewById(R.id.goods_detail_add_img).performClick();
        assertTrue(texts(d).startsWith("￥139.00 | 已选择  紫色 | "));
        d.findViewById(R.id.sure_btn).performClick();
        // Idles the main looper for two seconds so the add request and its toast finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 2, inCart("101", "1012"));
        // The badge must equal the total pieces across all cart lines.
        assertEquals(String.valueOf(inCart(null, null)), ((TextView) v(a, R.id.shop_cart_number_tv)).getText().toString());

        click(tab(a, 1));
        ViewPager pager = v(a, R.id.vp_content);
        // Page 1 of the pager is a WebView fragment; its last URL carries the goods id.
        WebView page = (WebView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("desc.php?goods_id=101&app=meili"));
        click(tab(a, 2));
        assertEquals(2, pager.getCurrentItem());
        // The comment tab shows the first page of ten comments.
        assertEquals(10, ((RecyclerView) v(a, R.id.comment_recycle)).getAdapter().getItemCount());
    }

    /**
     * 立即购买紫色 2 件 → 结算页显示服务端按该规格算的金额；回来再开规格框仍显示所选的紫色和价格；无网络时提示
     */
    @Test
    public void buyNowSettlesChosenSpec() {
        HomeActivity a = goods(1);
        View d = specDialog(a, R.id.pay_now_tv);
        tap((RecyclerView) d.findViewById(R.id.select_recycle), 1);
        d.findViewById(R.id.goods_detail_add_img).performClick();
        click(d.findViewById(R.id.sure_btn));
        assertTrue(a.getTopFragment() instanceof SettleAccountsFragment);
        String shown = screen(a);
        assertTrue(shown, shown.contains("蜜语  无线遥控跳蛋 | 紫色 | ￥139.00 x 2"));
        // 139.00 × 2 = 278.00, and the 5% online discount gives 278.00 × 0.95 = 264.10.
        assertTrue(shown, shown.contains("商品金额 | ￥278.00 | 运费 | 免运费 | 实付款： | ￥264.10"));

        ((SupportFragment) a.getTopFragment()).pop();
        idle(0);
        // Reopening the dialog after the pop still shows the chosen variant and its price.
        assertTrue(texts(specDialog(a, R.id.add_shop_cat_tv)).startsWith("￥139.00 | 已选择  紫色 | "));
        // 规格组里没有可选值：确定按无规格加入购物车
        GoodsTypeSelectDialog bare = GoodsTypeSelectDialog.newIntance(new Gson().fromJson("{\"specification\":[{}],\"images\":[]}", GoodsDetailModel.class));
        bare.setGoodsDetailLinstener((IGoodsDetail) a.getTopFragment());
        bare.show(a.getSupportFragmentManager(), "bare");
        idle(0);
        click(bare.getDialog().findViewById(R.id.sure_btn));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());

        // Clearing the active network makes buy-now show a toast instead of opening settlement.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickLater(a, R.id.pay_now_tv);
        assertEquals("暂无网络连接，请稍后重试...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * “查看更多”评论：首页 10 条，加载更多得第 2 页（共 12 条），再加载提示没有更多，刷新回到首页
     */
    @Test
    public void commentsArePaged() {
        HomeActivity a = goods(1);
        clickLater(a, R.id.more_evaluate_tv);
        assertTrue(a.getTopFragment() instanceof GoodsCommentFragment);
        RecyclerView list = v(a, R.id.goods_recycle);
        SmartRefreshLayout refresh = v(a, R.id.goods_refresh);
        assertEquals(10, list.getAdapter().getItemCount());
        // Loading more adds page 2 with two comments, 12 in all.
        refresh.autoLoadmore();
        idle(0);
        assertEquals(12, list.getAdapter().getItemCount());
        // Scrolls to the last row before reading its text.
        list.scrollToPosition(11);
        idle(0);
        assertTrue(texts(list).contains("138****0012 | 2023-11-12 | 做工精细"));
        // A further load adds nothing and shows the no-more message.
        refresh.autoLoadmore();
        idle(0);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(screen(a).contains("没有更多数据了"));
        // Refresh reloads page 1, back to 10 rows, and hides the no-more text.
        refresh.autoRefresh();
        idle(0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, v(a, R.id.nomoredata_tv).getVisibility());
    }

    /**
     * 商品 105 的优惠套餐 → 套餐详情（服务端的原价、省、套餐价）→ 加入购物车（替身购物车多一份套餐）→
     * 购物车只选套餐去结算，结算页是服务端的套餐金额；组合商品详情（无人打开）从 HomeActivity 启动
     */
    @Test
    public void suitToCartAndSettle() {
        // Flash-sale index 0 is goods 105, which has a suit.
        HomeActivity a = goods(0);
        assertTrue(screen(a).contains("优惠套餐 | + | = | 套餐价：￥78.00 | ￥88.90 | 购买套餐 | ￥39.90 | ￥49.00"));
        clickLater(a, R.id.buy_discont_iv);
        assertTrue(a.getTopFragment() instanceof GoodsDiscountFragment);
        // Savings are the listed price minus the suit price: 88.90 − 78.00 = 10.90.
        assertTrue(screen(a), screen(a).contains("超薄安全套 10只装 | 原价：￥59.00 | 人体润滑液 200ml | 原价：￥79.00 | 价格：￥88.90 | 省10.90元 | 套餐价：￥78.00"));

        // The suit is counted as goods id "1" with attr id "-1".
        int suits = inCart("1", "-1");
        clickLater(a, R.id.add_shop_cat_btn);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(suits + 1, inCart("1", "-1"));
        assertEquals(String.valueOf(inCart(null, null)), ((TextView) v(a, R.id.message_number_tv)).getText().toString());

        clickLater(a, R.id.goods_detail_more_layout);
        assertTrue(a.getTopFragment() instanceof ShopCartFragment);
        CheckBox all = v(a, R.id.price_checkbox);
        // Checks select-all if needed and then unchecks it, so every line is unchecked before only
        // the suit is picked.
        if (!all.isChecked()) all.performClick();
        all.performClick();
        RecyclerView lines = v(a, R.id.shop_cart_recycle);
        for (int i = 0; i < lines.getChildCount(); i++) {
            // Only child views are scanned, so the suit row must be on screen to be checked.
            if (texts(lines.getChildAt(i)).contains("甜蜜组合")) lines.getChildAt(i).findViewById(R.id.cb_check).performClick();
        }
        clickLater(a, R.id.btn_pay);
        assertTrue(a.getTopFragment() instanceof SettleAccountsFragment);
        String shown = screen(a);
        assertTrue(shown, shown.contains("组合套餐  甜蜜组合 | 超薄安全套 10只装 + 人体润滑液 200ml | ￥78.00 x " + (suits + 1)));
        // The amount is 78.00 times the number of suits, formatted to two decimals.
        assertTrue(shown, shown.contains(String.format("商品金额 | ￥%.2f", 78f * (suits + 1))));

        // Starts the group goods detail fragment directly from the activity and checks that its
        // toolbar is visible.
        a.start(new LookGroupGoodsDetailFragment());
        idle(0);
        assertTrue(a.getTopFragment() instanceof LookGroupGoodsDetailFragment);
        assertEquals(View.VISIBLE, v(a, R.id.base_toolbar).getVisibility());
    }
}
