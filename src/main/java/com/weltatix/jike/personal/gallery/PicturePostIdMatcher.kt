/*
 * Matches gallery pictures whose postId equals the id of the message carried by the given event.
 */
package com.weltatix.jike.personal.gallery

import app.message.MessageHolder
import com.weltatix.jike.library.data.server.meta.user.PersonalGalleryPicture

internal class PicturePostIdMatcher(private val event: MessageHolder) : (PersonalGalleryPicture) -> Boolean {
    override fun invoke(it: PersonalGalleryPicture): Boolean {
        return it.postId == event.message.id()
    }
}
