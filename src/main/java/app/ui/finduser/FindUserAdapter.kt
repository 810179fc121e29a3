/*
 * Section adapter for recommended-user rows. It renders each FindUser through the follow-user
 * layout and drops a user when a dismissal event for it arrives on the event bus.
 */
package app.ui.finduser

import app.feed.menu.NestedItemAdapter
import app.sharing.FindUserSender
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.finduser.FindUser
import feed2.SectionAdapter
import org.greenrobot.eventbus.Subscribe

class FindUserAdapter : SectionAdapter() {
    init {
        registerType(FindUser::class.java, NestedItemAdapter(R.layout.list_item_finduser, ::FindUserHolder))
    }

    override fun getItemMargin() = 0

    @Subscribe
    fun onEvent(event: FindUserSender) {
        // The sender is compared by identity, so an event posted with this same instance as sender
        // leaves the list unchanged.
        if (event.sender === this) return
        removeItem(event.findUser)
    }
}
