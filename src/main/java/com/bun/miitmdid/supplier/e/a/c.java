package com.bun.miitmdid.supplier.e.a;

/** Held by b; its logic is native. */
public class c {
}
