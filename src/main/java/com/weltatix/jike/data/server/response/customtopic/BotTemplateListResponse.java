/*
 * List response typed to BotTemplate items, kept intact under code shrinking by @Keep.
 */
package com.weltatix.jike.data.server.response.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate;

@Keep
public class BotTemplateListResponse extends ListResponse<BotTemplate> {
}
