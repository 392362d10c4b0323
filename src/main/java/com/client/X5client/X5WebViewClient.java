/*
 * Reports each finished page to an optional Handler: after the inherited handling, it sends a
 * message with what 0 and the URL as obj.
 */
package com.client.X5client;

import android.os.Handler;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewClient extends WebViewClient {
    private Handler messageHandler;

    public void setMessageHandler(Handler handler) {
        this.messageHandler = handler;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (messageHandler != null) {
            messageHandler.obtainMessage(0, url).sendToTarget();
        }
    }
}
