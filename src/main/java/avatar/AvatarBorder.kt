package avatar

import app.util.AppContext
import androidx.core.content.ContextCompat
import com.weltatix.jike.R

/**
 * The ring drawn around a circular avatar: colour and width in dp. A width of 0 draws no ring.
 */
data class AvatarBorder(
    val color: Int = defaultColor(),
    val width: Float = 1f,
) {
    companion object {
        @JvmStatic
        fun defaultColor(): Int = ContextCompat.getColor(AppContext.getApp(), R.color.comment_avatar_circle_border)
    }
}
