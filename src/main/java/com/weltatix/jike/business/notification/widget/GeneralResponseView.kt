/*
 * Renders a notification from one user: the avatar, that user's name and trailing icons followed
 * by the behavior text, the response content, and the time. bind reads the first user of
 * actionItem, sends avatar clicks to the navigator, then hands off to bindContent. bindContent
 * picks a style from actionItem.isValid(). Valid content gets plain 15sp primary-colored text with
 * no padding or background. Invalid content gets a small white-on-tertiary tag. bindContent then
 * fills in the content text and, when pictures exist, an inline icon that opens the first picture.
 */
package com.weltatix.jike.business.notification.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.bootstrap2.AppServices
import app.init.ServiceRegistry
import bindings.GeneralResponseBinding
import app.share3.ShareOptionsProvider
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.ui.span.appendTrailingIcons
import app.ui.span.appendUserName
import app.util.ViewBinder
import view.updateAllPadding
import avatar.loadAvatar
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.library.data.server.meta.user.User
import kotlin.math.roundToInt
import slicetext.ImageSliceBuilder
import slicetext.SliceTouchListener

// 单个用户的回应通知：头像、行为文案、内容和时间
class GeneralResponseView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(GeneralResponseBinding::class.java, context, this, true)
    private val router = AppServices.notificationNavigator

    fun bind(notification: Notification,
             behavior: String) {

        // 现实 actionItems 中第一个用户和第一条内容（回复）
        notification.actionItem.apply {
            // first() throws on an empty list, so actionItem must carry at least one user.
            val user = users.first()

            user.loadAvatar(binding.ivAvatar)
            binding.ivAvatar.setOnClickListener {
                onAvatarClick(user, it)
            }

            // The name and icons are built inside apply, so the space and the behavior text land
            // after the trailing icons.
            SpannableStringBuilder()
                    .apply {
                        appendUserName(user, getColor(context, R.color.tint_primary))
                        appendTrailingIcons(binding.tvBehavior, user)
                    }
                    .append(" ")
                    .append(behavior)
                    .let {
                        binding.tvBehavior.text = SpannedString(it)
                        binding.tvBehavior.setOnTouchListener(SliceTouchListener())
                    }

            // The whole notification is passed, and bindContent reads actionItem from it again.
            bindContent(binding, notification)

            binding.tvTime.text = notification.updatedAt.formatTime()
        }
    }

    private fun onAvatarClick(user: User, view: View) {
        router.openUserFromNotification(context, user)
    }

    private fun bindContent(binding: GeneralResponseBinding, notification: Notification) {

        notification.actionItem.apply {
            // 内容无效时单独样式显示
            if (isValid()) {
                // Each branch sets padding, text size, background and color, so a reused view
                // never keeps the other branch's style.
                binding.tvContent.updateAllPadding(0)

                binding.tvContent.textSize = 15f
                binding.tvContent.background = null
                binding.tvContent.setTextColor(getColor(context, R.color.tint_primary))
            } else {
                // The padding is 8dp horizontally and 2dp vertically, converted to pixels.
                binding.tvContent.setPadding(
                        context.dipToPx(8f),
                        context.dipToPx(2f),
                        context.dipToPx(8f),
                        context.dipToPx(2f)
                )

                binding.tvContent.textSize = 12f
                ShapeBackgrounds.fillBuilderWithColor(R.color.tint_tertiary)
                        .applyTo(binding.tvContent)
                binding.tvContent.setTextColor(getColor(context, R.color.solid_white_1))
            }

            SpannableStringBuilder()
                    .apply {
                        append(content)
                        // Only the first picture gets an icon, however many pictures there are.
                        pictures.firstOrNull()?.let { picture ->
                            append(" ")
                            ImageSliceBuilder(binding.tvContent,
                                    R.drawable.ic_basic_images_t, R.color.tint_jikeBlue)
                                    .apply {
                                        // textSize reads back in pixels after the style branch set
                                        // it. For example, 15sp at a scale of 3 gives a 45px icon,
                                        // so the style must be applied before this line runs.
                                        drawableSize = binding.tvContent.textSize.roundToInt()
                                        // The share provider is looked up only when the icon is
                                        // tapped, and it opens this one picture.
                                        onImageClick = {
                                            ServiceRegistry.requireService(ShareOptionsProvider::class)
                                                    .shareLauncher
                                                    .startSinglePicture(context, picture, null, null, null)
                                        }
                                    }
                                    .buildText()
                                    .let { text ->
                                        append(text)
                                    }
                        }
                    }
                    .let {
                        binding.tvContent.text = SpannedString(it)
                        binding.tvContent.setOnTouchListener(SliceTouchListener())
                    }
        }
    }
}
