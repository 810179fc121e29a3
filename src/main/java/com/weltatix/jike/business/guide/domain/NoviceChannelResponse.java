/*
 * Response type whose single payload, through SingleResponse, is a NoviceChannel.
 */
package com.weltatix.jike.business.guide.domain;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;

@Keep
public class NoviceChannelResponse extends SingleResponse<NoviceChannel> {
}
