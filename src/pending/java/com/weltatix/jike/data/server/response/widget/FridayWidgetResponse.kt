/*
 * Single-item response carrying one FridayWidget, adding nothing to SingleResponse.
 */
package com.weltatix.jike.data.server.response.widget

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.SingleResponse
import com.weltatix.jike.data.server.meta.widget.FridayWidget

@Keep
class FridayWidgetResponse : SingleResponse<FridayWidget>()
