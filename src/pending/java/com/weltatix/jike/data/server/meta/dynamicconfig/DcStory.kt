/*
 * Holds a mutable list of emoji strings, empty by default.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
class DcStory {
    var emojis: MutableList<String> = mutableListOf()
}
