package avatar

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.weltatix.jike.R
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.library.data.server.meta.user.User
import transform.CircleBorderTransformation
import app.theme.dipToPx

/**
 * Loads a user's avatar picture into an image view with Glide, as AvatarOptions says.
 */
object AvatarLoader {

    @JvmStatic
    @JvmOverloads
    fun load(user: User, imageView: ImageView, options: AvatarOptions = AvatarOptions()) {
        val picture = user.avatarImage
        val url = if (picture == null) null else if (options.thumbnail) picture.preferThumbnailUrl() else picture.preferMiddleUrl()
        var request: RequestBuilder<Drawable> = GlideApp.with(imageView).load(url)
        if (options.placeholder) {
            request = request.placeholder(R.drawable.placeholder_default_avatar).error(R.drawable.placeholder_default_avatar)
        }
        val border = options.border
        if (options.circle) {
            request = if (options.showBorder && border != null && border.width > 0f) {
                request.transform(CircleBorderTransformation(imageView.context, imageView.context.dipToPx(border.width), border.color))
            } else {
                request.transform(CircleCrop())
            }
        }
        request.into(imageView)
    }

    @JvmStatic
    @JvmOverloads
    fun loadAvatar(user: User, imageView: ImageView, options: AvatarOptions = AvatarOptions()) = load(user, imageView, options)

    @JvmStatic
    fun display(user: User, imageView: ImageView, options: AvatarOptions) = load(user, imageView, options)

    @JvmStatic
    fun bind(user: User, imageView: ImageView, options: AvatarOptions) = load(user, imageView, options)
}

/** Extension form used by the avatar stacks. */
fun User.loadAvatar(imageView: ImageView, options: AvatarOptions = AvatarOptions()) = AvatarLoader.load(this, imageView, options)
