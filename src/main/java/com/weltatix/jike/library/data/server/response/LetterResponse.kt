/*
 * Fixes the single-item response type to one Letter as a concrete class.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.Letter

@Keep
class LetterResponse : SingleResponse<Letter>()
