/*
 * Holds a live verification result as two flags plus an optional message.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

@Keep
class LiveVerify(val isAuthenticated: Boolean, val isValid: Boolean, val message: String?)
