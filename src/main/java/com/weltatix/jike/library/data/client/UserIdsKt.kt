/*
 * Extension helpers that build a UserIds from a User, taking userId() as id and id() as username.
 */
package com.weltatix.jike.library.data.client

import com.weltatix.jike.library.data.server.meta.user.User

fun User.toUserIds() = UserIds(userId(), id())

val User.userIds: UserIds
    get() = toUserIds()
