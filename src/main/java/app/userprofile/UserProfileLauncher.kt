/*
 * Opens the town bottom sheet as a user page for the given username and screen name, in place of a
 * result callback.
 */
package app.userprofile

import androidx.fragment.app.FragmentManager
import app.fragment.result.FragmentResultCallback
import app.theme.toBundle
import app.town.TownBottomSheetFragment
import app.town.TownPageType

class UserProfileLauncher : FragmentResultCallback {
    override fun onResult(
        fragmentManager: FragmentManager,
        username: String,
        screenName: String
    ) {
        val profileFragment = TownBottomSheetFragment()
            .apply {
                // The keys "type", "id" and "name" must match what the sheet reads. Here id holds
                // the username, not a numeric id.
                this.arguments = toBundle(
                    "type" to TownPageType.USER,
                    "id" to username,
                    "name" to screenName
                )
            }
        profileFragment.show(fragmentManager, "")
    }
}
