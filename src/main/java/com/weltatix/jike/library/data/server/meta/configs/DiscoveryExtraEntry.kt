/*
 * Mutable icon and url pair, both starting as empty strings.
 */
package com.weltatix.jike.library.data.server.meta.configs

import androidx.annotation.Keep

@Keep
class DiscoveryExtraEntry {
    var icon = ""
    var url = ""
}
