/*
 * Custom topic extended with bot parameters, status text, and flags for isDreamTopic and param
 * display.
 */
package com.weltatix.jike.data.customtopic;

import java.util.List;

public class CustomTopicDetailDto extends CustomTopicDto {

    public List<BotParamsDto> botParams;

    public String statusDescription;

    public boolean isDreamTopic;

    /**
     * 是否支持展示custom topics里面bot的param
     */
    public boolean canBotParamsDecode;
}
