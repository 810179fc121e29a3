/*
 * Wraps a JSON list response whose items are AnnouncementBean entries.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class AnnouncementResponse extends ListResponse<AnnouncementBean> {
}
