/*
 * Holds an agreement version, title, two links and tail content, and counts any positive version
 * as an update.
 */
package com.weltatix.jike.library.data.server.meta.agreements

import androidx.annotation.Keep

@Keep
class Agreements {
    var version: Int = 0
    var title: String = ""
    var abstractUrl: String = ""
    var changelogUrl: String = ""
    var tailContent: TailContent = TailContent()

    fun hasUpdate(): Boolean = version > 0
}
