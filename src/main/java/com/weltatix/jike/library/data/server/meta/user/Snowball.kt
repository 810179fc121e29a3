/*
 * Holds a single mutable flag that is false until set.
 */
package com.weltatix.jike.library.data.server.meta.user

import androidx.annotation.Keep

@Keep
class Snowball {
    var shootdown: Boolean = false
}
