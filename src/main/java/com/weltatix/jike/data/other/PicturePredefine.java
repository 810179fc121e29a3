/*
 * Holds one predefined picture URL string and has no behaviour of its own.
 */
package com.weltatix.jike.data.other;

import com.weltatix.jike.data.JsonType;

@JsonType
public class PicturePredefine {
    public String picUrl;
}
