package com.weltatix.jike.data.neo.server.meta.secretary;

import android.support.annotation.Keep;

/**
 * 快捷搜索关键字Chat
 */
@Keep
public class ChatSearch extends Chat {
}
