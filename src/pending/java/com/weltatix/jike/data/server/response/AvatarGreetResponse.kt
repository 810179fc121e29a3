/*
 * Response body with a nullable Snowball field named xmas2020, added to ServerResponse.
 */
package com.weltatix.jike.data.server.response

import androidx.annotation.Keep

import com.weltatix.jike.core.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.user.Snowball

@Keep
class AvatarGreetResponse : ServerResponse() {
    var xmas2020: Snowball? = null
}
