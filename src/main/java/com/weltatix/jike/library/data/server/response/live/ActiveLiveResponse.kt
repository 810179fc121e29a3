/*
 * Gives the single-item server response a concrete ActiveLive payload type; Keep stops code
 * shrinking from removing it.
 */
package com.weltatix.jike.library.data.server.response.live

import androidx.annotation.Keep

import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.live.ActiveLive

@Keep
class ActiveLiveResponse : SingleResponse<ActiveLive>()
