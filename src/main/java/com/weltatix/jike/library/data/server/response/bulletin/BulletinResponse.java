/*
 * Gives SingleResponse a concrete Bulletin payload type as its own named, kept class.
 */
package com.weltatix.jike.library.data.server.response.bulletin;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.type.Bulletin;

@Keep
public class BulletinResponse extends SingleResponse<Bulletin> {
}
