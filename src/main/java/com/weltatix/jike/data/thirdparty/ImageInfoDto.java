/*
 * Image metadata: pixel width, pixel height and a format string.
 */
package com.weltatix.jike.data.thirdparty;

/**
 * image info dto
 */

public class ImageInfoDto {
    public int width;
    public int height;
    public String format;
}
