/*
 * Exposes a content char sequence together with the list of Mark values that go with it.
 */
package app.feed2

import com.weltatix.jike.library.data.server.meta.Mark

interface MarkedContent {
    fun markContent(): CharSequence
    fun marks(): List<Mark>
}
