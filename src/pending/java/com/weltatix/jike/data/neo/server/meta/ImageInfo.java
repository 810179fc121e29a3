/*
 * Plain holder for an image's format and pixel dimensions.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.support.annotation.Keep;

@Keep
public class ImageInfo {

    public String format;
    public int width;
    public int height;

}
