/*
 * Binds ListResponse to Notification, giving a concrete kept type for a list of notifications.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.type.notification.Notification;

@Keep
public class NotificationListResponse extends ListResponse<Notification> {
}
