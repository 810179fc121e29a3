/*
 * A Bot that also carries a BotTemplate.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import androidx.annotation.Keep;
import com.weltatix.jike.data.customtopic.Bot;

@Keep
public class BotParams extends Bot {

    public BotTemplate botTemplate;

}
