/*
 * Carries separate maximum counts for topic, user and keyword filters, with no defaults.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
class DcExploreFilterMaxSize(
        val topic: Int,
        val user: Int,
        val keyword: Int
)
