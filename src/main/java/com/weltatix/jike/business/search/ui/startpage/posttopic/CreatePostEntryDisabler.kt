/*
 * Used as an Intent callback, it sets the disable_create_post_entry extra to true on the given
 * Intent.
 */
package com.weltatix.jike.business.search.ui.startpage.posttopic

import android.content.Intent

/**
 * 禁用发动态的入口
 */
object CreatePostEntryDisabler : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("disable_create_post_entry", true)
    }
}
