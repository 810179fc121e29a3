package app.core

/**
 * Selects which Timestamp formatter formatStyleTime uses; RELATIVE is the default.
 */
enum class UgcTimeType {
    /** 具体时间 */
    SPECIFIC,

    /** 友好时间 */
    PRETTY,

    /** 相对时间 */
    RELATIVE
}
