/*
 * Divider item in a list, carrying a text string.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.BaseDto;

/**
 * 分割条
 */

public class DividerDto extends BaseDto {
    public String text;
}
