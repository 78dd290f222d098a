package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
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
