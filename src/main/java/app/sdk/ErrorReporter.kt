/*
 * Forwards each logError tag and throwable to a CachePolicy, which is created on first use from
 * AppContext.app with true and a one-hour RetentionPeriod.
 */
package app.sdk

import app.cache.policy.CacheInterceptor
import app.cache.policy.CachePolicy
import app.cache.policy.RetentionPeriod
import app.util.AppContext

object ErrorReporter {

    // 内部私有实现
    private val logger by lazy {
        CachePolicy(AppContext.app, true, RetentionPeriod.ONE_HOUR)
    }

    private val cacheInterceptor by lazy {
        CacheInterceptor(AppContext.app, logger)
    }

    fun logError(tag: String, throwable: Throwable) {
        logger.apply(tag, throwable)
    }
}
