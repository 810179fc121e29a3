/*
 * Binds ListResponse to SkyWidgetPayload elements as a concrete class that @Keep protects from
 * shrinking.
 */
package com.weltatix.jike.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.SkyWidgetPayload

@Keep
class SkyWidgetResponse : ListResponse<SkyWidgetPayload>()
