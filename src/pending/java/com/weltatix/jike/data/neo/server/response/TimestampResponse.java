/*
 * Binds SingleResponse to Long, for a response holding one Long value.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;

@Keep
public class TimestampResponse extends SingleResponse<Long> {

}
