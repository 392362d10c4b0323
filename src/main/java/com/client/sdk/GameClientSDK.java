/*
 * Bridges the web page's JavaScript to the Advertise plug-in: each annotated method forwards to
 * the plug-in along with the Activity hosting the WebView. One shared instance holds both, so
 * setWebView and setAdvertise must have run before the page calls anything. Payment calls pack
 * their arguments into a new AdvertisePaymentInfo.
 */
package com.client.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.NXBAdvertise.Advertise;
import com.NXBAdvertise.AdvertisePaymentInfo;
import com.tencent.smtt.sdk.WebView;

/** The page's JavaScript interface, to the advertising plug-in. */
public class GameClientSDK {
    private static GameClientSDK instance;
    private WebView webView;
    private Advertise advertise;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized GameClientSDK getIntance() {
        if (instance == null) {
            instance = new GameClientSDK();
        }
        return instance;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setAdvertise(Advertise advertise) {
        this.advertise = advertise;
    }

    /**
     * The WebView must have been built with an Activity as its context, otherwise this cast
     * throws.
     */
    private Activity activity() {
        return (Activity) webView.getContext();
    }

    @JavascriptInterface
    public void registration() {
        advertise.registration(activity());
    }

    @JavascriptInterface
    public void login() {
        advertise.login(activity());
    }

    @JavascriptInterface
    public void active() {
        advertise.active(activity());
    }

    @JavascriptInterface
    public void callPayment(String name, String contentId, int amount) {
        // A payment that is being started is always reported with success false.
        advertise.callPayment(activity(), paymentInfo(name, contentId, false, amount));
    }

    @JavascriptInterface
    public void paymentFinish(String name, String contentId, boolean success, int amount) {
        advertise.paymentFinish(activity(), paymentInfo(name, contentId, success, amount));
    }

    @JavascriptInterface
    public void setUpdateLevel(String level) {
        advertise.setUpdateLevel(activity(), level);
    }

    private static AdvertisePaymentInfo paymentInfo(String name, String contentId, boolean success, int amount) {
        AdvertisePaymentInfo info = new AdvertisePaymentInfo();
        info.name = name;
        info.contentId = contentId;
        info.success = success;
        info.amount = amount;
        return info;
    }
}
