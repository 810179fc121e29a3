package com.weltatix.jike.data.neo.server.meta.message;

import android.support.annotation.Keep;

/**
 * Description：每条评论都属于一个话题，一个用户
 */

@Keep
public class Comment extends UserMessage {
}
