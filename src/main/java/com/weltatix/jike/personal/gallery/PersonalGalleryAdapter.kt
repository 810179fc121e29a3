/*
 * Turns server pages of gallery pictures into RecyclerView sections. Each section is one row of at
 * most three pictures from a single year-month, with the newest month first. Each page is appended
 * to flat running lists of posts and pictures. Bus events then edit the flat picture list, and the
 * whole section list is regrouped from it. The adapter listens on the bus only while attached to a
 * RecyclerView, and onLoadComplete drops empty sections and clears the refresh flag.
 */
package com.weltatix.jike.personal.gallery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadMoreAdapter
import app.account2.AccountHelper
import app.common.BusManager
import app.message.MessageHolder
import app.personal.PersonalGallery
import app.personal.PersonalGalleryResponse2
import app.personal.YearMonth
import app.personal.monthOf
import app.personal.yearOf
import app.route.ItemHolder
import app.util.ViewUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.PersonalGalleryPicture
import com.weltatix.jike.library.data.server.response.user.PersonalGalleryResponse
import com.weltatix.jike.library.data.server.response.user.PersonalGalleryWrapper
import org.greenrobot.eventbus.Subscribe

class PersonalGalleryAdapter : BaseLoadMoreAdapter<PersonalGalleryViewHolder, PersonalGallery>
    (PersonalGalleryViewHolder::class.java) {
    companion object

    /**
     * Set by reset and cleared only in onLoadComplete.
     */
    private var needsRefresh = false
    /**
     * Gates whether new posts from ItemHolder events are added to the gallery.
     */
    private var postsVisible = false
    private val _posts = mutableListOf<UgcMessage>()
    /**
     * Flat list that every regroup rebuilds sections from, so it must stay in step with the
     * displayed sections.
     */
    private val _pictures = mutableListOf<PersonalGalleryPicture>()

    val posts: List<UgcMessage>
        get() = _posts

    val pictures: List<PersonalGalleryPicture>
        get() = _pictures

    fun isPostsVisible() = postsVisible

    fun isNeedsRefresh() = needsRefresh

    /**
     * Clears only the flat lists, not the sections already set on the adapter.
     */
    fun reset() {
        needsRefresh = true
        _posts.clear()
        _pictures.clear()
    }

    /**
     * sectionIndex is an adapter position, so header rows are subtracted first. If the row
     * empties, only that row is removed. Otherwise the whole list is regrouped so later rows of
     * the month shift up: a month shown as rows of 3 and 1 becomes one row of 3.
     */
    fun removePicture(pic: PersonalGalleryPicture, sectionIndex: Int) {
        val section = getItem(sectionIndex - headerCount())
        section.pictures.remove(pic)
        _pictures.remove(pic)
        if (section.pictures.isEmpty()) {
            removeItem(section)
        } else {
            setItems(groupPictures(_pictures).data)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Paired with the unregister in onDetachedFromRecyclerView, so events only arrive while
        // attached.
        BusManager.register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        BusManager.unregister(this)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun createItemViewHolder(parent: ViewGroup): PersonalGalleryViewHolder {
        return PersonalGalleryViewHolder(ViewUtils.inflateViewFromRoot(R.layout
                .layout_personal_gallery_section, parent), this)
    }

    /**
     * updateLastSection receives each month's key and pictures and may return a replacement list
     * to chunk instead. The page's loadMoreKey is carried onto the result.
     */
    fun buildPageSections(res: PersonalGalleryResponse, updateLastSection: (key: String, sectionPictures: MutableList<PersonalGalleryPicture>) -> MutableList<PersonalGalleryPicture>): PersonalGalleryResponse2 {
        // Assumes the payload is a PersonalGalleryWrapper; any other type throws
        // ClassCastException.
        _posts.addAll((res.data as PersonalGalleryWrapper).posts)
        _pictures.addAll((res.data as PersonalGalleryWrapper).pictures)
        val sections = groupPictures((res.data as PersonalGalleryWrapper).pictures, updateLastSection)
        sections.loadMoreKey = res.loadMoreKey
        return sections
    }

    // Groups pictures by year and month, then splits each month into rows of three
    private fun groupPictures(res: List<PersonalGalleryPicture>, updateLastSection: ((key: String, sectionPictures: MutableList<PersonalGalleryPicture>) -> MutableList<PersonalGalleryPicture>)? = null): PersonalGalleryResponse2 {
        val pictureMap = mutableMapOf<YearMonth, MutableList<PersonalGalleryPicture>>()
        res.forEach { pic ->
            pictureMap.getOrPut(YearMonth(pic.yearOf(), pic.monthOf())) {
                mutableListOf()
            }.add(pic)
        }

        // Sorts months newest first. Pictures within a month keep their input order.
        val sortedPictureMap = pictureMap.toSortedMap(reverseOrder())
        val sections = PersonalGalleryResponse2()
        sortedPictureMap.forEach { (yearMonth, sectionPictures) ->
            val key = yearMonth.toString()
            // A null callback or a null return falls back to the month's own pictures.
            val remaining = updateLastSection?.invoke(key, sectionPictures)
            (remaining ?: sectionPictures).chunked(3).forEach {
                val section = PersonalGallery()
                // Every row of a month shares the same key and the same year and month labels.
                section.userId = key
                section.lastCursor = "${yearMonth.year}年"
                section.nextCursor = "${yearMonth.month}月"
                section.pictures.addAll(it)
                sections.data.add(section)
            }
        }
        return sections
    }

    fun setPostsVisible(visible: Boolean) {
        this.postsVisible = visible
    }

    override fun onLoadComplete() {
        // Pictures may be removed from a section (as in removePicture) without the section being
        // dropped, so empty sections are pruned once loading finishes.
        data.removeAll(EmptySectionPredicate)
        needsRefresh = false
    }

    @Subscribe
    fun onEvent(event: MessageHolder) {
        //only current user
        if (!AccountHelper.getInstance().isMe(event.message.user)) {
            return
        }
        // Drops every picture belonging to the event's message id, then rebuilds all sections.
        _pictures.removeAll(PicturePostIdMatcher(event))
        setItems(groupPictures(_pictures).data)
    }

    @Subscribe
    fun onEvent(event: ItemHolder) {
        val post = event.item as? OriginalPost
        // Only picture-bearing original posts count, and only while posts are visible.
        if (post != null && postsVisible && post.pictures.isNotEmpty()) {
            val pics = post.pictures.map { pic ->
                PersonalGalleryPicture().apply {
                    pictureInfo = pic
                    pictureKey = pic.key
                    postId = post.id()
                    createdAt = post.createdAt
                }
            }
            // Inserted at the front so the new pictures lead their month after regrouping.
            _pictures.addAll(0, pics)
            _posts.add(post)
            setItems(groupPictures(_pictures).data)
        }
    }
}
