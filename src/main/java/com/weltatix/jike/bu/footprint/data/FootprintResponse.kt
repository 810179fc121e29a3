/*
 * Binds the shared SingleResponse wrapper to Footprint as its payload type.
 */
package com.weltatix.jike.bu.footprint.data

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse

@Keep
class FootprintResponse : SingleResponse<Footprint>()
