package extension

import android.widget.ImageView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * The collect button's icon: filled while the message is collected, outlined otherwise.
 */
fun ImageView.setLikeIcon(collected: Boolean) {
    setImageResource(if (collected) R.drawable.ic_basic_collect_filled_t else R.drawable.ic_basic_collect_outline_t)
}

/**
 * What the message says about its video, one fact a line, for the debug long-press dialog.
 * A message without a video says so.
 */
suspend fun UgcMessage.getVideoMetadata(): String {
    val video = video ?: return "id: ${id()}\nno video"
    return "id: ${id()}\nduration: ${video.duration}\nsize: ${video.width}x${video.height}\ncover: ${video.picUrl()}"
}
