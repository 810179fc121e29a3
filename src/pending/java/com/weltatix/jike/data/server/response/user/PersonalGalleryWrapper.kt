/*
 * Payload pairing a list of gallery pictures with a list of UgcMessage posts, both created empty
 * with the object.
 */
package com.weltatix.jike.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.data.server.meta.user.PersonalGalleryPicture

@Keep
class PersonalGalleryWrapper {
    val pictures: ArrayList<PersonalGalleryPicture> = arrayListOf()
    val posts: ArrayList<UgcMessage> = arrayListOf()
}
