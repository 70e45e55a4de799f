// Stand-in for the com.yd ad/log server, which can't be had here: a small local HTTP server on
// 127.0.0.1 that answers the SDK's requests from the data below and keeps what it received.
package com.yd.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yd.sdk.utils.XorCodec;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class YdServer {

    public static final int PORT = 18321;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    /** The crash config's upload_switch: 1 uploads the stored crash logs. */
    public static volatile int uploadSwitch = 1;

    /** Every request received, as "METHOD /path?query body". */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());

    /**
     * Ad sources per media id: advertiser 46 is GDT, 104 Kuaishou, 0 S2S; an empty one is answered
     * with empty data.
     */
    private static final String AD_CONFIG = """
            {"yd_gdt": {"first_list": [{"advertiser_id": 46, "ad_type": 5, "ecpm": 5,
                          "items": [{"ad_place_id": "p1", "app_id": "1110", "pos_id": "8000001"}]}]},
             "yd_ks": {"first_list": [{"advertiser_id": 104, "ad_type": 5, "ecpm": 5,
                          "items": [{"ad_place_id": "p2", "app_id": "2220", "pos_id": "9000001"}]}]},
             "yd_s2s": {"first_list": [{"advertiser_id": 0, "ad_type": 5, "ecpm": 5, "items": []}]},
             "yd_fallthrough": {"first_list": [{"advertiser_id": 46, "ad_type": 5, "ecpm": -1,
                          "items": [{"ad_place_id": "p3", "app_id": "1110", "pos_id": "8000009"}]}],
                        "second_list": [{"advertiser_id": 104, "ad_type": 5, "ecpm": 2,
                          "items": [{"ad_place_id": "p2", "app_id": "2220", "pos_id": "9000001"}]}]},
             "yd_empty": {}}
            """;

    /** Event configs per place id; an empty one is answered with empty data. */
    private static final String EVENTS = """
            {"yd_event": {"material_id": "m1", "title": "Daily reward", "material_path": "img/event.png",
                          "page_url": "page/event.html", "report_url": "event/report"},
             "yd_event_empty": {}}
            """;

    private static HttpServer server;

    private YdServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", YdServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = read(exchange.getRequestBody());
        received.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + body);
        try {
            if (path.equals("/crash/upload")) {
                reply(exchange, 200, "application/json", new JSONObject().put("code", 200).put("msg", "ok")
                        .put("data", new JSONObject().put("crash_switch", 1).put("upload_switch", uploadSwitch)).toString());
            } else if (path.equals("/ad") || path.equals("/s2s")) {
                JSONObject request = new JSONObject(XorCodec.decode(new JSONObject(body).getString("data")));
                JSONObject config = path.equals("/ad") ? adConfig(request.optString("mid")) : s2sConfig(request.optString("mid"));
                reply(exchange, 200, "application/json", new JSONObject().put("data", config.length() == 0 ? "" : XorCodec.encode(config.toString())).toString());
            } else if (path.equals("/event")) {
                JSONObject event = new JSONObject(EVENTS).optJSONObject(new JSONObject(body).optString("place_id"));
                JSONObject answer = event == null ? new JSONObject().put("code", 404).put("msg", "no event")
                        : new JSONObject().put("code", 200).put("data", event.length() == 0 ? "" : absolute(event));
                reply(exchange, 200, "application/json", answer.toString());
            } else if (path.equals("/page/event.html")) {
                reply(exchange, 200, "text/html", "<html><body><h1>Daily reward</h1>"
                        + "<button onclick=\"YDJSApi.call('showRewardVideo')\">Watch</button></body></html>");
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                byte[] png = png(8, 8, path.contains("event") ? 0xFFE0A000 : 0xFF2060C0);
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
            } else if (path.equals("/crash/report") || path.equals("/event/report")
                    || path.startsWith("/log/") || path.startsWith("/yd3/")) {
                reply(exchange, 200, "text/plain", "ok");
            } else {
                reply(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            reply(exchange, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    private static JSONObject adConfig(String mediaId) throws Exception {
        JSONObject sources = new JSONObject(AD_CONFIG).optJSONObject(mediaId);
        if (sources == null) {
            return new JSONObject().put("ret", "-1");
        }
        if (sources.length() == 0) {
            return sources;
        }
        return sources.put("ret", "0").put("ad_position", mediaId + "_pos");
    }

    private static JSONObject s2sConfig(String mediaId) throws Exception {
        if (new JSONObject(AD_CONFIG).optJSONObject(mediaId) == null) {
            return new JSONObject().put("ret", "4");
        }
        JSONObject ad = new JSONObject().put("ad_type", 5).put("ecpm", 5).put("title", "S2S reward")
                .put("video_url", BASE + "video/" + mediaId + ".mp4");
        return new JSONObject().put("ret", "0").put("ad_sources", new JSONArray().put(ad));
    }

    private static JSONObject absolute(JSONObject event) throws Exception {
        JSONObject copy = new JSONObject(event.toString());
        for (String key : new String[]{"material_path", "page_url", "report_url"}) {
            copy.put(key, BASE + event.getString(key));
        }
        return copy;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A solid-colour PNG image of the given size. */
    private static byte[] png(int width, int height, int argb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(argb >> 16 & 0xff);
                raw.write(argb >> 8 & 0xff);
                raw.write(argb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int n = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buffer, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
