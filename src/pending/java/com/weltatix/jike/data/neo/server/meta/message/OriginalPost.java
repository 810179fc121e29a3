package com.weltatix.jike.data.neo.server.meta.message;

import android.support.annotation.Keep;

/**
 * Description：原创信息，和转载做区别
 */

@Keep
public class OriginalPost extends UserMessage {
}
