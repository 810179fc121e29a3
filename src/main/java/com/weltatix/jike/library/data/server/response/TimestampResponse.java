/*
 * Binds SingleResponse to a boxed Long payload as a kept class.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;

@Keep
public class TimestampResponse extends SingleResponse<Long> {
}
