/*
 * A ListResponse over CrawlerTestMessage items; @Keep guards the class, and the body adds nothing.
 */
package com.weltatix.jike.data.neo.server.response.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.customtopic.CrawlerTestMessage;

@Keep
public class CrawlerTestMessageListResponse extends ListResponse<CrawlerTestMessage> {
}
