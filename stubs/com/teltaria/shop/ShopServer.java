// Stand-in for the shop's server (service.php and the update files under mobile_interface/v4/): small own replacement, not the original server.
package com.teltaria.shop;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * 商城服务端替身：service.php（表单 POST，service=名称，回答 {"status":0,"msg":"","data":…}）、
 * update/com.teltaria.secret/version.json 和安装包、商品图片、商品详情页与帮助页。
 * 种子数据来自 shop-data.json，用户、验证码、购物车（按 PHPSESSID 会话）、订单只存在内存里。
 */
public class ShopServer implements HttpHandler {
    private static final String PATH = "/mobile_interface/v4/";
    private static final String UPDATE = "update/com.teltaria.secret/";
    private static final String[] PAYMENTS = {"支付宝", "微信", "货到付款"};
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();        // 手机号 → 用户
    private final Map<String, String> passwords = new HashMap<>();        // 手机号 → 密码
    private final Map<String, String> tokens = new HashMap<>();           // token → 手机号
    private final Map<String, String> codes = new HashMap<>();            // 手机号 → 最后一次的验证码
    private final Map<String, Long> sendTimes = new HashMap<>();          // 手机号#类型 → 发送时间
    private final Map<String, JsonArray> carts = new HashMap<>();         // 会话 → 购物车
    private final Map<String, LinkedList<String>> histories = new HashMap<>(); // 会话 → 浏览过的商品
    private final List<JsonObject> orders = new ArrayList<>();
    private int seq = 1000;
    private String[] payments = {"PAY_ALIPAY", "PAY_WECHAT_PAY", "PAY_COD"};
    private volatile boolean brokenDownload;

    /** 失败回答：status 非 0 */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** port 为 0 时用空闲端口，数据取工作目录下的 stubs/shop-data.json（没有时取类路径上的 /shop-data.json） */
    public ShopServer(int port) {
        this(port, "stubs/shop-data.json");
    }

    public ShopServer(int port, String dataFile) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext(PATH, this);
            File f = new File(dataFile);
            byte[] bytes = f.exists() ? Files.readAllBytes(f.toPath()) : readAll(ShopServer.class.getResourceAsStream("/shop-data.json"));
            String text = new String(bytes, StandardCharsets.UTF_8).replace("@HOST@", apiHost());
            data = new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            goods.put(s(e, "goods_id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            passwords.put(s(u, "mobile"), s(u, "password"));
            u.remove("password");
            u.addProperty("token", "");
            users.put(s(u, "mobile"), u);
        }
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String apiHost() {
        return "http://127.0.0.1:" + getPort() + PATH;
    }

    /** 测试用：某 rec_id 的购物车行（任一会话）、最后下的订单，没有时为 null */
    public synchronized JsonObject cartLine(String recId) {
        for (JsonArray c : carts.values()) {
            JsonObject l = find(c, "rec_id", recId);
            if (l != null) return l;
        }
        return null;
    }

    public synchronized JsonObject lastOrder() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** 最后一次发给该手机号的验证码（测试用），没有时为 null */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** 版本文件的 forceUpdateLimit（测试用） */
    public synchronized void setForceUpdateLimit(int limit) {
        data.getAsJsonObject("version").addProperty("forceUpdateLimit", limit);
    }

    /** 结算给出的支付方式（测试用） */
    public synchronized void setPayments(String... payments) {
        this.payments = payments;
    }

    /** 安装包只发一部分就断开（测试用） */
    public void setBrokenDownload(boolean broken) {
        brokenDownload = broken;
    }

    public static void main(String[] args) {
        ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println(s.apiHost());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PATH.length());
            String sid = session(ex);
            Map<String, String> p = params(ex);
            if (path.equals("service.php") && "detail".equals(p.get("service"))) {
                JsonObject t = help(p.get("id"));
                reply(ex, "text/html", html(s(t, "title"), s(t, "content")));
            } else if (path.equals("service.php")) {
                reply(ex, "application/json", call(p, sid).toString());
            } else if (path.equals("desc.php")) {
                JsonObject g = goods(p.get("goods_id"));
                StringBuilder b = new StringBuilder("<p>" + s(g, "subhead") + "</p>");
                for (JsonElement i : g.getAsJsonArray("images")) {
                    b.append("<img src=\"").append(i.getAsString()).append("\" width=\"100%\"/>");
                }
                reply(ex, "text/html", html(s(g, "goods_name"), b.toString()));
            } else if (path.equals(UPDATE + "version.json")) {
                JsonObject v = data.getAsJsonObject("version").deepCopy();
                v.addProperty("downloadUrl", apiHost() + UPDATE + "secret.apk");
                reply(ex, "application/json", o("android", v).toString());
            } else if (path.equals(UPDATE + "secret.apk")) {
                byte[] b = new byte[4096];
                for (int i = 0; i < b.length; i++) {
                    b[i] = (byte) (i * 31 + 7);
                }
                if (brokenDownload) {
                    ex.sendResponseHeaders(200, 0);
                    ex.getResponseBody().write(b, 0, 1000);
                    ex.getResponseBody().flush();
                    throw new IOException("download cut");
                }
                reply(ex, 200, "application/vnd.android.package-archive", b);
            } else if (path.startsWith("img/")) {
                BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 256; i++) {
                    img.setRGB(i % 16, i / 16, path.hashCode() | 0x808080);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                reply(ex, 200, "image/png", out.toByteArray());
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            reply(ex, 404, "text/plain", f.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** service.php 的信封：{"status":0,"msg":"","data":…}，失败时 status 非 0 */
    private synchronized JsonObject call(Map<String, String> p, String sid) {
        JsonObject r = new JsonObject();
        try {
            JsonElement d = gson.toJsonTree(serve(String.valueOf(p.get("service")), p, sid));
            r.addProperty("status", 0);
            r.addProperty("msg", "");
            r.add("data", d);
        } catch (Fail f) {
            r.addProperty("status", f.status);
            r.addProperty("msg", f.getMessage());
        }
        System.out.println("[shop] " + p.get("service") + " -> " + r.get("status") + (r.has("data") ? "" : " " + r.get("msg")));
        return r;
    }

    private Object serve(String service, Map<String, String> p, String sid) {
        String m = p.containsKey("mobile") ? p.get("mobile") : "";
        switch (service) {
            case "send":
                return send(m, p.get("type"));
            case "register": {
                if (users.containsKey(m)) throw new Fail(1, "该手机号已注册");
                checkCode(m, p.get("code"));
                users.put(m, o("user_id", String.valueOf(++seq), "token", "", "mobile", m,
                        "name", "用户" + m.substring(Math.max(0, m.length() - 4)), "sex", 0, "hl", 0));
                passwords.put(m, p.get("password"));
                return o("user", login(m));
            }
            case "login": {
                String code = p.get("code");
                boolean ok = users.containsKey(m) && (code != null ? code.equals(codes.get(m))
                        : String.valueOf(p.get("password")).equals(passwords.get(m)));
                if (!ok) throw new Fail(1, "用户名不存在或者密码错误");
                return o("user", login(m));
            }
            case "update_pwd":
                if (!users.containsKey(m)) throw new Fail(3, "该手机号未注册");
                checkCode(m, p.get("code"));
                passwords.put(m, p.get("password"));
                return new JsonObject();
            case "index": {
                JsonObject h = data.getAsJsonObject("home").deepCopy();
                h.add("panic_buying", items(h.getAsJsonArray("panic_buying")));
                h.add("guess", items(h.getAsJsonArray("guess")));
                return h;
            }
            case "hot_kewords":
                return data.get("hot_keywords");
            case "guess":
                return items(data.getAsJsonObject("home").getAsJsonArray("guess"));
            case "discover":
                return o("topic", data.get("topics"));
            case "help":
                return o("help", data.get("help"));
            case "title":
                return help(p.get("id"));
            case "goods":
                return detail(goods(p.get("goods_id")), sid);
            case "suit":
                return suit(p.get("suit_id"));
            case "comments":
                return o("list", page(comments(p.get("goods_id")), p));
            case "goods_list2":
                return goodsList(p);
            case "history": {
                JsonArray a = new JsonArray();
                for (String id : history(sid)) a.add(item(goods.get(id)));
                return o("data", page(a, p));
            }
            case "cart_number": {
                int n = 0;
                for (JsonElement l : cart(sid)) n += l.getAsJsonObject().get("goods_number").getAsInt();
                return o("number", n);
            }
            case "cart_list":
                return o("goods", cart(sid));
            case "addcart":
                return addCart(p, sid);
            case "update_cart": {
                String[] ids = split(p.get("ids")), values = split(p.get("values"));
                for (int i = 0; i < ids.length; i++) {
                    JsonObject l = find(cart(sid), "rec_id", ids[i]);
                    if (l == null || i >= values.length) throw new Fail(1, "购物车中没有该商品");
                    int n = Integer.parseInt(values[i]);
                    if (n <= 0) cart(sid).remove(l);
                    else l.addProperty("goods_number", n);
                }
                return new JsonObject();
            }
            case "prev_submit":
                return settle(lines(p));
            case "submit":
                return submit(p, sid);
            case "gen_pay": {
                JsonObject od = order(p.get("order_id"));
                price(od, payment(p.get("payment")));
                return pay(od);
            }
            case "order_list": {
                String user = userId(p.get("token"));
                int status = p.containsKey("status") ? Integer.parseInt(p.get("status")) : 0;
                JsonArray a = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JsonObject od = orders.get(i);
                    boolean mine = user.isEmpty() ? sid.equals(s(od, "_sid")) && s(od, "_user").isEmpty() : user.equals(s(od, "_user"));
                    if (mine && (status == 0 || status == od.get("status_desc_flag").getAsInt())) a.add(listOrder(od));
                }
                return o("data", page(a, p));
            }
            case "order_detail": {
                JsonObject od = order(p.get("order_id")).deepCopy();
                od.remove("_sid");
                od.remove("_user");
                return o("order", od);
            }
            default:
                throw new Fail(1, "未知的服务 " + service);
        }
    }

    // ---- 账号 ----

    /** type 1 注册 / 2 登录 / 3 找回密码；60 秒内同号同类型只发一次 */
    private Object send(String m, String type) {
        boolean known = users.containsKey(m);
        if ("1".equals(type) && known) throw new Fail(2, "该手机号已经注册");
        if (!"1".equals(type) && !known) throw new Fail(3, "该手机号未注册");
        long now = System.currentTimeMillis();
        Long last = sendTimes.get(m + "#" + type);
        if (last != null && now - last < 60000) throw new Fail(1, "发送超出频率请稍后再试");
        sendTimes.put(m + "#" + type, now);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(m, code);
        System.out.println("[shop] SMS code for " + m + ": " + code);
        return new JsonObject();
    }

    private void checkCode(String m, String code) {
        if (code == null || !code.equals(codes.get(m))) throw new Fail(2, "验证码错误");
    }

    private JsonObject login(String m) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(token, m);
        users.get(m).addProperty("token", token);
        return users.get(m);
    }

    private String userId(String token) {
        String m = token == null ? null : tokens.get(token);
        return m == null ? "" : s(users.get(m), "user_id");
    }

    // ---- 商品 ----

    private JsonObject goods(String id) {
        JsonObject g = goods.get(id);
        if (g == null) throw new Fail(1, "商品不存在");
        return g;
    }

    /** 列表里的商品（分类、历史、抢购、猜你喜欢、推荐共用一个超集） */
    private JsonObject item(JsonObject g) {
        String id = s(g, "goods_id"), img = g.getAsJsonArray("images").get(0).getAsString();
        return o("goods_id", id, "goods_name", s(g, "goods_name"), "brand", s(g, "brand"), "brand_name", s(g, "brand"),
                "cat_id", s(g, "cat_id"), "goods_thumb", img, "goods_thumb_large", img,
                "shop_price", d(g, "shop_price"), "market_price", d(g, "market_price"), "sales_count", g.get("sales_count").getAsInt(),
                "comment_count", comments(id).size(), "subhead", s(g, "subhead"), "link", id);
    }

    private JsonArray items(JsonArray ids) {
        JsonArray a = new JsonArray();
        for (JsonElement id : ids) a.add(item(goods(id.getAsString())));
        return a;
    }

    private JsonObject detail(JsonObject g, String sid) {
        String id = s(g, "goods_id");
        g.addProperty("click_count", g.get("click_count").getAsInt() + 1);
        history(sid).remove(id);
        history(sid).addFirst(id);
        JsonObject r = item(g);
        r.addProperty("goods_brand", s(g, "brand"));
        r.addProperty("goods_sn", s(g, "goods_sn"));
        r.add("click_count", g.get("click_count"));
        r.add("images", g.get("images"));
        r.add("specification", g.get("specification"));
        r.add("comments", page(comments(id), new HashMap<String, String>()));
        r.add("links", items(g.getAsJsonArray("links")));
        r.add("suit", g.has("suit") ? suit(s(g, "suit")) : null);
        return r;
    }

    /** 规格值，attr 为空或 "0" 时没有规格 */
    private JsonObject spec(JsonObject g, String attr) {
        if (attr == null || attr.isEmpty() || attr.equals("0")) return null;
        for (JsonElement sp : g.getAsJsonArray("specification")) {
            JsonObject v = find(sp.getAsJsonObject().getAsJsonArray("values"), "id", attr);
            if (v != null) return v;
        }
        throw new Fail(1, "规格不存在");
    }

    private JsonObject suit(String id) {
        JsonObject st = find(data.getAsJsonArray("suits"), "suit_id", id);
        if (st == null) throw new Fail(1, "套餐不存在");
        JsonObject r = o("suit_id", id, "suit_name", s(st, "suit_name"), "suit_price", d(st, "suit_price"));
        double old = 0;
        for (int i = 1; i <= 2; i++) {
            JsonObject part = st.getAsJsonArray("goods").get(i - 1).getAsJsonObject();
            JsonObject g = goods(s(part, "goods_id")), v = spec(g, s(part, "attr_id"));
            double add = v == null ? 0 : d(v, "price");
            r.addProperty("goods" + i + "_id", s(g, "goods_id"));
            r.addProperty("goods" + i + "_name", s(g, "goods_name"));
            r.addProperty("goods" + i + "_img", g.getAsJsonArray("images").get(0).getAsString());
            r.addProperty("shop_price" + i, r2(d(g, "shop_price") + add));
            r.addProperty("market_price" + i, r2(d(g, "market_price") + add));
            r.addProperty("good" + i + "_sn", s(g, "goods_sn"));
            r.addProperty("good" + i + "_attr_id", v == null ? "" : s(v, "id"));
            r.addProperty("good" + i + "_attr", v == null ? "" : s(v, "label"));
            old += d(g, "shop_price") + add;
        }
        r.addProperty("old_price", r2(old));
        return r;
    }

    private JsonArray comments(String goodsId) {
        JsonArray a = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("comments")) {
            if (s(c, "goods_id").equals(goodsId)) a.add(c);
        }
        return a;
    }

    /** 按关键字匹配商品名、品牌、分类名和分类关键字；type=category 时 cat 给出该分类的快捷关键字 */
    private JsonObject goodsList(Map<String, String> p) {
        String kw = p.containsKey("keywords") ? p.get("keywords").trim() : "";
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            JsonObject c = find(data.getAsJsonArray("categories"), "cat_id", s(g, "cat_id"));
            boolean hit = s(g, "goods_name").contains(kw) || s(g, "brand").contains(kw) || s(c, "name").contains(kw);
            for (JsonElement k : c.getAsJsonArray("keywords")) hit |= k.getAsString().contains(kw);
            if (hit) hits.add(g);
        }
        final String sort = Arrays.asList("last_update", "sales_count", "shop_price").contains(p.get("sort")) ? p.get("sort") : "sort_order";
        final int dir = "asc".equals(p.get("order")) ? 1 : -1;
        hits.sort((a, b) -> dir * Double.compare(d(a, sort), d(b, sort)));
        JsonArray all = new JsonArray(), cat = new JsonArray();
        for (JsonObject g : hits) all.add(item(g));
        if ("category".equals(p.get("type"))) {
            for (JsonElement c : data.getAsJsonArray("categories")) {
                JsonArray kws = c.getAsJsonObject().getAsJsonArray("keywords");
                if (s(c, "name").equals(kw) || kws.contains(gson.toJsonTree(kw))) {
                    cat.add(s(c, "name"));
                    cat.addAll(kws);
                }
            }
        }
        return o("data", page(all, p), "cat", cat);
    }

    private LinkedList<String> history(String sid) {
        if (!histories.containsKey(sid)) histories.put(sid, new LinkedList<String>());
        return histories.get(sid);
    }

    // ---- 购物车 ----

    private JsonArray cart(String sid) {
        if (!carts.containsKey(sid)) carts.put(sid, new JsonArray());
        return carts.get(sid);
    }

    /** 一行商品（购物车行、结算行、订单商品共用）：attr "-1" 为套餐，否则为规格值 id */
    private JsonObject line(String id, String attr, int number) {
        if (number <= 0) throw new Fail(1, "商品数量错误");
        if ("-1".equals(attr)) {
            JsonObject st = suit(id);
            return o("rec_id", "", "goods_id", id, "goods_name", s(st, "suit_name"), "brand_name", "组合套餐",
                    "goods_thumb", s(st, "goods1_img"), "goods_thumb_x", s(st, "goods1_img"),
                    "goods_attr", s(st, "goods1_name") + " + " + s(st, "goods2_name"), "goods_attr_id", "-1", "goods_sn", "",
                    "goods_price", d(st, "suit_price"), "market_price", d(st, "old_price"), "goods_number", number, "type", 2);
        }
        JsonObject g = goods(id), v = spec(g, attr);
        double add = v == null ? 0 : d(v, "price");
        String img = g.getAsJsonArray("images").get(0).getAsString();
        return o("rec_id", "", "goods_id", id, "goods_name", s(g, "goods_name"), "brand_name", s(g, "brand"),
                "goods_thumb", img, "goods_thumb_x", img, "goods_attr", v == null ? "" : s(v, "label"),
                "goods_attr_id", v == null ? "" : s(v, "id"), "goods_sn", s(g, "goods_sn"),
                "goods_price", r2(d(g, "shop_price") + add), "market_price", r2(d(g, "market_price") + add),
                "goods_number", number, "type", 1);
    }

    private JsonObject sameLine(JsonArray lines, JsonObject l) {
        for (JsonElement e : lines) {
            if (s(e, "goods_id").equals(s(l, "goods_id")) && s(e, "goods_attr_id").equals(s(l, "goods_attr_id"))
                    && e.getAsJsonObject().get("type").equals(l.get("type"))) return e.getAsJsonObject();
        }
        return null;
    }

    private Object addCart(Map<String, String> p, String sid) {
        boolean isSuit = p.containsKey("suit_id");
        JsonObject l = line(isSuit ? p.get("suit_id") : p.get("goods_id"), isSuit ? "-1" : p.get("spec"),
                p.containsKey("number") ? Integer.parseInt(p.get("number")) : 1);
        JsonObject old = sameLine(cart(sid), l);
        if (old != null) {
            old.addProperty("goods_number", old.get("goods_number").getAsInt() + l.get("goods_number").getAsInt());
        } else {
            l.addProperty("rec_id", String.valueOf(++seq));
            cart(sid).add(l);
        }
        return new JsonObject();
    }

    // ---- 结算与订单 ----

    /** ids/numbers/attrs 逗号列表 → 商品行 */
    private JsonArray lines(Map<String, String> p) {
        String[] ids = split(p.get("ids")), numbers = split(p.get("numbers")), attrs = split(p.get("attrs"));
        if (ids.length == 0 || numbers.length != ids.length) throw new Fail(1, "请选择商品");
        JsonArray a = new JsonArray();
        for (int i = 0; i < ids.length; i++) {
            a.add(line(ids[i], i < attrs.length ? attrs[i] : "", Integer.parseInt(numbers[i])));
        }
        return a;
    }

    private static double amount(JsonArray lines) {
        double sum = 0;
        for (JsonElement l : lines) sum += d(l, "goods_price") * l.getAsJsonObject().get("goods_number").getAsInt();
        return r2(sum);
    }

    /** {优惠, 运费, 应付}：在线支付按比例优惠、满额包邮；货到付款另收手续费 */
    private double[] fees(double amount, boolean online) {
        JsonObject c = data.getAsJsonObject("settle");
        double discount = online ? r2(amount * d(c, "online_discount")) : 0;
        double free = d(c, online ? "online_free_postage" : "cod_free_postage");
        double shipping = (amount >= free ? 0 : d(c, "postage")) + (online ? 0 : d(c, "cod_price"));
        return new double[]{discount, shipping, r2(amount - discount + shipping)};
    }

    private JsonObject settle(JsonArray lines) {
        JsonObject c = data.getAsJsonObject("settle");
        double amount = amount(lines);
        JsonArray pays = new JsonArray();
        for (String pay : payments) {
            double[] f = fees(amount, !pay.equals("PAY_COD"));
            pays.add(o("payment", pay, "discount_desc", f[0] > 0 ? s(c, "online_desc") : "",
                    "postage_desc", f[1] == 0 ? "免运费" : String.format("￥%.2f", f[1]),
                    "goods_price", amount, "goods_shipping", f[1], "order_price", f[2]));
        }
        return o("cod_price", d(c, "cod_price"), "cod_and_free_postage", d(c, "cod_free_postage"),
                "online_and_free_postage", d(c, "online_free_postage"), "postage", d(c, "postage"),
                "goods_amount", amount, "payments", pays);
    }

    private static String payment(String payment) {
        if (!Arrays.asList(PAYMENTS).contains(payment)) throw new Fail(1, "请选择支付方式");
        return payment;
    }

    private String region(String id) {
        JsonObject regions = data.getAsJsonObject("regions");
        return id == null ? "" : regions.has(id) ? regions.get(id).getAsString() : id;
    }

    private Object submit(Map<String, String> p, String sid) {
        JsonArray lines = lines(p);
        for (String k : new String[]{"consignee", "tel", "address"}) {
            if (p.get(k) == null || p.get(k).trim().isEmpty()) throw new Fail(1, "请填写收货人地址信息");
        }
        String pay = payment(p.get("payment"));
        String id = String.valueOf(++seq);
        JsonObject od = o("order_id", id, "order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
                "consignee", p.get("consignee"), "tel", p.get("tel"), "province", region(p.get("province")),
                "city", region(p.get("city")), "district", region(p.get("district")), "address", p.get("address"),
                "invoice", "", "add_time", System.currentTimeMillis() / 1000, "pay_status", 0, "goods", lines,
                "_sid", sid, "_user", userId(p.get("token")));
        price(od, pay);
        orders.add(od);
        if ("1".equals(p.get("clear"))) {
            for (JsonElement l : lines) {
                JsonObject c = sameLine(cart(sid), l.getAsJsonObject());
                if (c != null) cart(sid).remove(c);
            }
        }
        return pay(od);
    }

    /** 按支付方式重算金额和状态（1 待付款 / 2 待发货） */
    private void price(JsonObject od, String payment) {
        boolean online = !payment.equals("货到付款");
        double[] f = fees(amount(od.getAsJsonArray("goods")), online);
        int flag = online && od.get("pay_status").getAsInt() != 2 ? 1 : 2;
        od.addProperty("payment", payment);
        od.addProperty("discount_fee", f[0]);
        od.addProperty("shipping_fee", f[1]);
        od.addProperty("real_fee", f[2]);
        od.addProperty("order_amount", f[2]);
        od.addProperty("status_desc_flag", flag);
        od.addProperty("status_desc", flag == 1 ? "待付款" : "待发货");
    }

    /** 支付数据：支付宝 pay_url，微信 pay_data，货到付款只有 order_id */
    private JsonObject pay(JsonObject od) {
        JsonObject r = o("order_id", s(od, "order_id"));
        String sn = s(od, "order_sn"), amount = String.format("%.2f", d(od, "order_amount"));
        if (s(od, "payment").equals("支付宝")) {
            r.addProperty("pay_url", "partner=\"shop-stand-in\"&out_trade_no=\"" + sn + "\"&subject=\"订单" + sn
                    + "\"&total_fee=\"" + amount + "\"&sign=\"" + Integer.toHexString((sn + amount).hashCode()) + "\"");
        } else if (s(od, "payment").equals("微信")) {
            r.add("pay_data", o("appid", s(data, "wx_app_id"), "partnerid", "1900000000", "prepayid", "wx" + sn,
                    "packgeStr", "Sign=WXPay", "noncestr", Long.toHexString(random.nextLong() & Long.MAX_VALUE),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((sn + amount).hashCode())));
        }
        return r;
    }

    private JsonObject order(String id) {
        for (JsonObject od : orders) {
            if (s(od, "order_id").equals(id)) return od;
        }
        throw new Fail(1, "订单不存在");
    }

    private JsonObject listOrder(JsonObject od) {
        int count = 0;
        for (JsonElement l : od.getAsJsonArray("goods")) count += l.getAsJsonObject().get("goods_number").getAsInt();
        String pay = s(od, "payment");
        return o("order_id", s(od, "order_id"), "order_sn", s(od, "order_sn"), "status_desc", s(od, "status_desc"),
                "goods_count", count, "order_amount", d(od, "order_amount"),
                "payment", pay.equals("支付宝") ? "alipay" : pay.equals("微信") ? "wxpay" : "cod",
                "pay_status", od.get("pay_status"), "goods", od.get("goods"));
    }

    private JsonObject help(String id) {
        JsonObject t = find(data.getAsJsonArray("help"), "id", id);
        if (t == null) throw new Fail(1, "内容不存在");
        return t;
    }

    // ---- 小工具 ----

    /** 第 page_index 页（从 1 开始，每页 10 条） */
    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int index = p.containsKey("page_index") ? Math.max(1, Integer.parseInt(p.get("page_index"))) : 1;
        JsonArray a = new JsonArray();
        for (int i = (index - 1) * PAGE_SIZE; i < Math.min(all.size(), index * PAGE_SIZE); i++) a.add(all.get(i));
        return a;
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (s(e, key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return r;
    }

    private static String s(JsonElement o, String key) {
        JsonElement e = o == null ? null : o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsDouble();
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String[] split(String s) {
        return s == null || s.trim().isEmpty() ? new String[0] : s.trim().split("\\s*,\\s*");
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** 会话：请求没有 PHPSESSID 时发一个新的 */
    private String session(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                if (c.trim().startsWith("PHPSESSID=")) return c.trim().substring(10);
            }
        }
        String sid = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + sid + "; path=/");
        return sid;
    }

    /** 查询串和表单正文里的参数 */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String kv : ((query == null ? "" : query) + "&" + body).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, String type, String text) throws IOException {
        reply(ex, 200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
