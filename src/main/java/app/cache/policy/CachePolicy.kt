/*
 * Cache strategy object whose only stored state is a mutable enabled flag.
 */
package app.cache.policy

import android.content.Context

/**
 * 缓存策略
 */
class CachePolicy(context: Context, private var cacheEnabled: Boolean, retentionPeriod: RetentionPeriod) {

    fun apply(request: Any?, response: Any?) {
    }
}
