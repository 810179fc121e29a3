/*
 * Sample message with a title, a numeric type and images, which default to an empty list.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class CrawlerTestMessageDto extends BaseDto {
    public String title;

    public int type;

    public List<String> images = new ArrayList<>();
}
