/*
 * Fixes the single-item response type to one LetterUnreadStats as a concrete class.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.LetterUnreadStats

@Keep
class LetterUnreadStatsResponse : SingleResponse<LetterUnreadStats>()
