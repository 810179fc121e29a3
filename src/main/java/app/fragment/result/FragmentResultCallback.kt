/*
 * A single-method interface, usable as a lambda, that receives a fragment manager along with a
 * username and a screen name.
 */
package app.fragment.result

import androidx.fragment.app.FragmentManager

fun interface FragmentResultCallback {
    fun onResult(fragmentManager: FragmentManager, username: String, screenName: String)
}
