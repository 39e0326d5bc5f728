/*
 * Time and download helpers. downloadData fetches a URL on a new thread, reads the whole body into
 * memory and decodes it as UTF-8. It then sends the caller's Handler DATA_DOWNLOAD_OK with the
 * text under "result", or DATA_DOWNLOAD_FAIL when any exception occurs. Both HTTP timeouts come
 * from SystemConfig.time_out.
 */
package com.velsanix.foundation.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadUtils {

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getStringDate(String pattern) {
        // Each call builds its own SimpleDateFormat, so concurrent calls share no formatter state;
        // the default locale and time zone apply.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 后台下载 url 的内容，成功后向 handler 发送 DATA_DOWNLOAD_OK，内容在 Bundle 的 "result" 中；失败时发送 DATA_DOWNLOAD_FAIL
     */
    public static void downloadData(final String url, final Handler handler) {
        // The request runs on a plain background thread; the Handler delivers the result message
        // on its own Looper's thread, and nothing can cancel the request once started.
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream in = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Both timeouts are in milliseconds, 3000 unless SystemConfig.time_out is
                    // changed.
                    conn.setConnectTimeout(SystemConfig.time_out);
                    conn.setReadTimeout(SystemConfig.time_out);
                    in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    // read returns -1 at end of stream, which ends the loop; buf is non-empty, so
                    // read never returns 0 here.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    conn.disconnect();
                    Bundle b = new Bundle();
                    // The whole body is decoded as UTF-8 whatever charset the server declares.
                    b.putString("result", out.toString("UTF-8"));
                    // obtainMessage reuses a pooled Message with what set to DATA_DOWNLOAD_OK and
                    // this handler as its target.
                    Message msg = handler.obtainMessage(SystemConfig.DATA_DOWNLOAD_OK);
                    msg.setData(b);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    Log.e("DownloadUtils", "downloadData " + url, e);
                    // Any exception, such as a malformed URL, a timeout or an error status raised
                    // by getInputStream, sends the empty fail message; the cause is only logged.
                    handler.sendEmptyMessage(SystemConfig.DATA_DOWNLOAD_FAIL);
                } finally {
                    // On success both were already closed above; closing here covers the failure
                    // path, and errors from close are swallowed.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }
}
