/*
 * Pins how ServiceUrlManager joins paths onto its two base URLs, and what HttpUtils puts on the
 * wire for a synchronous POST. The second test starts a JDK HttpServer on a free loopback port and
 * points the service base at it. Its handler records the method, URI, three headers and body of
 * one request as a single line in a one-slot queue. The test thread blocks on take() until the
 * handler has run, and the @After hook stops the server so its port is released between tests.
 */
package com.ah.dolphintv.core;

import static org.junit.Assert.assertEquals;

import com.ah.dolphintv.App;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ServiceUrlManager;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/** How requests are addressed and what HttpUtils sends with them. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {
    private HttpServer capture;

    @After
    public void stop() {
        if (capture != null) {
            // Stops the server with no grace delay. capture stays null in tests that start no
            // server.
            capture.stop(0);
        }
    }

    @Test
    public void urlsArePrefixedWithTheBases() {
        ServiceUrlManager.setServiceBaseUrl("http://127.0.0.1:1/");
        ServiceUrlManager.setResourceBaseUrl("http://127.0.0.1:2");
        // A path with or without a leading slash joins the service base with a single slash. A
        // full URL passes through unchanged.
        assertEquals("http://127.0.0.1:1/index/version/index", ServiceUrlManager.getServiceAbsUrl("index/version/index"));
        assertEquals("http://127.0.0.1:1/vod/vod/vodDetail", ServiceUrlManager.getServiceAbsUrl("/vod/vod/vodDetail"));
        assertEquals("https://other.example/a", ServiceUrlManager.getServiceAbsUrl("https://other.example/a"));
        assertEquals("http://127.0.0.1:2/img/a.png", ServiceUrlManager.getResourceAbsUrl("/img/a.png"));
        assertEquals("http://127.0.0.1:2" + File.separator + "img/a.png", ServiceUrlManager.getResourceAbsUrl("img/a.png"));
    }

    @Test
    public void postStringSendsTheParamsAsJsonWithTheTokenHeaders() throws Throwable {
        BlockingQueue<String> got = new ArrayBlockingQueue<>(1);
        // Port 0 lets the system choose a free port, which is read back from getAddress() when the
        // base URL is set.
        capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", ex -> {
            // With the "\A" delimiter the scanner returns the whole body as one token. An empty
            // body gives no token and is recorded as "".
            try (InputStream in = ex.getRequestBody(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                got.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("Authorization")
                        + " " + ex.getRequestHeaders().getFirst("Accept") + " " + ex.getRequestHeaders().getFirst("clientid")
                        + " " + (s.hasNext() ? s.next() : ""));
            }
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            // Answers with a body of "{}" and closes the exchange, so the synchronous call gets a
            // complete response and returns.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        capture.start();
        ServiceUrlManager.setServiceBaseUrl("http://127.0.0.1:" + capture.getAddress().getPort());
        // headerToken reads this stored token and sends it as "Bearer t0k".
        SharedPreferenceUtil.setInfoToShared(SPConstans.SP_TOKEN, "t0k");

        HttpUtils.build(App.getContext()).load("/vod/vod/likeVideo").headerToken().param("video_id", "5").postString_Sync();

        // Expected line: Authorization carries the token, Accept carries HttpUtils.version,
        // clientid carries the device UUID, and the body is the params as JSON, {"video_id":"5"}.
        assertEquals("POST /vod/vod/likeVideo Bearer t0k " + HttpUtils.version + " "
                + AndroidUtil.getDeviceUUID(App.getContext()) + " {\"video_id\":\"5\"}", got.take());
    }
}
