/*
 * A contract for data that checks itself, plus an exception for failed checks.
 */
package com.weltatix.jike.data.client.ability

interface Validatable {
    fun isValid(): Boolean

    class ValidationFailedException(reason: String) : RuntimeException("Data invalid: $reason")
}
