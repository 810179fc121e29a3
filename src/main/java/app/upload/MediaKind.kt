/*
 * Media kinds, each paired with a fixed string code.
 */
package app.upload

enum class MediaKind(val code: String) {
    Picture("PIC"),
    Video("VIDEO"),

    @Suppress("unused")
    ClientLog("CLIENT_LOG"),
}
