package com.weltatix.jike.data.neo.server.meta.secretary;

import android.support.annotation.Keep;

/**
 * 图片类型Chat
 */
@Keep
public class ChatImage extends Chat {
}
