/*
 * Extends CustomTopic with a list of BotParams, a decode flag, a status text and an isDreamTopic
 * flag.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CustomTopicDetail extends CustomTopic {

    public List<BotParams> botParams;// 机器人参数列表
    public boolean canBotParamsDecode;// 是否支持机器人参数解密
    public String statusDescription;// 状态描述
    public boolean isDreamTopic;
}
