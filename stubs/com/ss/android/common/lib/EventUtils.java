// Stand-in for the Toutiao analytics SDK, which is not served: each call writes one log line with its values.
package com.ss.android.common.lib;

import android.util.Log;

import com.ss.android.common.applog.TeaAgent;

/**
 * Each call only writes a log line under TeaAgent.TAG, whereas the SDK's EventUtils sends
 * analytics events.
 */
public class EventUtils {
    public static void setLogin(String method, boolean success) {
        Log.i(TeaAgent.TAG, "setLogin " + method + " " + success);
    }

    public static void setRegister(String method, boolean success) {
        Log.i(TeaAgent.TAG, "setRegister " + method + " " + success);
    }

    public static void setViewContent(String contentType, String contentName, String contentId) {
        Log.i(TeaAgent.TAG, "setViewContent " + contentType + " " + contentName + " " + contentId);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean success, int amount) {
        Log.i(TeaAgent.TAG, "setPurchase " + contentType + " " + contentName + " " + contentId + " " + contentNumber
                + " " + paymentChannel + " " + currency + " " + success + " " + amount);
    }

    public static void setUpdateLevel(int level) {
        Log.i(TeaAgent.TAG, "setUpdateLevel " + level);
    }
}
