package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;

/**
 * A BotBean that also carries its BotTemplateBean from JSON.
 */
@JsonType
public class BotParamsBean extends BotBean {

    public BotTemplateBean botTemplate;

}
