/*
 * Declares the calls an advertising plug-in receives as the app starts, as the page reports
 * account, payment and level events, and as the Activity resumes or pauses; each call is given the
 * current Activity. Subclasses implement these calls, and the one concrete method reads string
 * settings from a properties asset, which is cached per instance.
 */
package com.NXBAdvertise;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** An advertising plug-in, as the app drives it. */
public abstract class Advertise {
    public abstract void advertiseInit(Activity activity);

    public abstract void registration(Activity activity);

    public abstract void login(Activity activity);

    public abstract void active(Activity activity);

    public abstract void callPayment(Activity activity, AdvertisePaymentInfo info);

    public abstract void paymentFinish(Activity activity, AdvertisePaymentInfo info);

    public abstract void setUpdateLevel(Activity activity, String params);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    private Properties cnf;

    /** Reads a value from the plug-in's config file in assets/, loaded on first use. */
    public String getParamFromCnfByName(Activity activity, String name) {
        if (cnf == null) {
            Properties loaded = new Properties();
            try (InputStream in = activity.getAssets().open("advertise.cnf")) {
                loaded.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Assigned only after a complete load, so a failed read leaves cnf null and the next
            // call tries again.
            cnf = loaded;
        }
        return cnf.getProperty(name);
    }
}
