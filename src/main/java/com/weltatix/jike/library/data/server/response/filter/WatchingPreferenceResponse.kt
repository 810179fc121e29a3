/*
 * Binds a server reply whose single payload is a WatchingValue, with the envelope supplied by
 * SingleResponse.
 */
package com.weltatix.jike.library.data.server.response.filter

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.filter.WatchingValue

@Keep
class WatchingPreferenceResponse : SingleResponse<WatchingValue>()
