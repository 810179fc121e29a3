/*
 * Typed list response whose items are DiscoverEntryBean entries.
 */
package com.weltatix.jike.data.discover;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class DiscoverEntryResponse extends ListResponse<DiscoverEntryBean> {
}
