package com.weltatix.jike.business.customtopic.model

import app.net.NetworkManager
import com.weltatix.jike.data.customtopic.BotBean
import com.weltatix.jike.data.customtopic.BotParamsBean
import com.weltatix.jike.data.customtopic.BotTemplateBean
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate
import com.weltatix.jike.library.data.client.TrackableItem

/**
 * One bot of the custom topic being edited, with the template it was assembled from. [needAnimation] marks a bot just
 * added, whose card flies in once.
 */
class BotSourceItem(val bot: BotBean, val botTemplate: BotTemplate, var needAnimation: Boolean = false) : TrackableItem() {

    /** A draft's bot: its template comes in the bean form, read into the template model. */
    constructor(bot: BotParamsBean, botTemplate: BotTemplateBean) :
            this(bot, NetworkManager.gson.fromJson(NetworkManager.gson.toJson(botTemplate), BotTemplate::class.java))

    override fun id(): String = bot.jid()
}
