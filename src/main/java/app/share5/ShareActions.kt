/*
 * Defines the share entry points, one per kind of content: media items, UGC messages, topics,
 * pictures, links, the app, drafts and hashtags. Every method except shareMediable suspends.
 * selectShareOption takes the candidate options, a ShareExtra and a ShareAppChecker and returns a
 * ShareResult, and shareTopic also takes options and a checker.
 */
package app.share5

import android.content.Context
import app.feed2.PresentingItem
import app.share3.ShareContent
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

interface ShareActions {
    fun shareMediable(context: Context, mediable: PresentingItem)
    suspend fun shareUgcMessage(context: Context, item: UgcMessage)
    suspend fun shareTopic(
        context: Context,
        item: Topic,
        options: List<ShareOption>,
        checker: ShareAppChecker
    )
    suspend fun sharePicture(context: Context, picture: Picture)
    suspend fun shareLink(context: Context, item: LinkInfo)
    suspend fun shareApp(context: Context)
    suspend fun shareDraft(context: Context, item: ShareContent)
    /**
     * The ShareResult it returns is Dismissed, Selected with the chosen ShareOption, or Failure
     * wrapping a Throwable.
     */
    suspend fun selectShareOption(
        context: Context,
        options: List<ShareOption>,
        extra: ShareExtra,
        checker: ShareAppChecker
    ): ShareResult

    suspend fun shareDraftContent(context: Context, item: ShareContent)
    suspend fun shareHashTag(context: Context, item: HashTag)
}
