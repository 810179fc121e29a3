/*
 * Binds SingleResponse to NotificationUnreadStats as a concrete class and adds no members of its
 * own.
 */
package com.weltatix.jike.data.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.type.notification.NotificationUnreadStats;

@Keep
public class NotificationUnreadStatsResponse extends SingleResponse<NotificationUnreadStats> {
}
