/*
 * Pairs a notification identifier with a silent flag.
 */
package app.notify

class NotificationInfo(val notificationId: String, val silent: Boolean)
