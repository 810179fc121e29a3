/*
 * Holds a mutable list of emoji strings, empty until one is assigned.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
class DcStory {
    var emojis: List<String> = arrayListOf()
}
