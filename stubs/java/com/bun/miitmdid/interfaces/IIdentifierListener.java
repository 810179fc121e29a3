// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor AAR not on Maven): told whether ids are supported, and the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(boolean isSupported, IdSupplier supplier);
}
