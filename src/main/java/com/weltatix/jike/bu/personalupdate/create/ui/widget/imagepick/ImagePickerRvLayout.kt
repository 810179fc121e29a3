/*
 * Shows the pictures picked for a post in a three-column grid and lets the user drag them to
 * reorder, tap to remove, or tap to preview. The SendingPicture model built from the XML
 * attributes holds the data, and the adapter is built from its image list. After each model
 * change, syncPictureList copies that list into pictureList and calls onChangeListener, but only
 * when the contents differ. onKeyReadyListener is passed on to the model only while the view is
 * attached to a window.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget.imagepick

import app.account2.AccountHelper
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import view.updateAllScale
import collections.contentEquals
import collections.replace
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingPictureCell
import com.weltatix.jike.library.data.server.meta.Picture
import app.feed3.SpacingDecoration
import app.personalupdate.picture.AddPictureViewHolder
import app.personalupdate.picture.SendingPictureAdapter
import app.init.ServiceRegistry
import app.share3.ShareOptionsProvider
import app.theme.dipToPx
import io.belvinor.android.sdk.ktx.res.useAttrs

/**
 * 写动态的图片选择
 *
 * 1. 接收主控传递进来的onChangeListener和接收图片key的onKeyReadyListener
 * 2. 初始化数据，可设置自定义参数是否显示加号
 * 3. 处理拖拽功能
 * 4. 加号的含义是Adapter是否需要加号
 *
 */
class ImagePickerRvLayout @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(ctx, attrs, defStyle) {

    companion object {

        // 开启九图时最多 9 张，否则 3 张
        val MAX_SIZE: Int
            get() = if (AccountHelper.instance.isNinePicturesEnabled()) 9 else 3

    }

    lateinit var sendingPicture: SendingPicture
        private set
    private val adapter: SendingPictureAdapter
    private val recyclerView: RecyclerView
    /**
     * Last list that was reported to onChangeListener, kept only to tell whether the model's list
     * has really changed.
     */
    private var pictureList: MutableList<SendingPictureCell> = mutableListOf()
    var onChangeListener: ((List<SendingPictureCell>) -> Unit)? = null
    var onKeyReadyListener: ((Map<String, String>) -> Unit)? = null

    init {
        clipChildren = false
        // The maxSize attribute overrides this, e.g. maxSize=4 caps both the model and the adapter
        // at 4 whatever the account flag says.
        var maxCount = MAX_SIZE
        var showAddButton = false
        useAttrs(attrs, R.styleable.ImagePickerRvLayout) {
            maxCount = getInt(R.styleable.ImagePickerRvLayout_maxSize, MAX_SIZE)
            sendingPicture = SendingPicture(maxCount)

            showAddButton = this.getBoolean(R.styleable.ImagePickerRvLayout_autoAdd, false)
        }
        adapter = SendingPictureAdapter(
            sendingPicture.imageList(),
            maxCount,
            showAddButton
        )
        // The adapter passes the position of the tapped item, which is removed from the model.
        adapter.setOnItemClickListener { removeSendingPicture(it) }
        // Opens the multi-picture viewer at position i, with every picture's URL and the on-screen
        // bounds of the visible cells for the opening animation.
        adapter.setOnPictureClickListener { v, i ->
            ServiceRegistry
                .requireService(ShareOptionsProvider::class)
                .shareLauncher
                .startMultiplePictures(v.context, i, pictureUrlList, pictureRectList, v)

        }
        recyclerView = RecyclerView(ctx)
        // Three spans, so each row holds three cells.
        recyclerView.layoutManager = GridLayoutManager(ctx, 3)
        recyclerView.adapter = adapter
        attachDragSort()
        addItemSpacing()
        addView(recyclerView)
        adapter.notifyDataSetChanged()
    }

    /**
     * Positions with no laid-out view are dropped by mapNotNull, so this can hold fewer rects than
     * there are pictures.
     */
    private val pictureRectList
        get() = (0 until sendingPicture.imageList().size)
            .mapNotNull { recyclerView.layoutManager?.findViewByPosition(it) }
            .map {
                // Holds the top-left screen x and y, so a 300×300 cell at (100, 400) gives
                // Rect(100, 400, 400, 700).
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                Rect(
                    location[0], location[1],
                    location[0] + it.width, location[1] + it.height
                )
            }

    private fun addItemSpacing() {
        val px = dipToPx(context, 3)
        recyclerView.addItemDecoration(SpacingDecoration(px))
    }

    private fun attachDragSort() {
        // Drag flags allow all four directions, and the swipe flags are 0, so items can be dragged
        // but never swiped away.
        val dragTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        ) {
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Enlarges and dims the cell when a drag starts; clearView animates it back to
                // full size and opacity over 200 ms.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    viewHolder.itemView?.run {
                        updateAllScale(1.1f)
                        alpha = 0.9f
                    }
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start()
            }

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Flags of 0 keep the add-picture cell fixed, so it can't be dragged.
                return if (viewHolder is AddPictureViewHolder) {
                    ItemTouchHelper.ACTION_STATE_IDLE
                } else {
                    super.getMovementFlags(recyclerView, viewHolder)
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Reordering goes straight to the adapter; pictureList and onChangeListener are
                // not updated at this point.
                adapter.movePicture(viewHolder.adapterPosition, target.adapterPosition)
                return true
            }
        })
        dragTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Local cells give their file path as url, remote ones their picUrl.
     */
    private val pictureUrlList: List<Picture>
        get() = sendingPicture.imageList().map { Picture(it.url()) }.toMutableList()

    private fun refreshViews() {
        updateAdapter()
        // isShown is also false when an ancestor is hidden, so this sets only this view's own
        // visibility.
        if (!isShown) {
            visibility = View.VISIBLE
            visibility = View.VISIBLE
        }
    }

    private fun updateAdapter() {
        // Rebinds the whole grid only when the contents really changed.
        if (syncPictureList()) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun syncPictureList(): Boolean {
        val changes = sendingPicture.imageList()
        // On a difference, pictureList takes a copy of the model's list and the listener gets the
        // model's list itself.
        return if (!pictureList.contentEquals(changes)) {
            pictureList.replace(changes)
            onChangeListener?.invoke(changes)
            true
        } else {
            false
        }
    }

    private fun removeSendingPicture(index: Int) {
        // Nothing happens when the model refuses the removal; otherwise only the removed position
        // is notified, not the whole grid.
        if (sendingPicture.remove(index)) {
            if (syncPictureList()) {
                adapter.notifyPictureChanged(index)
            }
        }
    }

    /**
     * Goes through updateAdapter, not refreshViews, so visibility is left as it is.
     */
    fun clearPictures() {
        this.sendingPicture.clear()
        updateAdapter()
    }

    /**
     * Sets the add-button click listener on the adapter.
     */
    fun postAdapterAction(action: () -> Unit) = adapter.setOnAddClickListener(action)

    fun replacePictures(imageList: List<SendingPictureCell>) {
        // The view refreshes only when the model's replace returns true.
        if (this.sendingPicture.replace(imageList)) {
            refreshViews()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The wrapper reads onKeyReadyListener each time it fires, so a listener set after attach
        // is still used. Clearing it on detach stops keys from reaching a detached view.
        sendingPicture.onKeyReadyListener = { onKeyReadyListener?.invoke(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sendingPicture.onKeyReadyListener = null
    }
}
