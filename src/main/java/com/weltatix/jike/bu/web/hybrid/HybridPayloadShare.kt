/*
 * Mutable share payload that holds optional per-channel overrides next to default title,
 * description, image, link and mode fields, plus a list of button names.
 */
package com.weltatix.jike.bu.web.hybrid

import androidx.annotation.Keep

@Keep
class HybridPayloadShare {
    /**
     * Each channel field stays null until it is set, and then that channel has no override here.
     */
    var wechatTimeline: HybridShareCommon? = null

    var wechat: HybridShareCommon? = null

    var qq: HybridShareCommon? = null

    var qZone: HybridShareCommon? = null

    var jike: HybridShareJike? = null

    var weibo: HybridShareWeibo? = null


    var title: String = ""

    var desc: String = ""

    var imageUrl: String = ""

    var linkUrl: String = ""

    /**
     * Defaults to "link", both here and in HybridShareCommon.
     */
    var mode: String = "link"

    var buttons: List<String> = mutableListOf()

    /**
     * Open so it can be subclassed. The Jike and Weibo payloads use a text field instead of a
     * title and description.
     */
    @Keep
    open class HybridShareCommon {
        var title: String = ""
        var desc: String = ""
        var imageUrl: String = ""
        var linkUrl: String = ""
        var mode: String = "link"
    }

    @Keep
    class HybridShareJike {
        var text: String = ""
        var linkUrl: String = ""
    }

    @Keep
    class HybridShareWeibo {
        var text: String = ""
        var imageUrl: String = ""
    }
}
