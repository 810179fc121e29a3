/*
 * Holds a count, a limit and a list of topping topics, defaulting to zero and empty.
 */
package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.topic.ToppingTopic

@Keep
class ShortcutsTopping {
    var count: Int = 0
    var limit: Int = 0
    var shortcuts: List<ToppingTopic> = emptyList()
}
