/*
 * Lays out up to nine picture items in a grid of up to three rows and loads their images.
 * updatePics takes at most nine pictures, assigns each a row and column from the layout strategy's
 * row counts, and requests a new layout when the count or the single-large-picture conditions
 * change. onMeasure then sizes each item through measureItems, and onLayout places them using the
 * per-row heights that pass recorded. refreshItems must be called separately to load the images
 * into the items and to hide the unused ones. onStateChanged feeds visibility and focus into
 * gifState, which starts or stops any GIF drawable stored in an item's tag.
 */
package com.weltatix.jike.view.widget.grid

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import collections.replace
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.util.ImageUtils
import com.weltatix.jike.view.widget.grid.config.GifPlayState
import errors.InvalidPicStyleException
import app.image2.ImageLoader
import logging.report
import app.logging.LogForest
import netutil.NetworkStatus
import app.sizing.ImageSizes
import app.sizing.SizeMismatchException
import strategy.FixedLayoutStrategy
import strategy.FlowLayoutStrategy
import strategy.LayoutStrategy
import app.theme.dipFloatToPx
import app.theme.dipToPx
import io.belvinor.android.sdk.ktx.res.useAttrs
import app.util.ScreenMetrics
import app.util.ValueUtils
import app.image.ImageLoader.isNotLoading
import kotlin.math.max
import kotlin.math.min

class GridPicLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Measured width minus horizontal padding, set in onMeasure just before measureItems reads it
     * for the even-split item width.
     */
    private var contentWidth = 0
    /**
     * The last large value passed to updatePics; with exactly one picture it switches that item to
     * screen-based scaling.
     */
    private var largeStyle = false
    /**
     * Null makes item widths come from contentWidth and the strategy's column count; true or false
     * selects the screen-width formulas in measureItems.
     */
    private var styleFlag: Boolean? = null
    private var clickListener: OnImageClickListener? = null
    private var layoutStrategy: LayoutStrategy? = null
    /**
     * Set by the attach and detach callbacks; while true, isRectVisible reports not visible.
     */
    private var detached = false
    /**
     * Holds at most nine pictures, and index i lines up with itemViews[i], placement[i] and
     * styles[i].
     */
    private val picList = mutableListOf<Picture>()
    /**
     * Always nine children, created once in initAttrs and never removed; unused ones are hidden,
     * not detached.
     */
    private val itemViews = mutableListOf<GridPicItemView>()
    /**
     * For each picture, the number of pictures in its row, rebuilt only when the picture count
     * changes; bindPicture copies it into Picture.style.
     */
    private val styles: MutableList<Int> = mutableListOf()

    /**
     * 当前图片位于第几行第几列
     */
    private val placement = Array(9) { IntArray(2) }
    /**
     * Tallest measured item height per row, cleared at the start of each measureItems; a row left
     * at 0 adds no gap in getRowOffsetY.
     */
    private val rowHeights = IntArray(3)
    /**
     * Gap in pixels between columns and between rows.
     */
    private val spacing = dipToPx(context, 5f)

    /**
     * 设置成全局变量复用，在onStateChanged中使用
     */
    private val visibleRect = Rect()

    private val gifState = GifPlayState()

    init {
        // Runs after the property initializers above, so itemViews and layoutStrategy exist when
        // initAttrs fills them.
        initAttrs(attrs)
    }

    /**
     * The click lambda captures this item's fixed index, so a tap always reports the same position
     * whatever pictures are bound later.
     */
    private fun addItemView() {
        val itemView = GridPicItemView(context)
        itemViews.add(itemView)
        if (!isInEditMode) {
            val index = itemViews.indexOf(itemView)
            GridPicHelper.setClickAction(itemView) {
                // A tap on an item that is not loading rebinds its picture first; the listener is
                // notified in either case.
                if (isNotLoading(it)) {
                    bindPicture(index)
                }
                clickListener?.onItemClick(it, index)
            }
        }
        addView(itemView)
    }

    /**
     * param i 在某一行中的列，从0开始计数
     * 递归计算第i列的偏移量
     */
    private fun getOffsetX(i: Int, index: Int): Int {
        // Adds spacing plus the measured width of each item to the left in the same row, by
        // walking back through the indices. For column 2 at index 5 this gives spacing + w[4] +
        // spacing + w[3]. It relies on updatePics giving one row's pictures consecutive indices.
        return if (i <= 0) 0 else spacing + itemViews[index - 1].measuredWidth + getOffsetX(i - 1, index - 1)
    }

    /**
     * Returns 0f for an empty list; updatePics compares it before and after a replacement to
     * detect a changed single large picture.
     */
    private val firstImgRatio: Float
        get() {
            return if (picList.isEmpty()) {
                0f
            } else picList[0].ratio
        }

    /**
     * Top edge of a row, where row 3 gives the full content height plus one trailing gap. With
     * heights [100, 100, 0] and spacing 10, row 3 gives 10+100+10+100 = 220, and onMeasure
     * subtracts 10 to get 210.
     */
    private fun getRowOffsetY(row: Int): Int {
        var offsetY = 0
        if (row >= 1) {
            offsetY += spacing + rowHeights[0]
        }
        if (row >= 2) {
            if (rowHeights[1] > 0) {
                offsetY += spacing + rowHeights[1]
            }
        }
        if (row == 3) {
            if (rowHeights[2] > 0) {
                offsetY += spacing + rowHeights[2]
            }
        }
        return offsetY
    }

    /**
     * Uses the first item's current laid-out width, not its measured width; width 200, count 3 and
     * spacing 10 give 620.
     */
    private fun getRowWidth(count: Int): Int {
        return if (count == 0) {
            0
        } else itemViews.first().width * count + spacing * (count - 1)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        useAttrs(attrs, R.styleable.GridPicLayout) {
            // Attribute value 0 selects the flow strategy, and any other value selects the fixed
            // strategy.
            layoutStrategy = when (getInt(0, 0)) {
                0 -> FlowLayoutStrategy()
                else -> FixedLayoutStrategy()
            }
        }
        repeat(9) {
            addItemView()
        }
        // The layout editor preview shows five placeholder pictures.
        if (isInEditMode) {
            val list = mutableListOf<Picture>()
            repeat(5) {
                list.add(Picture("test string for Edit Mode"))
            }
            updatePics(list)
        }
    }

    /**
     * Fetches this view's global visible rect into the reused visibleRect and trims it to the
     * given region; the result is true only if they overlap vertically.
     */
    private fun isRectVisible(visibleRegion: Rect): Boolean {
        if (detached) return false
        if (height <= 0) return false
        if (!getGlobalVisibleRect(visibleRect)) return false
        return clipRect(visibleRegion, visibleRect)
    }

    private fun layoutItems() {
        // Positions are relative to this view's origin and do not add padding.
        val imgCount = picList.size
        if (imgCount == 0) return
        for (i in 0 until imgCount) {
            val row = placement[i][0]
            val col = placement[i][1]
            val l = getOffsetX(col, i)
            val t = getRowOffsetY(row)
            val r = l + itemViews[i].measuredWidth
            val b = t + itemViews[i].measuredHeight
            itemViews[i].layout(l, t, r, b)
        }
    }

    /**
     * Takes the style from styles when present; an index past its end falls back to style 1 and is
     * reported. Automatic GIF playback is allowed only for the first item while on Wi-Fi.
     */
    private fun bindPicture(i: Int) {
        val v = itemViews[i]
        val picture = picList[i]
        picture.style = -1
        if (i < styles.size) {
            picture.style = styles[i]
        } else {
            picture.style = 1
            LogForest.report(throwable = InvalidPicStyleException(String.format("", picture.picUrl)))
        }
        GridPicHelper.loadPicture(v, picture, NetworkStatus.isWifiConnected(context) && i == 0)
        v.visibility = View.VISIBLE
    }

    /**
     * Chooses one of three sizing paths per item and records each row's tallest item. In the even
     * split, contentWidth 620, spacing 10 and 3 columns give (620 - 20) / 3 = 200, and ratio 1.0
     * then gives a height of 200.
     */
    private fun measureItems() {
        val imgCount = picList.size
        if (imgCount == 0) return
        val specs = layoutStrategy!!.getItemSpecs(imgCount)
        rowHeights.fill(0)
        for (i in 0 until imgCount) {
            val columns = specs[i][0]
            val ratio = specs[i][1]
            val itemWidth: Int
            val itemHeight: Int
            val f = styleFlag
            // A single large picture keeps its aspect ratio, scaled to fit screen width minus
            // 80dp; reportInvalidScreen first logs the case where width exceeds height.
            if (i == 0 && imgCount == 1 && largeStyle) {
                reportInvalidScreen(context)
                val p = getPicData()[i]
                val result = ImageSizes.scaleToMax(intArrayOf(p.width, p.height), ScreenMetrics.screenWidth - dipToPx(context, 80))
                itemWidth = result[0]
                itemHeight = result[1]
            } else {
                if (f != null) {
                    if (f) {
                        // With the flag true, two or four pictures get a two-column width. Every
                        // other case uses the three-column formula: a 1080px screen at density 3
                        // gives (936 - 264) / 3 = 224.
                        if (imgCount == 2 || imgCount == 4) {
                            itemWidth = (ScreenMetrics.screenWidth - dipToPx(context, 175)) / 2
                        } else {
                            itemWidth = (ScreenMetrics.screenWidth * 13 / 15 - dipToPx(context, 88)) / 3
                        }
                    } else {
                        itemWidth = (ScreenMetrics.screenWidth * 13 / 15 - dipToPx(context, 88)) / 3
                    }
                } else {
                    // 按列数均分可用宽度
                    itemWidth = ((contentWidth - spacing * max(0f, columns - 1)) / columns).toInt()
                }
                itemHeight = (itemWidth * ratio).toInt()
            }
            val row = placement[i][0]
            if (itemHeight > rowHeights[row]) {
                rowHeights[row] = itemHeight
            }
            // EXACTLY specs force each child to the computed size no matter what it requests.
            itemViews[i].measure(
                MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Clears stale item bounds before updatePics requests a new layout.
     */
    private fun resetItems() {
        val imgCount = picList.size
        if (imgCount == 0) return
        for (i in 0 until imgCount) {
            GridPicHelper.resetView(itemViews[i])
        }
    }

    /**
     * 把[dest]的上下边界收缩到[source]的范围内
     *
     * @return 两者在纵向上是否相交
     */
    private fun clipRect(source: Rect, dest: Rect): Boolean {
        // Overlap is strict, so rects that only touch edges do not count. With source 0..500 and
        // dest 400..700, dest becomes 400..500 and the result is true.
        if (dest.top < source.bottom && source.top < dest.bottom) {
            if (dest.top < source.top) {
                dest.top = source.top
            }
            if (dest.bottom > source.bottom) {
                dest.bottom = source.bottom
            }
            return true
        }

        return false
    }

    /**
     * Code 0 with a Rect updates visible-to-user, 2 with a Boolean updates focus, and 3 resets the
     * state. The shown flag is refreshed on every call. Start or stop failures are swallowed by
     * runCatching.
     */
    fun onStateChanged(changedView: Int, data: Any?) {
        gifState.setShown(isShown)
        if (changedView == 0 && data is Rect) {
            gifState.setVisibleToUser(isRectVisible(data))
        } else if (changedView == 2 && data is Boolean) {
            gifState.setFocusInParent(data)
        } else if (changedView == 3) {
            gifState.reset()
        }
        gifState.playGifOrNot { startPlay ->
            itemViews.forEach { view ->
                (view.getTag(R.id.gif_drawable) as? Animatable)?.runCatching {
                    if (startPlay) {
                        start()
                    } else {
                        stop()
                    }
                }
            }
        }
    }

    /**
     * 获取图片数据
     */
    fun getPicData(): ArrayList<Picture> {
        // Returns a new list, so callers cannot change picList through it.
        return ArrayList(picList)
    }

    /**
     * 获取图片在屏幕上的坐标
     */
    fun getPicRects(): ArrayList<Rect> {
        // Gives one on-screen rect per picture, built from its location and current laid-out size.
        val rects = ArrayList<Rect>()
        val n = picList.size
        for (i in 0 until n) {
            val locations = IntArray(2)
            val layout = itemViews[i]
            layout.getLocationOnScreen(locations)
            val rect = Rect(
                locations[0], locations[1],
                locations[0] + layout.width, locations[1] + layout.height
            )
            rects.add(rect)
        }
        return rects
    }

    /**
     * Binds every current picture and clears the loads of the unused items up to nine.
     */
    fun refreshItems() {
        val size = picList.size
        for (i in 0 until size) {
            bindPicture(i)
        }

        for (i in size until 9) {
            val view = itemViews[i]
            view.visibility = View.GONE
            ImageLoader.clearView(view.gridPic)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutItems()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        contentWidth = width - paddingLeft - paddingRight
        measureItems()
        // Before the first layout the items have width 0, so the full content width is offered;
        // after that the width is that of the first row, holding up to three items.
        val widthSpec = if (itemViews.firstOrNull()?.width == 0) {
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST)
        } else {
            MeasureSpec.makeMeasureSpec(getRowWidth(picList.size.coerceAtMost(3)), MeasureSpec.EXACTLY)
        }
        // Height is the sum of all rows and gaps, with the trailing gap added by getRowOffsetY(3)
        // removed.
        val heightSpec = MeasureSpec.makeMeasureSpec(getRowOffsetY(3) - spacing, MeasureSpec.EXACTLY)
        setMeasuredDimension(widthSpec, heightSpec)
    }

    /**
     * @param urlsData urls
     */
    fun updatePics(
            urlsData: List<Picture>,
            large: Boolean = false,
            styleFlag: Boolean? = null
    ) {
        // Caps input at nine pictures; an empty list returns early and leaves the current pictures
        // in place.
        val urlsSize = min(urlsData.size, 9)
        val pictureUrls = urlsData.subList(0, urlsSize)
        if (pictureUrls.isEmpty()) return
        // 根据传入的urls判断已经布局的图片数量和新传入的图片数量是否一致,
        // 如果不一样就调requestLayout()从新布局
        // 反之如果第一张图的宽高或者large布尔值变了,也调requestLayout()从新布局
        val needRequestLayout = pictureUrls.size != picList.size
        if (needRequestLayout) {
            styles.clear()
            val imgCount = pictureUrls.size
            // Row counts split indices in order. If they were [2, 3, 0] for five pictures, indices
            // 0-1 would go to row 0 with style 2 and indices 2-4 to row 1, columns 0-2, with style
            // 3.
            val placement = layoutStrategy!!.getRowCounts(imgCount)
            for (i in 0 until imgCount) {
                if (i < placement[0]) {
                    this.placement[i][0] = 0
                    this.placement[i][1] = i
                    styles.add(placement[0])
                } else if (i < placement[1] + placement[0]) {
                    this.placement[i][0] = 1
                    this.placement[i][1] = i - placement[0]
                    styles.add(placement[1])
                } else {
                    this.placement[i][0] = 2
                    this.placement[i][1] = i - placement[0] - placement[1]
                    styles.add(placement[2])
                }
            }
        }
        val oldFirstPicRatio = firstImgRatio
        val urlsChanged = !ValueUtils.listsEqual(picList, pictureUrls)
        if (urlsChanged) {
            // After replacement, each picture's crop position is pushed to its item by index.
            picList.replace(pictureUrls)
            // url变了改变裁剪框的视图位置显示
            for (i in picList.indices) {
                itemViews[i].gridPic.setCropOffset(picList[i].cropperPosX, picList[i].cropperPosY)
            }
        }
        // 一张大图的显示和底层大图的显示
        val isLargeChanged = largeStyle != large
        largeStyle = large
        this.styleFlag = styleFlag
        // The && binds tighter than ||, so this is isLargeChanged, or large together with a
        // changed first ratio.
        val singleLayoutChanged = isLargeChanged || large && oldFirstPicRatio != firstImgRatio
        // 处理特殊情况，只有一张大图和只有两张图片构成的九宫格
        if (needRequestLayout || (picList.size == 1 && singleLayoutChanged) || (picList.size == 2 && isLargeChanged)) {
            resetItems()
            requestLayout()
        }
    }

    fun setOnImageClickListener(listener: OnImageClickListener) {
        this.clickListener = listener
    }

    /**
     * Any non-visible state clears the image loads of all nine items.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != View.VISIBLE) {
            itemViews.forEach { ImageLoader.clearView(it.gridPic) }
        }
    }

    fun setPicUrls(urlsData: List<Picture>) {
        updatePics(urlsData)
    }

    interface OnImageClickListener {
        fun onItemClick(v: View, position: Int)
    }

    companion object GridPicHelper {
        private fun reportInvalidScreen(context: Context) {
            val w = ScreenMetrics.screenWidth
            val h = ScreenMetrics.realScreenHeight
            if (w > h) {
                val err = SizeMismatchException(w, h, context.resources.configuration)
                LogForest.error("screen size error", err)
            }
        }

        /**
         * Shows a GIF or long-image label and loads a cropped static image. For a GIF that is
         * first on Wi-Fi or already shown large, that image becomes the thumbnail of the full
         * request. The listener keeps the ready drawable in the gif_drawable tag for
         * onStateChanged and clears the tag on failure. Returning false still lets the loader set
         * the result into the view.
         */
        fun loadPicture(grid: GridPicItemView, pictureUrls: Picture, ignoreNetworkIndicator: Boolean) {
            grid.setLivePhotoHintVisible(pictureUrls.hasLivePhoto())
            val showGifFlag = pictureUrls.isGif || pictureUrls.isLong()
            grid.setHintVisible(showGifFlag)
            if (showGifFlag) {
                grid.setHintRes(if (pictureUrls.isGif) R.drawable.forum_icon_gif_label else R.drawable.icon_image_type_long)
            }
            val transform = ImageLoader.forView(grid).load(pictureUrls.getPicUrlByStyle()).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                // 支持大图载完之前先对缩略图裁剪
                .transform(ImageUtils.createFilter(pictureUrls.cropperPosX, pictureUrls.cropperPosY))
            if ((pictureUrls.isGif && (ignoreNetworkIndicator || pictureUrls.isLargePicShown))) {
                ImageLoader.forView(grid).load(pictureUrls.picUrl).thumbnail(transform).withIntOption(grid.resources.getDimensionPixelSize(R.dimen.grid_image_max_size))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                grid.setTag(R.id.gif_drawable, null)
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                grid.setHintVisible(false)
                                grid.setTag(R.id.gif_drawable, resource)
                                return false
                            }
                        })
                        .into(grid.gridPic)
            } else {
                transform.withIntOption(grid.resources.getDimensionPixelSize(R.dimen.grid_image_max_size)).into(grid.gridPic)
            }
        }

        /**
         * Zero bounds and forced layout on both the item and its image make the next pass measure
         * and lay them out again.
         */
        fun resetView(view: GridPicItemView) {
            view.layout(0, 0, 0, 0)
            view.gridPic.layout(0, 0, 0, 0)
            view.forceLayout()
            view.gridPic.forceLayout()
        }

        fun setClickAction(gridItemView: GridPicItemView, picClickAction: (View) -> Unit) {
            gridItemView.setGridPicClickAction(picClickAction)
        }
    }
}
