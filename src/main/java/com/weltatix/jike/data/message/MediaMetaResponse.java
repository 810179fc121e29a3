/*
 * Single-item response wrapping one media metadata entry.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.SingleResponse;

@JsonType
public class MediaMetaResponse extends SingleResponse<MediaMetaBean> {
}
