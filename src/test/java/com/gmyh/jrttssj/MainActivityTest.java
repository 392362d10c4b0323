/*
 * Robolectric tests of MainActivity with the stubbed analytics SDK, whose calls appear as log
 * lines under TeaAgent.TAG. A local server answers OK on the game URL's port so the page check
 * succeeds; page() reaches the GameClientSDK the page would call, and reported() lists the logged
 * messages in order. The tests show that the plug-in stays silent after start until a finished
 * payment or a level of 10. It then emits a fixed opening sequence and afterwards reports calls as
 * they come.
 */
package com.gmyh.jrttssj;

import static com.client.X5client.X5WebViewTest.runUntil;
import static com.client.X5client.X5WebViewTest.serve;
import static com.client.X5client.X5WebViewTest.systemWebView;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.client.X5client.X5WebView;
import com.client.sdk.GameClientSDK;
import com.ss.android.common.applog.TeaAgent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final String gameUrl = RuntimeEnvironment.getApplication().getString(R.string.game_url);
    private HttpServer server;
    private MainActivity activity;
    private X5WebView webView;

    @Before
    public void setUp() throws Exception {
        // Started before the Activity, so its page check finds the server up.
        server = serve(new URL(gameUrl).getPort(), 200, new AtomicInteger());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = (X5WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The interface object that the page calls. */
    private GameClientSDK page() {
        return (GameClientSDK) systemWebView(webView).getJavascriptInterface(webView.setDecrypt("ZHluYW1pY1NESw=="));
    }

    private static List<String> reported() {
        return ShadowLog.getLogsForTag(TeaAgent.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startReportsTheAppToTeaAgentAndLoadsTheGamePage() throws Exception {
        // Setup logs only the init values and debug mode; the resume during setup reports nothing.
        assertEquals(List.of("init appName=jrttssj channel=toutiao aid=164829", "setDebug true"), reported());
        runUntil(() -> gameUrl.equals(systemWebView(webView).getLastLoadedUrl()));
    }

    @Test
    public void nothingIsReportedBeforeTheFirstFinishedPaymentWhichReplaysTheEvents() {
        // Clearing drops the two start lines, so only this test's reports are compared.
        ShadowLog.clear();
        page().registration();
        page().login();
        page().active();
        page().callPayment("gems", "7", 600);
        assertEquals(List.of(), reported());
        page().paymentFinish("gems", "7", true, 600);
        // The payment's 600 cents are reported as 6, so the amount is divided by 100; the other
        // purchase fields are null or 0 apart from success.
        assertEquals(List.of("onResume MainActivity", "onPause MainActivity", "setRegister registration true",
                "setLogin login true", "setViewContent callpayment gems 7",
                "setPurchase null null null 0 null null true 6"), reported());

        ShadowLog.clear();
        page().login();
        activity.onPause();
        assertEquals(List.of("setLogin login true", "onPause MainActivity"), reported());
    }

    @Test
    public void levelsAreReportedFromRoleLevelOn() {
        ShadowLog.clear();
        // The threshold is 10: a level of 9 stays silent.
        page().setUpdateLevel("9");
        assertEquals(List.of(), reported());
        page().setUpdateLevel("10");
        assertEquals(List.of("onResume MainActivity", "onPause MainActivity", "setRegister registration true",
                "setLogin login true", "setUpdateLevel 10"), reported());
    }
}
