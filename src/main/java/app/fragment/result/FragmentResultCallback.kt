package app.fragment.result

import androidx.fragment.app.Fragment

/**
 * Single-method interface, so a Kotlin lambda can implement it.
 */
fun interface FragmentResultCallback {
    fun onResult(fragment: Fragment, requestKey: String, result: String)
}
