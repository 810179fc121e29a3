/*
 * Anonymous credentials, where random() builds a UUID username and a 16-character password drawn
 * from letters and digits.
 */
package com.weltatix.jike.business.account.model

import androidx.annotation.Keep
import java.security.SecureRandom
import java.util.UUID
import kotlin.random.asKotlinRandom

@Keep
data class Anonymous(val username: String, val password: String) {

    companion object {
        private val empty = Anonymous("", "")
        fun random(): Anonymous {
            val username = UUID.randomUUID().toString()
            // SecureRandom is adapted to Kotlin Random, so String.random picks each character
            // uniformly from the 62-character alphabet.
            val random = SecureRandom().asKotlinRandom()
            val password = StringBuilder().also {
                repeat(16) { _ ->
                    it.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".random(random))
                }
            }.toString()
            return Anonymous(username, password)
        }
    }
}
