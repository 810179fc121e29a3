/*
 * Shows CareFilterFragment through Navigator, but only for logged-in users and only when the
 * account preference exploreHomemadeFeedPageOn is true.
 */
package app.deeplink

import app.account2.AccountHelper
import app.router2.PathHandler
import care.CareFilterFragment
import route.Navigator

object ExploreRoute {

    fun define(path: PathHandler) = path.run {
        // The condition is a lambda, so the preference is read each time the handler evaluates it
        // rather than once at definition.
        setCondition {
            AccountHelper.getInstance().preferences.exploreHomemadeFeedPageOn
        }
        setAction { context, _ ->
            Navigator.openFragment(context, CareFilterFragment::class.java)
        }
        config.requireLogin()
    }
}
