/*
 * Holds a picture already on the server: key() emits its known key at once, url is its picUrl, and
 * jsonValue is the Picture serialized to JSON.
 */
package com.weltatix.jike.bu.personalupdate.domain

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture
import io.reactivex.Observable
import app.services.ServiceLocator

@Keep
class RemoteSendingPicture(private val picture: Picture) : SendingPictureCell() {

    override fun jsonValue(): Any {
        return ServiceLocator.json.toJson(picture)
    }

    override fun key(): Observable<String> {
        return Observable.just(picture.key)
    }

    override fun url(): String {
        return picture.picUrl
    }
}
