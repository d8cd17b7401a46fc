/*
 * Stand-in for the app's own backend server: the museum REST service (<server>/museum/rest/<module>/<action>.action),
 * its SMS gateway (/send), its static pictures, audio, video and uploaded files, and /logo.png. On the same server,
 * behind their own settings in the app, stand-ins for two outside services: the Baidu weather API
 * (/apistore/weatherservice/cityname) and WeChat's OAuth sign-in (/sns/oauth2/access_token, /sns/oauth2/refresh_token,
 * /sns/userinfo). Plain JDK HttpServer on 127.0.0.1; its state lives in memory and is loaded from seed.json (Store).
 */
package com.ixlanor.botrip.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static BackendServer running;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    public static synchronized BackendServer start(int port) {
        if (running != null && (port == 0 || port == running.port())) {
            return running;
        }
        try {
            running = new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot bind port " + port, e);
        }
        return running;
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 7001);
        System.out.println("backend stand-in on " + s.url());
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    route(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(UTF8));
                } finally {
                    ex.close();
                }
            }
        });
        store = new Store(url());
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Reloads the seed and forgets viewers, comments, orders and uploads. */
    public void reset() {
        store.load();
    }

    /** The texts the SMS gateway sent to this number, oldest first: what that phone receives. */
    public List<String> smsTo(String mobile) {
        return store.smsTo(mobile);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (BackendServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/museum/rest/") && path.endsWith(".action")) {
            String[] parts = path.substring("/museum/rest/".length(), path.length() - ".action".length()).split("/");
            List<Upload> files = new ArrayList<Upload>();
            Map<String, String> p = params(ex, files);
            JsonObject r = parts.length == 2 ? store.handle(parts[0], parts[1], p, files) : null;
            if (r == null) {
                r = new JsonObject();
                r.addProperty("resource", "0001");
                sendJson(ex, 404, r);
            } else {
                sendJson(ex, 200, r);
            }
        } else if (path.equals("/send")) {
            sendJson(ex, 200, store.sms(params(ex, new ArrayList<Upload>())));
        } else if (path.equals("/apistore/weatherservice/cityname")) {
            sendJson(ex, 200, store.weather(str(params(ex, null).get("cityname"))));
        } else if (path.startsWith("/sns/")) {
            sendJson(ex, 200, weChat(path, params(ex, null)));
        } else if (path.equals("/logo.png") || path.startsWith("/img/")) {
            send(ex, 200, "image/png", png(path));
        } else if (path.startsWith("/media/")) {
            if (path.endsWith(".mp4")) {
                send(ex, 200, "video/mp4", mp4());
            } else {
                send(ex, 200, "audio/x-wav", wav());
            }
        } else if (path.startsWith("/upload/") && store.upload(path.substring("/upload/".length())) != null) {
            Upload u = store.upload(path.substring("/upload/".length()));
            send(ex, 200, u.contentType, u.data);
        } else if (path.equals("/")) {
            // the app's time source reads only the Date header of this answer
            send(ex, 200, "text/plain; charset=UTF-8", "botrip backend stand-in".getBytes(UTF8));
        } else {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(UTF8));
        }
    }

    /** WeChat OAuth stand-in: any code signs in the one stand-in WeChat user. */
    private JsonObject weChat(String path, Map<String, String> p) {
        JsonObject o = new JsonObject();
        String openid = "o_standin_wechat_user";
        if (path.equals("/sns/oauth2/access_token") || path.equals("/sns/oauth2/refresh_token")) {
            String code = path.endsWith("access_token") ? str(p.get("code")) : str(p.get("refresh_token"));
            if (code.isEmpty()) {
                o.addProperty("errcode", path.endsWith("access_token") ? 40029 : 40030);
                o.addProperty("errmsg", "invalid code");
                return o;
            }
            o.addProperty("access_token", "ACCESS_" + Integer.toHexString(code.hashCode()));
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", "REFRESH_" + Integer.toHexString(code.hashCode()));
            o.addProperty("openid", openid);
            o.addProperty("scope", "snsapi_userinfo");
        } else if (path.equals("/sns/userinfo") && !str(p.get("access_token")).isEmpty()) {
            o.addProperty("openid", str(p.get("openid")).isEmpty() ? openid : p.get("openid"));
            o.addProperty("nickname", "微信用户");
            o.addProperty("sex", 1);
            o.addProperty("headimgurl", url() + "/img/wechat_head.png");
        } else {
            o.addProperty("errcode", 40003);
            o.addProperty("errmsg", "invalid openid");
        }
        return o;
    }

    // ---- requests ----

    /** Query parameters plus a form or multipart body; files of a multipart body go to files. */
    private static Map<String, String> params(HttpExchange ex, List<Upload> files) throws IOException {
        Map<String, String> p = new LinkedHashMap<String, String>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = str(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, p, files);
        } else if (body.length > 0) {
            parseForm(new String(body, UTF8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) {
                p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> p, List<Upload> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + "boundary=".length()).split(";")[0].trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(UTF8);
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
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF8), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, UTF8);
                int dataEnd = next - 2; // CRLF before the next boundary
                byte[] data = new byte[Math.max(0, dataEnd - headEnd - 4)];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                String name = headerParam(head, "name");
                String filename = headerParam(head, "filename");
                if (filename == null) {
                    p.put(name, new String(data, UTF8));
                } else if (data.length > 0 && files != null) {
                    String ct = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            ct = line.substring("content-type:".length()).trim();
                        }
                    }
                    files.add(new Upload(filename, ct, data));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String part : head.split("[;\r\n]")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                String v = part.substring(key.length() + 1);
                return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    // ---- answers ----

    private static void sendJson(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", o.toString().getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A 64x48 solid-colour PNG; the colour follows the name. */
    static byte[] png(String name) {
        int w = 64, h = 48;
        int c = name.hashCode();
        int rgb = (96 + (c & 0x7f)) << 16 | (96 + (c >> 7 & 0x7f)) << 8 | (96 + (c >> 14 & 0x7f));
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + 3 * w);
            raw[row] = 0;
            for (int x = 0; x < w; x++) {
                raw[row + 1 + 3 * x] = (byte) (rgb >> 16);
                raw[row + 2 + 3 * x] = (byte) (rgb >> 8);
                raw[row + 3 + 3 * x] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(UTF8);
        writeInt(out, data.length, 4, true);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue(), 4, true);
    }

    private static void writeInt(ByteArrayOutputStream out, int v, int bytes, boolean bigEndian) {
        for (int i = 0; i < bytes; i++) {
            int shift = bigEndian ? 8 * (bytes - 1 - i) : 8 * i;
            out.write(v >> shift);
        }
    }

    /** One second of silence, 8 kHz 8-bit mono WAV. */
    static byte[] wav() {
        int n = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        writeInt(out, 36 + n, 4, false);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        writeInt(out, 16, 4, false);
        writeInt(out, 1, 2, false);      // PCM
        writeInt(out, 1, 2, false);      // mono
        writeInt(out, 8000, 4, false);   // sample rate
        writeInt(out, 8000, 4, false);   // byte rate
        writeInt(out, 1, 2, false);      // block align
        writeInt(out, 8, 2, false);      // bits per sample
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        writeInt(out, n, 4, false);
        for (int i = 0; i < n; i++) {
            out.write(128);
        }
        return out.toByteArray();
    }

    /** 4 KB: an MP4 'ftyp' box followed by a 'free' box (a container without tracks). */
    static byte[] mp4() {
        int n = 4096;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInt(out, 24, 4, true);
        byte[] ftyp = "ftypisom\0\0\u0002\0isommp41".getBytes(Charset.forName("ISO-8859-1"));
        out.write(ftyp, 0, ftyp.length);
        writeInt(out, n - 24, 4, true);
        out.write('f'); out.write('r'); out.write('e'); out.write('e');
        while (out.size() < n) {
            out.write(0);
        }
        return out.toByteArray();
    }

    /** An uploaded file. */
    static class Upload {
        final String filename;
        final String contentType;
        final byte[] data;

        Upload(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }
}
