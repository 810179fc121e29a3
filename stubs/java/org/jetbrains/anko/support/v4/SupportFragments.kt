// Stand-in for Anko's support-v4 fragment helpers (org.jetbrains.anko:anko-support-v4 is not served from a registry):
// withArguments puts the pairs into the fragment's arguments and returns the fragment.
@file:JvmName("SupportKt")

package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment
import org.jetbrains.anko.bundleOf

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}
