/*
 * Describes an authorization page: the client's name and icon, and the privileges requested, each
 * a scope with its description.
 */
package com.weltatix.jike.data.server.meta.jkapi

import androidx.annotation.Keep

@Keep
class AuthPage {
    var privileges: ArrayList<Privilege> = arrayListOf()

    @Keep
    class Privilege {
        var scope: String = ""
        var description: String = ""
    }

    var clientName: String = ""
    var clientIcon: String = ""
}
