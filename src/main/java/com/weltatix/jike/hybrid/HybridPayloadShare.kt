/*
 * Holds the content to share: default title, description, image, link and mode, plus optional
 * per-channel overrides. @Keep retains these classes and their members through code shrinking.
 */
package com.weltatix.jike.hybrid

import androidx.annotation.Keep

import java.util.ArrayList

@Suppress("unused")
@Keep
class HybridPayloadShare {
    var title: String = ""
    var desc: String = ""
    var imageUrl: String = ""
    var linkUrl: String = ""

    var mode: String = "link"

    /**
     * Each per-channel block is null until assigned, separate from the top-level defaults.
     */
    var qq: HybridShareCommon? = null
    var qZone: HybridShareCommon? = null
    var wechat: HybridShareWechat? = null
    var wechatTimeline: HybridShareWechat? = null
    var weibo: HybridShareWeibo? = null

    var buttons: List<String> = ArrayList()

    @Keep
    open class HybridShareCommon {
        var title: String = ""
        var desc: String = ""
        var imageUrl: String = ""
        var linkUrl: String = ""

        var mode: String = "link"
    }

    @Keep
    class HybridShareWechat : HybridShareCommon() {
        var wmpId: String? = null
        var wmpPath: String? = null

        /**
         * True only when both mini-program fields are set; a single non-null field still yields
         * false.
         */
        val isWmp: Boolean get() = wmpId != null && wmpPath != null
    }

    @Keep
    class HybridShareWeibo {
        var text: String = ""
        var imageUrl: String = ""
    }
}
