/*
 * Holds a single tab4 string, empty by default.
 */
package com.weltatix.jike.data.server.response.user

import androidx.annotation.Keep

@Keep
class TabIcons {
    var tab4 = ""
}
