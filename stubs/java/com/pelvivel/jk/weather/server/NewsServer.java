// Stand-in for the news channel server behind TabApi, which can't be had here: a small local
// HTTP server on 127.0.0.1 that answers the channel list from the data below when the request's
// signature checks, and an error otherwise.
package com.pelvivel.jk.weather.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public final class NewsServer {

    public static final int PORT = 18322;

    /** The salt the app signs its requests with. */
    private static final String SALT = "JZPBrpE1o74g36rKxuV1Ps7sQLlUtgGI";

    private static final String CHANNELS = "{\"code\":0,\"data\":["
            + "{\"id\":\"1\",\"name\":\"推荐\"},{\"id\":\"2\",\"name\":\"天气\"},{\"id\":\"3\",\"name\":\"生活\"}]}";

    private static HttpServer server;

    private NewsServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/news/tabs", NewsServer::tabs);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void tabs(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String expected = md5(SALT + query.get("nonce") + query.get("timestamp"));
        boolean signed = query.get("nonce") != null && query.get("nonce").length() == 12
                && expected.equals(query.get("secretKey"));
        byte[] body = (signed ? CHANNELS : "{\"code\":401,\"msg\":\"bad signature\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(signed ? 200 : 401, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
