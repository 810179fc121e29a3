/*
 * Contract for a view that shows one user's avatar, placed by bounds and a depth value, with
 * optional dragging and a click callback.
 */
package avatar.snake

import android.graphics.Rect
import android.view.View
import com.weltatix.jike.library.data.server.meta.user.User

interface AvatarHost {

    fun getView(): View
    fun setBounds(bounds: Rect, depth: Int)
    fun bindUser(user: User)
    fun setAvatarDraggable(draggable: Boolean)
    fun setOnClickAvatar(onClick: () -> Unit)
}
