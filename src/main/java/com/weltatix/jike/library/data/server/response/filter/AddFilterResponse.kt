/*
 * Binds a server reply whose payload is one FilterWord, reusing the SingleResponse envelope.
 */
package com.weltatix.jike.library.data.server.response.filter

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.filter.FilterWord

@Keep
class AddFilterResponse : SingleResponse<FilterWord>()
