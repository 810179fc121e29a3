/*
 * Binds SingleResponse to FridayWidgetPayloadWrapper as a concrete class that @Keep protects from
 * shrinking.
 */
package com.weltatix.jike.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.FridayWidgetPayloadWrapper

@Keep
class FridayWidgetResponse : SingleResponse<FridayWidgetPayloadWrapper>()
