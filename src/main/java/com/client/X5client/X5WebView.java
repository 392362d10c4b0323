/*
 * A WebView that exposes the shared GameClientSDK to JavaScript and checks remote pages over HTTP
 * before showing them. Construction applies the web settings, points cache and database storage at
 * private app directories, and registers the SDK under a name decoded from Base64. loadUrl passes
 * script and local-file URLs straight through. While networkError is true, other URLs go to
 * CheckUrlThread, which fetches the response code off the main thread and posts it with a delay to
 * HttpMsgHandler on the main looper. That handler loads the page on success and rechecks on
 * failure until retries run out; it then shows a dialog that restarts the activity.
 */
package com.client.X5client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;

import com.client.sdk.GameClientSDK;
import com.client.util.GameClientUtil;
import com.gmyh.jrttssj.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint("SetJavaScriptEnabled")
public class X5WebView extends WebView {
    /**
     * Kept for the dialog callback, which finishes and restarts it as an Activity.
     */
    private Context mContext;
    private GameClientSDK gameClientSDK;
    /**
     * Rebuilt by HttpMsgHandler for each result; empty means the check passed.
     */
    private String httpMsg = "";
    /**
     * Retries left: lowered by each failed check and reset to 3 when the error dialog is
     * confirmed.
     */
    private int reloadErrorTime = 3;
    /**
     * Delay before the handler acts on a check result, which spaces retries at least 1.5 s apart
     * plus request time.
     */
    private long reloadDelayMillis = 1500;
    /**
     * Connect and read timeout for each check, in milliseconds.
     */
    private int timeoutDelayMillis = 4000;
    /**
     * Starts true so the first remote load is checked. A passing check sets it false, and later
     * loads then skip the check until a check fails again.
     */
    private boolean networkError = true;
    private HttpMsgHandler mHandler;
    private String urlStr;
    /**
     * Base64 text that setDecrypt turns into the JavaScript name for the SDK object.
     */
    private String gameClient = "ZHluYW1pY1NESw==";

    public X5WebView(Context context) {
        super(context);
        this.webConfigurationInit(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.webConfigurationInit(context);
    }

    private void webConfigurationInit(Context context) {
        this.mContext = context;
        gameClientSDK = GameClientSDK.getIntance();
        gameClientSDK.setWebView(this);
        this.webChromeClient = new X5WebChromeClient();
        this.client = new X5WebViewClient();
        this.setWebViewClient(client);
        this.setWebChromeClient(this.webChromeClient);
        WebSettings webSetting = this.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // getDir creates each private directory if needed and returns it; the paths back app
        // cache, database and geolocation storage.
        String appCachePath = getContext().getDir("appcache", Context.MODE_PRIVATE).getPath();
        String databasePath = getContext().getDir("databases", Context.MODE_PRIVATE).getPath();
        String geolocationDatabasePath = getContext().getDir("geolocation", Context.MODE_PRIVATE)
                .getPath();

        webSetting.setAppCachePath(appCachePath);
        webSetting.setDatabasePath(databasePath);
        webSetting.setGeolocationDatabasePath(geolocationDatabasePath);

        this.addJavascriptInterface(gameClientSDK, setDecrypt(gameClient));
    }

    public void setMessageHandler(Handler handler) {
        // Delegates to the view client created in webConfigurationInit.
        client.setMessageHandler(handler);
    }

    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        // Script and local-file URLs never go through the network check.
        if (url.startsWith("javascript")) {
            super.loadUrl(url);
            return;
        }
        if (url.startsWith("file:///")) {
            super.loadUrl(url);
            return;
        }

        if (networkError) {
            getStatusMsg(url);
        } else {
            super.loadUrl(url);
        }
    }

    /**
     * Skips the check in loadUrl; the handler uses it once a check passes.
     */
    void superLoadUrl(String url) {
        super.loadUrl(url);
    }

    public void getStatusMsg(String url) {
        // The URL is kept in a field that the check thread and the handler both read. If a second
        // call comes before the first result, both use the newer URL.
        this.urlStr = url;
        new CheckUrlThread().start();
    }

    @SuppressLint("HandlerLeak")
    private class HttpMsgHandler extends Handler {
        public HttpMsgHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The view's context must be an Activity for this cast.
            Activity ac = (Activity) getContext();
            String confirm = ac.getString(R.string.confirm);
            String hint = ac.getString(R.string.hint);
            httpMsg = "";
            // Code 0 means the request threw, for example on a timeout or with no network. A 404
            // adds a not-found message with its code. Any other code, 500 included, counts as a
            // pass.
            if (msg.arg1 == 0)
                httpMsg += ac.getText(R.string.network_error);
            if (msg.arg1 == HttpURLConnection.HTTP_NOT_FOUND)
                httpMsg += ac.getText(R.string.page_not_found)
                        + "-code:" + msg.arg1;
            if (httpMsg.equals("")) {
                networkError = false;
                superLoadUrl(urlStr);
            } else if (reloadErrorTime > 0) {
                networkError = true;
                getStatusMsg(urlStr);
                Log.e("SHLog", "getStatusMsg:" + "-code:" + msg.arg1 + "-reloadErrorTime-" + reloadErrorTime);
                reloadErrorTime--;
            } else {

                GameClientUtil.ShowAlertDialog(ac, hint,
                        httpMsg, confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Restores the retry budget, then restarts the activity with its
                                // original intent.
                                reloadErrorTime = 3;
                                if (mContext != null) {
                                    Activity ac = (Activity) mContext;
                                    ac.finish();
                                    ac.startActivity(ac.getIntent());
                                }
                            }
                        });

            }

        }
    }

    private class CheckUrlThread extends Thread {
        public void run() {
            // Gives this worker thread a looper. The handler below is bound to the main looper, so
            // handleMessage runs on the UI thread.
            Looper.prepare();
            // Stays 0 if the URL is malformed or the request throws; the handler treats 0 as a
            // network error.
            int code = 0;
            try {
                URL url = new URL(urlStr);
                HttpURLConnection http = (HttpURLConnection) url.openConnection();
                http.setConnectTimeout(timeoutDelayMillis);
                http.setReadTimeout(timeoutDelayMillis);
                code = http.getResponseCode();
                http.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Looper mainLooper = Looper.getMainLooper();
            mHandler = new HttpMsgHandler(mainLooper);
            mHandler.removeMessages(0);
            Message msg = new Message();
            msg.arg1 = code;
            // Delivered to the main thread after reloadDelayMillis.
            mHandler.sendMessageDelayed(msg, reloadDelayMillis);
        }
    }

    private X5WebChromeClient webChromeClient = null;
    private X5WebViewClient client = null;

    /**
     * Decodes the Base64 text as UTF-8 and logs the result; returns an empty string if the charset
     * is rejected.
     */
    public String setDecrypt(String gameClient) {
        String gameClientKey = "";
        try {
            gameClientKey = new String(Base64.decode(gameClient, Base64.NO_WRAP),
                    "utf-8");
            Log.i("Tag", "decode wrods = " + gameClientKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return gameClientKey;
    }
}
