/*
 * Runs blocking HTTP GET and form POST requests with fixed timeouts and returns the response body
 * as UTF-8 text. Both paths open the connection through one helper and read through another, and
 * the reading helper also disconnects. Any IOException is printed and turned into an empty string.
 */
package com.ixlanor.botrip.common.NetMessageGetterWithProgress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 同步 HTTP 请求（在 AsyncTask 后台线程中调用）。出错时返回 ""，不抛异常，不返回 null。
 */
public class HttpCommon {

    /**
     * In milliseconds, and used as both the connect and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    public static String doGet(String url) {
        try {
            HttpURLConnection conn = open(url);
            return read(conn);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 以 application/x-www-form-urlencoded（UTF-8）提交 params。 */
    public static String doPost(String url, HashMap<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                // HashMap iteration order is unspecified, so the order of the fields in the body
                // can differ between runs.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // A null value is sent as an empty field, for example key= .
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
            }
            // The body is encoded before the connection opens, so its exact byte length is known
            // for the fixed-length mode.
            byte[] data = body.toString().getBytes("UTF-8");
            HttpURLConnection conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Fixed-length streaming sends a Content-Length header instead of buffering the whole
            // body inside the connection.
            conn.setFixedLengthStreamingMode(data.length);
            try {
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                // After a failed write, read never runs to disconnect, so the connection is
                // released here before the outer catch returns "".
                conn.disconnect();
                throw e;
            }
            return read(conn);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /** 读取响应正文（UTF-8）；错误状态码时读错误流。 */
    private static String read(HttpURLConnection conn) throws IOException {
        try {
            // getResponseCode sends the request if it has not been sent yet. For 4xx and 5xx codes
            // the error body is returned instead of throwing, so callers get the server's error
            // text as a normal result.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                buffer.write(buf, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            // The finally block disconnects after a normal read and also when getResponseCode or
            // the stream throws.
            conn.disconnect();
        }
    }
}
