/*
 * Shows a user's gallery as a refreshable list, with a story container as the list header and a
 * pin view laid over the content container. The user arrives as the "data" argument.
 * onHandleIntent derives ids, whether it is the signed-in user and a third-person name, and passes
 * the user to the story container. Pages come from listGalleryPosts keyed by username and are
 * turned into sections by the adapter's buildPageSections with updateLastSection, which can top up
 * the previous last section first. A scroll listener binds the first visible data item to the pin,
 * or hides the pin when a non-data row is on top.
 */
package com.weltatix.jike.personal.gallery

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseLoadMoreAdapter
import app.account2.AccountHelper
import app.api.OriginalPostApi
import list.ListItem
import app.page.ContentInfo
import app.personal.PersonalGallery
import app.personal.PersonalGalleryResponse2
import io.reactivex.Observable
import app.theme.dipToPx
import app.theme.color
import app.ui.holder2.ItemExposureHolder
import app.util.StringResUtils
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.user.PersonalGalleryPicture
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.status.EmptyStatusView
import page.PagedListBase

/**
 * personal gallery page
 */
class PersonalPageGalleryFragment : PagedListBase<ListItem<*>>() {

    // 个人主页
    private var userProfile: UserIds? = null
    /**
     * Chooses the empty-state wording and is passed to the adapter's setPostsVisible.
     */
    private var isMyself = false
    /**
     * Name used in the empty message when viewing someone else's gallery.
     */
    private var thirdPerson = ""
    /**
     * Lazy so that requireContext is called only when storyContainer or pinView, which delegate
     * here, are first used.
     */
    private val lazyStoryContainer = lazy { PersonalPageGalleryStoryContainer(requireContext()) }

    private val lazyPinView = lazy { PersonalGalleryPinView(requireContext()) }


    override fun onHandleIntent(intent: Intent) {
        // Throws if the "data" User argument is missing; setting storyContainer.user here is what
        // first creates the story container.
        requireArguments().getParcelable<User>("data")!!.apply {
            userProfile = toUserIds()
            isMyself = AccountHelper.getInstance().isMe(this)
            thirdPerson = thirdPerson()
            storyContainer.user = this
        }
    }

    override fun onRefresh() {
        // The adapter is reset before the base class reloads the list, and the header's story
        // container is refreshed alongside it.
        with(fragmentAdapter as PersonalGalleryAdapter) {
            reset()
            super.onRefresh()
        }
        storyContainer.refresh()
    }


    override fun getPageDetailInfo(): ContentInfo? {
        // The username is null if onHandleIntent has not set userProfile yet.
        return ContentInfo.create(userProfile?.username, ContentType.USER)
    }

    override fun defaultPageName(): com.ralrero.jike.proto.PageName {
        return com.ralrero.jike.proto.PageName.PERSONAL_PAGE_PHOTO_ALBUM
    }


    override fun setupView(view: View) {
        super.setupView(view)
        contentContainer.setBackgroundColor(requireContext().color(R.color.colorTransparentBlue))
        // The pin view sits on top of the list inside contentContainer, whose background matches
        // the pin's default colorTransparentBlue.
        contentContainer.addView(pinView)
        // 首次进来也会刷新
        storyContainer.refresh()
    }


    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        val adapter = PersonalGalleryAdapter().apply {
            // The header holder wraps the story container, so the stories scroll with the list as
            // its first row.
            setHeaderCreator { PersonalGalleryViewHolder(storyContainer, this) }
            setPostsVisible(isMyself)
        }
        return adapter
    }


    override fun createRecyclerView(): RgRecyclerView<*> {
        recyclerView = object : LoadMoreKeyRecyclerView<PersonalGallery, PersonalGalleryResponse2>(coreActivity) {
            override val errorMarginTop: Int
                get() = StringResUtils.getColorById(R.dimen.header_button_height)

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<PersonalGalleryResponse2> {
                // A missing profile queries with an empty username; each response is mapped into
                // sections by the adapter, using updateLastSection to merge into the current last
                // section.
                return OriginalPostApi
                        .listGalleryPosts(userProfile?.username ?: "", loadMoreKey)
                        .map {
                            (this@PersonalPageGalleryFragment.fragmentAdapter as PersonalGalleryAdapter).buildPageSections(it, updateLastSection)
                        }
            }
        }

        val activity = requireActivity()
        recyclerView.apply {
            // Leaving clipToPadding off lets rows scroll through the 20dp top padding instead of
            // being cut at it.
            clipToPadding = false
            setPadding(paddingLeft, activity.dipToPx(20), paddingRight, paddingBottom)

            addScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // NO_POSITION means no row is laid out yet, so the pin is left as it is.
                    val position = this@PersonalPageGalleryFragment.recyclerView.linearLayoutManager.findFirstVisibleItemPosition()
                    if (position == RecyclerView.NO_POSITION) {
                        return
                    }

                    // A negative index means the first visible row is not a data item, such as the
                    // story header, so the pin hides.
                    val dataIndex = this@PersonalPageGalleryFragment.fragmentAdapter.positionToDataIndex(position)
                    if (dataIndex < 0) {
                        this@PersonalPageGalleryFragment.pinView.hideWithAnimation()
                        return
                    }
                    val item = ((this@PersonalPageGalleryFragment.fragmentAdapter as PersonalGalleryAdapter).getItem(dataIndex))
                    this@PersonalPageGalleryFragment.pinView.bindItem(item)
                }
            })
        }

        return this.recyclerView
    }

    override fun createEmptyView(container: FrameLayout): View? {
        // "你" means "you" and is used on one's own profile; other profiles use the third-person
        // name.
        val callName = if (isMyself) "你" else thirdPerson
        return EmptyStatusView(requireContext()).apply {
            // second argument is the empty-state image resource
            setMessage(callName + "还没有发过带图片的动态哦", 2131231540)
        }
    }

    override fun isLoadMoreEnabled() = false
    override fun isRefreshEnabled() = true


    private val storyContainer: PersonalPageGalleryStoryContainer
            by lazyStoryContainer

    private val pinView: PersonalGalleryPinView
            by lazyPinView

    // Fills the last loaded section up to three pictures with the first pictures of the new page
    private val updateLastSection: (key: String, section: MutableList<PersonalGalleryPicture>) -> MutableList<PersonalGalleryPicture> = { key, section ->
        val result = section.toMutableList()
        with(fragmentAdapter as PersonalGalleryAdapter) {
            // Merging happens only while isNeedsRefresh is false; otherwise the copied section is
            // returned unchanged.
            if (!isNeedsRefresh()) {
                // Only a last section with the same key and fewer than three pictures is topped
                // up. With 1 existing picture and 5 new ones, two move over, leaving 3 and 3. With
                // 1 new one, the second removal yields null, leaving 2 and an empty result.
                data.lastOrNull()
                        ?.takeIf { it.userId == key && it.pictures.size < 3 }
                        ?.apply {
                            (pictures.size until 3)
                                    .forEach { _ ->
                                        result.removeFirstOrNull()
                                                ?.apply {
                                                    pictures.add(this)
                                                }
                                    }

                            // Redraws the last data row so that the pictures added to it become
                            // visible.
                            notifyPositionChanged(dataIndexToPosition(dataCount - 1))
                        }
            }
        }

        result
    }
}
