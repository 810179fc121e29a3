/*
 * Typed list response of PushMessage items that adds no members of its own.
 */
package com.weltatix.jike.business.push.domain;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;

@Keep
public class PushMessageListResponse extends ListResponse<PushMessage> {
}
