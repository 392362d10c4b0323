package com.bun.miitmdid.utils;

/** Hears from a supplier; its calls come from native code. */
public interface SupplierListener {
}
