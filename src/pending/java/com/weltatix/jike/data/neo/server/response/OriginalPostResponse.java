/*
 * Binds SingleResponse to OriginalPost, giving a concrete kept type for a response holding one
 * post.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.OriginalPost;

@Keep
public class OriginalPostResponse extends SingleResponse<OriginalPost> {
}
