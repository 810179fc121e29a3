/*
 * Kinds of post content: text, image, video and link.
 */
package app.post

enum class ContentType {
    TEXT,
    IMAGE,
    VIDEO,
    LINK
}
