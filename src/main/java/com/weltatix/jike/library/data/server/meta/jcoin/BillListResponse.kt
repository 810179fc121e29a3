/*
 * List response wrapper whose items are Bill entries.
 */
package com.weltatix.jike.library.data.server.meta.jcoin

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse

@Keep
class BillListResponse : ListResponse<Bill>()
