/*
 * Moves pieces leftward by offsetX and restarts each one off the right edge once it has fully left
 * on the left side. On each restart the piece gets a random vertical position that avoids the
 * bands held by the other pieces, chosen from candidate tops rebuilt on every measure.
 * BulletLayout drives the motion through layoutPieces, movePiece and onPieceBound.
 */
package com.weltatix.jike.business.main.explore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import com.weltatix.jike.ktx.common.resetWith
import io.reactivex.Observable
import kotlin.math.max
import kotlin.random.Random

class HorizontalBulletLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BulletLayout(context, attrs, defStyle) {

    override val pieceCount: Int
        get() = 4

    override val pieceRatio: Float
        get() = 0.2f

    private val visibleIndices = mutableSetOf<Int>()
    private val piecesTop: MutableList<Int> = mutableListOf()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Candidate tops are every pixel from 0 to measuredHeight - pieceDistance; e.g. height 200
        // and distance 40 give 0..160. If the height is below the distance the list is empty, and
        // recycled pieces keep their current top.
        piecesTop.resetWith((0..measuredHeight - pieceDistance).toList())
    }

    override fun layoutPieces(left: Int, top: Int, right: Int, bottom: Int) {
        children.forEach {
            it.layout(0, 0, it.measuredWidth, it.measuredHeight)
            it.translationX = right.toFloat()
        }
    }

    override fun onPieceBound(view: View) {
        view.recycleItem()
        refreshPiece(view)
    }

    override fun movePiece(index: Int, view: View, offsetX: Float, offsetY: Float) {
        val x = view.translationX - offsetX

        // Recycles only once the piece is wholly past the left edge: with width 120 it stays at
        // -120 and restarts at -121.
        if (x < -view.width) {
            view.recycleItem()
            refreshPiece(view)
        } else {
            view.translationX = x
        }
    }

    private fun View.recycleItem() {
        // 初始时随机分布在可见宽度内，否则从右侧边界外开始
        translationX = if (isInitializing()) {
            Random.nextInt(this@HorizontalBulletLayout.width).toFloat()
        } else {
            this@HorizontalBulletLayout.width.toFloat() + Random.nextInt(300)
        }

        visibleIndices.clear()
        children.forEach {
            if (it != this) {
                val top = it.y.toInt()
                // Each other piece blocks the tops within pieceDistance of its y, clamped at 0; a
                // piece at y=100 with distance 40 blocks 60..140.
                visibleIndices.addAll((max(0, top - pieceDistance)..top + pieceDistance).toList())
            }
        }
        // 尽量避开在下次显示时重叠
        Observable.fromIterable(piecesTop)
                .filter { !visibleIndices.contains(it) }
                .toList()
                .doOnSuccess {
                    // Runs synchronously, since no scheduler is given, so any translationY change
                    // happens before recycleItem returns.
                    if (it.isNotEmpty()) translationY = it.random().toFloat()
                }
                .subscribe()
    }
}
