/*
 * Read record built from a Readable: it copies the item id and type, marks the source read, and
 * stamps the time.
 */
package com.weltatix.jike.data.base;

import android.text.TextUtils;

import com.weltatix.jike.data.JsonType;

@JsonType
public class ReadBean {

	public ReadBean(Readable readable) {
		itemId = readable.getReadId();
		itemType = readable.getReadType();

		// Marking happens as a side effect of construction, even if isValid() later returns false.
		readable.markRead();
	}

	public String itemId;
	public String itemType;
	public long readAt = System.currentTimeMillis();

	public boolean isValid() {
		// Both id and type must be non-null and non-empty.
		return !TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(itemType);
	}
}
