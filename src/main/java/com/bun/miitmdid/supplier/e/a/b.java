/*
 * Declares a class whose behavior lives entirely in native methods. On the Java side it keeps only
 * static fields and a private constructor, and some methods are static while others need an
 * instance.
 */
package com.bun.miitmdid.supplier.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

// Logic is implemented in native code.
public class b {
    private static Context a;
    /**
     * Starts false; every other static reference starts null except h.
     */
    private static boolean b = false;
    private static b c = null;
    private static a d = null;
    private static c e = null;
    private static c f = null;
    private static c g = null;
    /**
     * The only static field given a non-null starting value: a new Object created when the class
     * loads.
     */
    private static Object h = new Object();
    private static HandlerThread i = null;
    private static Handler j = null;
    private static String k = null;
    private static String l = null;
    private static String m = null;
    private static String n = null;

    /**
     * Private, so no other class can create an instance with new; a(Context) is the only signature
     * here that returns this type.
     */
    private b() {
    }

    public static native b a(Context context);

    public static native String a(String name, String value);

    private static native void a(Context context, int code, String name);

    private native void b(int code, String id);

    static native String access$2700(String value);

    public static native void c();

    static native a access$2800();

    static native Object access$2900();

    private static native void f();

    public native String a(String name);

    public native void a(int code, String id);

    public native boolean a();

    public native String b();

    public native String b(String name);
}
