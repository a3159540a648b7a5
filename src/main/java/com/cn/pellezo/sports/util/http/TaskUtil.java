/*
 * Sends one HTTP POST per doRequest call on a new background thread and hands the reply to a
 * listener on the main thread. Parameters go as a URL-encoded form when no files are given, or as
 * a multipart body carrying the files' bytes otherwise. A 200 reply's body goes to doResult with
 * the caller's request code. Any other status, or any exception, goes to onErr, which carries no
 * request code. Replies to parallel requests may arrive in any order.
 */
package com.cn.pellezo.sports.util.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Describe: 网络请求，子线程 POST，结果回到主线程
 */
public class TaskUtil {
    /**
     * Marks the start of each multipart part and, with a trailing "--", the end of the body; it
     * must not occur inside the sent data.
     */
    private static final String BOUNDARY = "----SportsFormBoundary";
    private RequestCallbackListener mListener;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public TaskUtil(RequestCallbackListener mListener) {
        this.mListener = mListener;
    }

    /**
     * files 为 null 时发送表单，否则发送 multipart
     */
    public void doRequest(final String url, final Map<String, String> params, final Map<String, File> files, final int requestCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // A connect or read taking over 10 seconds throws and is reported through
                    // onErr.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    DataOutputStream out;
                    if (files == null) {
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        StringBuilder body = new StringBuilder();
                        // Builds key=value pairs joined by '&', each side UTF-8 URL-encoded: a
                        // value "a b" becomes "a+b", and a null value is sent as an empty string.
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            if (body.length() > 0) body.append('&');
                            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                        }
                        out = new DataOutputStream(conn.getOutputStream());
                        out.write(body.toString().getBytes("UTF-8"));
                    } else {
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                        out = new DataOutputStream(conn.getOutputStream());
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            // Each text field becomes its own part: boundary line,
                            // Content-Disposition with the field name, a blank line, then the
                            // value.
                            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                    + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                        }
                        for (Map.Entry<String, File> entry : files.entrySet()) {
                            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                    + "\"; filename=\"" + entry.getValue().getName()
                                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                            // The part's filename is the file's own name; copy() closes the file
                            // stream once all its bytes are written.
                            copy(new FileInputStream(entry.getValue()), out);
                            out.write("\r\n".getBytes("UTF-8"));
                        }
                        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
                    }
                    // Closing the stream finishes the request body before the status is read.
                    out.close();
                    final int code = conn.getResponseCode();
                    // Non-200 replies are read from the error stream, which can be null, hence the
                    // check below; the body is then empty.
                    InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (in != null) {
                        copy(in, bytes);
                    }
                    final String body = bytes.toString("UTF-8");
                    conn.disconnect();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only 200 counts as success; any other code, other 2xx codes
                            // included, reaches onErr as "HTTP <code> <body>".
                            if (code == HttpURLConnection.HTTP_OK) {
                                mListener.doResult(body, requestCode);
                            } else {
                                mListener.onErr("HTTP " + code + " " + body);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Covers a bad URL, a failed connection, a timeout and a null params
                            // map; a null exception message is passed on as the text "null".
                            mListener.onErr(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 把 in 全部写入 out，然后关闭 in
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        // Reads until -1 marks the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
    }
}
