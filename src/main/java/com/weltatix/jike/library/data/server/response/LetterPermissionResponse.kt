/*
 * Fixes the single-item response type to one LetterPermission as a concrete class.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.LetterPermission

@Keep
class LetterPermissionResponse : SingleResponse<LetterPermission>()
