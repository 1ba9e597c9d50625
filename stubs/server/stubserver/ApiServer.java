// Stands in for the app's API server, its pay host and its web pages, on a loopback port.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start in-process with {@link #start(int)} (port 0 picks a free one) and {@link #stop()}, or run {@link #main}.
 * System properties: stubserver.port, stubserver.content (data file), stubserver.version / stubserver.versionCode /
 * stubserver.downloadUrl / stubserver.versionNotes (latest app version).
 */
public final class ApiServer {
    public static final int DEFAULT_PORT = 8686;
    /** For tests only: paySuccess answers "paid" while this is true. It is false unless test code sets it. */
    public static volatile boolean paid = false;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Store store = new Store();
    final Content content = new Content();
    private final Routes routes = new Routes(store, content);
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private ApiServer() {
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newFixedThreadPool(8);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** For tests: the feedback stored so far (subject, content, contact, image, time), oldest first. */
    public List<Map<String, String>> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", DEFAULT_PORT);
        ApiServer s = start(port);
        System.out.println("[stubserver] listening on " + s.baseUrl());
    }

    /** For tests: the themes users created, and the videos they uploaded (published ones carry published=1), oldest first. */
    public List<Map<String, String>> themes() {
        synchronized (store) {
            return new ArrayList<>(store.themes);
        }
    }

    public List<Map<String, String>> uploads() {
        synchronized (store) {
            return new ArrayList<>(store.uploads);
        }
    }

    /** For tests: the push address last made for the stream (its push_url and the secret given with it), or null. */
    public String pushAddress(String streamId) {
        synchronized (store) {
            return store.pushes.get(streamId);
        }
    }

    /** One request: path (lower case, slashes collapsed), query/form/JSON params, headers. */
    static final class Req {
        final String path, method, base;
        final Headers headers;
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<String>> arrays = new HashMap<>();

        Req(HttpExchange ex, String path, String base) throws IOException {
            this.path = path;
            this.base = base;
            this.method = ex.getRequestMethod();
            this.headers = ex.getRequestHeaders();
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String type = String.valueOf(headers.getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            if (type.contains("json") || text.startsWith("{")) {
                try {
                    if (text.startsWith("{")) json(new JsonParser().parse(text).getAsJsonObject());
                } catch (RuntimeException e) {
                    throw new Routes.Fail(Routes.BAD, "请求格式错误");
                }
            } else if (!text.isEmpty()) {
                form(text);
            }
        }

        private void form(String q) {
            if (q == null) return;
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                params.put(dec(i < 0 ? pair : pair.substring(0, i)).trim(), i < 0 ? "" : dec(pair.substring(i + 1)));
            }
        }

        private void json(JsonObject o) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                String k = e.getKey().trim();
                if (v.isJsonArray()) {
                    List<String> l = new ArrayList<>();
                    for (JsonElement x : v.getAsJsonArray()) l.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                    arrays.put(k, l);
                } else if (v.isJsonPrimitive()) {
                    params.put(k, v.getAsString());
                } else if (!v.isJsonNull()) {
                    params.put(k, v.toString());
                }
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String get(String k) {
            String v = params.get(k);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String token() {
            String a = headers.getFirst("Authorization");
            if (a == null) return null;
            a = a.trim();
            if (a.regionMatches(true, 0, "Bearer", 0, 6)) a = a.substring(6).trim();
            return a.isEmpty() ? null : a;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            java.net.URI uri = ex.getRequestURI();
            // "//pay/pay/paySuccess" parses as authority "pay" + path "/pay/paySuccess": put the authority back.
            String raw = uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
            String path = raw.replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String key = path.toLowerCase(Locale.ROOT);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host != null && !host.isEmpty() ? "http://" + host : baseUrl();
            if (key.equals("/") || key.endsWith(".html") || key.startsWith("/stub/") || key.endsWith(".jpg")) {
                serveStub(ex, key, path, base);
                return;
            }
            Routes.Handler h = routes.get(key);
            Object out;
            if (h == null) {
                out = Routes.m("resultCode", Routes.BAD, "message", "接口不存在: " + path);
            } else {
                try {
                    Req r = new Req(ex, key, base);
                    synchronized (store) {
                        out = h.handle(r);
                    }
                } catch (Routes.Fail f) {
                    out = Routes.m("resultCode", f.code, "message", f.getMessage());
                }
            }
            send(ex, h == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(out).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Routes.m("resultCode", "500", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveStub(HttpExchange ex, String key, String path, String base) throws IOException {
        if (key.equals("/stub/lastcode")) {
            Req r = new Req(ex, key, base);
            String code;
            Integer sent;
            synchronized (store) {
                code = store.lastCode.get(r.get("phone"));
                sent = store.codesSent.get(r.get("phone"));
            }
            Object out = code == null ? Routes.m("resultCode", Routes.BAD, "message", "no code for this phone")
                    : Routes.m("resultCode", "000", "message", "ok", "phone", r.get("phone"), "code", code, "sent", sent);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } else if (key.equals("/stub/reports")) {
            String out;
            synchronized (store) {
                out = GSON.toJson(Routes.m("resultCode", "000", "reports", store.reports));
            }
            send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        } else if (key.startsWith("/stub/img/") || key.endsWith(".jpg")) { // .jpg: pictures the demo lists name under their own paths
            send(ex, 200, "image/png", image(path.substring(path.lastIndexOf('/') + 1)));
        } else if (key.startsWith("/stub/media/")) {
            send(ex, 200, key.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp4", new byte[0]);
        } else if (key.equals("/") || key.endsWith(".html")) {
            String name = key.equals("/") ? "agreement" : key.substring(key.lastIndexOf('/') + 1, key.length() - 5);
            JsonObject page = content.obj("pages");
            String title = Content.s(page, name).isEmpty() ? name : Content.s(page, name);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>" + path + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A solid colour PNG; the colour comes from the name, the size from a "WxH" part of it (default 320x180). */
    private byte[] image(String name) {
        return images.computeIfAbsent(name, n -> {
            int w = 320, h = 180;
            java.util.regex.Matcher mt = java.util.regex.Pattern.compile("(\\d{1,4})x(\\d{1,4})").matcher(n);
            if (mt.find()) {
                w = Math.max(1, Math.min(2048, Integer.parseInt(mt.group(1))));
                h = Math.max(1, Math.min(2048, Integer.parseInt(mt.group(2))));
            }
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((n.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
