/*
 * Stands in for the app maker's server, the one Task.BASE_URL names, which cannot be reached. It is
 * for tests and for a start without that server, and is not part of the app.
 *
 * It answers the form POSTs the app sends to /app/index.php from the data in server-data.json (read
 * from the class path at start and kept in memory; redemptions live only in memory), and serves the
 * placeholder images under /img/ and the update package under /download/.
 */
package com.valrilor.seller.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SellerServer {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A business failure, answered as {"status":status,"msg":msg}. */
    private static class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, String> sessions = new HashMap<>(); // issued token -> s_id of its seller, "" when none

    private SellerServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    public static SellerServer start() throws IOException {
        JSONObject data;
        try (InputStream in = SellerServer.class.getResourceAsStream("server-data.json")) {
            if (in == null) throw new IOException("server-data.json is not on the class path");
            data = JSON.parseObject(new String(in.readAllBytes(), UTF_8));
        }
        SellerServer s = new SellerServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), data);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean get = "GET".equals(ex.getRequestMethod());
        if (path.equals("/app/index.php")) {
            handleApi(ex);
        } else if (get && path.matches("/img/[A-Za-z0-9_-]+\\.png")) {
            serveResource(ex, path.substring(1), "image/png");
        } else if (get && path.equals("/download/" + data.getJSONObject("version").getString("file"))) {
            serveResource(ex, path.substring("/download/".length()), "application/vnd.android.package-archive");
        } else {
            send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(UTF_8));
        }
    }

    private void handleApi(HttpExchange ex) throws IOException {
        JSONObject reply;
        try {
            if (!"POST".equals(ex.getRequestMethod())) throw new Fail(0, "请求方式错误");
            Map<String, String> params = parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            reply = obj("status", 1, "msg", "操作成功", "datalist", dispatch(params));
        } catch (Fail f) {
            reply = obj("status", f.status, "msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = obj("status", 0, "msg", "服务器内部错误");
        }
        send(ex, 200, "application/json; charset=UTF-8", reply.toJSONString().getBytes(UTF_8));
    }

    /** Serves a file that sits beside this class on the class path. */
    private void serveResource(HttpExchange ex, String resource, String type) throws IOException {
        try (InputStream in = SellerServer.class.getResourceAsStream(resource)) {
            if (in == null) send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(UTF_8));
            else send(ex, 200, type, in.readAllBytes());
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) throws Fail {
        Map<String, String> params = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (pair.isEmpty()) continue;
                params.put(URLDecoder.decode(kv[0], UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], UTF_8));
            }
        } catch (IllegalArgumentException e) {
            throw new Fail(0, "请求参数错误");
        }
        return params;
    }

    private synchronized Object dispatch(Map<String, String> p) throws Fail {
        if (!"com_appService".equals(p.get("com"))) throw new Fail(0, "未知的请求");
        if ("createToken".equals(p.get("method"))) {
            String device = p.get("device");
            if (device == null || device.isEmpty()) throw new Fail(0, "设备号不能为空");
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, "");
            return obj("token", token);
        }
        String token = findToken(p.get("token"), p.get("time"));
        switch (p.get("app_com") + "/" + p.get("task")) {
            case "com_appgpassport/app_dologin":
                return login(token, p.get("ID"), p.get("PWD"));
            case "com_appgpassport/logout":
                sessions.put(token, "");
                return "";
            case "com_mg/app_ticketlist":
                return ticketJson(findCoupon(seller(token), "code", p.get("cno")));
            case "com_mg/app_editTicket":
                return ticketJson(redeem(findCoupon(seller(token), "auto_id", p.get("ticid"))));
            case "com_app/getversion":
                seller(token);
                return version();
            case "com_mg/app_orderlist":
                return orderList(seller(token), p.get("page"), p.get("start"), p.get("end"));
            case "com_mg/app_orderview":
                return orderDetail(findOrder(seller(token), p.get("auto_id")));
            default:
                throw new Fail(0, "未知的请求");
        }
    }

    /** The issued token t for which md5(t + time) equals the token sent. */
    private String findToken(String token, String time) throws Fail {
        if (token != null && time != null) {
            for (String issued : sessions.keySet()) {
                if (md5(issued + time).equalsIgnoreCase(token)) return issued;
            }
        }
        throw new Fail(-1, "登录信息已失效，请重新登录");
    }

    /** The seller logged in on the token's session. */
    private JSONObject seller(String token) throws Fail {
        for (JSONObject s : list("sellers")) {
            if (s.getString("s_id").equals(sessions.get(token))) return s;
        }
        throw new Fail(-1, "请重新登录");
    }

    private JSONObject login(String token, String user, String pwdMd5) throws Fail {
        for (JSONObject s : list("sellers")) {
            if (s.getString("user").equals(user) && md5(s.getString("password")).equalsIgnoreCase(pwdMd5)) {
                sessions.put(token, s.getString("s_id"));
                JSONObject hotel = byId("hotels", s.getString("hotel_id"));
                return obj("s_id", s.getString("s_id"), "m_user", s.getString("phone"),
                        "s_type", s.getIntValue("s_type"), "m_email", s.getString("email"),
                        "hotelinfo", obj("content_name", hotel.getString("name"),
                                "content_img", img(hotel)));
            }
        }
        throw new Fail(0, "用户名或密码错误");
    }

    /** The address of a hotel's or product's picture; empty for one without. */
    private String img(JSONObject o) {
        return o.containsKey("img") ? url() + "/img/" + o.getString("img") : "";
    }

    private JSONObject version() {
        JSONObject v = data.getJSONObject("version");
        return obj("content_version", v.getIntValue("content_version"), "content_name", v.getString("content_name"),
                "content_desc", v.getString("content_desc"), "content_url", url() + "/download/" + v.getString("file"));
    }

    private JSONObject[] redeem(JSONObject[] found) throws Fail {
        JSONObject coupon = found[1];
        if (isUsed(coupon)) throw new Fail(0, "该团购码已使用");
        if (isExpired(coupon)) throw new Fail(0, "该团购码已过期");
        coupon.put("usedate", LocalDateTime.now().format(TIME));
        return found;
    }

    private JSONArray orderList(JSONObject seller, String pageText, String start, String end) throws Fail {
        int page;
        LocalDate from, to;
        try {
            page = pageText == null || pageText.isEmpty() ? 1 : Integer.parseInt(pageText);
            from = start == null || start.isEmpty() ? LocalDate.MIN : LocalDate.parse(start);
            to = end == null || end.isEmpty() ? LocalDate.MAX : LocalDate.parse(end);
        } catch (RuntimeException e) {
            throw new Fail(0, "请求参数错误");
        }
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject o : hotelOrders(seller)) {
            LocalDate day = LocalDate.parse(o.getString("time").substring(0, 10));
            if (!day.isBefore(from) && !day.isAfter(to)) orders.add(o);
        }
        orders.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        JSONArray items = new JSONArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < orders.size() && i < page * PAGE_SIZE; i++) {
            JSONObject o = orders.get(i);
            JSONObject product = byId("products", o.getString("product_id"));
            items.add(obj("auto_id", o.getString("auto_id"), "content_sn", o.getString("sn"),
                    "content_name", product.getString("name"), "content_num", o.getIntValue("num"),
                    "content_img", img(product),
                    "single_price", product.getString("price"), "content_unit", product.getString("unit"),
                    "is_pay", payText(o), "content_status", orderStatus(o), "orders_time", o.getString("time")));
        }
        return items;
    }

    private JSONObject orderDetail(JSONObject o) {
        JSONObject product = byId("products", o.getString("product_id"));
        JSONArray coupons = new JSONArray();
        for (JSONObject c : coupons(o)) {
            coupons.add(obj("auto_id", c.getString("auto_id"), "content_code", c.getString("code"),
                    "content_status", couponState(c), "status", isUsed(c) ? 1 : 0, "content_maturity", maturityText(c),
                    "maturity", obj("value", isExpired(c) ? 1 : 0, "name", isExpired(c) ? "已过期" : "未过期")));
        }
        return obj("content_sn", o.getString("sn"), "content_name", product.getString("name"),
                "content_num", String.valueOf(o.getIntValue("num")), "single_price", product.getString("price"),
                "content_unit", product.getString("unit"), "content_img", img(product),
                "orders", pay(o), "coupon_code", coupons);
    }

    /** The coupon (with its order) of the seller's hotel whose field in the data equals value. */
    private JSONObject[] findCoupon(JSONObject seller, String field, String value) throws Fail {
        for (JSONObject o : hotelOrders(seller)) {
            for (JSONObject c : coupons(o)) {
                if (c.getString(field).equals(value)) return new JSONObject[] {o, c};
            }
        }
        throw new Fail(0, "团购码不存在");
    }

    private JSONObject findOrder(JSONObject seller, String autoId) throws Fail {
        for (JSONObject o : hotelOrders(seller)) {
            if (o.getString("auto_id").equals(autoId)) return o;
        }
        throw new Fail(0, "订单不存在");
    }

    private List<JSONObject> hotelOrders(JSONObject seller) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject o : list("orders")) {
            String hotelId = byId("products", o.getString("product_id")).getString("hotel_id");
            if (hotelId.equals(seller.getString("hotel_id"))) result.add(o);
        }
        return result;
    }

    /** A coupon and its order as the app's Order bean. */
    private JSONObject ticketJson(JSONObject[] found) {
        JSONObject o = found[0], c = found[1];
        JSONObject product = byId("products", o.getString("product_id"));
        return obj("auto_id", c.getString("auto_id"), "content_code", c.getString("code"),
                "content_maturity", maturityText(c), "content_status", couponState(c),
                "content_usedate", c.getString("usedate"), "create_time", o.getString("time"),
                "status", isUsed(c) ? 1 : 0, "app_status", !isUsed(c) && !isExpired(c) ? 1 : 0,
                "content_sn", o.getString("sn"), "content_name", product.getString("name"),
                "hotel_id", product.getString("hotel_id"), "product_id", product.getString("id"), "order", pay(o));
    }

    /** An order's buyer and amounts as the app's Pay bean; total = price * count. */
    private JSONObject pay(JSONObject o) {
        BigDecimal total = new BigDecimal(byId("products", o.getString("product_id")).getString("price"))
                .multiply(BigDecimal.valueOf(o.getIntValue("num")));
        BigDecimal couponPay = new BigDecimal(o.getString("couponpay"));
        BigDecimal carriage = new BigDecimal(o.getString("carriage"));
        return obj("auto_id", o.getString("auto_id"), "content_name", o.getString("buyer"),
                "content_mobile", o.getString("mobile"), "create_time", o.getString("time"),
                "content_total", money(total), "content_couponpay", money(couponPay),
                "content_carriage", money(carriage), "content_realPay", money(total.subtract(couponPay).add(carriage)),
                "content_status", orderStatus(o), "is_pay", payText(o), "ispay", o.getBooleanValue("paid") ? 1 : 0);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2).toPlainString();
    }

    private static String payText(JSONObject o) {
        return o.getBooleanValue("paid") ? "已付款" : "未付款";
    }

    /** 已完成 when every coupon is used, 待使用 while one can still be used, else 已过期. */
    private static String orderStatus(JSONObject o) {
        boolean allUsed = true;
        for (JSONObject c : coupons(o)) {
            if (!isUsed(c) && !isExpired(c)) return "待使用";
            allUsed &= isUsed(c);
        }
        return allUsed ? "已完成" : "已过期";
    }

    private static String couponState(JSONObject c) {
        return isUsed(c) ? "已使用" : isExpired(c) ? "已过期" : "未使用";
    }

    private static boolean isUsed(JSONObject c) {
        String d = c.getString("usedate");
        return d != null && !d.isEmpty();
    }

    private static boolean isExpired(JSONObject c) {
        return LocalDate.parse(c.getString("valid_to")).isBefore(LocalDate.now());
    }

    private static String maturityText(JSONObject c) {
        return c.getString("valid_from") + " 至 " + c.getString("valid_to");
    }

    // toJavaList hands back the entries themselves, not copies, so a redemption stays in the data.
    private static List<JSONObject> coupons(JSONObject o) {
        return o.getJSONArray("coupons").toJavaList(JSONObject.class);
    }

    private List<JSONObject> list(String name) {
        return data.getJSONArray(name).toJavaList(JSONObject.class);
    }

    private JSONObject byId(String listName, String id) {
        for (JSONObject x : list(listName)) {
            if (x.getString("id").equals(id)) return x;
        }
        throw new IllegalStateException("server-data.json: no " + listName + " entry with id " + id);
    }

    /** A JSON object with the given keys and values, in that order. */
    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
