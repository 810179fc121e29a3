/*
 * Runs a one-to-one chat screen: it binds the toolbar, sticker ("hey") area, input bar, panel and
 * message container, and builds the message list in code. The fragment attaches itself as the view
 * of a presenter it creates, asks it for the recipient, and gets results back through the
 * overridden view callbacks. Sending text, stickers and pictures goes through the presenter, and
 * each send scrolls the list to its newest end. Image taps arrive over the event bus and open a
 * picture browser that animates from the tapped bubble.
 */
package com.weltatix.jike.business.chat.ui

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.domain.ChatMessageFactory
import com.weltatix.jike.business.chat.domain.ChatMessageHelper
import com.weltatix.jike.business.chat.domain.ConversationDetailPresenter
import com.weltatix.jike.business.chat.event.ImagePreviewEvent
import com.weltatix.jike.business.chat.mvp.ConversationDetailContract.ConversationDetailView
import com.weltatix.jike.business.chat.mvp.ConversationDetailContract.ConversationPresenter
import com.weltatix.jike.business.chat.ui.widget.ChatInputLayout
import com.weltatix.jike.business.chat.ui.widget.ChatPanelLayout
import com.weltatix.jike.business.chat.ui.widget.ConnectionStatusIndicator
import com.weltatix.jike.business.chat.ui.widget.HeyLayout
import com.weltatix.jike.business.picture.option.PictureOption
import com.weltatix.jike.business.picture.select.PictureSelectOptions
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.night.NightHelper
import app.util.DrawableUtils
import app.util.KeyboardUtils
import com.weltatix.jike.core.util.ScreenUtils
import com.weltatix.jike.util.ChatRouter
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.data.neo.server.meta.chat.Sticker
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage
import com.weltatix.jike.data.server.meta.chat.message.ChatMessageOpenable
import com.weltatix.jike.data.neo.server.meta.chat.message.ImageChatMessage
import com.weltatix.jike.data.neo.server.meta.User
import com.weltatix.jike.data.neo.server.response.chat.ChatMessageListResponse
import com.weltatix.jike.glide.GlideFileLoader
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.EventBusHelper
import com.weltatix.jike.ktx.common.ColorUtils
import com.weltatix.jike.ui.fragment.JFragment
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import ui.dialog.ProfileDialogs
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.dip
import java.io.File

class ConversationDetailFragment : JFragment(), ConversationDetailView {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.lay_hey)
    lateinit var mLayHey: HeyLayout
    @BindView(R.id.lay_panel)
    lateinit var mLayPanel: ChatPanelLayout
    @BindView(R.id.lay_input)
    lateinit var mLayInput: ChatInputLayout
    @BindView(R.id.lay_messages)
    lateinit var mLayMessages: FrameLayout
    @BindView(R.id.lay_container)
    lateinit var mLayoutContainer: View

    /**
     * Created with the fragment; attached in onViewReady before any load is requested, and
     * detached in onDestroy after the draft is saved.
     */
    private val mPresenter: ConversationPresenter = ConversationDetailPresenter()

    private lateinit var mKeyboardHandler: KeyboardHandler
    private lateinit var mChatRecyclerView: LoadMoreKeyRecyclerView<ChatMessage, ChatMessageListResponse>
    private lateinit var mChatAdapter: ChatMessageAdapter

    /**
     * The four fields below are filled from the "data" bundle in the arguments; text fields
     * default to empty when the key is absent.
     */
    private var mUsername: String = ""
    private var mChatRecipient: User? = null
    private var mOneStepText: String = ""
    private var mOneStepUri: Uri? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.chat_fragment_conversation_detail, container, false)
    }

    /**
     * Subscribes to the event bus here and unsubscribes in onDestroy, so image preview events are
     * only handled while this pair of calls is active.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        EventBusHelper.register(this)
        arguments?.getBundle("data")?.also {
            mChatRecipient = it.getParcelable("chatRecipient")
            mUsername = it.getString("username", "")
            mOneStepText = it.getString("oneStepText", "")
            mOneStepUri = it.getParcelable("oneStepUrl")
        }

        initToolbar()
        initMessageList()
        initInputListeners()

        // Built after the views are set up; the message list's touch listener only reads this
        // field when a touch arrives, so it is already assigned by then.
        mKeyboardHandler = KeyboardHandler(requireActivity(), mLayInput, mLayPanel) {
            scrollToLatest()
        }

        ConnectionStatusIndicator.attachTo(mLayMessages)

        mPresenter.attachView(this)
        // Comes after attachView so the presenter has a view to report the loaded user or the
        // failure to.
        mPresenter.loadUser(this, mChatRecipient, mUsername)
    }

    override fun onUserLoaded(user: User) {
        setupToolbarMenu(user)
        // A saved draft is restored first; shared text that is not empty then replaces it, so the
        // share wins over the draft.
        mLayInput.setContent(mPresenter.getDraft() ?: "")
        if (mOneStepText.isNotEmpty()) {
            mLayInput.setContent(mOneStepText)
        }
        mOneStepUri?.also {
            // Each path the loader emits is sent as an image message; a load error is only logged
            // and nothing is sent.
            GlideFileLoader.load(it.toString())
                    .map(File::getAbsolutePath)
                    .doOnNext { this.sendPicture(it) }
                    .subscribe({ }, { Logger.d("Shared file could not be loaded.") })
        }
    }

    override fun onUserLoadFailed() {
        ToastUtils.show("用户信息拉取失败")
        requireActivity().finish()
    }

    /**
     * Both branches are guarded by the current visibility, so a repeated show or hide call leaves
     * the views unchanged. Showing also hides the soft keyboard.
     */
    override fun switchHeyPanel(show: Boolean) {
        if (show && mLayHey.visibility == View.GONE) {
            mLayHey.visibility = View.VISIBLE
            mLayInput.visibility = View.GONE
            mLayPanel.visibility = View.GONE
            KeyboardUtils.hideKeyboard(requireContext())
        } else if (!show && mLayInput.visibility == View.GONE) {
            mLayHey.visibility = View.GONE
            mLayInput.visibility = View.VISIBLE
            mLayPanel.visibility = View.GONE
        }
    }

    override fun onMessagesLoaded(messages: List<ChatMessage>, loadMoreKey: Any?) {
        // The key is stored before the data is handed over, so the next page request sees the key
        // that belongs to these messages.
        mChatRecyclerView.loadMoreKey = loadMoreKey
        mChatRecyclerView.onDataReady(messages)
        scrollToLatest()
    }

    override fun onLoadFinished() {
        mChatRecyclerView.setHasLoadMore(false)
    }

    override fun addMessage(message: ChatMessage) {
        mChatAdapter.addMessage(message)
    }

    override fun updateMessage(message: ChatMessage) {
        mChatAdapter.updateMessage(message)
    }

    override fun openMessage(message: ChatMessageOpenable) {
        ChatRouter.openMessage(requireContext(), message)
    }

    private fun initToolbar() {
        val color = ColorUtils.getColor(requireContext(), R.color.jike_text_dark_gray)
        mToolbar.setTitle(R.string.chat)
        mToolbar.setTitleTextColor(color)
        mToolbar.setNavigationIcon(DrawableUtils.getTintedDrawable(requireContext(), R.drawable.ic_navbar_back, color))
        mToolbar.setPopupTheme(if (NightHelper.isNightMode(requireContext())) R.style.ThemeOverlay_AppCompat_Dark else R.style.ThemeOverlay_AppCompat_Light)

        Navigator.setupNavigation(mToolbar)
        mToolbar.setNavigationOnClickListener { requireActivity().finish() }

        ViewUtils.fitStatusBar(mLayoutContainer)
    }

    private fun initMessageList() {
        mChatAdapter = ChatMessageAdapter()
        // The anonymous subclass sends every page request, with its key, to the presenter.
        mChatRecyclerView = object : LoadMoreKeyRecyclerView<ChatMessage, ChatMessageListResponse>(requireContext()) {
            override fun getListWithLoadMoreKey2(key: Any?) = mPresenter.loadMessages(key)
        }.apply {
            adapter = mChatAdapter
            // newest messages sit at the bottom of the list
            linearLayoutManager.stackFromEnd = true
            // With reverse layout, adapter position 0 is drawn at the bottom, which is why
            // scrollToLatest scrolls to position 0.
            linearLayoutManager.reverseLayout = true

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Every item gets a 10dp gap below it; the 10dp top padding below, together
                    // with clipToPadding off, lets items scroll through that padding.
                    outRect.bottom = requireActivity().dip(10f)
                }
            })
            setPadding(paddingLeft, requireActivity().dip(10f), paddingRight, paddingBottom)
            clipToPadding = false

            // On ACTION_DOWN the sticker panel and keyboard are closed. Returning false leaves the
            // event to the list, so scrolling still works.
            setOnTouchListener(View.OnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mLayHey.hidePanel()
                    mKeyboardHandler.dismiss()
                }
                false
            })

            mLayMessages.addView(this)
        }
    }

    private fun initInputListeners() {
        mLayInput.setOnSendText { text ->
            scrollToLatest()
            mPresenter.sendMessage(ChatMessageFactory.createText(text))
        }
        mLayInput.setOnSendPicture {
            val options = PictureSelectOptions.create(null, 1)
            Navigator.startPictureSelect(requireActivity(), options)
        }
        // One listener serves both the hey layout and the panel, so a sticker picked in either
        // place is sent the same way.
        val sendStickerListener = { sticker: Sticker ->
            mPresenter.sendMessage(ChatMessageFactory.createSticker(sticker.key))
        }
        mLayHey.setOnSendSticker(sendStickerListener)
        mLayHey.setOnSwitchPanel { scrollToLatest() }
        mLayPanel.setOnSendSticker(sendStickerListener)
    }

    private fun setupToolbarMenu(user: User) {
        mToolbar.setTitle(user.screenName())
        mToolbar.inflateMenu((R.menu.menu_chat))
        // Returns true for every click, including ids that match neither branch, so every menu
        // click counts as consumed.
        mToolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_view_personal_page -> Navigator.openUser(requireContext(), user)
                R.id.action_report -> {
                    val extra = mapOf("pageName" to currentPageName, "readTrackInfo" to user.readTrackInfo)
                    ProfileDialogs.reportUser(requireContext(), user.username, R.array.chat_report_category_array, extra)
                }
            }
            return@setOnMenuItemClickListener true
        }
    }

    private fun scrollToLatest() {
        mChatRecyclerView.scrollToPosition(0)
    }

    private fun sendPicture(path: String) {
        scrollToLatest()
        mPresenter.sendMessage(ChatMessageFactory.createImage(path))
    }

    fun onPictureSelected(imageFile: String) {
        sendPicture(imageFile)
    }

    /**
     * If the input view was never bound, no draft is saved. When it was bound, the draft is saved
     * before the presenter is detached.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::mLayInput.isInitialized) {
            mPresenter.saveDraft(mLayInput.getContent())
        }
        mPresenter.detachView()
        EventBusHelper.unregister(this)
    }

    /**
     * Closes the sticker panel first and the keyboard second. Only one of them is closed per back
     * press, and false means the caller should handle the back press itself.
     */
    fun consumeBackPress(): Boolean {
        if (mLayHey.hidePanel()) {
            return true
        }
        if (mKeyboardHandler.dismiss()) {
            return true
        }
        return false
    }

    /**
     * Collects every image message from the highest adapter index down to 0, with a screen frame
     * for each in a parallel list. imageIndex is the tapped image's place in that list, and
     * sourceIndex is its adapter position. Example: images at indices 4, 2 and 0 with the tap on 2
     * give the order [4, 2, 0], imageIndex 1 and sourceIndex 2.
     */
    @Subscribe
    fun onEvent(event: ImagePreviewEvent) {
        val images = mutableListOf<Picture>()
        val imageFrames = mutableListOf<Rect>()
        var imageIndex = -1
        var sourceIndex = -1
        var sourceView: View? = null
        for (i in mChatAdapter.data.size - 1 downTo 0) {
            val message = mChatAdapter.data[i]
            if (message is ImageChatMessage) {
                if (message == event.message) {
                    imageIndex = images.size
                    sourceIndex = i
                }
                images.add(Picture(message.usablePicture.picUrl))

                // fallback frame at the screen centre for images that are not on screen
                val frame = Rect()
                // The empty Rect at 0,0 is moved to the screen centre, and inset(-1, -1) grows it
                // to 2x2 px. On a 1080x1920 screen this gives (539, 959, 541, 961).
                frame.offset(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenHeight() / 2)
                frame.inset(-1, -1)
                val lm = mChatRecyclerView.linearLayoutManager
                // Only positions inside the visible range have views to measure. When nothing is
                // laid out, both calls return -1 (NO_POSITION), so no index matches.
                if (i in lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition()) {
                    val holder: View? = lm.findViewByPosition(i)
                    // The image sits in the right or left bubble depending on whether the message
                    // was sent by this user.
                    val bubble: View? = holder?.findViewById(if (ChatMessageHelper.isSelfSent(message)) R.id.lay_right else R.id.lay_left)
                    val imageView: View? = bubble?.findViewById(R.id.iv_image)
                    if (imageView != null) {
                        // The source view is only set when the tapped image is on screen.
                        if (i == sourceIndex) {
                            sourceView = imageView
                        }
                        val location = intArrayOf(0, 0)
                        imageView.getLocationOnScreen(location)
                        // The frame is rebuilt from the view's size and then moved to its
                        // on-screen location, so every frame is in screen coordinates.
                        frame.set(0, 0, imageView.width, imageView.height)
                        frame.offset(location[0], location[1])
                    }
                }
                imageFrames.add(frame)
            }
        }
        // The browser opens only when the tapped image is both in the list and on screen.
        // Otherwise the tap is just logged.
        if (imageIndex > -1 && sourceView != null) {
            val browser = PictureOption(imageIndex, images, imageFrames)
            browser.enableTransition(sourceView)
            Navigator.startPicture(requireContext(), browser)
        } else {
            Logger.d("Preview image not found in image list.")
        }
    }
}
