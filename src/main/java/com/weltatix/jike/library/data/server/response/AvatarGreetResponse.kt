/*
 * Names a plain server response that adds no fields of its own.
 */
package com.weltatix.jike.library.data.server.response

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ServerResponse

@Keep
class AvatarGreetResponse : ServerResponse()
