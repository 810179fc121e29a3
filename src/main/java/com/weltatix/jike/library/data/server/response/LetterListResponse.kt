/*
 * Fixes the list response type to Letter items as a concrete class.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.Letter

@Keep
class LetterListResponse : ListResponse<Letter>()
