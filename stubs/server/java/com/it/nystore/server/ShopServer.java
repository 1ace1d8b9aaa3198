package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in for the shop's backend: one POST /<method> per api.ApiServise method, the JSON body
 * the app sends in, {code, msg, data} out. All state is in memory; the catalogue comes from the data
 * file (see DataFile). A user's call without a valid token (the raw token of postUserLogin in the
 * Authorization header) answers HTTP 401.
 * <p>
 * In tests: {@code ShopServer server = ShopServer.start(0);} (any free port on 127.0.0.1), point the
 * app at {@link #baseUrl()} with the system property nystore.base_url, read the state through the
 * methods below, {@code server.stop()}.
 */
public class ShopServer {

    /** One endpoint's work; it runs with the whole state locked. */
    interface Handler {
        Reply handle(Call call);
    }

    private static class Route {
        Handler handler;
        boolean needsUser;
        boolean code106;//没有令牌时回答 "106" 而不是 401
    }

    final DataFile data;
    final Messages messages;
    final Money money;
    final Accounts accounts;
    final Catalogue catalogue;
    final Orders orders;
    final Merchants merchants;

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;

    private ShopServer(DataFile data) {
        this.data = data;
        messages = new Messages(this);
        money = new Money(this);
        accounts = new Accounts(this);
        catalogue = new Catalogue(this);
        orders = new Orders(this);
        merchants = new Merchants(this);
        user("imgUpload", this::imgUpload);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(DataFile.read());
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's base URL setting (nystore.base_url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- what tests read and do

    /** The log lines so far; each SMS code request writes its code here. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** The balance (余额, integralNum) of a user, or null if there is no such user. */
    public synchronized BigDecimal balance(String userName) {
        Accounts.User user = accounts.byName(userName);
        return user == null ? null : user.balance;
    }

    /** The promotion points (推广积分, giftPointsBalance) of a user, or null. */
    public synchronized BigDecimal points(String userName) {
        Accounts.User user = accounts.byName(userName);
        return user == null ? null : user.points;
    }

    /** A user's orders, oldest first, as they are now. */
    public synchronized List<OrderState> orders(String userName) {
        List<OrderState> list = new ArrayList<>();
        Accounts.User user = accounts.byName(userName);
        if (user != null) {
            for (Orders.Order order : orders.orders(user)) {
                list.add(new OrderState(order));
            }
        }
        return list;
    }

    /** The bytes of an uploaded picture by the imgPath imgUpload answered, or null. */
    public synchronized byte[] upload(String imgPath) {
        return uploads.get(imgPath);
    }

    /** The numbers of a user's withdrawal applications still waiting for the back office. */
    public synchronized List<String> pendingWithdrawals(String userName) {
        List<String> list = new ArrayList<>();
        for (Money.Withdrawal withdrawal : money.pendingWithdrawals(accounts.byName(userName))) {
            list.add(withdrawal.applyNo);
        }
        return list;
    }

    /** Back office: the shop ships a paid order (status 2 → 3, with a tracking number). */
    public synchronized boolean shipOrder(String orderNo) {
        return orders.ship(orderNo);
    }

    /** Back office: the next step of an order's after-sale request, or its refusal. */
    public synchronized boolean decideAfterSale(String orderNo, boolean approve) {
        return orders.decideAfterSale(orderNo, approve);
    }

    /** Back office: a withdrawal is paid out, or refused and its money given back. */
    public synchronized boolean settleWithdrawal(String applyNo, boolean approve) {
        return money.settleWithdrawal(applyNo, approve);
    }

    /** Back office: a shop application is approved (the shop opens) or refused with a reason. */
    public synchronized boolean reviewMerchant(int shopId, boolean approve, String reason) {
        return merchants.review(shopId, approve, reason);
    }

    /** An order as the tests see it. */
    public static final class OrderState {
        public final String orderNo;
        public final String status;
        public final String payType;
        public final int payStatus;
        public final BigDecimal balanceUsed;
        public final String trackNo;
        public final int goodsCount;

        private OrderState(Orders.Order order) {
            orderNo = order.orderNo;
            status = order.status;
            payType = order.payType;
            payStatus = order.payStatus;
            balanceUsed = order.balanceUsed;
            trackNo = order.trackNo;
            goodsCount = order.lines.size();
        }
    }

    // ---------------------------------------------------------------- for the areas

    void open(String name, Handler handler) {
        route(name, handler, false, false);
    }

    void user(String name, Handler handler) {
        route(name, handler, true, false);
    }

    /** A user's call that answers code "106" instead of HTTP 401 when no token is sent at all. */
    void loggedInOr106(String name, Handler handler) {
        route(name, handler, true, true);
    }

    private void route(String name, Handler handler, boolean needsUser, boolean code106) {
        Route route = new Route();
        route.handler = handler;
        route.needsUser = needsUser;
        route.code106 = code106;
        routes.put(name, route);
    }

    synchronized void log(String line) {
        log.add(Fields.time(System.currentTimeMillis()) + " " + line);
        System.out.println("[shop] " + line);
    }

    /** Keeps the picture and answers its path. */
    private Reply imgUpload(Call call) {
        if (call.file == null || call.file.length == 0) {
            return Reply.refuse("请选择图片");
        }
        String name = call.fileName == null ? "" : call.fileName;
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "/upload/" + Fields.day(System.currentTimeMillis()) + "/" + Fields.hex(8) + extension;
        uploads.put(path, call.file);
        return Reply.ok("上传成功", new Fields().with("imgPath", path));
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(1);
            Route route = routes.get(name);
            if (route == null || !exchange.getRequestMethod().equals("POST")) {
                send(exchange, 404, "{\"code\":\"404\",\"msg\":\"没有这个接口\"}");
                return;
            }
            byte[] body = read(exchange.getRequestBody());
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            token = token == null ? "" : token.trim();
            Reply reply;
            synchronized (this) {
                Accounts.User user = accounts.byToken(token);
                if (route.needsUser && user == null) {
                    if (!route.code106 || !token.isEmpty()) {
                        send(exchange, 401, "{\"code\":\"401\",\"msg\":\"登录已失效，请重新登录\"}");
                        return;
                    }
                    reply = Reply.code("106", "请先登录");
                } else {
                    Call call = call(exchange, body, user, token);
                    reply = call == null ? Reply.refuse("请求格式不正确") : route.handler.handle(call);
                }
            }
            Map<String, Object> answer = new Fields().with("code", reply.code).with("msg", reply.msg).with("data", reply.data);
            send(exchange, 200, gson.toJson(answer));
        } catch (RuntimeException e) {
            log("出错 " + exchange.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(exchange, 500, "{\"code\":\"500\",\"msg\":\"服务器错误\"}");
        }
    }

    /** The request as a Call: a JSON object, or the "file" part of a multipart upload. */
    private Call call(HttpExchange exchange, byte[] body, Accounts.User user, String token) {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            return multipart(contentType, body, user, token);
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new Call(new JsonObject(), user, token);
        }
        try {
            JsonElement json = new JsonParser().parse(text);
            return json.isJsonObject() ? new Call(json.getAsJsonObject(), user, token) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Call multipart(String contentType, byte[] body, Accounts.User user, String token) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);//one char per byte
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            if (!headers.contains("name=\"file\"")) {
                continue;
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String fileName = null;
            int at = headers.indexOf("filename=\"");
            if (at >= 0) {
                fileName = headers.substring(at + 10, headers.indexOf('"', at + 10));
            }
            return new Call(new JsonObject(), user, token, fileName, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return new Call(new JsonObject(), user, token);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
