/*
 * Unit tests of the util package. One test checks the distance and pace formatters on fixed
 * numbers. The other drives TaskUtil and HttpModel against a local server that answers 500, a port
 * that was just released, and a file upload, collecting each callback's text in order. Each
 * callback also records whether it ran on the main looper, and the test ends by asserting that
 * every one did.
 */
package com.cn.pellezo.sports.util;

import static org.junit.Assert.*;

import android.os.Looper;

import com.cn.pellezo.sports.AppTest;
import com.cn.pellezo.sports.util.http.*;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

import org.json.JSONObject;
import org.junit.Test;

public class UtilTest extends AppTest {
    @Test
    public void generalUtilFormatsDistanceAndPace() {
        // 1234.5 divided by 1000 is 1.2345, shown as 1.23; 1999.99 gives 1.99999, which rounds up
        // to 2.00 rather than being cut to 1.99.
        assertEquals("1.23 0.00 2.00", GeneralUtil.doubleToString(1234.5) + " " + GeneralUtil.doubleToString(0)
                + " " + GeneralUtil.doubleToString(1999.99));
        // 487 is 8 × 60 + 7, so it shows as 8'7"; seconds are not zero-padded, so 59 gives 0'59".
        assertEquals("8'7\" 1'0\" 0'59\"", GeneralUtil.formatPeisu(487) + " " + GeneralUtil.formatPeisu(60)
                + " " + GeneralUtil.formatPeisu(59));
    }

    @Test
    public void taskUtilErrorsReachOnErrOnTheMainThreadAndUploadsArrive() throws Exception {
        List<String> got = new ArrayList<>();
        // An array lets the anonymous callback change the flag; &= keeps it false once any call
        // runs off the main looper.
        boolean[] main = {true};
        RequestCallbackListener l = new RequestCallbackListener() {
            public void doResult(String r, int code) {
                main[0] &= Looper.myLooper() == Looper.getMainLooper();
                got.add(r);
            }

            public void onErr(String e) {
                main[0] &= Looper.myLooper() == Looper.getMainLooper();
                got.add("err:" + e);
            }
        };
        HttpServer bad = HttpServer.create(new InetSocketAddress(0), 0);
        bad.createContext("/", ex -> {
            // Status 500 with length -1 sends no response body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        bad.start();
        TaskUtil task = new TaskUtil(l);
        task.doRequest("http://127.0.0.1:" + bad.getAddress().getPort() + "/sms", new HashMap<>(), null, 1);
        waitFor(() -> got.size() == 1);
        bad.stop(0);
        assertTrue(got.get(0), got.get(0).startsWith("err:HTTP 500"));
        // Opened and closed at once, which leaves a local port that was just freed, so the request
        // is expected to fail with some error.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        task.doRequest("http://127.0.0.1:" + closed.getLocalPort() + "/sms", new HashMap<>(), null, 2);
        waitFor(() -> got.size() == 2);
        assertTrue(got.get(1), got.get(1).startsWith("err:"));
        File f = File.createTempFile("head", ".png");
        byte[] bytes = new byte[256];
        // Holds every byte value from 0 to 255 once, so the download check catches any altered
        // byte.
        for (int i = 0; i < 256; i++) bytes[i] = (byte) i;
        Files.write(f.toPath(), bytes);
        new HttpModel(l).imgFile(f.getPath(), 3);
        waitFor(() -> got.size() == 3);
        // The upload's callback gives JSON whose result field holds a URL; fetching that URL must
        // return exactly the bytes that were written.
        URL url = new URL(new JSONObject(got.get(2)).getString("result"));
        assertArrayEquals(bytes, url.openStream().readAllBytes());
        assertTrue(main[0]);
    }
}
