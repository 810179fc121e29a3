/*
 * Implements ShareHost by handing each request to an app-level helper: network APIs, avatar and
 * image loaders, the router, dialogs and the config manifest. The ShareDelegate passed in is kept
 * as navigator and is used again by accountHandler. Most methods make one call and return its Rx
 * stream, so the caller subscribes and handles errors. saveImage2 and collapseComment subscribe by
 * themselves with empty handlers. repost, shareTopicCard, showTip and openContent add a little
 * logic around the call they make.
 */
package app.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.agreement.AgreementDialog
import app.api.CommentRequests
import app.api.ResourceApi
import app.api.RelationApi
import app.api.AccountApi
import avatar.AvatarLoader
import avatar.AvatarOptions
import app.common.BusManager
import app.core.JikeRouter
import app.feed2.PresentingItem
import highlight.HighlightRenderer
import app.limit.AppConfig
import app.page.PageNames
import app.page.trackContentRepost
import app.personal.BooleanOptions
import app.personal.UserBlockHelper
import app.post.compose.SendingPostManager
import app.rxlifecycle.bindObservableToContext
import app.share10.ShareDelegate
import app.share10.ShareHost
import app.share3.ShareContent
import app.toast.ToastAlert
import app.user.UserNameWithIcons
import app.util.ImageSaver
import com.weltatix.jike.bu.sso.ui.ShareTopicCardActivity
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcContentMaxLength
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcPageUrls
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.widget.badge.AvatarImageView
import com.weltatix.jike.util.ImageUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import picture.PictureDialog
import app.limit2.CountLimitGate
import route.Navigator
import scan2.isWeixinLink
import search2.MentionPicker
import slicetext.TextSlice
import text.items.TextIconsBase
import ui.input.CommentInputController
import java.io.File

class ActionsImpl(navigator: ShareDelegate) : ShareHost {
    /**
     * The delegate given to the constructor; accountHandler's bind sends its privacy check through
     * it.
     */
    override val navigator: ShareDelegate = navigator

    override fun showOption(activity: androidx.appcompat.app.AppCompatActivity, code: Int, option: ShareContent) {
        PictureDialog.onImageActionClick(activity, code, option)
    }

    override fun notifyRefresh(flag: Boolean) {
        // The flag argument is not read, so the bus always receives BooleanOptions(true) and
        // subscribers cannot tell one call from another.
        BusManager.post(BooleanOptions(true))
    }

    override fun createUserShareItem(user: User): TextIconsBase {
        return UserNameWithIcons(user)
    }

    override fun loadUserRelations(context: Context, flag: Boolean, user: User): Observable<ServerResponse> {
        return RelationApi.follow(context, flag, user)
    }

    override fun uploadBitmap(bmp: Bitmap): Observable<String> {
        return ImageSaver.saveBitmapForPath(bmp)
    }

    /**
     * Returns the Completable from AccountApi.editProfile with params passed on unchanged; the
     * caller owns the subscription.
     */
    override fun searchFeedList(params: Map<String, Any>): Completable {
        return AccountApi.editProfile(params)
    }

    override fun showAvatar(user: User, iv: AvatarImageView, opt: AvatarOptions) {
        AvatarLoader.display(user, iv, opt)
    }

    override fun sharePicture(activity: RgGenericActivity<*>, picture: Picture, drawable: Drawable?) {
        PictureDialog.showImageActionDialog(activity, picture, drawable)
    }

    override fun parseMentions(data: Any, content: CharSequence): List<TextSlice> {
        return HighlightRenderer.toEntries(data, content)
    }

    override fun isValidLink(link: String?): Boolean {
        // A null link short-circuits to false, so isWeixinLink is only called on a non-null
        // string.
        return link != null && link.isWeixinLink()
    }

    override fun report(targetId: String, targetType: String, params: Map<String, Any>): Observable<ServerResponse> {
        return ResourceApi.addReport(targetId, targetType, params)
    }

    override fun saveImage2(context: Context, file: File) {
        val stream = ImageSaver.compressImageFile(file, false)
        // The success toast fires once for each file the stream emits. The subscription is bound
        // to the context's lifecycle. The empty error handler drops failures, so a failed save
        // shows nothing and does not crash.
        stream.doOnNext { showSaveSuccessToast(context, it) }.bindObservableToContext(context).subscribe({}, {})
    }

    override fun downloadImage(url: String, flag: Boolean): Observable<File> {
        return ImageUtils.downloadImage(url, flag)
    }

    override fun loadCurrentUser(context: Context): Single<User> {
        return MentionPicker.pickMentionUser(context)
    }

    override fun checkUsernameExists(username: String): Observable<Boolean> {
        return RelationApi.isFollowing(username)
    }

    override fun repost(context: Context, message: UgcMessage) {
        // Tracking happens before the check, so a repost attempt is recorded even when it is
        // refused below.
        message.trackContentRepost()
        // Only OriginalPost and Repost carry a repostable flag; any other UgcMessage subtype
        // counts as repostable.
        val canRepost = if (message is OriginalPost) {
            message.repostable
        } else if (message is Repost) {
            message.repostable
        } else {
            true
        }
        if (canRepost) {
            JikeRouter.openRepostMessage(context, message)
        } else {
            ToastAlert.showStyled(context, "你无法转发该内容")
        }
    }

    override fun getMaxContentLength(): DcContentMaxLength {
        // The manifest is read on every call, so a config update is seen next time without caching
        // here.
        return AppConfig.manifestInstance().base.contentMaxLength
    }

    override fun loadUserByPlaceholder(context: Context, placeholder: String): Single<User> {
        return MentionPicker.pickUser(context, placeholder)
    }

    override fun blockUser(context: Context, username: String, sourceId: String, onSuccess: () -> Unit) {
        UserBlockHelper.blockUser(context, username, sourceId, onSuccess)
    }

    override fun shareTopicCard(context: Context, topic: Topic): Single<File> {
        // The "forResult" extra asks the card screen to return a result, which is read below.
        val intent = Intent(context, ShareTopicCardActivity::class.java)
            .putExtra("topic", topic)
            .putExtra("forResult", true)
        // Waits for the launched activity's result bundle, reads its "data" string as a file path,
        // wraps it in a File and exposes it as a Single.
        return Navigator.startActivityAwait(context, intent)
            .map { it.getString("data") }
            .map { File(it) }
            .toSingle()
    }

    override fun showTip(context: Context, tipKey: String, event: () -> Unit) {
        // A one-off gate whose counter key is tipKey; recordAndCheck counts this call, and the
        // gate calls onLimitReached, which runs event, when it reports its limit reached.
        object : CountLimitGate(context) {
            override fun onLimitReached() {
                event()
            }

            override val counterKey: String
                get() = tipKey
        }.recordAndCheck()
    }

    override fun downloadUri(context: Context, uri: Uri, flag: Boolean): Single<File> {
        return ImageSaver.copyUriToTempFile(context, uri, flag)
    }

    override fun collapseComment(id: String, targetType: String, flag: Boolean, onSuccess: () -> Unit) {
        // Fire-and-forget: onSuccess runs for each emitted response, and the empty error handler
        // ignores failures, so onSuccess never runs when the request fails.
        CommentRequests.setCommentCollapsed(id, targetType, flag)
            .doOnNext { onSuccess() }
            .subscribe({}, {})
    }

    override fun getPageUrls(): DcPageUrls {
        return AppConfig.manifestInstance().base.pageUrls
    }

    override fun queryRelation(targetId: String, targetType: String, option: String?): Observable<ServerResponse> {
        // option may be null and is passed through as is to the permission check.
        return ResourceApi.checkCommentPermission(targetId, targetType, option)
    }

    override fun isPrivacyAccepted(): Boolean {
        return AgreementDialog.isAgreed()
    }

    override fun createInputLayout(host: Activity, viewGroup: ViewGroup, flag: Boolean, pageNames: PageNames): ShareHost.CommentInputHelper {
        // viewGroup must really be an InputLayout, or the cast throws ClassCastException. The
        // lambda hands back the same pageNames each time the controller asks.
        return CommentInputController(host, viewGroup as InputLayout, flag) { pageNames }
    }

    override fun openContent(context: Context, typeNeo: PresentingItem) {
        // The when has no else branch, so an item that is none of these four types is ignored.
        // Branches are tried in order, and the first matching type wins.
        when (typeNeo) {
            is User -> {
                // A User is reduced to its UserIds and sent with an empty bundle of extras.
                JikeRouter.shareUserCard(context, typeNeo.toUserIds(), bundleOf())
            }
            is Comment -> {
                JikeRouter.shareCommentCard(context, typeNeo)
            }
            is UgcMessage -> {
                JikeRouter.sharePostCard(context, typeNeo)
            }
            is Topic -> {
                JikeRouter.shareTopicCard(context, typeNeo, bundleOf())
            }
        }
    }

    override fun highlightMentions(data: Any, content: CharSequence): Spannable {
        return HighlightRenderer.toSpannable(data, content)
    }

    /**
     * The login screen first asks for the privacy agreement; once a user is signed in the app
     * starts over from the splash, which routes to the main screen.
     */
    override fun accountHandler(): ShareHost.AccountHandler = object : ShareHost.AccountHandler {
        override fun bind(activity: Activity) {
            // The empty continuation means only the check itself and its side effects happen here;
            // nothing follows once it passes.
            navigator.checkPrivacyThen(activity) {}
        }

        override fun onLoggedIn(activity: Activity) {
            JikeRouter.openSplash(activity)
        }
    }

    /**
     * The post that the post manager keeps waiting to be sent (a draft, or one that failed; not one
     * being sent); the editor takes it up again, as the draft bar opens it.
     */
    override fun hasPendingShare(): Boolean = SendingPostManager.sendingPost != null && !SendingPostManager.isSending()

    /**
     * A new wrapper is built on each call; open just hands the activity to SendingPostManager's
     * editor.
     */
    override fun pendingShare(): ShareHost.PendingShare = object : ShareHost.PendingShare {
        override fun open(activity: Activity) {
            SendingPostManager.openEditor(activity)
        }
    }

    override fun loadAvatar(user: User, iv: ImageView) {
        AvatarLoader.load(user, iv)
    }

    /**
     * The file argument is unused; the toast shows the same fixed text for every saved file.
     */
    private fun showSaveSuccessToast(context: Context, it: File) {
        ToastAlert.showStyled(context, "保存成功")
    }
}
