/*
 * A concrete SingleResponse type whose single item is a ShortCutsData.
 */
package com.weltatix.jike.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.SingleResponse
import com.weltatix.jike.data.server.meta.ShortCutsData

@Keep
class ShortcutsDataResponse : SingleResponse<ShortCutsData>()
