/*
 * A ListResponse specialized to Couple items; it declares no members of its own.
 */
package com.weltatix.jike.data.neo.server.response.couple;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.couple.Couple;

@Keep
public class CoupleListResponse extends ListResponse<Couple> {
}
