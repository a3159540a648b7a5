/*
 * Points the app at a local HTTP server that answers 200 on every path with the current reply
 * field, then opens the likes screen for a user with id 1 and checks which toast it shows.
 */
package com.cn.pellezo.sports.ui;

import static org.junit.Assert.assertEquals;

import com.cn.pellezo.sports.AppTest;
import com.cn.pellezo.sports.bean.UserBean;
import com.cn.pellezo.sports.ui.activity.LikeActivity;
import com.cn.pellezo.sports.util.Constants;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * How a screen shows what comes back: a refusal's msg (or its result when msg is null), a reply that is not JSON,
 * a server that is down.
 */
public class ReplyTest extends AppTest {
    private String reply;

    private void assertShown(String body, String toast) throws Exception {
        // The handler reads this field on each request, so setting it before the screen opens
        // decides the reply.
        reply = body;
        // Clearing old toasts makes the wait below end only on a toast from this screen.
        ShadowToast.reset();
        Robolectric.setupActivity(LikeActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalsBadRepliesAndADownServerShowTheirToasts() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Constants.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Constants.user = new UserBean();
        Constants.user.setId("1");
        assertShown("{\"status\":\"1\",\"msg\":\"用户不存在\",\"result\":\"x\"}", "用户不存在");
        assertShown("{\"status\":\"1\",\"msg\":null,\"result\":\"暂无数据\"}", "暂无数据");
        assertShown("<html>502</html>", "连接服务器失败了");
        server.stop(0);
        assertShown("", "网络不给力啊");
    }
}
