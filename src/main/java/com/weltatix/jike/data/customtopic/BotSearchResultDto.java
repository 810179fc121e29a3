/*
 * Bot search hit with display texts, a suggested topic name and description, and untyped
 * parameters.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class BotSearchResultDto extends BaseDto {
    public String name;

    public String pic;

    public String preview;

    public String suggestedTopicName;

    public String suggestedTopicDesc;

    public List<Object> parameters = new ArrayList<>();

    /**
     * Starts false.
     */
    public boolean selected;
}
