/*
 * Gives SingleResponse a concrete OriginalPost payload type as its own named, kept class.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;

@Keep
public class OriginalPostResponse extends SingleResponse<OriginalPost> {
}
