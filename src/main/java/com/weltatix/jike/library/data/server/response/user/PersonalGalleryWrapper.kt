/*
 * Groups gallery pictures and UgcMessage posts. Both lists start empty and their references are
 * read-only, but their contents can still change.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.PersonalGalleryPicture

@Keep
class PersonalGalleryWrapper {
    val pictures = ArrayList<PersonalGalleryPicture>()
    val posts = ArrayList<UgcMessage>()
}
