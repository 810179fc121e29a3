/*
 * Extension helpers on User for its background mask color and for changing story and watching
 * state, where each mutator returns whether it applied the change.
 */
package app.user

import android.graphics.Color
import com.weltatix.jike.library.data.server.meta.user.User
import ui.graphics.withAlphaFraction

fun User.maskColors(): IntArray? {
    // An unparseable color gives null; otherwise the three stops run from fully transparent to 0.9
    // alpha of the same color.
    return parseMaskColor()
        ?.let { color ->
            intArrayOf(
                color.withAlphaFraction(0f),
                color.withAlphaFraction(0.9f),
                color.withAlphaFraction(0.9f),
            )
        }
}

fun User.parseMaskColor(): Int? {
    return runCatching { Color.parseColor(backgroundMaskColor) }.getOrNull()
}

fun User.markStoryRead(username: String): Boolean {
    return (isSameUser(username) && hasUnreadStories()).also { changed ->
        if (changed) {
            storyStatus = "READ"
        }
    }
}

fun User.updateWatchingState(username: String, isWatching: Boolean): Boolean {
    return (id() == username).also {
        if (it) this.isWatching = isWatching
    }
}
