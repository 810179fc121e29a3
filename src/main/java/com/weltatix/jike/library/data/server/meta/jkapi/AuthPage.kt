/*
 * Holds an authorization page's client name and icon plus the requested privileges, each a scope
 * with a description.
 */
package com.weltatix.jike.library.data.server.meta.jkapi

import androidx.annotation.Keep

@Keep
class AuthPage {

    var privileges: ArrayList<Privilege> = ArrayList()
    var clientName: String = ""
    var clientIcon: String = ""

    @Keep
    class Privilege {
        var scope: String = ""
        var description: String = ""
    }
}
