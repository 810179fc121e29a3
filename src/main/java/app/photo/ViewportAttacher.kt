/*
 * Fits a PhotoView image into a target rectangle and adds a vertical offset to the drawn image and
 * to its display rect. setPorts stores an image rectangle and a view rectangle and calls update;
 * while zoomable, refreshMatrix then overwrites the superclass base matrix, read by reflection,
 * with the result of computeDisplayMatrix. On a layout change with unchanged bounds, the
 * supplementary matrix is copied before the refresh and applied again afterwards. Once a scale
 * type takes effect, the automatic refresh is switched off and nothing here switches it back on.
 */
package app.photo

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import org.joor.Reflect
import org.joor.ReflectException

/**
 * [PhotoViewAttacher] whose base matrix is computed from the two ports passed to [setPorts],
 * with an optional vertical offset applied to the drawn image.
 */
class ViewportAttacher(imageView: ImageView) : PhotoViewAttacher(imageView) {

    /**
     * Cleared by setScaleType; while false, refreshMatrix leaves the base matrix alone.
     */
    private var autoSyncEnabled = true
    /**
     * Rectangle the image is fitted into, taken from the second port.
     */
    private val viewRect = Rect()
    /**
     * Image rectangle, taken from the first port; if it or viewRect is empty, computeDisplayMatrix
     * returns null.
     */
    private val imageRect = Rect()
    /**
     * Extra vertical shift applied to the draw matrix and to the rect from getDisplayRect.
     */
    private var verticalOffset = 0f
    /**
     * Copy of the supplementary matrix held between saveSuppMatrix and restoreDisplayMatrix; null
     * when nothing is pending.
     */
    private var savedMatrix: Matrix? = null

    private fun findImageView(): ImageView? {
        return Reflect.on(this).field("mImageView").get<Any?>() as ImageView?
    }

    /**
     * Uses the larger size ratio as one uniform scale and centres the other axis. For an image of
     * 200x100 in a view of 100x100, sfx is 2 and sfy is 1, so ih is 50 and ty0 moves down by 25.
     * The matrix then scales by 2 about (viewRect.left, viewRect.top + 25) and translates by the
     * image position, less the view position and that pivot.
     */
    private fun computeDisplayMatrix(view: ImageView): Matrix? {
        if (viewRect.isEmpty || imageRect.isEmpty) return null
        val result = Matrix()

        var sfx = imageRect.width().toFloat() / viewRect.width()
        val sfy = imageRect.height().toFloat() / viewRect.height()

        var tx0 = viewRect.left
        var ty0 = viewRect.top

        if (sfx > sfy) { // widths match, centre vertically
            val ih = (imageRect.height() / sfx).toInt()
            ty0 += ((viewRect.height() - ih) / 2f).toInt()
        } else { // heights match, centre horizontally
            val iw = (imageRect.width() / sfy).toInt()
            tx0 += ((viewRect.width() - iw) / 2f).toInt()
            // Both axes need the same factor, so the height ratio replaces sfx for postScale.
            sfx = sfy
        }

        // Translate to screen position
        result.postScale(sfx, sfx, tx0.toFloat(), ty0.toFloat())
        result.postTranslate(
            (imageRect.left - view.left - tx0).toFloat(),
            (imageRect.top - view.top - ty0).toFloat(),
        )

        return result
    }

    private fun refreshMatrix() {
        if (!autoSyncEnabled
            || findImageView()?.drawable == null
        ) return

        // If the reflected field is null or is not a Matrix, the method returns without changing
        // anything.
        val baseMatrix = (Reflect.on(this).field("mBaseMatrix").get<Any?>() as? Matrix) ?: return
        val view = findImageView() ?: return
        val displayMatrix = computeDisplayMatrix(view) ?: return

        // setRotationBy(0f) re-applies the matrices to the view
        baseMatrix.reset()
        baseMatrix.set(displayMatrix)
        setRotationBy(0f)
    }

    fun getVerticalOffset() = verticalOffset

    /**
     * Works once: it applies the saved copy and clears it, so a second call does nothing.
     */
    fun restoreDisplayMatrix() {
        (savedMatrix ?: return).also {
            setDisplayMatrix(it)
            savedMatrix = null
        }
    }

    fun saveSuppMatrix() {
        val matrix = try {
            Reflect.on(this).field("mSuppMatrix").get<Any?>() as Matrix?
        } catch (e: ReflectException) {
            null
        }
        if (matrix != null) {
            // Stores a copy, so later changes to the live matrix do not alter what
            // restoreDisplayMatrix applies.
            savedMatrix = Matrix(matrix)
        }
    }

    /**
     * Returns true only when the shifted draw matrix reaches the view. The new value is stored
     * first, so getDisplayRect reflects it even when the method later returns false.
     */
    fun setVerticalOffset(value: Float): Boolean {
        if (verticalOffset == value) return false
        verticalOffset = value

        val view = findImageView() ?: return false
        if (view.drawable == null) return false

        try {
            val result = Reflect.on(this).call("getDrawMatrix").get<Any?>()
            if (result !is Matrix) return false // Nothing to do
            // Shifts the current draw matrix by the full offset before it is set on the image
            // view.
            result.postTranslate(0f, verticalOffset)
            Reflect.on(this).call("setImageViewMatrix", result)
        } catch (e: ReflectException) {
            return false
        }

        return true
    }

    /**
     * Expects exactly two rectangles, the image first and the view second. Any other count is
     * ignored, and ports equal to the stored ones skip update.
     */
    fun setPorts(vararg ports: Rect) {
        if (ports.size != 2) return
        val (src, dst) = ports

        if (src == imageRect && dst == viewRect) return
        imageRect.set(src)
        viewRect.set(dst)

        update()
    }

    override fun getDisplayRect(): RectF? {
        val rect = super.getDisplayRect() ?: return null
        return rect.apply {
            offset(0f, verticalOffset)
        }
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oleft: Int,
        otop: Int,
        oright: Int,
        obottom: Int
    ) {
        // Bounds unchanged: keep the supp matrix across the base matrix refresh
        val unchanged = left == oleft && top == otop && right == oright && bottom == obottom
        // The copy is taken before super and refreshMatrix run, and it is restored only after both
        // have finished.
        if (unchanged) {
            saveSuppMatrix()
        }

        super.onLayoutChange(v, left, top, right, bottom, oleft, otop, oright, obottom)

        refreshMatrix()

        if (unchanged) {
            restoreDisplayMatrix()
        }
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        super.setScaleType(scaleType)
        // Compares against the attacher's scale type after super has run, so automatic refresh
        // turns off once the requested type is in place.
        if (scaleType == this.scaleType) {
            autoSyncEnabled = false
        }
    }

    override fun update() {
        super.update()
        // The base matrix is recomputed only while zoomable, after the superclass's own update.
        if (isZoomable) {
            refreshMatrix()
        }
    }
}
