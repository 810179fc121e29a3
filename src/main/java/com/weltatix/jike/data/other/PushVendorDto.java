/*
 * Carries a single push vendor name as a plain string field.
 */
package com.weltatix.jike.data.other;

public class PushVendorDto {
    public String vendor;
}
