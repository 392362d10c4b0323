/*
 * Starts MainActivity under Robolectric with logging echoed to standard output and waits until the
 * game page has loaded or a dialog has appeared. It then prints one SCREEN line: the loaded URL,
 * or the dialog's title, message and button text.
 */
package com.gmyh.jrttssj;

import static com.client.X5client.X5WebViewTest.runUntil;
import static com.client.X5client.X5WebViewTest.systemWebView;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.client.X5client.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The README's start, not a test: Robolectric, as the host, starts the launcher Activity and shows the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ViewGroup content = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        X5WebView webView = (X5WebView) content.getChildAt(0);
        // No server is started here, so the outcome depends on whether the game URL answers;
        // runUntil fails the run if neither appears in time.
        runUntil(() -> systemWebView(webView).getLastLoadedUrl() != null || ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println(dialog == null ? "SCREEN: page " + systemWebView(webView).getLastLoadedUrl()
                : "SCREEN: dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage()
                + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
    }
}
