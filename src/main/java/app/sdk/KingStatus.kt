/*
 * Card states; label is the text JalmeRexManager logs and AppBootstrap sends with tracking info.
 */
package app.sdk

enum class KingStatus(val label: String) {

    /** 未知状态 */
    UNKNOWN("unknown"),

    /** 可用 */
    AVAILABLE("available"),

    /** 不支持 */
    UNAVAILABLE("unavailable")

}
