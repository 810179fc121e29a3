/*
 * Gives the player its Context, an enabled switch, a loading indicator and a tab index.
 */
package player

import android.content.Context

interface PlayerHost {
    fun getContext(): Context
    fun setEnabled(enabled: Boolean)

    fun showLoading()
    fun hideLoading()
    fun setTabIndex(tabIndex: Int)
}
