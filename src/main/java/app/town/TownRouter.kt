/*
 * Navigation contract that town pages use to open a page, go back, or check whether back is
 * possible.
 */
package app.town

import androidx.fragment.app.Fragment

interface TownRouter {
    fun showFragment(fragment: Fragment)

    fun back(withDelay: Boolean = false)

    fun canGoBack(): Boolean
}
