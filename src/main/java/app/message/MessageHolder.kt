package app.message

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * 用于将 [message] payload 数据存储起来
 */
class MessageHolder(val message: UgcMessage)
