// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor AAR not on Maven): the device ids it supplies.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getAAID();

    String getVAID();
}
