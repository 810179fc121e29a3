/*
 * Casts its input to String and accepts it only when TextUtils reports it as neither null nor
 * zero-length.
 */
package com.weltatix.jike.business.personal.ui

import android.text.TextUtils

import io.reactivex.functions.Predicate

internal object NonEmptyLocationPredicate : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return isNonEmptyLocation(t as String)
    }

    private fun isNonEmptyLocation(location: String): Boolean {
        return !TextUtils.isEmpty(location)
    }
}
