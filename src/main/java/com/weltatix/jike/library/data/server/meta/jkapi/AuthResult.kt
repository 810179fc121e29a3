/*
 * Holds the returned authorization code, which is empty until it is filled in.
 */
package com.weltatix.jike.library.data.server.meta.jkapi

import androidx.annotation.Keep

@Keep
class AuthResult {
    var authCode: String = ""
}
