/*
 * Turns a share request from a web page into an ordered list of share options, and maps a chosen
 * option back to a button name. Buttons are handled in the order the page gives them, and the
 * names of duplicate buttons are not merged. Names not listed in the `when` add nothing. WeChat,
 * Timeline and QQ buttons use that platform's own config block when the page sends one. Otherwise
 * they use the page-level title, description, link and image. ShareHandler passes the option the
 * user picked to nameOf, and the name it gets back matches the button strings used here.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import com.weltatix.jike.bu.web.hybrid.HybridPayloadShare
import app.share5.CopyLinkOption
import app.share5.OpenInBrowserOption
import app.share5.QqImageOption
import app.share5.QqLinkOption
import app.share5.QqShareOption
import app.share5.ShareLinkData
import app.share5.ShareOption
import app.share5.SystemShareTextOption
import app.share5.WechatMessageImageOption
import app.share5.WechatMessageLinkOption
import app.share5.WechatMessageOption
import app.share5.WechatTimelineImageOption
import app.share5.WechatTimelineLinkOption
import app.share5.WechatTimelineOption
import app.share5.WeiboLinkImageOption
import app.share5.WeiboOption
import app.share5.WeiboTextImageOption

object ShareActionFactory {

    /**
     * Returns the same string as the button that produced the option, so the page can tell which
     * of its buttons was used.
     */
    fun nameOf(option: ShareOption): String {
        return option.typeName()
    }

    fun createShareActions(payload: HybridPayloadShare): List<ShareOption> {
        // An empty button list is replaced by eight defaults in a fixed display order. A non-empty
        // list is used exactly as sent.
        val buttons = payload.buttons.ifEmpty {
            mutableListOf("wechatTimeline", "wechat", "qq", "weibo", "jike", "copy", "browser", "more")
        }

        val actions = mutableListOf<ShareOption>()
        buttons.forEach { button ->
            when (button) {
                "wechat" -> {
                    createShareAction(
                        payload,
                        payload.wechat,
                        ::WechatMessageLinkOption,
                        ::WechatMessageImageOption
                    )?.let {
                        actions += it
                    }
                }

                "wechatTimeline" -> {
                    // Timeline has two fallbacks. It uses its own config first, then the WeChat
                    // config, then the page-level fields from createShareAction.
                    createShareAction(
                        payload,
                        payload.wechatTimeline ?: payload.wechat,
                        ::WechatTimelineLinkOption,
                        ::WechatTimelineImageOption
                    )?.let {
                        actions += it
                    }
                }

                "qq" -> {
                    createShareAction(
                        payload,
                        payload.qq,
                        ::QqLinkOption,
                        ::QqImageOption
                    )?.let {
                        actions += it
                    }
                }

                "weibo" -> {
                    // With a weibo block, the option shares its text and a one-item image list.
                    // Without one, the text is the page title and description joined by a space,
                    // so "A" and "B" become "A B".
                    val action = payload.weibo?.let { weibo ->
                        WeiboTextImageOption(weibo.text, listOf(weibo.imageUrl))
                    } ?: WeiboLinkImageOption(
                        payload.title + " " + payload.desc,
                        payload.linkUrl,
                        imageUrls = listOf(payload.imageUrl)
                    )
                    actions += action
                }

                "jike" -> {
                    // No default exists for this button. It is skipped unless the page sends a
                    // jike block.
                    payload.jike?.let { actions += ShareLinkToJikeOption(it.text, it.linkUrl) }
                }

                "copy" -> {
                    actions += CopyLinkOption(payload.linkUrl)
                }

                "browser" -> {
                    actions += OpenInBrowserOption(payload.linkUrl)
                }

                "more" -> {
                    // The shared text is the description, a space, then the link, so "B" and "u"
                    // become "B u".
                    actions += SystemShareTextOption(payload.desc + " " + payload.linkUrl)
                }

                else -> {}
            }
        }
        return actions
    }

    /**
     * Chooses between the link and image forms of one platform's option. With no config, it builds
     * a link from the page-level fields. When mode is "image", only config.imageUrl is used. For
     * any other mode, it builds a link from the config's own title, description, link and image.
     */
    private fun createShareAction(
        payload: HybridPayloadShare,
        config: HybridPayloadShare.HybridShareCommon?,
        createLink: (ShareLinkData) -> ShareOption,
        createImage: (String) -> ShareOption
    ): ShareOption? {
        return if (config == null) {
            createLink(ShareLinkData(payload.title, payload.desc, payload.linkUrl, payload.imageUrl))
        } else if (config.mode == "image") {
            createImage(config.imageUrl)
        } else {
            createLink(ShareLinkData(config.title, config.desc, config.linkUrl, config.imageUrl))
        }
    }

    /**
     * The type checks run in the order written, and the first match wins. An option that matches
     * none of them is reported as "unknown".
     */
    private fun ShareOption.typeName(): String {
        return when (this) {
            is WechatTimelineOption -> "wechatTimeline"
            is WechatMessageOption -> "wechat"
            is QqShareOption -> "qq"
            is WeiboOption -> "weibo"
            is CopyLinkOption -> "copy"
            is OpenInBrowserOption -> "browser"
            is SystemShareTextOption -> "more"
            is ShareLinkToJikeOption -> "jike"
            else -> "unknown"
        }
    }
}
