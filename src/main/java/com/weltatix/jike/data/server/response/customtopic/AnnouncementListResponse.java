/*
 * List response typed to Announcement items; @Keep protects the class from removal or renaming by
 * code shrinking.
 */
package com.weltatix.jike.data.server.response.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.server.meta.customtopic.Announcement;

@Keep
public class AnnouncementListResponse extends ListResponse<Announcement> {
}
