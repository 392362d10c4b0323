/*
 * Forwards game lifecycle and purchase events to the TeaAgent analytics library, but holds most of
 * them back until the player qualifies. advertiseInit reads AID, ROLELEVEL and CHANNEL from config
 * and initialises the agent. Until isOpen becomes true, login, active, callPayment, onResume and
 * onPause send nothing. The gate opens when setUpdateLevel sees a level at or above the threshold,
 * or on the first paymentFinish, which replays the held-back events before reporting the purchase.
 */
package com.RalvoTix;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.NXBAdvertise.Advertise;
import com.NXBAdvertise.AdvertisePaymentInfo;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

public class TouTiao extends Advertise {
    /**
     * Threshold from ROLELEVEL; setUpdateLevel reports nothing for levels below it.
     */
    private int roleLevel;
    /**
     * Limits the replay in paymentFinish to the first finished payment.
     */
    private boolean isFirst = true;
    private boolean isOpen;
    /**
     * Recorded even while the gate is closed, so paymentFinish can replay the checkout step later.
     */
    private AdvertisePaymentInfo callinfo;

    public void advertiseInit(Activity activity) {
        Log.e("SHLog", "TouTiao-advertiseInit");
        String app_name = getAppName(activity);//当前应用的名称
        // Integer.valueOf throws NumberFormatException unless the AID and ROLELEVEL values are
        // decimal integers.
        int aid = Integer.valueOf(getParamFromCnfByName(activity, "AID"));// 产品aid
        roleLevel = Integer.valueOf(getParamFromCnfByName(activity, "ROLELEVEL"));
        String channel = getParamFromCnfByName(activity, "CHANNEL");

        //初始化
        TeaAgent.init(TeaConfigBuilder.create(activity.getApplicationContext())
                .setAppName(app_name)
                .setChannel(channel)
                .setAid(aid)
                .createTeaConfig());
        //debug模式
        TeaAgent.setDebug(true);


    }

    public void registration(Activity activity) {
    }

    public void login(Activity activity) {
        if (isOpen) {
            Log.e("SHLog", "TouTiao-login");
            EventUtils.setLogin("login", true);
        }
    }

    public void active(Activity activity) {
        if (isOpen) {
            Log.e("SHLog", "TouTiao-active");
            EventUtils.setRegister("registration", true);
        }
    }

    public void callPayment(Activity activity, AdvertisePaymentInfo info) {
        callinfo = info;
        if (isOpen) {
            Log.e("SHLog", "TouTiao-callPayment-AdvertisePaymentInfo:" + info);
            EventUtils.setViewContent("callpayment", info.name, info.contentId);
        }
    }

    public void paymentFinish(Activity activity, AdvertisePaymentInfo info) {
        int id = Integer.valueOf(info.contentId);
        Log.e("SHLog", "TouTiao-paymentFinish-AdvertisePaymentInfo:" + info);
        // Opened before the replay because each replayed method checks isOpen and would otherwise
        // skip its event.
        isOpen = true;
        if (isFirst) {
            onResume(activity);
            onPause(activity);
            active(activity);
            login(activity);
            callPayment(activity, callinfo);
            isFirst = false;
        }
        // The amount is divided by 100 before reporting, so 600 is sent as 6.
        EventUtils.setPurchase(null, null, null, 0, null, null, info.success, info.amount / 100);
    }

    public void setUpdateLevel(Activity activity, String params) {
        int level = Integer.parseInt(params);
        // With ROLELEVEL 10, level 9 sends nothing; level 10 opens the gate and reports the level;
        // later levels only report the level.
        if (level >= roleLevel) {
            // Calls TeaAgent directly because the onResume and onPause wrappers skip while isOpen
            // is still false.
            if (!isOpen) {
                TeaAgent.onResume(activity);
                TeaAgent.onPause(activity);
                EventUtils.setRegister("registration", true);
                EventUtils.setLogin("login", true);
                isOpen = true;
            }
            EventUtils.setUpdateLevel(level);

        }
    }

    public void onResume(Activity activity) {
        if (isOpen) {
            Log.e("SHLog", "TouTiao-onResum");
            TeaAgent.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (isOpen) {
            Log.e("SHLog", "TouTiao-onPause");
            TeaAgent.onPause(activity);
        }
    }

    private String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stays empty if the package lookup fails.
        String app_name = "";
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            app_name = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return app_name;
    }
}
