/*
 * Shows a comment's first picture in a GridPicItemView, sizes the grid to that picture within a
 * maximum width, and opens a single-picture share on click. bindComment stores the comment and
 * picture that the click handler and the parent's size-change listener read later. lastRatio lets
 * consecutive pictures with the same ratio skip the view reset and resize.
 */
package comment.ui

import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.view.widget.grid.GridPicItemView
import com.weltatix.jike.view.widget.grid.GridPicLayout
import app.image.ImageLoader
import app.theme.dipToPx
import app.init.ServiceRegistry
import app.share3.ShareOptionsProvider
import app.sizing.ImageSizes
import app.util.ScreenMetrics
import view.doOnLayoutSizeChange
import view.takeIfVisible

abstract class CommentPicHolder(private val gridView: GridPicItemView) {

    /**
     * 0 means no picture was shown last. It is reset when the grid is hidden, so the next picture
     * resizes unless its ratio is also 0.
     */
    private var lastRatio = 0F
    private var comment: Comment? = null
    private var picture: Picture? = null

    private fun hasPic() = comment?.hasPic() ?: false

    init {
        GridPicLayout.setClickAction(gridView) {
            if (hasPic()) {
                // hasPic returns false for a null comment, so the non-null assertion is reached
                // only when a comment is set.
                val comment = comment!!
                val pic = comment.pictures[0]
                // The picture is reloaded only if the loader reports it is not loading, but the
                // share starts in either case.
                if (ImageLoader.isNotLoading(it)) {
                    GridPicLayout.loadPicture(gridView, pic, false)
                }
                ServiceRegistry.requireService(ShareOptionsProvider::class)
                        .shareLauncher
                        .startSinglePicture(it.context, pic, it, comment)
            }
        }
        (gridView.parent as? ViewGroup)?.doOnLayoutSizeChange {
            // picture is not cleared when the grid is hidden, so the visibility check keeps a
            // stale picture from resizing a hidden grid.
            picture
                    ?.takeIf { gridView.visibility == View.VISIBLE }
                    ?.takeIf { resizeGrid(it) }
                    ?.let {
                        // During a layout pass the request is made directly. Otherwise it is
                        // posted to the view's message queue.
                        if (gridView.isInLayout) {
                            gridView.requestLayout()
                        } else {
                            gridView.post { gridView.requestLayout() }
                        }

                    }
        }
    }

    // Returns whether the grid's layout params changed
    private fun resizeGrid(pic: Picture): Boolean {
        val sizeContainer = intArrayOf(pic.width, pic.height)
        // The maximum width is the screen width minus 100dp in pixels. For example, 1080 px at
        // density 3 gives 1080 - 300 = 780.
        val size = ImageSizes.scaleToMax(sizeContainer, ScreenMetrics.screenWidth - gridView.context.dipToPx(100F))
        val lp = gridView.layoutParams
        // Returning false lets the size-change listener skip requestLayout. The params are changed
        // in place and not reassigned.
        if (lp.width == size[0] && lp.height == size[1]) {
            return false
        }
        lp.width = size[0]
        lp.height = size[1]
        return true
    }

    fun bindComment(comment: Comment) {
        this.comment = comment
        gridView.takeIfVisible { comment.hasPic() }
                ?.apply {
                    comment.pictures
                            .first()
                            .also {
                                // When the ratio is unchanged, the reset and resize are skipped,
                                // but the picture is still loaded and stored.
                                if (it.ratio != lastRatio) {
                                    GridPicLayout.resetView(gridView)
                                    resizeGrid(it)
                                }

                                GridPicLayout.loadPicture(gridView, it, false)
                                picture = it
                            }.ratio
                            .apply { lastRatio = this }
                }
                ?: run { lastRatio = 0F }
    }
}
