/*
 * Binds one calendar row, made of a month label and up to three thumbnails that each open their
 * story. Section edges are found by comparing userId with neighbouring rows in host.data: the
 * previous row decides whether the label shows, and the next row decides the bottom margin. Click
 * streams are subscribed once in onCreated and read the current item on each click, so rebinding
 * needs no new subscription.
 */
package com.weltatix.jike.bu.storycalendar

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import ui.binding.PhotoGridBinding
import app.delegate.lazyFast
import app.collections.FeedHost
import app.personal.PersonalGallery
import app.ui.holder2.ItemExposureHolder
import app.image2.ImageLoader
import app.rxlifecycle.bindObservable
import app.core.JikeRouter
import app.theme.dipToPx
import app.theme.getColorCompat
import app.util.ViewBinder
import app.rxlifecycle.bindObservableToView
import view.takeIfVisible

/**
 * View holder for story calendar items
 */
class StoryCalendarViewHolder(root: View, host: FeedHost<*>) : ItemExposureHolder<PersonalGallery>(root, host) {

    private val binding by lazyFast { ViewBinder.bind(PhotoGridBinding::class.java, itemView) }
    private val imageViews by lazy {
        listOf<ImageView>(
            binding.imageOne,
            binding.imageTwo,
            binding.imageThree
        )
    }

    override val isActive: Boolean
        get() = false

    override fun marginFor(dataIndex: Int): Int {
        // Example: if the next row has the same month key the margin is 4dp. The last row of a
        // month, or of the list (where nextItem is null), gets 20dp.
        val nextItem = host.data.getOrNull(host.getHolderDataIndex(this) + 1) as PersonalGallery?
        return when {
            nextItem?.userId != item?.userId -> itemContext.dipToPx(20)
            else -> itemContext.dipToPx(4)
        }
    }

    override fun bindItem(oldItem: PersonalGallery?, newItem: PersonalGallery, position: Int) {
        with(binding) {
            // The first data row has no previous row, so its label always shows.
            val prevItem = host.data.getOrNull(position - 1) as PersonalGallery?
            val showHeader = prevItem?.userId != newItem.userId
            textView.takeIfVisible(true) { showHeader }?.let {
                textView.text = newItem.nextCursor
                textView.setTextColor(itemContext.getColorCompat(R.color.colorTextSecondary))
            }
            imageViews.forEachIndexed { index, imageView ->
                val picture = newItem.pictures.getOrNull(index)
                // Slots past the row's picture count are hidden; a row holding 1 picture shows
                // only imageOne.
                imageView.takeIfVisible(true) { picture != null }?.let {
                    ImageLoader.forContext(itemContext)
                        .load(picture!!.pictureInfo.preferSmallUrl())
                        .placeholder(R.color.colorImageBackground)
                        .noAnimation()
                        .into(imageView)
                }
            }
        }
    }

    override fun onCreated() {
        super.onCreated()
        imageViews.forEachIndexed { i, view ->
            view.clicks()
                .filter { view.isVisible }
                .bindObservableToView(view)
                .subscribe {
                    val postId = item!!.pictures[i].postId
                    JikeRouter.openStorySingle(itemContext, id = postId)
                }
        }

    }

}
