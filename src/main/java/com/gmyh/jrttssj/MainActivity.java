/*
 * Launcher screen: shows an X5WebView, installs a TouTiao plug-in in the page bridge and
 * initializes it, then loads the game URL from resources; resume and pause also go to the plug-in.
 */
package com.gmyh.jrttssj;

import android.app.Activity;
import android.os.Bundle;

import com.NXBAdvertise.Advertise;
import com.RalvoTix.TouTiao;
import com.client.X5client.X5WebView;
import com.client.sdk.GameClientSDK;

public class MainActivity extends Activity {
    private Advertise advertise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        X5WebView webView = new X5WebView(this);
        setContentView(webView);
        advertise = new TouTiao();
        // Set before the page loads, so calls from the page find the plug-in in place.
        GameClientSDK.getIntance().setAdvertise(advertise);
        advertise.advertiseInit(this);
        webView.loadUrl(getString(R.string.game_url));
    }

    @Override
    protected void onResume() {
        super.onResume();
        advertise.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        advertise.onPause(this);
    }
}
