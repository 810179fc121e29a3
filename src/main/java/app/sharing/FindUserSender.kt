/*
 * Pairs a FindUser value with an untyped sender object.
 */
package app.sharing

import com.weltatix.jike.library.data.server.meta.finduser.FindUser

class FindUserSender(val findUser: FindUser, val sender: Any)
