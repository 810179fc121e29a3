/*
 * Gives ListResponse a concrete HashTag element type as its own named, kept class.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag;

@Keep
public class HashTagListResponse extends ListResponse<HashTag> {
}
