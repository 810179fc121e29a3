/*
 * Full-screen avatar viewer built on BasePictureActivity that adds a like button and a
 * change-avatar button. createEmptySignal fetches the avatar status for picOption.username, stores
 * it in avatarStatus and calls setupLike. setupLike styles and wires the like button and, when the
 * picture is the signed-in user's, the change-avatar button and its limit tip. A like is drawn
 * first and redrawn from the stored flag if the request fails, and the button stays disabled while
 * the request runs. Changing the avatar runs image selection and cropping, then a preview screen,
 * and this activity finishes once the preview returns a result.
 */
package com.weltatix.jike.bu.picture.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.core.domain.ServerResponse
import com.weltatix.jike.core.util.DateFormatter
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.library.data.server.meta.user.UserAvatarStatus
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.MediaSelector
import com.weltatix.jike.global.checkBindPhone
import com.weltatix.jike.global.fragmentIntent
import com.weltatix.jike.net.api.AccountApi
import com.weltatix.jike.track.RgTrack
import com.weltatix.jike.ui.activity.FullScreenFragmentActivity
import com.weltatix.jike.util.DialogUtils
import com.weltatix.jike.util.bindActivityLifecycle
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.widget.feedback.FadeIn
import com.weltatix.jike.widget.feedback.TouchFeedback
import com.weltatix.jike.widget.view.FollowActions
import g.a.a.d.TransferResult
import io.belvinor.android.sdk.ktx.res.color
import io.belvinor.android.sdk.ktx.res.dimen
import io.belvinor.android.sdk.ktx.res.dp
import io.belvinor.android.sdk.ktx.view.updateMargin
import io.reactivex.Observable
import java.io.File
import kotlinx.android.synthetic.main.activity_avatar_picture.*

class AvatarPictureActivity : BasePictureActivity() {
    // Null until the status request emits. Its liked flag is flipped only when a like request
    // emits a response.
    private var avatarStatus: UserAvatarStatus? = null

    // Opens the preview fragment in a full-screen activity, passing the cropped file path under
    // the "data" extra. The returned stream succeeds with the result Bundle, and only then is this
    // activity finished.
    private fun openAvatarPreview(file: File) = fragmentIntent(this, AvatarPreviewFragment::class.java, activityClazz = FullScreenFragmentActivity::class.java)
            .putExtra("data", file.path)
            .let { intent ->
                TransferResult(this)
                        .startForResult(intent)
                        .doOnSuccess {
                            finishAfterPreview(it)
                        }
            }

    private fun finishAfterPreview(bundle: Bundle) {
        finishWithoutAnim()
    }

    override val layoutRes: Int
        get() = R.layout.activity_avatar_picture

    private fun onAvatarStatusLoaded(status: UserAvatarStatus) {
        avatarStatus = status
        setupLike()
    }

    private fun setAvatarLikeStatus(status: Boolean) {
        FollowActions.stroke(if (status) R.color.colorAccent else R.color.grey_text_4f)
                .strokeWidth(1f)
                .solid(R.color.avatar_like_background)
                .radius(8f)
                .into(layLike)

        ivLike.setImageResource(if (status) R.drawable.ic_avatar_like_red else R.drawable.ic_avatar_like)
    }

    private fun setupLike() {
        // takeIf turns the whole like-button setup into a no-op unless the avatar is likeable and
        // has an id.
        avatarStatus?.takeIf { canLikeAvatar() }?.let { status ->
            // like button
            setAvatarLikeStatus(status.liked)
            TouchFeedback.attach(ivLike, FadeIn())
            // Each tap first disables the button and redraws it in the opposite state, then sends
            // the request. The button stays disabled until the request ends, so taps cannot start
            // a second request meanwhile.
            ivLike.clicks()
                    .doOnNext {
                        onLikeClicked(status, it)
                    }
                    .flatMap {
                        sendLikeRequest(status, it)
                    }
                    .bindLifecycle(activity())
                    .subscribe()
            downloadPresenter?.cancelAutoFadeOut()
        }
        // The like layout shows only when liking is possible and downloading is enabled;
        // enableDownload and onDownloadStop change it again later.
        layLike.isVisible = canLikeAvatar() && isDownloadEnabled

        // change avatar button
        if (canChangeAvatar()) {
            val user = AccountManager.instance().currentUser()
            // A null nextChangeDate counts as enabled; only a date in the future disables the
            // button.
            val enable = !(user.restrictedAvatarChange.nextChangeDate?.isFuture() == true)
            FollowActions.fill(if (enable) R.color.colorPrimary else R.color.grey_background_9b)
                    .roundCorner()
                    .applyTo(tvChangeAvatar)
            tvChangeAvatar.isEnabled = enable
            tvChangeAvatar.setTextColor(if (enable) color(R.color.white_text) else color(R.color.white_three))
            // limit tip
            val marginNext = (DisplayUtils.screenHeight() - DisplayUtils.screenWidth()) / 2 - dimen(R.dimen.base_content_margin) - dp(12)
            tvChangeLimitTip.updateMargin(bottom = marginNext)
            tvChangeLimitTip.text = SpannableStringBuilder().apply {
                append("${user.restrictedAvatarChange.limits}天内限修改1次")
                // The next-change date is appended only when it lies in the future. The grey span
                // covers exactly that appended text, from the old length to the new length.
                user.restrictedAvatarChange.nextChangeDate?.takeIf { it.isFuture() }?.let {
                    val span = ForegroundColorSpan(color(R.color.grey_text_99))
                    val start = length
                    append("  下次修改时间：${DateFormatter.format(it.toMillis(), "MM月dd日")}")
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }.let { SpannedString(it) }
        }
    }

    private fun onLikeClicked(status: UserAvatarStatus, click: Unit) {
        val targetLiked = !status.liked
        ivLike.isEnabled = false
        setAvatarLikeStatus(targetLiked)
    }

    private fun sendLikeRequest(status: UserAvatarStatus, it: Unit): Observable<ServerResponse> {
        RgTrack.withContext(activity())
                .applyEventInfoByClick("profile_like_avatar_click")
                .applyContentInfo {
                    contentId = status.id.orEmpty()
                    contentType = ContentType.USER
                }
                .track()
        // The request sends !status.liked, which matches the state onLikeClicked already drew. For
        // example, liked=false sends true; success then sets liked=true, while an error redraws
        // the unliked look from the unchanged flag. Errors are swallowed after the error handler
        // and the re-enable have run, so a failed request does not end the click stream subscribed
        // in setupLike.
        return AccountApi.avatarLike(status.id.orEmpty(),

                !status.liked)
                .doOnNext { toggleLiked(status, it) }
                .doOnError { onLikeError(status, it) }
                .doOnTerminate { enableLikeButton() }
                .onErrorResumeNext(Observable.empty<ServerResponse>())
    }

    private fun toggleLiked(status: UserAvatarStatus, response: ServerResponse) {
        status.liked = !status.liked
    }

    private fun onLikeError(status: UserAvatarStatus, e: Throwable) {
        setAvatarLikeStatus(status.liked)
    }

    private fun enableLikeButton() {
        ivLike.isEnabled = true
    }

    private fun onChangeAvatarClick(view: View) {
        // checkBindPhone receives a tip to show through onUnbound, and requestChangeAvatar as its
        // action.
        checkBindPhone(onUnbound = {
            DialogUtils.showTip(getString(R.string.bind_phone_before_edit_personal_info))
        }, action = ::requestChangeAvatar)
    }

    // Requiring a non-null id means the like request and tracking never fall back to an empty id.
    private fun canLikeAvatar(): Boolean {
        val status = avatarStatus
        return status?.avatarLikeable == true && status.id != null
    }

    private fun canChangeAvatar() = AccountManager.instance().isMe(picOption.username)

    private fun requestChangeAvatar() {
        // If selection or cropping emits no file, flatMap never opens the preview; the chain is
        // bound to the activity lifecycle.
        MediaSelector.selectImageAndCrop(this)
                .flatMap { file ->
                    openAvatarPreview(file)
                }
                .bindActivityLifecycle(this)
                .subscribe()
    }

    override fun setupContent() {
        super.setupContent()

        tvChangeAvatar.setOnClickListener { onChangeAvatarClick(it) }
    }

    override fun onDownloadStop() {
        super.onDownloadStop()

        groupChangeAvatar.visibility = View.GONE
        layLike.visibility = View.GONE
    }

    override fun createEmptySignal()
            : Observable<*> = AccountApi.getAvatarStatus(picOption.username.orEmpty())
            .doOnNext { onAvatarStatusLoaded(it) }


    override fun enableDownload() {
        super.enableDownload()

        // After onDownloadStop hid both areas, they are shown again here, and the like layout no
        // longer depends on isDownloadEnabled.
        groupChangeAvatar.isVisible = canChangeAvatar()
        layLike.isVisible = canLikeAvatar()
    }
}
