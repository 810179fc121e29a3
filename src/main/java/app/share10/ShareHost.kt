package app.share10

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import avatar.AvatarOptions
import app.feed2.PresentingItem
import app.page.PageNames
import app.share3.ShareContent
import com.weltatix.jike.library.data.client.MessageTarget
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcContentMaxLength
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcPageUrls
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.widget.badge.AvatarImageView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import launchinit.AppInitState
import slicetext.TextSlice
import text.items.TextIconsBase
import java.io.File

/**
 * What the app module offers the other modules (sharing, mentions, avatars, relations, reports,
 * comment input, navigation). Registered in ServiceRegistry by app.entry.AppLikeImpl;
 * app.entry.ActionsImpl implements it.
 */
interface ShareHost {

    val navigator: ShareDelegate

    /** Gets its value once the app's start has loaded the services; the splash waits for it. */
    val servicesLoaded: LiveData<Boolean>
        get() = AppInitState.instance.servicesLoaded

    fun showOption(activity: AppCompatActivity, code: Int, option: ShareContent)

    fun notifyRefresh(flag: Boolean)

    fun createUserShareItem(user: User): TextIconsBase

    fun loadUserRelations(context: Context, flag: Boolean, user: User): Observable<ServerResponse>

    fun uploadBitmap(bmp: Bitmap): Observable<String>

    fun searchFeedList(params: Map<String, Any>): Completable

    fun showAvatar(user: User, iv: AvatarImageView, opt: AvatarOptions)

    fun sharePicture(activity: RgGenericActivity<*>, picture: Picture, drawable: Drawable?)

    fun parseMentions(data: Any, content: CharSequence): List<TextSlice>

    fun isValidLink(link: String?): Boolean

    fun report(targetId: String, targetType: String, params: Map<String, Any>): Observable<ServerResponse>

    fun saveImage2(context: Context, file: File)

    fun downloadImage(url: String, flag: Boolean): Observable<File>

    fun loadCurrentUser(context: Context): Single<User>

    fun checkUsernameExists(username: String): Observable<Boolean>

    fun repost(context: Context, message: UgcMessage)

    fun getMaxContentLength(): DcContentMaxLength

    fun loadUserByPlaceholder(context: Context, placeholder: String): Single<User>

    fun blockUser(context: Context, username: String, sourceId: String, onSuccess: () -> Unit)

    fun shareTopicCard(context: Context, topic: Topic): Single<File>

    fun showTip(context: Context, tipKey: String, event: () -> Unit)

    fun downloadUri(context: Context, uri: Uri, flag: Boolean): Single<File>

    fun collapseComment(id: String, targetType: String, flag: Boolean, onSuccess: () -> Unit)

    fun getPageUrls(): DcPageUrls

    fun queryRelation(targetId: String, targetType: String, option: String?): Observable<ServerResponse>

    fun isPrivacyAccepted(): Boolean

    fun createInputLayout(host: Activity, viewGroup: ViewGroup, flag: Boolean, pageNames: PageNames): CommentInputHelper

    fun openContent(context: Context, typeNeo: PresentingItem)

    fun highlightMentions(data: Any, content: CharSequence): Spannable

    fun loadAvatar(user: User, iv: ImageView)

    /** What the login screen hands over to the app: [AccountHandler.bind] when it opens, [AccountHandler.onLoggedIn] once signed in. */
    fun accountHandler(): AccountHandler

    /** Whether a post waits to be sent; the app's SDK entry (jkapi.JKEntryActivity) then opens it in place of its call. */
    fun hasPendingShare(): Boolean

    fun pendingShare(): PendingShare

    interface PendingShare {
        fun open(activity: Activity)
    }

    interface AccountHandler {
        fun bind(activity: Activity)

        fun onLoggedIn(activity: Activity)
    }

    /** The comment input bar a screen gets from [createInputLayout]. */
    interface CommentInputHelper {
        fun saveDraft()

        fun restoreDraft()

        fun setCommentParam(commentParam: MessageTarget)
    }

    /** The stages of sending a post, as the sending progress shows them. */
    enum class UploadKind {
        VIDEO_COMPRESS,
        VIDEO_UPLOAD,
        PICTURE_UPLOAD,
        POST_UPLOAD,
    }
}
