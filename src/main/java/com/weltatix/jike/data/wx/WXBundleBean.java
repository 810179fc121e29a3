/*
 * Plain data holder with two public string fields, from and url.
 */
package com.weltatix.jike.data.wx;

import com.weltatix.jike.data.JsonType;

@JsonType
public class WXBundleBean {

    public String from;
    public String url;
}
