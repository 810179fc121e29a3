package com.weltatix.jike.data.server.meta.secretary;

import android.support.annotation.Keep;

/**
 * 搜索消息
 */
@Keep
public class ChatSearch extends Chat {
}
