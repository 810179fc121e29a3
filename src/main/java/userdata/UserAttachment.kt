/*
 * Pairs a User with an arbitrary payload that may be null.
 */
package userdata

import com.weltatix.jike.library.data.server.meta.user.User

class UserAttachment(val user: User, val payload: Any?)
