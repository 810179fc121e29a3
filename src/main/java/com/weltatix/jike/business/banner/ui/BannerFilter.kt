/*
 * Lets each stream event through only while the supplier returns non-null; the event value itself
 * is never inspected.
 */
package com.weltatix.jike.business.banner.ui

import com.weltatix.jike.core.function.ObservableSupplier
import io.reactivex.functions.Predicate

class BannerFilter<T : Any>(private val supplier: ObservableSupplier<*>) : Predicate<T> {
    override fun test(it: T): Boolean {
        return supplier.call() != null
    }
}
