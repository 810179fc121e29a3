/*
 * A CustomTopic extended with its bot parameter list, a status description and a flag for whether
 * bot params decode.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic;

import java.util.List;

@Keep
public class CustomTopicDetail extends CustomTopic {

    public List<BotParams> botParams;
    public String statusDescription;
    public boolean canBotParamsDecode;
}
