/*
 * A Bot that carries a BotTemplate and reuses everything else from Bot.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.data.customtopic.Bot;

@Keep
public class BotParams extends Bot {

    public BotTemplate botTemplate;
}
