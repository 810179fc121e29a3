/*
 * Binds SingleResponse to LinkInfo, giving a concrete kept type for a response holding one
 * link-info object.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.LinkInfo;

@Keep
public class LinkInfoResponse extends SingleResponse<LinkInfo> {
}
