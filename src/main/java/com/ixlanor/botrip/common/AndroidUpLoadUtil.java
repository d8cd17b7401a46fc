/*
 * Sends one multipart POST in a single pass: a text part per parameter, then a part per file
 * copied straight from disk, then the closing boundary. After the body is closed, it reads the
 * whole reply and takes the "resource" field from its JSON.
 */
package com.ixlanor.botrip.common;

import com.ixlanor.botrip.common.COMMON.JsonHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * multipart/form-data 上传：文本参数加图片（每个文件一个名为 "file" 的部分）。
 */
public class AndroidUpLoadUtil {

    /**
     * Separates the parts; it must not occur inside any parameter value or file content, or the
     * server would split the body there.
     */
    private static final String BOUNDARY = "----BotripFormBoundary7MA4YWxkTrZu0gW";
    private static final String CRLF = "\r\n";

    /** 返回服务器应答中的 resource 状态码（"0000" 为成功）。 */
    public static String postFiles(String url, ArrayList<String> localFilePaths, HashMap<String, String> params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        // Zero picks the default chunk size; the body is streamed rather than buffered, so large
        // files need no Content-Length and are not held in memory.
        conn.setChunkedStreamingMode(0);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try {
            OutputStream out = conn.getOutputStream();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty string; params and localFilePaths themselves
                // must not be null.
                String value = entry.getValue() == null ? "" : entry.getValue();
                out.write(("--" + BOUNDARY + CRLF
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF
                        + "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF
                        + value + CRLF).getBytes("UTF-8"));
            }
            for (String path : localFilePaths) {
                File file = new File(path);
                // The type is guessed from the file name's extension, falling back to
                // application/octet-stream when unknown.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                out.write(("--" + BOUNDARY + CRLF
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + CRLF
                        + "Content-Type: " + (type == null ? "application/octet-stream" : type) + CRLF + CRLF)
                        .getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                // Ends the file's content so the next boundary starts on its own line.
                out.write(CRLF.getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--" + CRLF).getBytes("UTF-8"));
            out.close();

            // Status 400 and above reads the error stream, which can be null; then the body is
            // empty and new JSONObject throws, and that exception reaches the caller.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                copy(in, body);
                in.close();
            }
            return JsonHelper.getString(new JSONObject(body.toString("UTF-8")), "resource");
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
