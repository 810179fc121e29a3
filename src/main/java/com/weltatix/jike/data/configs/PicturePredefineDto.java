/*
 * Wraps a single preset picture URL string.
 */
package com.weltatix.jike.data.configs;

public class PicturePredefineDto {

    /**
     * 预设的图片链接
     */
    public String picUrl;
}
