/*
 * List response whose entries are TrackableItem values; @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.library.data.client.TrackableItem;
@Keep
public class NeoListResponse extends ListResponse<TrackableItem> {
}
