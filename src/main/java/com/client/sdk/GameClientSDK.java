package com.client.sdk;

import com.tencent.smtt.sdk.WebView;

/** The page's JavaScript interface, to the advertising plug-in. */
public class GameClientSDK {
    private static GameClientSDK instance;
    private WebView webView;

    public static synchronized GameClientSDK getIntance() {
        if (instance == null) {
            instance = new GameClientSDK();
        }
        return instance;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
