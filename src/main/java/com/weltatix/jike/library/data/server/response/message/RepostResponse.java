/*
 * A SingleResponse of one Repost, using the library.data.domain base class instead of core.domain.
 */
package com.weltatix.jike.library.data.server.response.message;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.type.message.Repost;

@Keep
public class RepostResponse extends SingleResponse<Repost> {
}
