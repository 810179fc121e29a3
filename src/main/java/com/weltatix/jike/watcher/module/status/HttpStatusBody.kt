/*
 * Wraps a list of HttpStatus uploads; firstId and lastId are transient, so field serializers skip
 * them.
 */
package com.weltatix.jike.watcher.module.status

import androidx.annotation.Keep
import com.weltatix.jike.watcher.global.room.domain.HttpStatus

@Keep
class HttpStatusBody {

    var uploads: MutableList<HttpStatus> = mutableListOf()
    @Transient
    var firstId: Long = 0
    @Transient
    var lastId: Long = 0

}
