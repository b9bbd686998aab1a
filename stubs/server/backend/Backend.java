// Stand-in for the app's backend (every Retrofit base URL ends in /system/): an in-memory HTTP
// server that answers the paths of http/Api.java from state loaded from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server: binds 127.0.0.1, routes /system/&lt;path&gt; to the area handlers, parses query strings,
 * url-encoded forms and multipart bodies, answers JSON, and serves uploaded files (/upload/) and
 * the placeholder picture that seed pictures point at (/static/), and the two agreement pages
 * (/home/index/yonghu, /home/index/yinsi).
 */
public class Backend {

    /** One parsed request: query + form + multipart text fields in {@link #params}, files apart. */
    public static class Req {
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<Store.Upload>> files = new HashMap<>();

        /** The value of a field, or null when the client left it out (Retrofit omits nulls). */
        public String get(String name) {
            return params.get(name);
        }

        /** The trimmed value, or "" when absent. */
        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The first file sent under this part name ("pic_car[]" is filed as "pic_car"). */
        public Store.Upload file(String name) {
            List<Store.Upload> l = files.get(name);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        public List<Store.Upload> fileList(String name) {
            List<Store.Upload> l = files.get(name);
            return l == null ? new ArrayList<Store.Upload>() : l;
        }
    }

    /** An endpoint: returns the object to answer as JSON (use {@link #ok} / {@link #fail}). */
    public interface Handler {
        Object handle(Req r);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final byte[] placeholder;
    private final String url;

    private Backend(HttpServer server, ExecutorService pool, Store store) throws IOException {
        this.server = server;
        this.pool = pool;
        this.store = store;
        this.placeholder = readAll(Backend.class.getResourceAsStream("/backend/placeholder.png"));
        this.url = "http://127.0.0.1:" + server.getAddress().getPort();
        new AuthApi(this);
        new CatalogueApi(this);
        new CarApi(this);
        new BusinessApi(this);
        new SocialApi(this);
        new FindCarApi(this);
        new FindPriceApi(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh state from the seed. */
    public static Backend start(int port) {
        try {
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            Backend b = new Backend(server, pool, Store.load());
            server.createContext("/", b::serve);
            server.setExecutor(pool);
            server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    /** "http://127.0.0.1:PORT" */
    public String url() {
        return url;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Backend b = start(port);
        System.out.println(b.url());
    }

    // ---- used by the area classes ----

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    Store s() {
        return store;
    }

    /** Absolute URL of a stored picture path ("upload/u7.png", "static/car1.png"); "" stays "". */
    String pic(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return url + "/" + path;
    }

    List<String> pics(List<String> paths) {
        List<String> out = new ArrayList<>();
        if (paths != null) {
            for (String p : paths) {
                out.add(pic(p));
            }
        }
        return out;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(String msg) {
        return obj("status", 0, "msg", msg);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return obj("status", 0, "msg", msg, "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return obj("status", 1, "msg", msg);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/system/")) {
                Req r = parse(ex, path.substring("/system/".length()));
                Handler h = routes.get(r.path);
                Object answer;
                if (h == null) {
                    answer = fail("未知接口: " + r.path);
                } else {
                    synchronized (store) {
                        answer = h.handle(r);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/upload/")) {
                Store.Upload u;
                synchronized (store) {
                    u = store.uploads.get(path.substring("/upload/".length()));
                }
                if (u == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, u.type, u.bytes);
                }
            } else if (path.startsWith("/static/")) {
                send(ex, 200, "image/png", placeholder);
            } else if (path.equals("/home/index/yonghu") || path.equals("/home/index/yinsi")) {
                send(ex, 200, "text/html; charset=utf-8", page(path.endsWith("yonghu") ? "使用协议" : "隐私政策"));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    GSON.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The agreement pages the register screen opens: the screen's title and a line of text. */
    private static byte[] page(String title) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + title + "的正文由运营方提供。</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return r;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            String boundary = null;
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) {
                    boundary = p.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary != null) {
                parseMultipart(body, boundary, r);
            }
        }
        return r;
    }

    private static void parseUrlEncoded(String s, Map<String, String> into)
            throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /**
     * Splits a multipart body on "--boundary". Parts with a filename become uploads; the others
     * (PartMap values without content type, Gson-encoded float parts) become text fields. A
     * trailing "[]" in a part name is dropped, so "pic_car[]" parts are filed under "pic_car".
     */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < end) {
                String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = null;
                String filename = null;
                String ctype = null;
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = headerParam(line, "name");
                        filename = headerParam(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        ctype = line.substring("content-type:".length()).trim();
                    }
                }
                if (name != null) {
                    if (name.endsWith("[]")) {
                        name = name.substring(0, name.length() - 2);
                    }
                    if (filename != null) {
                        Store.Upload u = new Store.Upload();
                        u.filename = filename;
                        u.type = ctype == null ? "application/octet-stream" : ctype;
                        u.bytes = content;
                        List<Store.Upload> l = r.files.get(name);
                        if (l == null) {
                            l = new ArrayList<>();
                            r.files.put(name, l);
                        }
                        l.add(u);
                    } else {
                        r.params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("missing resource");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
