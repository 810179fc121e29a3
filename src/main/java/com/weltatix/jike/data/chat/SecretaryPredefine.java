/*
 * JSON bean with a single field holding a FAQ URL.
 */
package com.weltatix.jike.data.chat;

import com.weltatix.jike.data.JsonType;

@JsonType
public class SecretaryPredefine {

	public String faqUrl;
}
