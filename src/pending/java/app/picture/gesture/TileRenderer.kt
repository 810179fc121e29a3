/*
 * Splits a large source image into tile grids at successive sample sizes and paints decoded tiles
 * onto a Canvas, using the coordinate mapping from ScaleView. buildTileMap creates the TileState
 * grids; updateTileStates decides per level which tiles stay visible, drop their bitmaps or are
 * passed to the load callback; clearTiles empties every level; draw maps each tile's source
 * rectangle into the view and paints its bitmap. The caller owns the map, and draw,
 * updateTileStates and clearTiles mutate its TileState objects in place.
 */
package app.picture.gesture

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import app.gesture.ScaleView
import app.picture.TileState

class TileRenderer(private val attacher: ScaleView) {

    /**
     * Filtering and anti-aliasing smooth the bitmaps that the matrix scales.
     */
    private val paint = Paint().apply {
        this.isAntiAlias = true
        this.isFilterBitmap = true
        this.isDither = true
    }

    /**
     * Reused by every draw call so nothing is allocated per tile; each array holds four x,y corner
     * pairs, clockwise from top-left.
     */
    private val matrix = Matrix()
    private val srcPoints = FloatArray(8)
    private val dstPoints = FloatArray(8)

    companion object {
        // Below the full sample size, a tile's decoded width or height may reach 1.25 times the
        // view's before buildTileMap splits it further.
        private const val OVERLAP_RATIO = 1.25F
    }

    /**
     * Only the entry keyed sampleSize is examined, and a missing key gives false.
     */
    private fun hasLoadedTiles(tileMap: Map<Int, List<TileState>>, sampleSize: Int): Boolean {
        var hasLoaded = false
        for ((key, value) in tileMap) {
            if (key == sampleSize) {
                for (tile in value) {
                    if (tile.isVisible && (tile.isReady || tile.bitmap == null)) {
                        hasLoaded = true
                        break
                    }
                }
            }
            if (hasLoaded) {
                break
            }
        }
        return hasLoaded
    }

    private fun setQuad(fs: FloatArray, left: Float, top: Float, right: Float, top2: Float, right2: Float, bottom: Float, left2: Float, bottom2: Float) {
        fs[0] = left
        fs[1] = top
        fs[2] = right
        fs[3] = top2
        fs[4] = right2
        fs[5] = bottom
        fs[6] = left2
        fs[7] = bottom2
    }

    /**
     * Each edge goes through ScaleView's source-to-view mapping and is truncated toward zero by
     * toInt.
     */
    private fun mapRectToView(src: Rect, dst: Rect) {
        val left = attacher.sourceToViewX(src.left.toFloat()).toInt()
        val top = attacher.sourceToViewY(src.top.toFloat()).toInt()
        val right = attacher.sourceToViewX(src.right.toFloat()).toInt()
        val bottom = attacher.sourceToViewY(src.bottom.toFloat()).toInt()
        dst.set(left, top, right, bottom)
    }

    /**
     * Maps the viewport corners into source coordinates and applies a rectangle overlap test.
     * Edges that only touch count as visible: a tile starting at source x 1000 is visible when the
     * viewport ends exactly at 1000.
     */
    private fun isTileVisible(tile: TileState): Boolean {
        val vLeft = attacher.viewToSourceX(0F)
        val vRight = attacher.viewToSourceX(attacher.view.width.toFloat())
        val vTop = attacher.viewToSourceY(0F)
        val vBottom = attacher.viewToSourceY(attacher.view.height.toFloat())
        if (vLeft > tile.srcRect.right || tile.srcRect.left > vRight || vTop > tile.srcRect.bottom || tile.srcRect.top > vBottom) {
            return false
        }
        return true
    }

    fun draw(canvas: Canvas, tileMap: Map<Int, List<TileState>>, sampleSize: Int) {
        // When nothing at sampleSize qualifies, only that level is handled. Otherwise every level
        // is, in map order, which buildTileMap makes coarsest first, so finer tiles paint over
        // coarser ones.
        val hasLoaded = hasLoadedTiles(tileMap, sampleSize)
        for ((key, value) in tileMap) {
            if (key == sampleSize || hasLoaded) {
                for (tile in value) {
                    // viewRect is refreshed for every tile of a chosen level, even one that is not
                    // painted.
                    mapRectToView(tile.srcRect, tile.viewRect)
                    if (!tile.isReady && tile.bitmap != null) {
                        matrix.reset()
                        setQuad(
                            srcPoints, 0F, 0F,
                            tile.bitmap!!.width.toFloat(), 0F,
                            tile.bitmap!!.width.toFloat(), tile.bitmap!!.height.toFloat(),
                            0F, tile.bitmap!!.height.toFloat()
                        )
                        setQuad(
                            dstPoints,
                            tile.viewRect.left.toFloat(), tile.viewRect.top.toFloat(),
                            tile.viewRect.right.toFloat(), tile.viewRect.top.toFloat(),
                            tile.viewRect.right.toFloat(), tile.viewRect.bottom.toFloat(),
                            tile.viewRect.left.toFloat(), tile.viewRect.bottom.toFloat()
                        )
                        // Four corner pairs make setPolyToPoly map the whole bitmap onto viewRect;
                        // a 256×256 bitmap drawn into 0,0,512,512 is scaled by 2.
                        matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4)
                        canvas.drawBitmap(tile.bitmap!!, matrix, paint)
                    }
                }
            }
        }
    }

    /**
     * fullSampleSize must be at least 1, since zero makes the size divisions throw. Halving stops
     * only on reaching exactly 1, so 3 yields levels 3 and 1.
     */
    fun buildTileMap(maxBitmapDimensions: Point, fullSampleSize: Int): LinkedHashMap<Int, List<TileState>> {
        val tileMap = LinkedHashMap<Int, List<TileState>>()
        var sampleSize = fullSampleSize
        // Tile counts carry over to each finer level, which therefore never has fewer columns or
        // rows. With sWidth 4000, view width 1080, a 2048 bitmap limit and fullSampleSize 4: level
        // 4 keeps one 1000 px column, level 2 splits into 2 columns because 2000 exceeds 1350, and
        // level 1 needs 3 columns of 1333 px.
        var xTiles = 1
        var yTiles = 1

        while (true) {
            var sTileWidth = attacher.sWidth / xTiles
            var sTileHeight = attacher.sHeight / yTiles
            var subTileWidth = sTileWidth / sampleSize
            var subTileHeight = sTileHeight / sampleSize

            // Add tiles until each one fits the bitmap limit and, below full sample size, the view size
            while (subTileWidth > maxBitmapDimensions.x ||
                (subTileWidth > attacher.view.width * OVERLAP_RATIO && sampleSize < fullSampleSize)
            ) {
                xTiles += 1
                sTileWidth = attacher.sWidth / xTiles
                subTileWidth = sTileWidth / sampleSize
            }

            while (subTileHeight > maxBitmapDimensions.y ||
                (subTileHeight > attacher.view.height * OVERLAP_RATIO && sampleSize < fullSampleSize)
            ) {
                yTiles += 1
                sTileHeight = attacher.sHeight / yTiles
                subTileHeight = sTileHeight / sampleSize
            }

            val tileList = ArrayList<TileState>(xTiles * yTiles)
            for (x in 0 until xTiles) {
                for (y in 0 until yTiles) {
                    val tile = TileState()
                    tile.sampleSize = sampleSize
                    // Only the full-sample-size level starts visible.
                    tile.isVisible = sampleSize == fullSampleSize
                    // The last column and row stretch to the full source size to absorb the
                    // integer-division remainder; with 3 columns over 4000, the last spans 2666 to
                    // 4000.
                    tile.srcRect = Rect(
                        x * sTileWidth,
                        y * sTileHeight,
                        if (x == xTiles - 1) attacher.sWidth else (x + 1) * sTileWidth,
                        if (y == yTiles - 1) attacher.sHeight else (y + 1) * sTileHeight
                    )
                    tile.viewRect = Rect()
                    // A separate Rect copy, so later changes to one of srcRect and fileRect do not
                    // affect the other.
                    tile.fileRect = Rect(tile.srcRect)
                    tileList.add(tile)
                }
            }

            tileMap[sampleSize] = tileList
            if (sampleSize == 1) {
                break
            }
            sampleSize /= 2
        }

        return tileMap
    }

    /**
     * A null map is ignored; otherwise every tile at every level is hidden and its bitmap dropped.
     */
    fun clearTiles(tileMap: Map<Int, List<TileState>>?) {
        if (tileMap == null) return
        for (tileList in tileMap.values) {
            for (tile in tileList) {
                tile.isVisible = false
                tile.bitmap = null
            }
        }
    }

    /**
     * Tiles at other sample sizes lose their bitmaps, except tiles whose sample size equals
     * the largest key in tileMap. Those stay visible. The callback fires only for visible tiles at sampleSize
     * that are not ready and have no bitmap, and only when loadMissing is set.
     */
    fun updateTileStates(tileMap: Map<Int, List<TileState>>, sampleSize: Int, loadMissing: Boolean, callback: (TileState) -> Unit) {
        // Null for an empty map, and then the loops do nothing. With keys 4, 2 and 1 and
        // sampleSize 2, level 1 is cleared, level 4 stays visible, and on-screen level-2 tiles are
        // shown or passed on for loading.
        val fullSampleSize = tileMap.keys.maxOrNull()
        for (tileList in tileMap.values) {
            for (tile in tileList) {
                if (tile.sampleSize < sampleSize || (tile.sampleSize > sampleSize && tile.sampleSize != fullSampleSize)) {
                    tile.isVisible = false
                    tile.bitmap = null
                }

                if (tile.sampleSize == sampleSize) {
                    if (isTileVisible(tile)) {
                        tile.isVisible = true
                        if (!tile.isReady && tile.bitmap == null && loadMissing) {
                            callback(tile)
                        }
                    } else if (tile.sampleSize != fullSampleSize) {
                        tile.isVisible = false
                        tile.bitmap = null
                    }
                } else if (tile.sampleSize == fullSampleSize) {
                    tile.isVisible = true
                }
            }
        }
    }
}
