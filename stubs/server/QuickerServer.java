/*
 * Stand-in for the app's server (the real one is not rebuilt): one small JDK HttpServer.
 * It stores uploaded automation lists and serves them back, serves the app config (VIP prices)
 * from config.json and the agreement page beside this file, knows no session (sign-in is not
 * rebuilt, so every session reads as signed out) and makes pay orders from what is sent.
 * Start it from the project root: java stubs/server/QuickerServer.java 8080
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class QuickerServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("QuickerServer on http://localhost:" + port);
    }

    public static HttpServer start(int port, Path dataDir) throws IOException {
        Map<String, String> lists = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/auto/upload", ex -> {
            Map<String, String> form = form(ex);
            String data = form.getOrDefault("data", "");
            if (!data.trim().startsWith("[")) {
                reply(ex, 200, result(400, "数据格式不对", "null"));
                return;
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            lists.put(id, data);
            String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/auto/" + id;
            reply(ex, 200, result(200, "上传成功", quote(url)));
        });
        server.createContext("/auto/", ex -> {
            String data = lists.get(ex.getRequestURI().getPath().substring("/auto/".length()));
            reply(ex, data == null ? 404 : 200, data == null ? "[]" : data);
        });
        server.createContext("/config", ex -> reply(ex, 200, read(dataDir.resolve("config.json"))));
        server.createContext("/payserver.html", ex -> reply(ex, 200, read(dataDir.resolve("payserver.html"))));
        server.createContext("/user/find", ex -> {
            form(ex);
            reply(ex, 200, result(401, "登录已失效，请重新登录", "null"));
        });
        server.createContext("/pay/zfb", ex -> {
            Map<String, String> form = form(ex);
            String order = "out_trade_no=" + UUID.randomUUID().toString().replace("-", "")
                    + "&subject=" + form.get("subject") + "&level=" + form.get("level")
                    + "&total_amount=" + cents(form.get("money"));
            reply(ex, 200, result(200, "", quote(order)));
        });
        server.createContext("/pay/wx", ex -> {
            Map<String, String> form = form(ex);
            String order = "{\"appid\":\"YOUR_WX_APP_ID\",\"partnerid\":\"quicker\",\"prepayid\":" + quote(form.get("level") + "_" + form.get("money"))
                    + ",\"noncestr\":" + quote(UUID.randomUUID().toString().replace("-", ""))
                    + ",\"timestamp\":\"" + System.currentTimeMillis() / 1000 + "\",\"package\":\"Sign=WXPay\",\"sign\":\"\"}";
            reply(ex, 200, result(200, "", order));
        });
        server.start();
        return server;
    }

    private static String cents(String money) {
        long cents = Long.parseLong(money);
        return cents / 100 + "." + String.format("%02d", cents % 100);
    }

    private static String result(int code, String msg, String dataJson) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + dataJson + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
