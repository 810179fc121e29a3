package com.weltatix.jike.business.customtopic.domain

import com.weltatix.jike.data.server.meta.customtopic.BotTemplate

/** The bot template [template] was tapped and shows as the chosen one. */
class TemplateShownEvent(val template: BotTemplate)
