/*
 * Gives ListResponse a concrete Bulletin element type as its own named, kept class.
 */
package com.weltatix.jike.library.data.server.response.bulletin;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.type.Bulletin;

@Keep
public class BulletinListResponse extends ListResponse<Bulletin> {
}
