/*
 * Keeps an Android Context and four string fields, and implements every a_2 method as a native
 * declaration, so all behaviour beyond storing state runs outside Java.
 */
package com.bun.miitmdid.supplier.b;

import android.content.Context;

import com.bun.miitmdid.supplier.a_2;
import com.bun.miitmdid.utils.SupplierListener;

// Methods are implemented in native code, which reads these fields by name.
public class a implements a_2 {
    /**
     * These fields start as empty strings, not null, so a read before any other assignment sees a
     * non-null value.
     */
    private String b = "";
    private String c = "";
    private String d = "";
    private String e = "";
    private Context a;

    /**
     * The constructor only stores the context and makes no native call.
     */
    public a(Context context) {
        a = context;
    }

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native String getAAID();

    @Override
    public native void a(SupplierListener supplierListener);

    @Override
    public native void shutDown();

    /**
     * No Java field caches the boolean results of isSupported or b, so each call goes to native
     * code.
     */
    @Override
    public native boolean isSupported();

    @Override
    public native boolean b();
}
