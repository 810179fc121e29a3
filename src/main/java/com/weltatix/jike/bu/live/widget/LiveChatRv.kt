/*
 * Shows a live room's chat as a RecyclerView in reversed linear layout, so adapter position 0 sits
 * at the bottom and counts as the newest end. One of the two init methods must run first: it
 * builds the ChatAdapter once the view is attached and requests the first page, after which
 * loadOlder and loadNewer page further using keys from the adapter's callbacks. Sent messages are
 * added locally, posted to the server, then replaced by the server copy or marked failed. Live
 * CHAT and DELETE_CHAT events and the EventBus removal event change the same adapter, and the
 * shared model's unread flag is set or cleared depending on whether position 0 is visible.
 */
package com.weltatix.jike.bu.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pn.LiveNoticeApi
import com.weltatix.jike.bu.live.domain.LiveChatDeleteEvent
import com.weltatix.jike.bu.live.domain.LiveChatEvent
import com.weltatix.jike.library.data.server.meta.live.LiveChat
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.response.live.LiveChatListLoadMoreKey
import com.weltatix.jike.library.data.server.response.live.LiveChatListResponse
import coroutine.awaitOrNull
import coroutine.viewScope
import ro.SpaceItemDecoration
import com.weltatix.jike.global.EventBusHelper
import kotlinx.coroutines.launch
import livechat.LiveChatModel
import livechat.LiveChatRemoveEvent
import livechat.chat
import liveutil.LiveChatTransform
import liveutil.LiveLog
import liveutil.observeLiveEvent
import sk.ChatMessage
import sk.SendStatus
import net.gardanex.HttpException
import parser.ServerResponseParser
import kotlinx.coroutines.rx2.awaitFirst
import theme.LiveChatStyle
import app.util.Timestamp
import bt.DensityUtils
import org.greenrobot.eventbus.Subscribe

@SuppressLint("ViewConstructor")
class LiveChatRv(
    context: Context,
    val live: LiveRoom,
    val model: LiveChatModel,
    val style: LiveChatStyle
) : RecyclerView(context), ChatListCallbacks {
    /**
     * Set inside the launched coroutine and reset in finally, so a call made while a page is in
     * flight returns at once.
     */
    private var isLoadingOlder = false
    private var isLoadingNewer = false
    /**
     * Assigned only by initOlderAdapter or initNewerAdapter; every other method uses it, so one of
     * those must run before sends, loads or live events arrive.
     */
    private lateinit var chatAdapter: ChatAdapter
    private val touchInterceptor = TouchParentInterceptor()
    /**
     * Gets true when the adapter has no items after a load.
     */
    private var onLoadingChanged: (Boolean) -> Unit = {}

    init {
        // Items may draw into the 4dp vertical padding instead of being cut off at it.
        clipToPadding = false
        val padding = DensityUtils.dpToPx(context, 4)
        setPadding(paddingLeft, padding, paddingRight, padding)
        addItemDecoration(SpaceItemDecoration(top = padding, bottom = padding))
        // Without an animator, status updates on a sent message redraw in place without a change
        // animation.
        itemAnimator = null

        layoutManager = LinearLayoutManager(context).apply {
            reverseLayout = true
            stackFromEnd = true
        }
        overScrollMode = OVER_SCROLL_NEVER
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Seeing position 0 again undoes the unread mark set by incoming messages while
                // scrolled away.
                if (isAtTop()) {
                    model.clearUnread()
                }
            }
        })
        addOnItemTouchListener(touchInterceptor)
    }

    private fun setChatLive(chat: LiveChat) {
        chat.live = live
    }

    /**
     * With reverseLayout, position 0 is the bottom row, so this is true when the newest end is
     * visible, not the top of the screen.
     */
    private fun isAtTop(): Boolean {
        return (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0
    }

    private fun appendChat(chat: ChatMessage) {
        chatAdapter.addChat(chat)
        scrollToBottom()
        viewScope.launch {
            // The item is shown first and marked SENDING after, so it appears even before the
            // coroutine resumes.
            chat.sendStatus = SendStatus.SENDING
            chatAdapter.updateChat(chat)
            try {
                val response = LiveNoticeApi.sendChat(live, chat).awaitFirst()
                // The server copy has its live field set before it replaces the local item.
                setChatLive(response)
                chatAdapter.updateChat(response)
            } catch (e: Throwable) {
                // An error body is read only for HttpException; any other error leaves this null.
                val errorResponse = (e as? HttpException)?.response?.bytes?.let { ServerResponseParser.parse(String(it)) }
                // 服务端返回失败时删除本地 item
                val mayBeBlocking = e is HttpException
                        && errorResponse != null
                        && !errorResponse.success
                // For example an HTTP error whose body parses with success false removes the item,
                // while a timeout or an unparsable body keeps it marked FAIL so the user can
                // resend it.
                if (mayBeBlocking) {
                    chatAdapter.removeChat(chat.id)
                } else {
                    chat.sendStatus = SendStatus.FAIL
                    chatAdapter.updateChat(chat)
                }
            }
        }
    }

    fun setOnLoadingChanged(action: (Boolean) -> Unit) {
        onLoadingChanged = action
    }

    /**
     * If not yet attached, setup waits for the first attach; the listener removes itself so the
     * adapter is built only once.
     */
    fun initOlderAdapter() {
        if (isAttachedToWindow) {
            chatAdapter = ChatAdapter(this, true, false, style)
            adapter = chatAdapter
            loadOlder(null)
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) = Unit

                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)

                    chatAdapter = ChatAdapter(this@LiveChatRv, true, false, style)
                    adapter = chatAdapter
                    loadOlder(null)
                }
            })
        }
    }

    fun initNewerAdapter() {
        if (isAttachedToWindow) {
            chatAdapter = ChatAdapter(this, false, true, style)
            adapter = chatAdapter
            loadNewer(null)
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) = Unit

                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)

                    chatAdapter = ChatAdapter(this@LiveChatRv, false, true, style)
                    adapter = chatAdapter
                    loadNewer(null)
                }
            })
        }
    }

    fun scrollToBottom() {
        scrollToPosition(0)
    }

    /**
     * The message is built from the room and text and then goes through the same local insert and
     * send path as a resend.
     */
    fun sendText(text: String) {
        appendChat(chat(live, text))
    }

    override fun loadOlder(key: String?) {
        if (isLoadingOlder) {
            return
        }

        viewScope.launch {
            isLoadingOlder = true
            try {
                // A null nextKey is treated below as the first page.
                val nextKey = LiveChatListLoadMoreKey.ofMinId(key)
                LiveLog.get().i("live chat start load more older: $nextKey")
                // A failed or empty request becomes an empty response, so the adapter update and
                // loading callback still run.
                val response = LiveNoticeApi.getNewChatOlder(live, nextKey).awaitOrNull() ?: LiveChatListResponse()

                // On the first page only, one extra item built from the room is added, unless the
                // room is last-blocked or its title equals the host's screen name followed by that
                // suffix.
                if (nextKey == null && !LiveChatTransform.isLastBlocked(live) && live.user.screenName() + "的直播间" != live.title) {
                    response.data.add(chat(live))
                }

                // The second argument is true only when the response carries a key for another
                // page.
                chatAdapter.addOlderChats(response.data.toMutableList(), response.loadMoreKey() != null)
                // 首次加载后滚动到最新消息
                if (nextKey == null) {
                    scrollToBottom()
                }

                onLoadingChanged(chatAdapter.itemCount == 0)
            } catch (e: Throwable) {
                LiveLog.get().e("live chat load older error", e)
            } finally {
                isLoadingOlder = false
            }
        }
    }

    override fun loadNewer(key: String?) {
        if (isLoadingNewer) {
            return
        }

        viewScope.launch {
            isLoadingNewer = true
            try {
                val nextKey = LiveChatListLoadMoreKey.ofMaxId(key)
                LiveLog.get().i("live chat start load more newer: $nextKey")
                // The third argument is true only for the first request, when no key exists yet.
                val response = LiveNoticeApi.getNewChatNewer(live, nextKey, nextKey == null).awaitOrNull() ?: LiveChatListResponse()

                chatAdapter.addNewerChats(response.data.toMutableList(), response.loadMoreKey() != null)
                onLoadingChanged(chatAdapter.itemCount == 0)
            } catch (e: Throwable) {
                LiveLog.get().e("live chat load newer error", e)
            } finally {
                isLoadingNewer = false
            }
        }
    }

    override fun resend(chat: ChatMessage) {
        // The failed entry is removed by id before a copy with a fresh timestamp goes through the
        // normal send path.
        chatAdapter.removeChat(chat.id)
        appendChat(chat.copyWith(Timestamp.now()))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so removal events reach only an
        // attached view.
        EventBusHelper.register(this)
        observeLiveEvent<LiveChatEvent>(live, "CHAT") { event ->
            if (!LiveNoticeApi.isReliableMessage(event.data)) {
                val chat = event.data
                setChatLive(chat)
                // Checked before the insert, because the new item can move the first visible
                // position.
                val following = isAtTop()
                chatAdapter.addChat(chat)
                if (following) {
                    scrollToBottom()
                } else {
                    model.markUnread()
                }
            }
        }

        observeLiveEvent<LiveChatDeleteEvent>(live, "DELETE_CHAT") { event ->
            chatAdapter.removeChat(event.data)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onEvent(event: LiveChatRemoveEvent) {
        chatAdapter.removeChat(event.chat.id)
    }

    /**
     * On every touch the RecyclerView sees, the parent is asked not to intercept, so outer
     * scrolling containers do not take its drags; returning false leaves scrolling to the
     * RecyclerView.
     */
    private class TouchParentInterceptor : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            rv.parent.requestDisallowInterceptTouchEvent(true)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }
}
