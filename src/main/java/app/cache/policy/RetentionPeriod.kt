/*
 * Lists how long cached data may be kept, from one hour to forever.
 */
package app.cache.policy

/**
 * 缓存保留的时长
 */
enum class RetentionPeriod {
    ONE_HOUR,
    ONE_DAY,
    ONE_WEEK,
    FOREVER
}
