/*
 * Image metadata payload: pixel width and height plus a format string.
 */
package com.weltatix.jike.data.thirdparty;

import com.weltatix.jike.data.JsonType;

/**
 * 图片信息 bean
 */
@JsonType
public class ImageInfoBean {

    public int width;

    public int height;

    public String format;
}
