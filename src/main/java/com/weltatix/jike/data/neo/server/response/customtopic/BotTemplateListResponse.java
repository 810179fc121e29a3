/*
 * Binds ListResponse to BotTemplate elements so callers get a named, concrete list type.
 */
package com.weltatix.jike.data.neo.server.response.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.customtopic.BotTemplate;

@Keep
public class BotTemplateListResponse extends ListResponse<BotTemplate> {
}
