/*
 * Robolectric UI tests that drive HomeActivity through browsing: the home feed, the discovery tab,
 * the all-categories screen, a category goods list with sorting and paging, and keyword search
 * with saved history. Each test opens a logged-out home screen through ShopTestSupport, clicks
 * real views, and reads the result from the activity's top fragment. assertGoods and assertList
 * each check the screen a click opened and then go back. This lets a test chain several taps from
 * the same starting list. ShopTestSupport.server is called once before the class's tests, and
 * ShopTestSupport.end after each test.
 */
package com.teltaria.secret;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltaria.secret.activity.HomeActivity;
import com.teltaria.secret.dbdata.SearchHistoryDb;
import com.teltaria.secret.fragment.goods.GoodsDetailFragment;
import com.teltaria.secret.fragment.goods.GoodsFirstClassifyFragment;
import com.teltaria.secret.fragment.goods.GoodsSearchFragment;
import com.teltaria.secret.fragment.goods.GoodsSearchResultFragment;
import com.teltaria.secret.fragment.home.HomeWebViewFragment;
import com.teltaria.secret.fragment.type.GoodsTypeFragment;
import com.teltaria.secret.model.db.SearchHistoryModel;
import com.teltaria.secret.mvp.APPresenter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.teltaria.secret.ShopTestSupport.back;
import static com.teltaria.secret.ShopTestSupport.bottomTab;
import static com.teltaria.secret.ShopTestSupport.click;
import static com.teltaria.secret.ShopTestSupport.idle;
import static com.teltaria.secret.ShopTestSupport.loggedOutHome;
import static com.teltaria.secret.ShopTestSupport.row;
import static com.teltaria.secret.ShopTestSupport.tap;
import static com.teltaria.secret.ShopTestSupport.texts;
import static com.teltaria.secret.ShopTestSupport.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 浏览：首页、发现、所有分类、分类商品列表、搜索
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * Static and marked BeforeClass, so it runs once before any test in this class rather than
     * before each one.
     */
    @BeforeClass
    public static void server() {
        ShopTestSupport.server();
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void end() {
        ShopTestSupport.end();
    }

    /**
     * Casts the top fragment to a support Fragment so callers can read its arguments and view; any
     * other type would throw ClassCastException.
     */
    private static Fragment top(HomeActivity a) {
        return (Fragment) a.getTopFragment();
    }

    /**
     * Returns whatever fragment is on top after the click, so the caller can assert which screen
     * the click opened.
     */
    private static Fragment open(HomeActivity a, View view) {
        click(view);
        return top(a);
    }

    /** 打开的是这件商品的详情，再返回 */
    private static void assertGoods(HomeActivity a, String goodsId) {
        assertTrue(top(a) instanceof GoodsDetailFragment);
        // The detail fragment gets the goods id as a string argument under PARAMS_GOODSID, so this
        // proves which item was opened, not just that a detail page appeared.
        assertEquals(goodsId, top(a).getArguments().getString("PARAMS_GOODSID"));
        // Going back restores the previous screen, so the caller can tap the next item from the
        // same place.
        back(a);
    }

    /** 打开的是该关键字的商品列表，列表里有 name，再返回 */
    private static void assertList(HomeActivity a, String key, String name) {
        assertTrue(top(a) instanceof GoodsFirstClassifyFragment);
        // The list screen shows the keyword it was opened with in goods_search_tv.
        assertEquals(key, ((TextView) v(a, R.id.goods_search_tv)).getText().toString());
        // texts joins the texts in the list, so name only has to be a substring of one row.
        assertTrue(texts(v(a, R.id.goods_recycle)).contains(name));
        back(a);
    }

    /**
     * Builds a request map from alternating keys and values: params("a", 1, "b", 2) gives {a=1,
     * b=2}. Each key must be a String or the cast fails, and an odd number of arguments throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    private static Map<String, Object> params(Object... kv) {
        Map<String, Object> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        return p;
    }

    @Test
    public void homeTabShowsIndexBadgeAndOpensPages() {
        // Adds two of goods 106 through the API before any screen exists, then asks the same API
        // for the cart count; blockingFirst waits for the first response.
        APPresenter.goodsApi.onAddShopCart(params("service", "addcart", "goods_id", "106", "number", 2, "spec", "")).blockingFirst();
        int inCart = APPresenter.goodsApi.onGetShopCartNumber(params("service", "cart_number")).blockingFirst().getData().getNumber();
        HomeActivity a = loggedOutHome();
        // Child 2 of the bottom bar is the cart tab, and its badge must show the count read above.
        View cartTab = ((ViewGroup) v(a, R.id.base_bottom_bar)).getChildAt(2);
        assertEquals(String.valueOf(inCart), ((TextView) cartTab.findViewById(R.id.base_tab_number)).getText().toString());
        // The search hint must be one of the hot keywords; the check asks whether the hint is a
        // substring of the space-separated list.
        assertTrue("跳蛋 安全套 润滑液 飞机杯 睡裙".contains(((TextView) v(a, R.id.hoome_search_tv)).getText()));

        RecyclerView rv = v(a, R.id.rcv_content);
        StringBuilder all = new StringBuilder();
        // Appends the texts of each adapter position from 0 to getItemCount() - 1, so the two
        // checks below can span several rows.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) all.append(texts(row(rv, i)));
        // texts separates items with " | ", so each expected string also fixes the order of the
        // pieces it lists.
        assertTrue(all.toString(), all.toString().contains("限时抢购 | 倍护  超薄安全套 10只装 | ￥39.90 | ￥59.00 | 蜜语  无线遥控跳蛋"));
        assertTrue(all.toString().contains("男性专区 | 猜你喜欢 | 蜜语  多频按摩棒 | ￥199.00 | 月销210笔 | 夜猫  男士延时喷剂"));

        // The banner's first child is its pager; the pager's first page leads to goods 101.
        ViewGroup pager = (ViewGroup) ((ViewGroup) row(rv, 0).findViewById(R.id.home_banner)).getChildAt(0);
        open(a, pager.getChildAt(0));
        assertGoods(a, "101");
        // Row 2 holds the flash-sale list, row 5 a single goods row, row 4 a grid, and row 3 a
        // section image. Each tap is checked and undone before the next.
        open(a, ((RecyclerView) row(rv, 2).findViewById(R.id.rcv_panic_buying)).getChildAt(0));
        assertGoods(a, "105");
        open(a, row(rv, 5));
        assertGoods(a, "102");
        open(a, row(rv, 4).findViewById(R.id.iv_icon6));
        assertGoods(a, "105");
        open(a, row(rv, 3).findViewById(R.id.iv_top));
        assertList(a, "女性用品", "无线遥控跳蛋");
        // Row 1 holds the topic buttons; topics 8 and 9 open keyword lists.
        open(a, row(rv, 1).findViewById(R.id.tv_topic8));
        assertList(a, "避孕安全", "超薄安全套");
        open(a, row(rv, 1).findViewById(R.id.ll_topic9));
        assertList(a, "情趣服饰", "制服套装");
        // Topic 5 opens a web page fragment instead of a list; the page's text must include its
        // heading.
        assertTrue(open(a, row(rv, 1).findViewById(R.id.ll_topic5)) instanceof HomeWebViewFragment);
        assertTrue(texts(top(a).getView()).contains("热销推荐"));
        back(a);
        // The search box in the home bar opens the search screen.
        assertTrue(open(a, v(a, R.id.hoome_search_tv)) instanceof GoodsSearchFragment);
    }

    @Test
    public void findTabShowsTopicsAndCategoryButtonsOpenLists() {
        HomeActivity a = loggedOutHome();
        // Bottom tab 1 is the discovery tab.
        bottomTab(a, 1);
        RecyclerView topics = v(a, R.id.rcv_topic);
        // The trailing separator shows that texts appends " | " after every item, including the
        // last.
        assertEquals("新品上架 | 安全第一 | 配送说明 | ", texts(topics));
        // The three topics open three kinds of screens: a goods detail, a keyword list, and a web
        // page.
        tap(topics.getChildAt(0));
        assertGoods(a, "105");
        tap(topics.getChildAt(1));
        assertList(a, "避孕安全", "人体润滑液 200ml");
        tap(topics.getChildAt(2));
        assertTrue(top(a) instanceof HomeWebViewFragment);
        back(a);
        // rl_shirt2 is a category button that opens a keyword list.
        open(a, v(a, R.id.rl_shirt2));
        assertList(a, "性感裙装", "夜色  蕾丝睡裙");
    }

    @Test
    public void goodsTypesScreenOpensItsLists() {
        HomeActivity a = loggedOutHome();
        RecyclerView rv = v(a, R.id.rcv_content);
        // tv_topic10 in the home topic row opens the all-categories screen, which has its own
        // category buttons.
        assertTrue(open(a, row(rv, 1).findViewById(R.id.tv_topic10)) instanceof GoodsTypeFragment);
        assertTrue(texts(top(a).getView()).contains("所有商品分类"));
        open(a, v(a, R.id.iv_condom));
        assertList(a, "避孕安全", "倍护  超薄安全套 10只装");
    }

    /** 列表里两件商品的先后 */
    private static void assertFirst(HomeActivity a, String first, String second) {
        // t is passed as the failure message, so a failing run prints the whole list.
        String t = texts(v(a, R.id.goods_recycle));
        // If second is missing its index is -1, and the check fails because first's index is never
        // below -1.
        assertTrue(t, t.indexOf(first) >= 0 && t.indexOf(first) < t.indexOf(second));
    }

    @Test
    public void goodsListSortsSwitchesRefreshesAndLoadsMore() {
        HomeActivity a = loggedOutHome();
        // tv_topic2 opens a list whose quick_grid holds sub-keywords and whose list starts with
        // two goods.
        open(a, row(v(a, R.id.rcv_content), 1).findViewById(R.id.tv_topic2));
        assertEquals("男性用品 | 飞机杯 | 男用延时 | 延时锁精 | ", texts(v(a, R.id.quick_grid)));
        assertEquals("夜猫  飞机杯 经典款 | 月销540笔  |  评价1条 | ￥89.00 | 夜猫  男士延时喷剂 | 月销150笔  |  评价0条 | ￥69.00 | ",
                texts(v(a, R.id.goods_recycle)));
        // Sorting by newest puts the spray first.
        open(a, v(a, R.id.news_rb));
        assertFirst(a, "喷剂", "飞机杯");
        // The first price click puts the 89.00 item before the 69.00 one, from high to low. The
        // second click reverses this, from low to high.
        open(a, v(a, R.id.price_rb));
        assertFirst(a, "飞机杯", "喷剂");
        open(a, v(a, R.id.price_rb));
        assertFirst(a, "喷剂", "飞机杯");
        // Sorting by sales puts 540 sold before 150.
        open(a, v(a, R.id.sale_number_rb));
        assertFirst(a, "飞机杯", "喷剂");

        // goods_classify_box switches the item layout: each row now reads name, price, sales and
        // drops the review count.
        open(a, v(a, R.id.goods_classify_box));
        assertEquals("夜猫  飞机杯 经典款 | ￥89.00 | 月销540笔 | 夜猫  男士延时喷剂 | ￥69.00 | 月销150笔 | ", texts(v(a, R.id.goods_recycle)));
        ((SmartRefreshLayout) v(a, R.id.goods_refresh)).autoRefresh();
        // idle(0) lets the refresh finish; the list must come back with the same two items.
        idle(0);
        assertEquals("夜猫  飞机杯 经典款 | ￥89.00 | 月销540笔 | 夜猫  男士延时喷剂 | ￥69.00 | 月销150笔 | ", texts(v(a, R.id.goods_recycle)));
        ((SmartRefreshLayout) v(a, R.id.goods_refresh)).autoLoadmore();
        // Loading more past the end shows nomoredata_tv and keeps the existing rows at the start.
        idle(0);
        assertEquals(View.VISIBLE, v(a, R.id.nomoredata_tv).getVisibility());
        assertTrue(texts(v(a, R.id.goods_recycle)).startsWith("夜猫  飞机杯 经典款 | ￥89.00 | 月销540笔 | 夜猫  男士延时喷剂 | ￥69.00 | 月销150笔 | "));

        GridView quick = v(a, R.id.quick_grid);
        // Position 2 of quick_grid is the third quick keyword; clicking it reloads the list under
        // that keyword.
        quick.performItemClick(quick.getChildAt(2), 2, 2);
        idle(0);
        assertEquals("男用延时", ((TextView) v(a, R.id.goods_search_tv)).getText().toString());
        RecyclerView list = v(a, R.id.goods_recycle);
        // Row 1 of the reloaded list is goods 104.
        tap(list.getChildAt(1));
        assertGoods(a, "104");
    }

    /**
     * Joins each stored history entry followed by a space, in the order getHistoryList returns; an
     * empty history gives "", so tests can compare exact strings.
     */
    private static String history() {
        StringBuilder sb = new StringBuilder();
        for (SearchHistoryModel m : SearchHistoryDb.getIntance().getHistoryList()) sb.append(m.getContent()).append(' ');
        return sb.toString();
    }

    @Test
    public void searchByHotKeywordAndTextKeepsHistory() {
        // Clears history first so the exact comparisons below see only this test's searches.
        SearchHistoryDb.getIntance().deleteAll();
        HomeActivity a = loggedOutHome();
        open(a, v(a, R.id.hoome_search_tv));
        assertEquals("跳蛋 | 安全套 | 润滑液 | 飞机杯 | 睡裙 | ", texts(v(a, R.id.tag_layout)));
        EditText edit = v(a, R.id.goods_search_tv);
        // A keyword of only spaces must not be stored.
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(0);
        assertEquals("", history());
        // A keyword with no results keeps the search screen, shows the no-data layout, and is
        // still saved.
        edit.setText("无此商品");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(0);
        assertTrue(top(a) instanceof GoodsSearchFragment);
        assertEquals("没有找到相关商品 | ", texts(v(a, R.id.search_nodata_layout)));
        assertEquals("无此商品 ", history());

        // Hot tag 1 opens the result screen for that keyword.
        assertTrue(open(a, ((ViewGroup) v(a, R.id.tag_layout)).getChildAt(1)) instanceof GoodsSearchResultFragment);
        assertTrue(texts(top(a).getView()).contains("安全套"));
        assertEquals("倍护  超薄安全套 10只装 | 月销980笔  |  评价2条 | ￥39.90 | ", texts(v(a, R.id.search_result_layout)));
        Toolbar toolbar = v(a, R.id.base_toolbar);
        // The toolbar item goods_search_img switches the results to the grid list.
        toolbar.getMenu().performIdentifierAction(R.id.goods_search_img, 0);
        idle(0);
        RecyclerView grid = v(a, R.id.search_result_grid_layout);
        assertEquals(View.VISIBLE, grid.getVisibility());
        tap(grid.getChildAt(0));
        assertGoods(a, "105");
        // This second back leaves the detail and then the results, returning to the search screen
        // and its history list.
        back(a);

        RecyclerView rows = v(a, R.id.search_history_recycle);
        String shown = texts(rows);
        assertTrue(shown, shown.contains("无此商品") && shown.contains("安全套"));
        // History order is not fixed here, so the row is picked by whether the joined text starts
        // with the tag keyword.
        View saved = rows.getChildAt(shown.startsWith("安全套") ? 0 : 1);
        tap(saved);
        assertTrue(top(a) instanceof GoodsSearchResultFragment);
        back(a);
        // Searching the same tag again must not add a duplicate, so the count stays at 2.
        open(a, ((ViewGroup) v(a, R.id.tag_layout)).getChildAt(1));
        back(a);
        assertEquals(2, SearchHistoryDb.getIntance().getHistoryList().size());
        View first = rows.getChildAt(0);
        String gone = ((TextView) first.findViewById(R.id.content_tv)).getText().toString();
        // Deleting the first row removes it from both the list and the database, but leaves the
        // other entry.
        tap(first.findViewById(R.id.delete_img));
        assertTrue(!texts(rows).contains(gone) && !history().contains(gone) && history().length() > 0);
        // clear_tv empties both the list and the database.
        open(a, v(a, R.id.clear_tv));
        assertEquals("", texts(rows) + history());
    }
}
