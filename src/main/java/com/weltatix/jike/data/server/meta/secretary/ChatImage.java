package com.weltatix.jike.data.server.meta.secretary;

import android.support.annotation.Keep;

/**
 * 图片消息
 */
@Keep
public class ChatImage extends Chat {
}
