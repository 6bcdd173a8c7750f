/*
 * Performs one blocking GET per send call against the URL fixed at construction and returns the
 * body decoded as UTF-8, or an empty string. The connection is kept in a field so that disconnect
 * can close it after send.
 */
package com.symetia.netdevice.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 简单的HTTP GET请求
 */
public class HttpUtils {

    /**
     * 10 * 1000 = 10000 ms, applied separately to connecting and to each read, so a slow body can
     * take longer than ten seconds in total.
     */
    private static final int TIMEOUT = 10 * 1000;   // 连接/读取超时(ms)

    private final String mUrl;
    private HttpURLConnection mConnection;

    public HttpUtils(String url) {
        this.mUrl = url;
    }

    /**
     * 发送GET请求
     *
     * @return 响应内容；请求失败或非2xx时返回空字符串
     */
    public String send() {
        try {
            mConnection = (HttpURLConnection) new URL(mUrl).openConnection();
            mConnection.setRequestMethod("GET");
            mConnection.setConnectTimeout(TIMEOUT);
            mConnection.setReadTimeout(TIMEOUT);

            // getResponseCode sends the request; a code such as 404 or 500 returns empty before
            // any body is read.
            int code = mConnection.getResponseCode();
            if (code < 200 || code >= 300) {
                return "";
            }

            try (InputStream in = mConnection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // Reads in 4096-byte chunks until end of stream and decodes once at the end, so
                // multi-byte UTF-8 characters split across chunks stay whole.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Malformed URLs, timeouts and I/O errors all give the same empty string, which cannot
            // be told apart from an empty 2xx body.
            return "";
        }
    }

    public void disconnect() {
        // Does nothing if send never ran; clearing the field turns a second call into a no-op.
        if (null != mConnection) {
            mConnection.disconnect();
            mConnection = null;
        }
    }
}
