/*
 * Binds one row of a personal photo gallery grid: up to three pictures, each with a live-photo
 * badge, plus a header text when the row starts a new user's group. Tapping a picture copies the
 * adapter's whole picture and post lists into a PersonalGalleryWrapper, opens the share sheet at
 * the tapped picture's index and posts the wrapper with BusManager.postSticky. A long press asks
 * for confirmation, calls the gallery removal API and, on success, removes the picture from the
 * adapter. A one-time hint, remembered in a preference, points at a slot the user tapped before.
 */
package com.weltatix.jike.personal.gallery

import android.view.View
import app.api.OriginalPostApi
import app.common.BusManager
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.PersonalGalleryPicture
import com.weltatix.jike.library.data.server.response.user.PersonalGalleryWrapper
import com.weltatix.jike.view.widget.popuptip.PopupTip
import app.rxlifecycle.PreferenceProperty
import app.rxlifecycle.bindObservableToContext
import ui.binding.PhotoGridBinding
import app.dialog.DialogUtil
import app.gallery.PersonalGalleryHolder
import app.theme.dipToPx
import androidx.core.os.bundleOf
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import app.image2.ImageLoader
import app.personal.PersonalGallery
import com.jakewharton.rxbinding3.view.clicks
import app.init.ServiceRegistry
import app.share3.ShareOptionsProvider
import app.devtools.PopupTipFactory
import app.page.TrackBuilder
import app.delegate.lazyValue
import view.takeIfVisible
import app.util.ViewBinder

class PersonalGalleryViewHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<PersonalGallery>(view, host) {

    private val binding by lazyValue { ViewBinder.bind(PhotoGridBinding::class.java, itemView) }
    /**
     * picsView and livePhotoViews run in parallel: slot i of each shows item.pictures[i], so both
     * lists must keep the same three-slot order.
     */
    private val picsView by lazy {
        listOf(binding.imageOne, binding.imageTwo, binding.imageThree)
    }
    private val livePhotoViews by lazy {
        listOf(binding.frameOne, binding.frameTwo, binding.frameThree)
    }
    /**
     * The host must be a PersonalGalleryAdapter, or the first use throws a
     * ClassCastException.
     */
    private val sectionAdapter by lazy { host as PersonalGalleryAdapter }
    private var popupTip: PopupTip? = null
    /**
     * Persisted flag: once true, the hint never shows again and taps stop recording tipClickIndex.
     */
    private var galleryTipShown by PreferenceProperty("gallery_tip_shown", false)

    fun isFullSpan(): Boolean {
        return false
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        super.onVisibilityChanged(visibility)
        val item = item
        // One view event is tracked per picture every time the row becomes visible, so scrolling
        // back tracks again.
        if (visibility && item != null) {
            item.pictures.forEach {
                TrackBuilder.fromContext(itemContext)
                        .viewEvent("feed_content_view")
                        .contentInfo {
                            contentId = it.id()
                            contentType = ContentType.IMAGE
                            refId = it.postId
                            refType = "ORIGINAL_POST"
                        }
                        .track()
            }
            // tipClickIndex stays -1 until a tap records a slot (see onCreated); the hint then
            // anchors to that slot's image the next time the row becomes visible while posts are
            // visible.
            if (item.tipClickIndex != -1 && !galleryTipShown && host is PersonalGalleryAdapter && host.isPostsVisible()) {
                popupTip = PopupTipFactory.create(itemContext, 2131952004).setDuration(3000L).setText("长按可将照片移除").setOffsetY(-40).setDismissOnScroll().showAt(picsView[item.tipClickIndex])

                // Set right after showing, so the hint appears at most once across all rows.
                galleryTipShown = true
            }
        }
    }

    // A wider gap separates this row from the next one when the next row starts a new group.
    override fun marginFor(dataIndex: Int): Int {
        // For the last row getOrNull returns null, and a null userId differs from any non-null
        // one, so that row gets 20dp.
        val nextItem = sectionAdapter.data.getOrNull(sectionAdapter.getHolderDataIndex(this) + 1)
        if (nextItem?.userId != item?.userId) {
            return dipToPx(itemContext, 20)
        }
        return dipToPx(itemContext, 4)
    }

    // The gap from marginFor goes below this row.
    override fun isLeading(): Boolean = false

    override fun bindItem(prevItem: PersonalGallery?, item: PersonalGallery, position: Int) {
        binding.apply {
            // For position 0, getOrNull(-1) is null, so the first row shows the header unless its
            // own userId is also null.
            val topDecorVisible = sectionAdapter.data.getOrNull(position - 1)?.userId != item.userId
            textView.takeIfVisible(true) { topDecorVisible }?.apply { text = item.nextCursor }
            picsView.forEachIndexed { index, imageView ->
                val picture = item.pictures.getOrNull(index)
                // Set for every slot on each bind, so a recycled view never keeps a badge from an
                // earlier item, and empty slots hide it.
                livePhotoViews[index].visibility = if (picture?.pictureInfo?.hasLivePhoto() == true) View.VISIBLE else View.GONE
                imageView.takeIfVisible(true) { picture != null }?.apply {
                    ImageLoader.forContext(itemContext)
                            .load(picture!!.pictureInfo.preferSmallUrl())
                            .placeholder(R.color.image_placeholder)
                            .noAnimation()
                            .into(imageView)
                }
            }

        }
    }

    private fun createPictureTracker(picture: PersonalGalleryPicture): TrackBuilder {
        return TrackBuilder.fromView(itemView)
                .contentInfo {
                    contentId = picture.id()
                    contentType = ContentType.IMAGE
                    refId = picture.postId
                    refType = "ORIGINAL_POST"
                }
    }

    override fun onCreated() {
        super.onCreated()
        // Listeners are attached once per holder and read item when the event fires, so they
        // follow whatever item is bound later.
        picsView.forEachIndexed { index, imageView ->
            imageView.clicks().filter { imageView.visibility == View.VISIBLE }.bindObservableToContext(itemContext)
                    .subscribe {
                        val galleryResponse = PersonalGalleryWrapper()
                        galleryResponse.pictures.addAll(sectionAdapter.pictures)
                        galleryResponse.posts.addAll(sectionAdapter.posts)
                        val picture = item!!.pictures[index]
                        // The index is the picture's position in the adapter's full list: with
                        // seven pictures and the tapped one fifth, index 4 is passed; a picture
                        // missing from the list gives -1.
                        ServiceRegistry.requireService(ShareOptionsProvider::class).shareLauncher.startShareSheet(itemContext, bundleOf("index" to galleryResponse.pictures.indexOf(picture)))
                        BusManager.postSticky(PersonalGalleryHolder(galleryResponse))
                        createPictureTracker(picture).clickEvent("feed_content_click").track()
                        // Records the tapped slot only while the hint is still unshown.
                        if (!galleryTipShown) item!!.tipClickIndex = index
                    }
            imageView.setOnLongClickListener {
                popupTip?.dismiss()
                if (imageView.visibility == View.VISIBLE && sectionAdapter.isPostsVisible()) {
                    DialogUtil.showConfirmDialog(itemContext, "移除后，这张照片将不会在相册里展示，且不可恢复，此操作仅在相册生效，原动态不受影响。确定移除吗？", itemContext.getString(R.string.action_confirm)) {
                        val picture = item!!.pictures[index]
                        // The adapter drops the picture only after the API call succeeds, using
                        // the holder's position at that moment.
                        OriginalPostApi.kickFromGallery(picture.postId, picture.id()).bindObservableToContext(itemContext).subscribe {
                            sectionAdapter.removePicture(picture, currentPosition())
                            createPictureTracker(picture).clickEvent("cancel_show_photo_click").track()
                        }
                    }
                    // Returning true consumes the long press so no click follows; false lets the
                    // press fall through when the slot is hidden or posts aren't visible.
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
        }
    }
}
