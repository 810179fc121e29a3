/*
 * Holds a single style value for a push message, defaulting to text.
 */
package io.belvinor.android.push.notification

import androidx.annotation.Keep

@Keep
class Extra {
    var style = "text"
}
