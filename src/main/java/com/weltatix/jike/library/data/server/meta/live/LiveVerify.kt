/*
 * Holds a live verification result: authentication and validity flags plus an optional message.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep

@Keep
class LiveVerify(val isAuthenticated: Boolean, val isValid: Boolean, val message: String?)
