/*
 * Three notification list filters: follow, latest and user.
 */
package app.town

enum class NotificationFilter {
    FOLLOW,
    LATEST,
    USER
}
