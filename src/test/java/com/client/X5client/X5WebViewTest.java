/*
 * Robolectric tests of X5WebView: an http page reaches the underlying system WebView only after a
 * local HttpServer answers it OK, a missing page ends in a dialog whose button restarts the
 * Activity, other schemes load at once, and finished pages reach a message handler. serve,
 * runUntil and systemWebView are shared with MainActivityTest and StartApp. Each test gets a fresh
 * Activity, view and counter, and any server is stopped after the test.
 */
package com.client.X5client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.client.sdk.GameClientSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class X5WebViewTest {
    private final AtomicInteger requests = new AtomicInteger();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final X5WebView webView = new X5WebView(activity);
    private HttpServer server;

    /** Answers every path on a localhost port (0: any free one) with the given status. */
    public static HttpServer serve(int port, int status, AtomicInteger requests) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Runs the main looper, to which the page check's threads post, until done holds. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms of real time for the server and worker threads, then advances
        // the looper clock by 500 ms; 100 rounds allow about 5 s before the assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }

    public static ShadowWebView systemWebView(com.tencent.smtt.sdk.WebView webView) {
        return shadowOf((WebView) webView.getView());
    }

    private String load(int status) throws Exception {
        server = serve(0, status, requests);
        String url = "http://localhost:" + server.getAddress().getPort() + "/game.html";
        webView.loadUrl(url);
        return url;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void pageAnsweringOkIsLoaded() throws Exception {
        String url = load(200);
        // The load finishes asynchronously, after the server answers, so the test uses runUntil
        // rather than an immediate assertion.
        runUntil(() -> url.equals(systemWebView(webView).getLastLoadedUrl()));
        assertEquals(1, requests.get());
    }

    @Test
    public void missingPageIsRetriedThenShownAsDialogWhoseButtonRestarts() throws Exception {
        load(404);
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Four requests means one first request plus three retries, all answered 404.
        assertEquals(4, requests.get());
        assertNull(systemWebView(webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("页面不存在-code:404", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // Idle runs the click's posted work; the restart shows as the Activity finishing while its
        // own Intent is started again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void javascriptAndFilePagesLoadAtOnceAndThePageHasTheInterface() {
        // File and javascript URLs skip the server check, so they show on the system view without
        // any looper run.
        webView.loadUrl("file:///android_asset/index.html");
        assertEquals("file:///android_asset/index.html", systemWebView(webView).getLastLoadedUrl());
        webView.loadUrl("javascript:void(0)");
        assertEquals("javascript:void(0)", systemWebView(webView).getLastLoadedUrl());
        // setDecrypt turns the fixed string into the name the interface is registered under; the
        // object found there is the GameClientSDK singleton.
        String name = webView.setDecrypt("ZHluYW1pY1NESw==");
        assertSame(GameClientSDK.getIntance(), systemWebView(webView).getJavascriptInterface(name));
    }

    @Test
    public void messageHandlerHearsWhenAPageHasFinished() {
        String url = "http://localhost/game.html";
        Message[] heard = new Message[1];
        webView.setMessageHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The Message is copied because the Looper recycles the original once
                // handleMessage returns.
                heard[0] = Message.obtain(msg);
            }
        });
        WebView system = (WebView) webView.getView();
        // Calling the client installed on the system view directly simulates a finished load; its
        // message reaches the handler given to X5WebView.
        shadowOf(system).getWebViewClient().onPageFinished(system, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, heard[0].obj);
    }
}
