/*
 * Shows a full-screen preview of a candidate avatar as it would look on a profile card and on a
 * message card, then lets the user confirm the change. createIntent packs the image URL, an
 * optional uploaded key and a flag into extras. setupView reads those extras back, styles both
 * cards and wires the two buttons. Confirming opens a dialog whose positive button runs
 * saveAvatar. saveAvatar uploads the image when needed, edits the profile and then opens the next
 * screen, or shows a failure toast.
 */
package picture2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.lifecycleScope
import app.account2.AccountHelper
import app.dialog.DialogManager
import app.image2.ImageLoader
import app.image2.ImageCallback
import app.init.ServiceRegistry
import app.api.AccountApi
import app.shape.ShapeBackgrounds
import app.ui.base.BindingFragment
import app.upload.UploadService
import viewutil.setNavigationBarColor2
import animation.DecorationUtils
import animation.ScaleAnimation
import app.theme.dipFloatToPixels
import app.theme.getColor
import app.theme.spToPx
import com.weltatix.jike.business.picture.R
import app.picture.binding.AvatarPreviewBinding
import com.weltatix.jike.business.picture.ui.AvatarChangeBeginActivity
import com.weltatix.jike.component.navigator.FullScreenFragmentActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import route.Navigator
import route.startActivity
import transform.DefaultCircleBorderTransformation
import view.setRoundCorner
import java.io.File

class AvatarPreviewFragment : BindingFragment<AvatarPreviewBinding>(AvatarPreviewBinding::inflate) {
    companion object {
        /**
         * The flag travels as the string "true" or "false". setupView treats any other value,
         * including a missing extra, as false.
         */
        fun createIntent(context: Context, imageUrl: String, imageKey: String? = null, isNFT: Boolean = false): Intent {
            return Navigator.createFragmentIntent(context, AvatarPreviewFragment::class.java, activityClazz = FullScreenFragmentActivity::class.java)
                .putExtra("imageUrl", imageUrl)
                .putExtra("imageKey", imageKey)
                .putExtra("isNFT", isNFT.toString())
        }
    }

    override fun AvatarPreviewBinding.setupView() {
        requireActivity().setNavigationBarColor2(getColor(requireActivity(), R.color.black))
        // Without an image URL the fragment stops here, after only the navigation bar colour is
        // set, so no card is styled and neither button gets a listener.
        val imageUrl = arguments?.getString("imageUrl") ?: return
        val imageKey = arguments?.getString("imageKey")
        val isAvatarNFT = arguments?.getString("isNFT") == "true"
        // Once it loads, the same circle-bordered drawable is set on both preview avatars.
        // Clearing is ignored, so the last loaded image stays in place.
        ImageLoader.factory.forContext(coreActivity).load(imageUrl).transform(DefaultCircleBorderTransformation(coreActivity)).intoWithListener(object : ImageCallback<Drawable> {
            override fun onLoaded(resource: Drawable) {
                ivPersonalAvatar.setImageDrawable(resource)
                ivMessageAvatar.setImageDrawable(resource)
            }

            override fun onCleared(placeholder: Drawable?) {
            }
        })
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeYellow).withShadowRadius(8f).applyTo(layerPersonal)
        // The mask fades from black_ar10 at the top to black_ar80 at the bottom. Both resource ids
        // are resolved to colour ints before the drawable is built.
        layerPersonalMask.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, listOf(R.color.black_ar10, R.color.black_ar80).map { getColor(coreActivity, it) }.toIntArray())
        layerPersonalMask.setRoundCorner(requireActivity().dipFloatToPixels(8f))
        // The numbers keep the view's own style, while each label is wrapped in a 10sp span with
        // the solid_white_2 colour, so "52 关注 丨 202 被关注" shows with smaller, recoloured labels.
        tvPersonalFollow.text = buildSpannedString {
            append("52")
            inSpans(ForegroundColorSpan(getColor(coreActivity, R.color.solid_white_2)), AbsoluteSizeSpan(coreActivity.spToPx(10))) {
                append(" 关注 丨 ")
            }
            append("202")
            inSpans(ForegroundColorSpan(getColor(coreActivity, R.color.solid_white_2)), AbsoluteSizeSpan(coreActivity.spToPx(10))) {
                append(" 被关注")
            }
        }
        topicTagLayout.setData("浴室沉思")
        topicTagLayout.refresh()
        ShapeBackgrounds.fillBuilderWithColor(R.color.solid_separator).withMaxShadowRadius().applyTo(tvPersonalTag)
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_body_1).withShadowRadius(8f).applyTo(layerMessage)
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeYellow).withMaxShadowRadius().applyTo(tvConfirm)
        DecorationUtils.setPressAnimation(tvConfirm, ScaleAnimation())
        DecorationUtils.setPressAnimation(tvCancel, ScaleAnimation())
        tvCancel.setOnClickListener {
            onCloseClick()
        }
        // imageKey, imageUrl and the flag are captured here, so a click always uses the arguments
        // read when the view was set up.
        tvConfirm.setOnClickListener {
            onAvatarChangeClick(imageKey, imageUrl, isAvatarNFT)
        }
    }


    private fun onCloseClick() {
        coreActivity.finish()
    }

    /**
     * The message fills in the day count from restrictedAvatarChange limits on the signed-in
     * account. Only the positive button goes on to saveAvatar, while the negative one calls
     * onNoChangeClick, which does nothing.
     */
    private fun onAvatarChangeClick(imageKey: String?, imageUrl: String, isAvatarNFT: Boolean) {
        DialogManager.showBuilder(DialogManager.createBuilder(coreActivity).setMessage("确定要修改头像吗？修改后${AccountHelper.instance.me.restrictedAvatarChange?.limits}天内将无法修改。").setPositiveButton(R.string.ok) { di, i -> saveAvatar(imageKey, imageUrl, isAvatarNFT, di, i) }.setNegativeButton("不改了") { dialogInterface: DialogInterface, i: Int -> onNoChangeClick(dialogInterface, i) })
    }

    private fun saveAvatar(imageKey: String?, imageUrl: String, isAvatarNFT: Boolean, di: DialogInterface, i: Int) {
        // Running in the view lifecycle scope cancels the upload and the profile edit if the view
        // is destroyed while they are still in flight.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Upload the local image first when no uploaded key is available yet
                val avatar = imageKey ?: UploadService.instance.uploadImage(File(imageUrl), "profile-avatar").key
                // The next screen opens only after the profile edit succeeds.
                AccountApi.editProfile(mapOf("avatarImageKey" to avatar, "isAvatarNFT" to isAvatarNFT)).await()
                startActivity(requireActivity(), AvatarChangeBeginActivity::class.java)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(coreActivity, "头像修改失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onNoChangeClick(dialogInterface: DialogInterface, i: Int) {
    }
}
