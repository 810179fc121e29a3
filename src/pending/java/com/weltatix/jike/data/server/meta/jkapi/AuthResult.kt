/*
 * Carries a single authorization code string, empty until set.
 */
package com.weltatix.jike.data.server.meta.jkapi

import androidx.annotation.Keep

@Keep
class AuthResult {
    var authCode: String = ""
}
