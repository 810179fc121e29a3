/*
 * Holds one User, fixed at construction and exposed read-only to callers.
 */
package app.user2

import com.weltatix.jike.library.data.server.meta.user.User

class UserHolder(val user: User)
