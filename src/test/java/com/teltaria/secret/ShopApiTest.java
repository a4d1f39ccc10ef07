/*
 * Calls the app's own Retrofit APIs from ApiFactory directly against the shared shop server, and
 * checks that a failed connection keeps its real cause. The flow test runs its steps in order. The
 * code must be sent before lastCode can supply it. Login's token is needed by submit and the order
 * list, and the new order is expected first in that list. params turns alternating key and value
 * arguments into each request map.
 */
package com.teltaria.secret;

import com.like.longshaolib.net.BaseHttpUtil;
import com.like.longshaolib.net.helper.HttpResultFunc;
import com.like.longshaolib.net.model.HttpResult;
import com.teltaria.secret.api.ApiFactory;
import com.teltaria.secret.model.account.UserRegisterResultModel;
import com.teltaria.secret.model.me.OrderModel;
import com.teltaria.secret.model.shopcar.ShopCarItemModel;
import com.teltaria.shop.ShopServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 应用自己的 Retrofit 接口（ApiFactory）对商城服务替身走一遍：注册 -> 登录 -> 加购 -> 购物车 -> 下单 -> 订单列表
 */
@RunWith(RobolectricTestRunner.class)
public class ShopApiTest {

    /**
     * Kept from the class hook so the test can read server-generated verification codes.
     */
    private static ShopServer server;

    @BeforeClass
    public static void server() {
        server = ShopTestSupport.server();
    }

    /**
     * Keys must be Strings at even positions. An odd argument count throws
     * ArrayIndexOutOfBoundsException for the missing last value, and a repeated key keeps the
     * later value.
     */
    private static Map<String, Object> params(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    @Test
    public void registerLoginCartSubmitOrderList() {
        String mobile = "13700000001";
        ApiFactory.getAccountApiSingleton().sendCode(params("service", "send", "mobile", mobile, "type", 1)).blockingFirst();
        Map<String, Object> register = params("service", "register", "mobile", mobile, "password", "secret1", "code", server.lastCode(mobile));
        // Status 0 means a first registration succeeded; the same map is reused below to hit the
        // already-registered case.
        assertEquals(0, ApiFactory.getAccountApiSingleton().onRegister(register).blockingFirst().getStatus());
        // 已注册：状态 1，HttpResultFunc 把它变成错误 "1"
        HttpResult<UserRegisterResultModel> again = ApiFactory.getAccountApiSingleton().onRegister(register).blockingFirst();
        assertEquals(1, again.getStatus());
        ApiFactory.getAccountApiSingleton().onRegister(register).map(new HttpResultFunc<UserRegisterResultModel>())
                .test().assertErrorMessage("1");
        String token = ApiFactory.getAccountApiSingleton().onLogin(params("service", "login", "mobile", mobile, "password", "secret1"))
                .map(new HttpResultFunc<UserRegisterResultModel>()).blockingFirst().getUser().getToken();

        ApiFactory.getGoodsApiSingleton().onAddShopCart(params("service", "addcart", "goods_id", "101", "number", 2, "spec", "1012")).blockingFirst();
        ShopCarItemModel line = null;
        // The line is matched on goods id and attribute id together, since the same goods may sit
        // in the cart with other specs.
        for (ShopCarItemModel item : ApiFactory.getShopCartApi().onGetCartList(params("service", "cart_list")).blockingFirst().getData().getGoods()) {
            if ("101".equals(item.getGoods_id()) && "1012".equals(item.getGoods_attr_id())) line = item;
        }
        assertEquals(139f, line.getGoods_price(), 0.001f);

        String orderId = ApiFactory.getOrderApi().onSubmitOrder(params("service", "submit", "payment", "货到付款", "consignee", "张三",
                "country", 1, "province", 2, "city", 3, "district", 4, "address", "一路1号", "tel", mobile, "package", "com.teltaria.secret",
                "device_id", "d", "ids", "101", "numbers", "2", "attrs", "1012", "clear", 1, "token", token))
                .map(new HttpResultFunc<>()).blockingFirst().getOrder_id();
        List<OrderModel> orders = ApiFactory.getAccountApiSingleton().getOrderList(params("service", "order_list", "status", 0, "page_index", 1,
                "device_id", "d", "token", token, "user_id", "", "mobile", mobile)).blockingFirst().getData().getData();
        assertEquals(orderId, orders.get(0).getOrder_id());
        assertEquals(2, orders.get(0).getGoods_count());
        // Two units of goods 101 with spec 1012 at 139 each give 278, the floor for the order
        // amount; >= leaves room for freight or other charges.
        assertTrue(orders.get(0).getOrder_amount() >= 278f);
    }

    /**
     * A minimal Retrofit interface that takes a full URL, so BaseHttpUtil's client can be aimed at
     * any address.
     */
    interface Anywhere {
        @GET
        Observable<Object> get(@Url String url);
    }

    /**
     * 连不上时报出真正的网络错误（不是拦截器返回的null）
     */
    @Test
    public void networkFailureKeepsItsCause() throws Exception {
        // Binding port 0 picks a free port, and closing it leaves nothing listening. The request
        // is refused, and the error must arrive as ConnectException rather than another type.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        BaseHttpUtil.getIntance().createApi(Anywhere.class).get("http://127.0.0.1:" + closed.getLocalPort() + "/").test()
                .assertError(ConnectException.class);
    }
}
