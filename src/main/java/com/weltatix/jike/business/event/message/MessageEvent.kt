package com.weltatix.jike.business.event.message

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * Posted on the bus when a post changes; screens that show [message] reload or close.
 */
class MessageEvent(val message: UgcMessage)
