/*
 * Performs the share itself for repost and share-card options through services looked up in
 * ServiceRegistry, and returns true to mark the option as handled. Any other option returns false,
 * so a combined chain moves on. A missing service throws IllegalStateException.
 */
package app.share8

import android.content.Context
import app.init.ServiceRegistry
import app.share5.ShareActions
import app.share5.ShareAppChecker
import app.share5.ShareOption
import app.share7.RepostShareItem
import app.share7.ShareCardItem
import app.share10.ShareHost

object ChannelShareHandler : ShareAppChecker {
    override suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean {
        return when (option) {
            is RepostShareItem -> {
                ServiceRegistry.getService<ShareHost>().repost(context, option.message)
                true
            }

            is ShareCardItem -> {
                ServiceRegistry.getService<ShareActions>().shareMediable(context, option.data)
                true
            }

            else -> false
        }
    }
}
