/*
 * Reduces a full server User to the LiteUser used by letters.
 */
package app.letter.model

import com.weltatix.jike.library.data.server.meta.user.User

fun User.toLiteUser() = LiteUser(this.id(), this.screenName(), this.avatarImage.picUrl)
