/*
 * Binds SingleResponse to NotificationUnreadStats, giving a concrete kept type for a response
 * holding one unread-stats object.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.type.notification.NotificationUnreadStats;

@Keep
public class NotificationUnreadStatsResponse extends SingleResponse<NotificationUnreadStats> {
}
