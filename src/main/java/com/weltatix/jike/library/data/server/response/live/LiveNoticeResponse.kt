/*
 * Fixes SingleResponse to Subscribable, so this notice response carries one Subscribable value;
 * Keep guards it from shrinking.
 */
package com.weltatix.jike.library.data.server.response.live

import androidx.annotation.Keep

import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.live.Subscribable

@Keep
class LiveNoticeResponse : SingleResponse<Subscribable>()
