/*
 * Adapts a feed of TrackableItem objects to nested view holders, registering a layout and holder
 * factory per item class. Section headers and footers get several registrations each, plus a
 * resolver that returns an index from the item's sectionViewType. While attached to a RecyclerView
 * the adapter is on the event bus. Each handler either removes an item or passes
 * notifyMatchedItems a predicate, which may update an item in place and returns true for items to
 * refresh. Events whose sender or host is this adapter are ignored, so its own changes are not
 * applied twice.
 */
package feed2

import adapter.ViewHolderAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account2.AccountHelper
import app.common.BusManager
import app.feed.menu.NestedItemAdapter
import app.feed.menu.NestedViewHolder
import app.feed.section.SectionFooterIconViewHolder
import app.feed.section.SectionFooterTextViewHolder
import app.feed.section.SectionHeaderViewHolder
import app.feed.section.TermsSectionViewHolder
import app.feed2.SelfUpdatable
import app.gift2.GiftTarget
import app.list.ListItemHolder
import app.list.TypeResolver
import app.media.state.MediaItem
import app.message.MessageHolder
import media.playback.MediaPlayerHolder
import app.post.PostState
import app.story.publish.UserFilter
import app.user.updateWatchingState
import app.user2.TopicWithSender
import app.user2.UgcMessageWithSender
import app.user2.UserHolder
import app.user2.UserIdsHolder
import app.util.NullSafe
import app.util.StringResUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.UnknownTypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import event.CommentUpdateEvent
import org.greenrobot.eventbus.Subscribe

open class SectionAdapter : ViewHolderAdapter<NestedViewHolder, TrackableItem>(NestedViewHolder::class.java) {

    init {
        // Binds UnknownTypeNeo to the generic message layout, the same layout as the last footer
        // registration.
        registerType(UnknownTypeNeo::class.java, NestedItemAdapter(R.layout.item_message) { itemView, feedHost ->
            ListItemHolder(itemView, feedHost)
        })

        // This runs from init, so an overriding registerLinkers executes before the subclass's own
        // properties are initialized and must not depend on them.
        registerLinkers(
            { _, neo ->
                when (NullSafe.stringOrEmpty((neo as SectionHeader).sectionViewType)) {
                    "TOPIC_BULLETIN" -> 1
                    else -> 0
                }
            },
            { _, neo ->
                when ((neo as? SectionFooter)?.let { NullSafe.stringOrEmpty(it.sectionViewType) }) {
                    "SEARCH_MORE", "LESS_SEARCH_RESULTS" -> 1
                    "EMPTY", "PLAIN" -> 0
                    else -> 2
                }
            })
    }

    /**
     * Registers two header and three footer holders, in this order, sharing the two resolvers
     * passed in.
     */
    protected open fun registerLinkers(sectionHeaderLinker: TypeResolver<TrackableItem>,
                                       sectionFooterLinker: TypeResolver<TrackableItem>) {
        registerTypeWithResolver(SectionHeader::class.java, NestedItemAdapter(R.layout.item_section_header) { itemView, feedHost ->
            SectionHeaderViewHolder(itemView, feedHost)
        }, sectionHeaderLinker)
        registerTypeWithResolver(SectionHeader::class.java, NestedItemAdapter(R.layout.item_section_header_terms) { itemView, feedHost ->
            TermsSectionViewHolder(itemView, feedHost)
        }, sectionHeaderLinker)
        registerTypeWithResolver(SectionFooter::class.java, NestedItemAdapter(R.layout.item_section_footer_text) { itemView, feedHost ->
            SectionFooterTextViewHolder(itemView, feedHost)
        }, sectionFooterLinker)
        registerTypeWithResolver(SectionFooter::class.java, NestedItemAdapter(R.layout.item_section_footer_icon) { itemView, feedHost ->
            SectionFooterIconViewHolder(itemView, feedHost)
        }, sectionFooterLinker)

        registerTypeWithResolver(SectionFooter::class.java, NestedItemAdapter(R.layout.item_message) { itemView, feedHost ->
            ListItemHolder(itemView, feedHost)
        }, sectionFooterLinker)
    }

    override fun isAutoLoadEnabled() = true

    override fun getItemMargin() = StringResUtils.getColorById(R.dimen.divider_height)

    /**
     * Returns UnknownTypeNeo, the class init binds to the message layout.
     */
    override fun getFallbackDataClass() = UnknownTypeNeo::class.java

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Bus registration is paired with unregistering on detach, so a detached adapter stops
        // receiving events.
        BusManager.register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        BusManager.unregisterFromActivity(this)
    }

    override fun createItemViewHolder(parent: ViewGroup) = NestedViewHolder(parent, this)

    @Subscribe
    fun onEvent(event: UgcMessageWithSender) {
        if (this == event.sender) return
        notifyMatchedItems({ neo ->
            neo is SelfUpdatable && neo.updateSelf(event.message)
        }, true)
    }

    @Subscribe
    fun onEvent(event: CommentUpdateEvent) {
        if (this == event.host) return
        notifyMatchedItems({ neo ->
            neo is UgcMessage && neo.updateTopComment(event.comment)
        }, true)
    }

    @Subscribe
    fun onEvent(event: MediaItem) {
        // Matches by equality with the event's media and changes nothing.
        notifyMatchedItems({ neo ->
            event.mediable == neo
        }, false)
    }

    @Subscribe
    fun onEvent(event: TopicWithSender) {
        if (this == event.sender) return
        notifyMatchedItems({ neo ->
            if (neo == event.topic) {
                val topic = neo as Topic
                topic.subscribedStatusRawValue = event.topic.subscribedStatusRawValue
                topic.setSubscribersCount(event.topic.subscribersCount)
                true
            } else {
                false
            }
        }, false)
    }

    @Subscribe
    fun onEvent(event: MessageHolder) {
        removeItem(event.message)

        // With no current media the safe-call chain yields null, which is not true, so playback
        // continues.
        if (MediaPlayerHolder.getPlayer().media?.param?.equals(event.message) == true) {
            MediaPlayerHolder.getPlayer().stop()
        }
    }

    @Subscribe
    fun onEvent(event: UserIdsHolder) {
        notifyMatchedItems({ neo ->
            UserFilter.isUserInvolved(neo!!, event.userIds.username)
        }, false)
    }

    @Subscribe
    fun onEvent(event: UserHolder) {
        notifyMatchedItems({ neo ->
            val user = neo as? User
            // Non-User items are never matched; users match only when their watching state reports
            // an update.
            if (user == null) false else user.updateWatchingState(event.user.id(), event.user.isWatching)
        }, false)
    }

    @Subscribe
    fun onEvent(event: PostState) {
        // Ignores unchecked posts and posts without info.
        if (!event.checked || event.postInfo == null) return
        notifyMatchedItems({ neo ->
            neo is SelfUpdatable && neo.updateSelf(event.postInfo?.item)
        }, true)
    }

    @Subscribe
    fun onEvent(event: GiftTarget) {
        // Read once, so every item in the pass compares against the same account.
        val me = AccountHelper.instance.me
        notifyMatchedItems({ neo ->
            var isAdded = false
            if (neo is UgcMessage && neo.id == event.targetId) {
                // Adds the current account to the front of topEndowers only when absent, so
                // repeated events never duplicate it and items already listing it are not
                // refreshed.
                isAdded = !neo.topEndowers.contains(me)
                if (isAdded) {
                    neo.topEndowers.add(0, me)
                }
            }
            isAdded
        }, true)
    }
}
