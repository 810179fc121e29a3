/*
 * Chains two or more avatar views so that each view's springs feed the follower listeners of the
 * view before it, which lets the whole stack trail its last view. setOffset snaps every view to
 * one offset and remembers it. applyLastOffset later releases the last view from that stored
 * offset. The second-to-last view can be sent to its own target position.
 */
package avatar.snake

import collections.replace
import com.weltatix.jike.view.widget.snake.AnimateAvatarImageView

class AvatarStack private constructor() {
    var avatars = arrayListOf<AnimateAvatarImageView>()
    var lastAvatar: AnimateAvatarImageView? = null
        private set
    private var secondLastAvatar: AnimateAvatarImageView? = null
    var offsetX = 0
        private set
    var offsetY = 0
        private set

    companion object {
        fun create(): AvatarStack {
            return AvatarStack()
        }

        const val MAX_COUNT = 8
    }

    fun bindAvatars(imageViewList: List<AnimateAvatarImageView>) {
        // The size check runs after replace, so a one-view list is still handed to avatars before
        // the exception is thrown.
        avatars.replace(imageViewList)
        val size = imageViewList.size
        if (size <= 1) {
            throw IllegalArgumentException("image list size must >= 2")
        }

        lastAvatar = imageViewList[size - 1]
        secondLastAvatar = imageViewList[size - 2]

        // Starting at 1 links neighbours: for size 3, view 2's springs drive view 1's followers
        // and view 1's drive view 0's, so the last view leads.
        for (i in 1 until size) {
            imageViewList[i].apply {
                springX.addListener(imageViewList[i - 1].followerListenerX)
                springY.addListener(imageViewList[i - 1].followerListenerY)
            }
        }
    }

    fun applyLastOffset() {
        lastAvatar?.startRelease(offsetX, offsetY)
    }

    fun applySecondLastOffset(offsetX: Int, offsetY: Int) {
        secondLastAvatar?.setTargetPosition(offsetX, offsetY)
    }

    fun setOffset(dx: Int, dy: Int) {
        offsetX = dx
        offsetY = dy
        avatars.forEach { it.snapTo(dx, dy) }
    }

}
