/*
 * Holds an image's pixel height, width and format string.
 */
package com.weltatix.jike.library.data.server.meta;

import androidx.annotation.Keep;

@Keep
public class ImageInfo {
    public int height;
    public int width;
    public String format;
}
