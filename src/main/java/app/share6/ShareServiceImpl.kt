/*
 * Implements ShareActions by routing each request to share4 helpers, the share dialog,
 * ShareAwaiter or ShareHost. Posts, reposts, the app, topics and hashtags are shared with the
 * current user, taken from AccountService. That service is looked up from ServiceRegistry on first
 * use, so it must be registered before any of these calls. shareMediable logs the card-creation
 * event before it opens the content through ShareHost.
 */
package app.share6

import android.content.Context
import app.account2.AccountService
import app.feed2.PresentingItem
import app.init.ServiceRegistry
import app.limit.manifestInstance
import app.share.content.MessageContent
import app.share.content.WeChatSessionShare
import app.share3.ShareContent
import share4.awaitShareWithDialog
import share4.shareContent
import share4.shareEmoji
import share4.shareHashTag
import share4.shareLink
import share4.sharePost
import share4.shareRepost
import share4.shareTopic
import share4.showShareAppDialog
import app.share5.ShareActions
import app.share5.ShareAppChecker
import app.share5.ShareExtra
import app.share5.ShareOption
import app.share5.ShareResult
import app.share7.ShareAwaiter
import app.share7.loadFileImage
import app.share10.ShareHost
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

class ShareServiceImpl : ShareActions {
	/**
	 * Looked up lazily on first access rather than at construction, so creating this class does
	 * not depend on registration order.
	 */
	private val service by lazy { ServiceRegistry.requireService(AccountService::class) }
	override fun shareMediable(context: Context, typeNeo: PresentingItem) {
		// Logging happens first, so the event is sent before ShareHost opens the content.
		ShareAnalytics.logCreateCard(context, typeNeo)
		ServiceRegistry.requireService(ShareHost::class).openContent(context, typeNeo)
	}

	override suspend fun shareUgcMessage(context: Context, message: UgcMessage) {
		// Used as a statement, so any UgcMessage that is neither an OriginalPost nor a Repost
		// shares nothing.
		when (message) {
			is OriginalPost -> sharePost(context, message, service.userResponse.user)
			is Repost -> shareRepost(context, message, service.userResponse.user)
		}
	}

	override suspend fun sharePicture(context: Context, picture: Picture) {
		context.shareEmoji(picture.picUrl, picture.preferThumbnailUrl())
	}

	override suspend fun shareApp(context: Context) {
		context.showShareAppDialog(manifestInstance().base.shareLink, service.userResponse.user)
	}

	override suspend fun shareDraft(context: Context, content: ShareContent) {
		// A null title is replaced with orEmpty before it is passed to loadFileImage. The
		// resulting image goes to a WeChat session, and the call suspends until ShareAwaiter
		// finishes.
		val image = MessageContent.Image(context.loadFileImage(content.title.orEmpty()))
		ShareAwaiter.shareAndAwait(context, WeChatSessionShare, image)
	}

	/**
	 * Suspends until the dialog produces a ShareResult, then returns it unchanged.
	 */
	override suspend fun selectShareOption(
		context: Context,
		options: List<ShareOption>,
		extra: ShareExtra,
		checker: ShareAppChecker
	): ShareResult = context.awaitShareWithDialog(options, extra, checker)

	override suspend fun shareLink(context: Context, info: LinkInfo) {
		// The package qualifier is required here. An unqualified shareLink would resolve to this
		// member and call itself.
		share4.shareLink(context, info)
	}

	override suspend fun shareDraftContent(context: Context, content: ShareContent) {
		context.shareContent(content)
	}

	override suspend fun shareTopic(
		context: Context,
		topic: Topic,
		options: List<ShareOption>,
		checker: ShareAppChecker
	) {
		// Qualified for the same reason as shareLink: an unqualified shareTopic would resolve to
		// this member.
		share4.shareTopic(context, topic, service.userResponse.user, options, checker)
	}

	override suspend fun shareHashTag(context: Context, tag: HashTag) {
		context.shareHashTag(tag, service.userResponse.user)
	}
}
