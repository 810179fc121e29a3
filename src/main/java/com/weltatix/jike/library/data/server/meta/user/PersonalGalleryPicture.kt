package com.weltatix.jike.library.data.server.meta.user

import androidx.annotation.Keep
import app.util.Timestamp
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.Picture

/**
 * One picture of a user's gallery: the picture, its key and the post it was published in.
 */
@Keep
class PersonalGalleryPicture : TrackableItem() {
    var pictureKey: String = ""
    lateinit var pictureInfo: Picture
    var postId: String = ""
    var createdAt: Timestamp = Timestamp.unset()

    /**
     * A gallery picture is known by its key (the server removes one from the gallery by post id
     * and picture key).
     */
    override fun id(): String = pictureKey
}
