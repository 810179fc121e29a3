package com.weltatix.jike.data.server.meta.secretary;

import android.support.annotation.Keep;

/**
 * 文本消息
 */
@Keep
public class ChatText extends Chat {
}
