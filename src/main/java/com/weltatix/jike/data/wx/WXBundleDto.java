/*
 * Holds a single public url string as a plain data object.
 */
package com.weltatix.jike.data.wx;

public class WXBundleDto {

    public String url;
}
