/*
 * Typed list response whose items are original posts, kept through code shrinking by @Keep.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponseDto;
import com.weltatix.jike.data.neo.server.meta.message.OriginalPost;

@Keep
public class OriginalPostListResponse extends ListResponseDto<OriginalPost> {
}
