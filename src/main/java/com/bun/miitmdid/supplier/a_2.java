/*
 * Declares four identifier getters, a SupplierListener method, shutdown and two boolean checks for
 * device-identifier suppliers.
 */
package com.bun.miitmdid.supplier;

import com.bun.miitmdid.utils.SupplierListener;

/** A device-identifier supplier. */
public interface a_2 {
    String getOAID();

    String getUDID();

    String getVAID();

    String getAAID();

    void a(SupplierListener supplierListener);

    void shutDown();

    boolean isSupported();

    boolean b();
}
