package com.weltatix.jike.data.neo.server.meta.secretary;

import android.support.annotation.Keep;

/**
 * 普通文本Chat
 */
@Keep
public class ChatText extends Chat {
}
