/*
 * Turns story list pages into month sections made of rows holding up to three pictures. Stories
 * without a picture are dropped, and the rest are grouped by YearMonth in descending order. Each
 * group is emitted as PersonalGallery rows whose userId holds the month key, with year and month
 * labels in lastCursor and nextCursor. A month can span pages, so pictureMerger first fills the
 * last loaded row when it has the same key and fewer than three pictures. For that reason
 * conversion must happen before the new rows are added to the adapter.
 */
package com.weltatix.jike.bu.storycalendar

import adapter.BaseLoadMoreAdapter
import android.view.ViewGroup
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.meta.user.PersonalGalleryPicture
import com.weltatix.jike.library.data.server.response.story.StoryListResponse
import app.personal.PersonalGallery
import app.personal.PersonalGalleryResponse2
import app.personal.YearMonth
import app.personal.monthOf
import app.personal.yearOf
import app.util.ViewUtils

/**
 * Section adapter for story calendar
 */
class StoryCalendarSectionAdapter : BaseLoadMoreAdapter<StoryCalendarViewHolder, PersonalGallery>(StoryCalendarViewHolder::class.java) {

    override fun createItemViewHolder(parent: ViewGroup): StoryCalendarViewHolder {
        return StoryCalendarViewHolder(ViewUtils.inflateViewFromRoot(R.layout.item_personal_gallery_story, parent), this)
    }

    fun convertResponse(res: StoryListResponse): PersonalGalleryResponse2 {
        val sections = buildSections(res.data)
        sections.loadMoreKey = res.loadMoreKey
        return sections
    }

    private fun buildSections(stories: List<Story>): PersonalGalleryResponse2 {
        // Filtering out null pictures first is what keeps the later picture!! from throwing.
        val pictures = stories.filter { it.picture != null }.map {
            PersonalGalleryPicture().apply {
                pictureKey = it.picture?.key.orEmpty()
                pictureInfo = it.picture!!
                createdAt = it.createdAt
                postId = it.id()
            }
        }

        // Grouping covers one page only, so a month split across pages appears in both pages, and
        // the merger rejoins the two parts.
        val groups = pictures.groupBy {
            YearMonth(it.yearOf(), it.monthOf())
        }.toSortedMap(reverseOrder())

        val test = pictureMerger

        val response = PersonalGalleryResponse2()
        groups.forEach { entree ->
            val header = entree.key
            // Only the first group, the newest in this page, can match, because the adapter's data
            // is not changed during this loop.
            test(header.toString(), entree.value)
                .chunked(3)
                .forEach {
                    PersonalGallery().apply {
                        this.userId = header.toString()
                        this.lastCursor = "${header.year}年"
                        this.nextCursor = "${header.month}月"
                        this.pictures.addAll(it)
                        response.data.add(this)
                    }
                }
        }
        return response
    }

    // Tops up the last loaded row of the same month before the remaining pictures are chunked
    private val pictureMerger: (String, List<PersonalGalleryPicture>) -> List<PersonalGalleryPicture> = { key, pictureList ->
        pictureList.toMutableList().also { pictures ->
            data.lastOrNull()
                ?.takeIf { it.userId == key && it.pictures.size < 3 }
                ?.let { last ->
                    (last.pictures.size until 3).forEach { _ ->
                        pictures.removeFirstOrNull()?.run { last.pictures.add(this) }
                    }
                    // Example: the last row holds 1 picture of the same month and the page brings
                    // 4, so 2 are moved into it and the other 2 form a new row. The data index is
                    // converted to an adapter position before the row is notified.
                    val lastIndex = dataIndexToPosition(dataCount - 1)
                    notifyItemChanged(lastIndex)
                }
        }
    }
}
