/*
 * Fixes the list response type to LetterThread items as a concrete class.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.LetterThread

@Keep
class LetterThreadListResponse : ListResponse<LetterThread>()
