/*
 * Streams an image over HTTP into the given cache directory. Nested try/finally blocks close the
 * file, the response stream and the connection in reverse order of opening.
 */
package com.ixlanor.botrip.common;

import com.ixlanor.botrip.common.COMMON.UtilityCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片到本地缓存目录。
 */
public class AndroidDownLoadUtil {

    /**
     * 把 imageUrl 下载到 cacheDir（文件名为地址的 MD5），返回本地文件路径；下载失败时返回 null。
     */
    public static String getImageUri(String imageUrl, File cacheDir) {
        // The name depends only on the URL, so downloading the same URL again writes over the same
        // file.
        File file = new File(cacheDir, UtilityCommon.MD5ByLower(imageUrl));
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            // Allows fifteen seconds each for connecting and for waiting on data; a timeout is an
            // IOException and ends in null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try {
                // A non-200 status returns before the file is opened, so nothing is written.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } catch (IOException e) {
                        // A broken download leaves no partial file behind.
                        file.delete();
                        throw e;
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            // Reached only when the whole body was copied and every stream closed without error.
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
