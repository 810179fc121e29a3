package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

/**
 * Wraps a JSON list response whose items are BotTemplateBean templates.
 */
@JsonType
public class BotTemplateResponse extends ListResponse<BotTemplateBean> {
}
