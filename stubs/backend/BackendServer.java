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

    static {
        // DataReporter.upload: a report is kept and acknowledged.
        ENDPOINTS.put("/upload", (query, body) -> "{\"code\":0}");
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
    }

    private BackendServer() {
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
        // A body sent with the query flag gzip=1 is gzipped.
        String query = exchange.getRequestURI().getRawQuery();
        boolean gzip = query != null && query.contains("gzip=1");
        String body = read(gzip ? new java.util.zip.GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
        synchronized (RECEIVED) {
            RECEIVED.add(new String[]{path, body});
        }
        System.out.println("Backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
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
