/*
 * A SingleResponse specialized to one CoupleStatus value, inheriting all members and adding none.
 */
package com.weltatix.jike.data.neo.server.response.couple;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.couple.CoupleStatus;

@Keep
public class CoupleStatusResponse extends SingleResponse<CoupleStatus> {
}
