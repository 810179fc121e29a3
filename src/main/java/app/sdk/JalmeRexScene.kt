package app.sdk

/**
 * THIRD_WEB gets a tip only while the king card is available.
 */
enum class JalmeRexScene {
    /** 视频 */
    VIDEO,
    /** 直播 */
    LIVE,
    /** 第三方网页 */
    THIRD_WEB,
    /** 第三方视频 */
    THIRD_VIDEO
}
