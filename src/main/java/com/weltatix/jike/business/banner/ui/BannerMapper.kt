/*
 * Replaces each incoming event with whatever the supplier currently returns, cast to Banner; a
 * null or non-Banner result makes the cast throw.
 */
package com.weltatix.jike.business.banner.ui

import com.weltatix.jike.core.function.ObservableSupplier
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import io.reactivex.functions.Function

class BannerMapper(private val supplier: ObservableSupplier<*>) : Function<Any, Banner> {
    override fun apply(it: Any): Banner {
        return supplier.call() as Banner
    }
}
