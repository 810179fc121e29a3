/*
 * Fixes SingleResponse's type to RespectValidate, adding no members; @Keep guards it against
 * shrinking.
 */
package com.weltatix.jike.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.user.RespectValidate

@Keep
class RespectValidateResponse : SingleResponse<RespectValidate>()
