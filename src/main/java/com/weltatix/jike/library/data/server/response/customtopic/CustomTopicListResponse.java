/*
 * Gives ListResponse a concrete CustomTopic element type as its own named, kept class.
 */
package com.weltatix.jike.library.data.server.response.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic;

@Keep
public class CustomTopicListResponse extends ListResponse<CustomTopic> {
}
