/*
 * Binds a server reply whose single payload is one RespectValidate object.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.user.RespectValidate

@Keep
class RespectValidateResponse : SingleResponse<RespectValidate>()
