/*
 * Shows a picture pager over all pictures of a personal gallery, with the owning post's text and
 * the picture's position within that post. parseIntent takes the gallery from GlobalEventBus and
 * must succeed first, since later steps read galleryWrapper and picturesByPost. The current post
 * is always derived from the pager position through galleryWrapper.pictures. The tvViewMessage
 * handler logs an event and opens that post.
 */
package com.weltatix.jike.bu.personal.gallery

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.analytics.AnalyticsLogger
import com.weltatix.jike.analytics.PageRef
import com.weltatix.jike.analytics.PageTracker
import com.weltatix.jike.bu.picture.ui.BasePictureActivity
import com.weltatix.jike.business.event.message.MessageEvent
import com.weltatix.jike.business.media.preview.MediaPreviewEvent
import com.weltatix.jike.business.personal.gallery.PersonalGalleryEvent
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.user.PersonalGalleryWrapper
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.widget.touch.FadeIn
import com.weltatix.jike.widget.touch.TouchFeedback
import com.weltatix.jike.widget.view.FollowActions
import f.g.a.c.a
import org.greenrobot.eventbus.Subscribe

class PersonalGalleryPictureActivity : BasePictureActivity() {

    private lateinit var galleryWrapper: PersonalGalleryWrapper
    /**
     * Maps each postId to the pictureInfo of its pictures, in gallery order, so setPageText can
     * count and index pictures within one post.
     */
    private val picturesByPost = HashMap<String, List<Picture>>()

    override val pageName: PageName
        get() = PageName.PHOTO_DETAIL

    override val pictureTarget: PageRef
        get() = PageRef.create(picOption.contentIds[picOption.currentIndex].key, ContentType.IMAGE)

    override val appLifecycle: PageTracker?
        get() = null

    override val layoutRes: Int
        get() = 2131558461

    override fun parseIntent(intent: Intent): Boolean {
        val wrapper = GlobalEventBus.get(PersonalGalleryEvent::class.java)?.data()
        if (wrapper != null) {
            galleryWrapper = wrapper
            picturesByPost.putAll(galleryWrapper.pictures.groupBy { it.postId }
                .mapValues { e -> e.value.map { it.pictureInfo }.toMutableList() })
            // A missing index extra starts the pager at the first picture.
            val index = intent.getIntExtra("index", 0)
            picOption = MediaPreviewEvent(index, galleryWrapper.pictures.map { it.pictureInfo })
            picOption.isNeedPageInfo = false
            return true
        }
        // Without a gallery on the bus, nothing is set up and false is returned.
        return false
    }

    override fun setupContent() {
        super.setupContent()

        TouchFeedback.attach(findViewById<TextView>(R.id.tvViewMessage), FadeIn())
        RxUtils.bindLifecycle(a.b(findViewById<TextView>(R.id.tvViewMessage)), this).c {
            // Read before logging. It is null when the pager position has no matching post, and
            // then only the analytics event is sent.
            val message = findCurrentMessage()

            // Analytics
            AnalyticsLogger.from(self()).applyContentInfo {
                id = findCurrentMessage()?.id()
                type = ContentType.ORIGINAL_POST
            }.event("photo_detail_into_post_click").send()

            if (message != null) {
                Navigator.openMessage(self(), message)
            }
        }
        FollowActions.strokeColor(2131100013).strokeWidth(1f).build().applyTo(findViewById<TextView>(R.id.tvViewMessage))
        findViewById<TextView>(R.id.tvPicIndex).visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    override fun setPageText(text: String) {
        findCurrentMessage()?.let {
            findViewById<TextView>(R.id.tvMessage).text = it.content
            // A post with no grouped pictures leaves the index label as it was; the text argument
            // is unused.
            val pictures = picturesByPost.getOrElse(it.id()) { null } ?: return
            val imgCount = pictures.size
            // Take pictures a1 and a2 of post p1 and b1 of p2 at pager item 1: the post is p1, the
            // list is [a1, a2] and the label reads 2/2. An unmatched picture gives -1 and shows
            // 0/count.
            val imgIndex = pictures.indexOf(galleryWrapper.pictures.getOrNull(pager.currentItem)?.pictureInfo)
            findViewById<TextView>(R.id.tvPicIndex).text = "${imgIndex + 1}/${imgCount}"
        }
    }

    override fun setIndexVisible(visible: Boolean) {
        // 这里设置成不显示
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Closes without animation when the event's message equals the post now shown.
        if (findCurrentMessage() == event.message) {
            finishNoAnim()
        }
    }

    private fun findCurrentMessage(): UgcMessage? {
        // Gallery picture positions line up with pager items; an out-of-range item yields a null
        // postId.
        val contentId = galleryWrapper.pictures.getOrNull(pager.currentItem)?.postId
        return galleryWrapper.posts.find { it.id() == contentId }
    }
}
