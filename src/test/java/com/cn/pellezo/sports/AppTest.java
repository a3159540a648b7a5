package com.cn.pellezo.sports;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cn.pellezo.sports.bean.UserBean;
import com.alibaba.fastjson.JSON;
import com.cn.pellezo.sports.util.Constants;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SportsServer;

/**
 * Base of the app's tests: a fresh server stand-in on a free port for each test, BASE_URL pointed at it, logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private com.sun.net.httpserver.HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = SportsServer.start(0);
        Constants.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Constants.user = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds (replies arrive from background threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs a user in on the server and in the app, as LoadingActivity does. */
    protected static UserBean login(String phone) throws Exception {
        final String[] reply = new String[1];
        HttpModel model = new HttpModel(new RequestCallbackListener() {
            @Override
            public void doResult(String result, int requestCode) {
                reply[0] = result;
            }

            @Override
            public void onErr(String result) {
                reply[0] = result;
            }
        });
        model.getSMS(phone, 1);
        waitFor(() -> reply[0] != null);
        reply[0] = null;
        model.register(phone, SportsServer.codeOf(phone), 2);
        waitFor(() -> reply[0] != null);
        Constants.user = JSON.parseObject(new JSONObject(reply[0]).getString("result"), UserBean.class);
        return Constants.user;
    }
}
