/*
 * Response wrapper that carries a single Balance through the SingleResponse base.
 */
package com.weltatix.jike.library.data.server.meta.jcoin

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse

@Keep
class BalanceResponse : SingleResponse<Balance>()
