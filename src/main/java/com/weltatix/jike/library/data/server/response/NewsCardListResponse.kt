/*
 * Names a TypeNeoListResponse subtype that adds nothing of its own.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep

@Keep
class NewsCardListResponse : TypeNeoListResponse()
