// Stand-in replacement of the app's backend: the HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend: every endpoint of Http/BlogService under the base URL, answering
 * {"code", "errMsg", "data"}; GET img/NAME.png placeholder images (img/qr-CODE.png a QR code of
 * CODE); a Qiniu-style form upload POSTed to "/" and the uploaded files at GET files/KEY.
 */
public class StubServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend = new Backend();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, "application/json;charset=UTF-8",
                            envelope(500, "服务器错误", null).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    /** The base URL with a trailing slash, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The SMS messages sent so far, one line each, as the SMS gateway would send them. */
    public List<String> log() {
        return backend.log();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080"));
        StubServer s = start(port);
        System.out.println("stub server listening on " + s.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path.startsWith("/") ? path.substring(1) : path;
        String method = ex.getRequestMethod();
        byte[] body = readAll(ex.getRequestBody());

        if (path.isEmpty() && method.equals("POST")) {
            upload(ex, body);
            return;
        }
        if (method.equals("GET") && path.startsWith("img/") && path.endsWith(".png")) {
            String name = path.substring(4, path.length() - 4);
            send(ex, 200, "image/png", name.startsWith("qr-") ? Png.qr(name.substring(3), 256) : Png.solid(name, 64, 64));
            return;
        }
        if (method.equals("GET") && path.startsWith("files/")) {
            Backend.StoredFile f = backend.file(path.substring(6));
            if (f == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, f.contentType, f.bytes);
            }
            return;
        }

        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null ? url() : "http://" + host + "/";
        JSONObject json = null;
        if (body.length > 0) {
            Object parsed = JSON.parse(new String(body, StandardCharsets.UTF_8));
            json = parsed instanceof JSONObject ? (JSONObject) parsed : null;
        }
        String answer;
        int status = 200;
        try {
            Object data = backend.call(path, query(ex.getRequestURI().getRawQuery()),
                    json == null ? new JSONObject() : json,
                    ex.getRequestHeaders().getFirst("Authorization"), base);
            answer = envelope(0, null, data);
        } catch (Backend.ApiError e) {
            if (e.code == 404) {
                status = 404;
            }
            answer = envelope(e.code, e.getMessage(), null);
        }
        send(ex, status, "application/json;charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static String envelope(int code, String errMsg, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("errMsg", errMsg);
        r.put("data", data);
        return r.toJSONString();
    }

    /** Qiniu form upload: fields token, key (optional) and file; answers {"hash", "key"}. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> fields = new HashMap<>();
        Map<String, String> types = new HashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
            multipart(body, boundary, fields, types);
        }
        // The X-Reqid value is computed from the request body alone, so the same upload sent twice
        // gets the same id, unlike Qiniu, which gives each request its own id.
        ex.getResponseHeaders().add("X-Reqid", Backend.hex(Backend.digest("MD5", body)).substring(0, 16));
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : null;
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : null;
        JSONObject answer = null;
        int status;
        if (!fields.containsKey("file")) {
            status = 400;
            answer = new JSONObject();
            answer.put("error", "file is empty");
        } else {
            answer = backend.upload(token, key, fields.get("file"), types.get("file"));
            status = 200;
            if (answer == null) {
                status = 401;
                answer = new JSONObject();
                answer.put("error", "bad token");
            }
        }
        send(ex, status, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void multipart(byte[] body, String boundary, Map<String, byte[]> fields, Map<String, String> types) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the boundary
            byte[] content = new byte[Math.max(0, contentEnd - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = null, contentType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    int n = line.indexOf("name=\"");
                    if (n >= 0) {
                        name = line.substring(n + 6, line.indexOf('"', n + 6));
                    }
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring(13).trim();
                }
            }
            if (name != null) {
                fields.put(name, content);
                types.put(name, contentType);
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
