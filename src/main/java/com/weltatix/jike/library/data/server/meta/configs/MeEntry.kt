/*
 * Mutable trackable entry with text, url and icon that decides whether a new marker shows.
 */
package com.weltatix.jike.library.data.server.meta.configs

import androidx.annotation.Keep
import com.weltatix.jike.library.data.client.TrackableItem

@Keep
class MeEntry : TrackableItem() {
    @JvmField
    var id: String = ""
    var text: String = ""
    var url: String = ""

    // 有更新的时间戳, 一个 long
    var markUpdatedAt: Long = 0
    var markForFirstInstall = false

    // 上次点击查看更新的时候间
    var clickedUpdateAt = 0L
    var isFirstInstall = false

    // 图标 URL
    var icon: String = ""

    /**
     * On first install only markForFirstInstall counts; otherwise 200 > 150 shows new, equal
     * stamps don't.
     */
    fun showNew(): Boolean =
        if (isFirstInstall) {
            markForFirstInstall
        } else {
            markUpdatedAt > clickedUpdateAt
        }
}
