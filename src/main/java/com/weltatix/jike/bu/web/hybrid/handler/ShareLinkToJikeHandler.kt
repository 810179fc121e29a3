/*
 * Serves as the install check for share options: for a ShareLinkToJikeOption it opens the post
 * editor with that option's text and link and returns true, and for any other option it returns
 * false.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import android.content.Context
import androidx.core.os.bundleOf
import app.post.compose.SendingPostManager
import app.share5.ShareAppChecker
import app.share5.ShareOption

class ShareLinkToJikeHandler : ShareAppChecker {

    override suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean {
        if (option is ShareLinkToJikeOption) {
            SendingPostManager.openEditor(
                context,
                bundle = bundleOf("text" to option.text, "link" to option.link)
            )
            return true
        }
        return false
    }
}
