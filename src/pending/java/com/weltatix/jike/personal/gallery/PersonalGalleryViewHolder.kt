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
import common.bindLifecycle
import ui.binding.PhotoGridBinding
import app.dialog.DialogUtil
import app.gallery.PersonalGalleryHolder
import ext.dipToPx
import ext.toBundle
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

/**
 * One grid row of up to three gallery pictures, matched by index to picsView and livePhotoViews.
 */
class PersonalGalleryViewHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<PersonalGallery>(view, host) {

    private val binding by lazyValue { ViewBinder.bind(PhotoGridBinding::class.java, itemView) }
    private val picsView by lazy {
        listOf(binding.imageOne, binding.imageTwo, binding.imageThree)
    }
    private val livePhotoViews by lazy {
        listOf(binding.frameOne, binding.frameTwo, binding.frameThree)
    }
    /**
     * The host must be a PersonalGallerySectionAdapter, or the first use throws a
     * ClassCastException.
     */
    private val sectionAdapter by lazy { host as PersonalGallerySectionAdapter }
    private var popupTip: PopupTip? = null
    /**
     * Persisted, so the long-press tip appears at most once across launches.
     */
    private var galleryTipShown by PreferenceProperty("gallery_tip_shown", false)

    override fun isFullSpan(): Boolean {
        return false
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        super.onVisibilityChanged(visibility)
        if (visibility && item != null) {
            item.pictures.forEach {
                TrackBuilder.fromContext(context())
                        .viewEvent("feed_content_view")
                        .contentInfo {
                            contentId = it.id()
                            contentType = ContentType.IMAGE
                            refId = it.postId
                            refType = "ORIGINAL_POST"
                        }
                        .track()
            }
            // tipClickIndex stays -1 until a picture in this row is clicked, so the tip only
            // follows a click and points at that picture.
            if (item.tipClickIndex != -1 && !galleryTipShown && host is PersonalGallerySectionAdapter && (host as PersonalGallerySectionAdapter).isPostsVisible) {
                popupTip = PopupTipFactory.create(context(), 2131952004).setDuration(3000L).setText("长按可将照片移除").setOffsetY(-40).setDismissOnScroll().showAt(picsView[item.tipClickIndex])

                galleryTipShown = true
            }
        }
    }

    // A wider gap separates this row from the next one when the next row starts a new group.
    override fun bottomSpacing(position: Int): Int {
        // With no next row, getOrNull gives null, so the last row also gets the wide gap.
        val nextItem = host.dataList().getOrNull(host.positionOf(this) + 1)
        if (nextItem?.userId != item.userId) {
            return dipToPx(context(), 20)
        }
        return dipToPx(context(), 4)
    }

    override fun bindItem(prevItem: PersonalGallery?, item: PersonalGallery, position: Int) {
        binding.apply {
            // The header text shows on the first row of each userId run; position 0 always shows
            // it.
            val topDecorVisible = host.dataList().getOrNull(position - 1)?.userId != item.userId
            textView.takeIfVisible(true) { topDecorVisible }?.apply { text = item.nextCursor }
            // Slots past the picture count are hidden along with their live-photo badge.
            picsView.forEachIndexed { index, imageView ->
                val picture = item.pictures.getOrNull(index)
                livePhotoViews[index].visibility = if (picture?.pictureInfo?.hasLivePhoto() == true) View.VISIBLE else View.GONE
                imageView.takeIfVisible(true) { picture != null }?.apply {
                    ImageLoader.with(context())
                            .load(picture!!.pictureInfo.preferSmallUrl())
                            .sizeOverride(R.dimen.float_bar_padding)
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

    override fun bindListeners() {
        super.bindListeners()
        picsView.forEachIndexed { index, imageView ->
            imageView.clicks().filter { imageView.visibility == View.VISIBLE }.bindLifecycle(context())
                    .subscribe {
                        // The viewer gets every picture loaded in the adapter, so "index" is the
                        // position in that whole list, not in this row.
                        val galleryResponse = PersonalGalleryWrapper()
                        galleryResponse.pictures.addAll(sectionAdapter.pictures2)
                        galleryResponse.posts.addAll(sectionAdapter.posts2)
                        val picture = item.pictures[index]
                        ServiceRegistry.requireService(ShareOptionsProvider::class).getShareLauncher().launch(context(), toBundle("index" to galleryResponse.pictures.indexOf(picture)))
                        // Posted sticky so a subscriber that registers after launch still receives
                        // it.
                        BusManager.postSticky(PersonalGalleryHolder(galleryResponse))
                        createPictureTracker(picture).clickEvent("feed_content_click").track()
                        if (!galleryTipShown) item.tipClickIndex = index
                    }
            imageView.setOnLongClickListener {
                popupTip?.dismiss()
                // Returning false when no dialog is shown leaves the long press unconsumed.
                if (imageView.visibility == View.VISIBLE && sectionAdapter.isPostsVisible) {
                    DialogUtil.showConfirmDialog(context(), "移除后，这张照片将不会在相册里展示，且不可恢复，此操作仅在相册生效，原动态不受影响。确定移除吗？", context().getString(R.string.action_confirm)) {
                        val picture = item.pictures[index]
                        // The picture leaves the adapter only after the server call succeeds.
                        OriginalPostApi.kickFromGallery(picture.postId, picture.id()).bindLifecycle(context()).subscribe {
                            sectionAdapter.removePicture(picture, needsRefresh())
                            createPictureTracker(picture).clickEvent("cancel_show_photo_click").track()
                        }
                    }
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
        }
    }
}
