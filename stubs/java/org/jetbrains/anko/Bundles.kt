// Stand-in for Anko's bundleOf (org.jetbrains.anko:anko-commons is not served from a registry).
@file:JvmName("BundlesKt")

package org.jetbrains.anko

import android.os.Bundle
import androidx.core.os.bundleOf as androidxBundleOf

fun bundleOf(vararg params: Pair<String, Any?>): Bundle = androidxBundleOf(*params)
