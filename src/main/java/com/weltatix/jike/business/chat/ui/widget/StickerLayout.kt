/*
 * Shows stickers in a four-column grid and previews a pressed item's animated image in a popup
 * above it. The item size is computed once at construction and given to each new adapter.
 * setStickers swaps in a CollapseHelper touch listener whose callbacks select, preview and
 * dismiss, and detaching releases it.
 */
package com.weltatix.jike.business.chat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import app.util.inflate
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.data.neo.server.meta.chat.Sticker
import com.weltatix.jike.view.widget.popuptip.PopupTip

import org.jetbrains.anko.dip

class StickerLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : DaFrameLayout(context, attr, defStyleAttr) {

    private val popupTip = PopupTip(context, R.style.Chat_Popup_Sticker)
    private val stickerSpacing = context.dip(27f)
    private val minItemSize = context.dip(60f)

    var onStickerSelect: ((Sticker) -> Unit)? = null
    /**
     * Kept so the next setStickers call and detach can release it.
     */
    private var helper: CollapseHelper? = null
    private var itemSize = 0
    var showScrollBar = true
        set(value) {
            field = value
            recyclerView.isVerticalScrollBarEnabled = value
        }

    private val ivSticker: ImageView
    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)

    init {
        // ivSticker lives in the popup's separately inflated content, not in this layout.
        val view = context.inflate(R.layout.chat_layout_sticker_popup)
        popupTip.setContentView(view)
        ivSticker = view.findViewById<ImageView>(R.id.iv_sticker)

        View.inflate(context, R.layout.chat_layout_sticker, this)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        updateItemSize()
    }

    fun getExpectedHeight(): Int {
        // Exact screen width and at most screen height, so the result is the content height capped
        // at the screen; this also replaces the view's measured size.
        measure(MeasureSpec.makeMeasureSpec(ScreenUtil.screenWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(ScreenUtil.screenHeight(), MeasureSpec.AT_MOST))
        val height = measuredHeight
        Logger.tag("StickerLayout").log("height: $height")
        return height
    }

    private fun updateItemSize() {
        // A quarter of the width left after five gaps, never below minItemSize: at density 3 on a
        // 1080-pixel screen, (1080 - 405) / 4 = 168, raised to 180.
        itemSize = maxOf((ScreenUtil.screenWidth() - stickerSpacing * 5) / 4, minItemSize)
        // spread the width left over by the four columns as horizontal padding
        val padding = (ScreenUtil.screenWidth() - itemSize * 4) / 5 / 2
        setPadding(padding, paddingTop, padding, paddingBottom)
    }

    fun setStickers(stickers: List<Sticker>) {
        // Releasing and detaching the old helper leaves one listener reacting to touches.
        helper?.let {
            it.release()
            recyclerView.removeOnItemTouchListener(it)
        }
        // The callbacks index this list, which is the one the adapter below receives, so positions
        // match.
        helper = CollapseHelper(context, { pos -> onStickerSelect?.invoke(stickers[pos]) }, { pos ->
            // preview the animated sticker in a popup above the pressed item
            Glide.with(context).load(stickers[pos].dynamicUrl).into(ivSticker)
            val childView = recyclerView.layoutManager?.findViewByPosition(pos)
            if (childView != null) {
                popupTip.showAt(childView)
            }
        }, { popupTip.dismiss() })
        recyclerView.adapter = StickerAdapter(stickers, itemSize)
        recyclerView.addOnItemTouchListener(helper!!)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        helper?.release()
    }

    companion object
}
