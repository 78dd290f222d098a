package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game-services backend (a game's server, not rebuilt): a plain HTTP server on
 * 127.0.0.1, the address the setting ZEUS_BASE_HOST names. Each endpoint the SDK calls is added
 * below by the part that first calls it; every request is kept so a run can show what arrived.
 */
public final class BackendServer {

    public static final int PORT = 18080;

    /** Answers one request: the query string (or null) and the body ("" for a GET). */
    public interface Endpoint {
        String answer(String query, String body) throws Exception;
    }

    private static final String[] SENSITIVE_WORDS = {"赌博", "fuck"};
    private static final Map<String, Long> ACCOUNTS = new LinkedHashMap<>();
    private static final Map<String, JSONObject> PAID_ORDERS = new LinkedHashMap<>();
    private static final Map<String, String> REDEMPTION_CODES = new LinkedHashMap<>();
    private static final Map<String, Endpoint> ENDPOINTS = new LinkedHashMap<>();
    private static final List<String[]> RECEIVED = new ArrayList<>();
    private static HttpServer server;
    /** Address of the caller of the request being answered. */
    private static String caller;
    /** Online config by app id: key-values, and conditional entries (ConfigInfo list). */
    private static final Map<String, String> KEY_VALUES = Map.of("1001",
            "{\"real_name_certification_switch\":\"false\",\"ad_show_interval\":\"30\"}");
    private static final Map<String, String> CONDITIONS = Map.of("1001",
            "[{\"key\":\"banner_refresh_seconds\",\"value\":\"30\",\"conditions\":[{\"exp\":\"adPlatform==uc\",\"value\":\"45\"}]}]");
    /** Where an address is: country, province, city, city code, longitude, latitude. */
    private static final Map<String, String[]> PLACES = Map.of(
            "127.0.0.1", new String[]{"中国", "浙江省", "杭州市", "330100", "120.15", "30.28"});

    static {
        // DataReporter.upload: a report is kept and acknowledged.
        ENDPOINTS.put("/upload", (query, body) -> "{\"code\":0}");
        // ComponentInitializer.requestAuth: a channel session (or this device) becomes the game's
        // account; an empty session is refused.
        ENDPOINTS.put("/auth", (query, body) -> {
            JSONObject request = JSON.parseObject(body);
            String session = request.getString("channelToken");
            if (session == null || session.isEmpty()) {
                return "{\"code\":1001,\"msg\":\"no channel session\"}";
            }
            long userId = account(session);
            JSONObject data = new JSONObject();
            data.put("userId", userId);
            data.put("userName", "player" + userId);
            data.put("token", "token-" + userId + "-" + session.hashCode());
            JSONObject answer = new JSONObject();
            answer.put("code", 0);
            answer.put("data", data);
            return answer.toJSONString();
        });
        // TokenRequester (account switch): the same for the session in "extension".
        ENDPOINTS.put("/token", (query, body) -> {
            JSONObject request = JSON.parseObject(body);
            String session = request.getString("extension");
            if (session == null || session.isEmpty()) {
                return "{\"code\":1001,\"msg\":\"no channel session\"}";
            }
            long userId = account(session);
            JSONObject data = new JSONObject();
            data.put("userID", userId);
            data.put("sdkUserID", session);
            data.put("sdkUserName", "player" + userId);
            data.put("token", "token-" + userId + "-" + session.hashCode());
            data.put("extension", session);
            JSONObject answer = new JSONObject();
            answer.put("code", 0);
            answer.put("data", data);
            return answer.toJSONString();
        });
        // DataReporter.checkSensitiveWords: each listed word in the content is masked with '*'.
        ENDPOINTS.put("/sensitive/check", (query, body) -> {
            String content = JSON.parseObject(body).getString("content");
            for (String word : SENSITIVE_WORDS) {
                content = content.replace(word, "*".repeat(word.length()));
            }
            JSONObject answer = new JSONObject();
            answer.put("code", 0);
            answer.put("data", content);
            return answer.toJSONString();
        });
        // AbstractPayService.reportPayResult and ZeusPay.uploadPayOrderInfo (HttpClient): a paid
        // order, kept by its "orderId".
        ENDPOINTS.put("/pay/upload", (query, body) -> {
            JSONObject order = JSON.parseObject(body);
            String orderId = order.getString("orderId");
            if (orderId == null || orderId.isEmpty()) {
                throw new IllegalArgumentException("no orderId");
            }
            synchronized (PAID_ORDERS) {
                PAID_ORDERS.put(orderId, order);
            }
            return "{\"code\":0}";
        });
        // ZeusPay.queryOrderResult (HttpClient): the paid order of "orderId=..."; unknown: 404.
        ENDPOINTS.put("/pay/query", (query, body) -> {
            String orderId = query == null || !query.startsWith("orderId=") ? ""
                    : URLDecoder.decode(query.substring("orderId=".length()), StandardCharsets.UTF_8);
            JSONObject order;
            synchronized (PAID_ORDERS) {
                order = PAID_ORDERS.get(orderId);
            }
            return order == null ? null : "{\"code\":0,\"data\":" + order.toJSONString() + "}";
        });
        // UCPayService.queryPayOrderInfo: of the asked "orderIds", the paid ones with their
        // channel order id.
        ENDPOINTS.put("/pay/lost", (query, body) -> {
            JSONObject paid = new JSONObject();
            for (Object orderId : JSON.parseObject(body).getJSONArray("orderIds")) {
                synchronized (PAID_ORDERS) {
                    JSONObject order = PAID_ORDERS.get(orderId);
                    if (order != null) {
                        paid.put((String) orderId, order.getString("channelOrderId") == null ? "" : order.getString("channelOrderId"));
                    }
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("code", 0);
            answer.put("data", paid);
            return answer.toJSONString();
        });
        // RedemptionManager.useRedemptionCode: a listed code gives its reward once.
        REDEMPTION_CODES.put("BADMINTON888", "{\"gold\":888}");
        REDEMPTION_CODES.put("SMASH2024", "{\"racket\":1}");
        ENDPOINTS.put("/redeem", (query, body) -> {
            String code = JSON.parseObject(body).getString("code");
            if (code == null || !code.matches("[0-9A-Za-z]{4,32}")) {
                return "{\"code\":1104,\"msg\":\"cdkey format error\"}";
            }
            synchronized (REDEMPTION_CODES) {
                if (!REDEMPTION_CODES.containsKey(code)) {
                    return "{\"code\":1102,\"msg\":\"cdkey not found\"}";
                }
                String reward = REDEMPTION_CODES.put(code, null);
                if (reward == null) {
                    return "{\"code\":1103,\"msg\":\"cdkey used\"}";
                }
                JSONObject answer = new JSONObject();
                answer.put("code", 0);
                answer.put("data", reward);
                return answer.toJSONString();
            }
        });
        // UploadManager.uploadLog (ES analytics): a batch {"category":{...},"common":{...}} is
        // acknowledged with the count of events it holds.
        ENDPOINTS.put("/es_upload_log", (query, body) -> {
            org.json.JSONObject upload = new org.json.JSONObject(body);
            org.json.JSONObject category = upload.optJSONObject("category");
            if (category == null || upload.optJSONObject("common") == null) {
                return "{\"code\":1,\"msg\":\"category and common expected\"}";
            }
            int count = 0;
            for (java.util.Iterator<String> keys = category.keys(); keys.hasNext(); ) {
                count += category.getJSONArray(keys.next()).length();
            }
            return "{\"code\":0,\"msg\":\"received " + count + " events\"}";
        });
        // ConfigManager.request: the app's key-value config, as ConfigResponse with the config as text.
        ENDPOINTS.put("/config/keyvalue", (query, body) -> configAnswer(KEY_VALUES.get(param(query, "appId"))));
        // ConfigManager.request: the app's conditional config entries.
        ENDPOINTS.put("/config/condition", (query, body) -> configAnswer(CONDITIONS.get(param(query, "appId"))));
        // LocationManager.requestAmapLocation (host restapi.amap.com): where the caller's address is.
        ENDPOINTS.put("/v3/ip", (query, body) -> {
            String[] p = PLACES.get(caller);
            return p == null ? "{\"status\":\"0\",\"info\":\"unknown ip\"}"
                    : "{\"status\":\"1\",\"province\":\"" + p[1] + "\",\"city\":\"" + p[2] + "\",\"adcode\":\"" + p[3]
                    + "\",\"rectangle\":\"" + (Double.parseDouble(p[4]) - 0.1) + "," + (Double.parseDouble(p[5]) - 0.1) + ";"
                    + (Double.parseDouble(p[4]) + 0.1) + "," + (Double.parseDouble(p[5]) + 0.1) + "\"}";
        });
        // LocationManager.requestQqLocation (host apis.map.qq.com): the same, in the second lookup's form.
        ENDPOINTS.put("/ws/location/v1/ip", (query, body) -> {
            String[] p = PLACES.get(caller);
            return p == null ? "{\"status\":375,\"message\":\"unknown ip\"}"
                    : "{\"status\":0,\"result\":{\"ip\":\"" + caller + "\",\"location\":{\"lng\":" + p[4] + ",\"lat\":" + p[5]
                    + "},\"ad_info\":{\"nation\":\"" + p[0] + "\",\"province\":\"" + p[1] + "\",\"city\":\"" + p[2]
                    + "\",\"adcode\":\"" + p[3] + "\"}}}";
        });
        // DeviceInfoReporter.collectAndReport: the device info is kept and acknowledged.
        ENDPOINTS.put("/device/report", (query, body) -> body.contains("\"deviceId\"") ? "{\"code\":0}" : null);
    }

    private BackendServer() {
    }

    private static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static String configAnswer(String config) {
        return config == null ? "{\"success\":false,\"message\":\"unknown app\"}"
                : "{\"success\":true,\"message\":\"ok\",\"data\":\"" + config.replace("\"", "\\\"") + "\"}";
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
    }

    /** The bodies received so far on a path. */
    public static List<String> received(String path) {
        List<String> bodies = new ArrayList<>();
        synchronized (RECEIVED) {
            for (String[] request : RECEIVED) {
                if (request[0].equals(path)) {
                    bodies.add(request[1]);
                }
            }
        }
        return bodies;
    }

    /** The game's account id for a channel session, the same one each time it is asked. */
    private static synchronized long account(String session) {
        Long id = ACCOUNTS.get(session);
        if (id == null) {
            id = 10000L + ACCOUNTS.size() + 1;
            ACCOUNTS.put(session, id);
        }
        return id;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // A body sent with the query flag gzip=1 is gzipped.
        String query = exchange.getRequestURI().getRawQuery();
        boolean gzip = query != null && query.contains("gzip=1");
        String body = read(gzip ? new java.util.zip.GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
        synchronized (RECEIVED) {
            RECEIVED.add(new String[]{path, body});
        }
        System.out.println("Backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
        caller = exchange.getRemoteAddress().getAddress().getHostAddress();
        Endpoint endpoint = ENDPOINTS.get(path);
        int status = 200;
        String answer;
        try {
            answer = endpoint == null ? null : endpoint.answer(exchange.getRequestURI().getRawQuery(), body);
            if (answer == null) {
                status = 404;
                answer = "{\"code\":404}";
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"code\":500,\"msg\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
