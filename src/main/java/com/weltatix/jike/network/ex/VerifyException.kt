/*
 * A network exception that carries a message and whether verification is required.
 */
package com.weltatix.jike.network.ex

import io.belvinor.android.network.exception.NetworkException

class VerifyException(val verifyRequired: Boolean, message: String) : NetworkException(message)
