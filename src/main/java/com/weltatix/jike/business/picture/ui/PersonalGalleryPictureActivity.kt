/*
 * Shows a personal gallery's pictures in a pager and ties each picture to the post it came from.
 * isValidIntent takes the gallery from a sticky PersonalGalleryHolder event, groups the picture
 * infos by post id and builds picOption from the "index" extra. It is the only place
 * galleryWrapper is set, so it must succeed before any other method here reads it, or the lateinit
 * access throws. findCurrentMessage maps the pager's current item to its post. showMessage, the
 * post-text click handler and the MessageHolder event handler all build on that lookup.
 */
package com.weltatix.jike.business.picture.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Guideline
import animation.ScaleAnimation
import animation.DecorationUtils
import app.common.BusManager
import app.delegate.unsafeLazy
import app.gallery.PersonalGalleryHolder
import app.init.ServiceRegistry
import app.media2.PictureHighlight
import app.message.MessageHolder
import app.page.ContentInfo
import app.page.PageTracked
import app.page.TrackBuilder
import app.picture.binding.PersonalGalleryPictureBinding
import app.picture.binding.PictureBaseBinding
import com.jakewharton.rxbinding2.view.RxView as RxViews
import app.rxlifecycle.RxBinder
import app.share10.ShareHost
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.user.PersonalGalleryWrapper
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap

class PersonalGalleryPictureActivity : BasePictureActivity() {

    /**
     * Both providers bind to the same root view: this one reaches the gallery-specific views, the
     * next one the pager.
     */
    private val binding by unsafeLazy(PersonalGalleryBindingProvider(this))
    private val pictureBinding by unsafeLazy(PersonalGalleryPictureBindingProvider(this))

    private lateinit var galleryWrapper: PersonalGalleryWrapper
    /**
     * Filled once in isValidIntent. groupBy keeps gallery order within each list, so list
     * positions match the order the pager shows them.
     */
    private val picturesByPostId = HashMap<String, List<Picture>>()

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.activity_personal_gallery_picture
    }


    override fun ensurePresenter(): PageTracked? {
        return null
    }

    override fun getPageName(): PageName {
        return PageName.PHOTO_DETAIL
    }

    /**
     * picOption.mode is used as an index into the pictures; out of range, getOrNull gives null and
     * the content id is null.
     */
    override fun getPageContext(): ContentInfo? {
        return ContentInfo.create(
            picOption.pictures.getOrNull(picOption.mode)?.key,
            ContentType.IMAGE
        )
    }

    override fun initViews() {
        super.initViews()
        DecorationUtils.attach(binding.viewMessageText, ScaleAnimation())
        // With no matching post, the click is still tracked, without a content id, but nothing is
        // opened.
        RxBinder.bindLifecycle(RxViews.clicks(binding.viewMessageText), this).subscribe {
            TrackBuilder.createFromContext(activity)
                .contentInfo {
                    findCurrentMessage()?.id()?.let { setContentId(it) }
                    setContentType(ContentType.ORIGINAL_POST)
                }
                .eventInfo("photo_detail_into_post_click")
                .track()
            val message = findCurrentMessage()
            if (message != null) {
                ServiceRegistry.requireService(ShareHost::class).navigator.openMessageDetail(activity, message)
            }
        }
        ShapeBackgrounds.strokeBuilderWithColor(R.color.solid_white_1)
            .withStrokeWidth(1f)
            .withMaxCornerRadius()
            .applyTo(binding.viewMessageText)
        // setProgressVisible is empty in this class, so it never hides this label.
        binding.picIndexText.visibility = View.VISIBLE
    }

    // Binds to the first child of the activity's content view.
    private class PersonalGalleryBindingProvider(private val activity: Activity) : () -> PersonalGalleryPictureBinding {
        override fun invoke(): PersonalGalleryPictureBinding {
            val rootView = activity.findViewById<View>(android.R.id.content) as? ViewGroup
            val contentView = rootView?.getChildAt(0)
            val activeView = contentView!!

            return ViewBinder.bind(PersonalGalleryPictureBinding::class.java, activeView)
        }
    }


    private class PersonalGalleryPictureBindingProvider(private val activity: Activity) : () -> PictureBaseBinding {
        override fun invoke(): PictureBaseBinding {
            val rootView = activity.findViewById<View>(android.R.id.content) as? ViewGroup
            val contentView = rootView?.getChildAt(0)
            val activeView = contentView!!

            return ViewBinder.bind(PictureBaseBinding::class.java, activeView)
        }
    }

    override val guideline: Guideline
        get() = binding.guideline

    override val viewPager: RgViewPager
        get() = pictureBinding.pager

    override fun setProgressVisible(visible: Boolean) {
    }

    @SuppressLint("SetTextI18n")
    override fun showMessage(text: String) {
        // The text argument is ignored; the label shows the post's content and the picture's
        // position within that post.
        val message = findCurrentMessage() ?: return

        binding.messageText.text = message.content

        val pictures = picturesByPostId[message.id()] ?: return
        val count = pictures.size
        // Matches by pictureInfo equality. For a post with 3 pictures where the current one is
        // second, index is 1 and the label reads "2/3". With no match, indexOfFirst gives -1 and
        // it reads "0/3".
        val index = pictures.indexOfFirst {
            it == galleryWrapper.pictures.getOrNull(viewPager.currentItem)?.pictureInfo
        }
        binding.picIndexText.text = (index + 1).toString() + "/" + count
    }


    /**
     * Linear scan of the posts for the one whose id equals the current picture's postId; null when
     * none matches.
     */
    private fun findCurrentMessage(): UgcMessage? {
        val picture = galleryWrapper.pictures.getOrNull(viewPager.currentItem)
        for (m in this.galleryWrapper.posts) {
            if (m.id() == picture?.postId) {
                return m
            }
        }
        return null
    }

    @Subscribe
    fun onEvent(event: MessageHolder) {
        // Closes this page only when the event's message equals the post of the picture now shown.
        if (findCurrentMessage() == event.message) {
            finishWithoutAnimation()
        }
    }

    public override fun isValidIntent(intent: Intent): Boolean {
        // Without the sticky holder the intent is rejected and galleryWrapper stays unset.
        galleryWrapper = BusManager.getStickyEvent(PersonalGalleryHolder::class.java)?.wrapper ?: return false
        // Example: pictures p1 (post A), p2 (B), p3 (A) give A → [p1, p3], B → [p2].
        picturesByPostId.putAll(galleryWrapper.pictures.groupBy({ it.postId }, { it.pictureInfo }))

        // A missing extra starts the pager at the first picture.
        val currentIndex = intent.getIntExtra("index", 0)
        picOption = PictureHighlight(currentIndex, galleryWrapper.pictures.map { it.pictureInfo })
        return true
    }
}
