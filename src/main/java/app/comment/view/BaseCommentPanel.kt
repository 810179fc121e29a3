/*
 * Builds the shared comment sheet. inflateViews inflates a layout into the given container, wires
 * the title, close button, input and sync checkbox, and applies the CommentTheme colors.
 * Subclasses must assign recyclerView, adapterPresenter and inputPresenter after calling
 * inflateViews, because scrolling, swipe checks and reply selection read those lateinit fields.
 * Touches on rootLayout go to a SwipeDismissHelper that gets this panel as its Swipeable, and the
 * overrides here turn its offsets into subclass bottom-margin changes. A resumed flag and a
 * pending-refresh flag hold list refreshes back until onResume.
 */
package app.comment.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import app.comment.input.BaseCommentInput
import app.comment.input.CommentActions
import app.comment.input.CommentHost
import app.comment.input.CommentInputOptions
import app.comment.input.CommentSectionController
import app.comment.input.ReplyHost
import app.gesture2.SwipeDismissHelper
import app.gesture2.Swipeable
import app.gesture2.ViewStyler
import app.init.ServiceRegistry
import app.share10.ShareHost
import app.theme.colorOf
import app.theme.dipToPx
import app.util.ContextUtils
import comment.ui.CommentTheme
import com.huawei.hms.kit.hihealth.R
import com.weltatix.jike.bu.comment.ui.widget.CommentRecyclerView
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.InterceptConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.touches

abstract class BaseCommentPanel(private val maxHeight: Int,
                                private val container: FrameLayout,
                                private val commentOwner: CommentOwner,
                                private val commentTheme: CommentTheme) : CommentActions, CommentHost, ReplyHost, Swipeable {
    /**
     * Changed only by onPause and onResume; scrollWhenReady reads it to choose between refreshing
     * now and deferring.
     */
    private var isResumed: Boolean = false
    @get:JvmName("panelContext")
    val context: Context
        get() = container.context
    /**
     * Set when scrollWhenReady runs while paused, then cleared by the next onResume, which
     * refreshes once however many requests came in meanwhile.
     */
    private var needRefresh: Boolean = false
    /**
     * Shared options object handed to the input layout, the sync checkbox, the owner and the
     * subclass adapter and list. Construction fails unless the container's context resolves to an
     * RgGenericActivity.
     */
    val presenter: CommentInputOptions = CommentInputOptions(ContextUtils.getActivity(container.context) as RgGenericActivity<*>).withoutHint()
    private var userVisible = true

    /**
     * When non-null, inflateViews sets it as the title container's background; null keeps the
     * layout's own background.
     */
    open val backgroundRes: Int? = null
    protected lateinit var rootLayout: InterceptConstraintLayout
    private lateinit var titleLayout: View
    private lateinit var titleTv: TextView
    private lateinit var closeTv: View
    lateinit var recyclerView: CommentRecyclerView
    protected lateinit var inputLayout: InputLayout
    protected lateinit var containerLayout: ViewGroup
    lateinit var adapterPresenter: CommentSectionController
    lateinit var inputPresenter: BaseCommentInput
    protected lateinit var viewHelper: SwipeDismissHelper
    private lateinit var syncCheckBox: CheckBox

    abstract val title: String

    /**
     * Picks the container height on show and dismiss: the max height when true, WRAP_CONTENT
     * otherwise.
     */
    open val useMaxHeight: Boolean = false

    open fun onPause() {
        isResumed = false
    }

    open fun onResume() {
        isResumed = true
        if (needRefresh) {
            needRefresh = false
            tryScrollToLatest()
        }
    }

    protected fun scrollWhenReady() {
        if (isResumed) {
            tryScrollToLatest()
        } else {
            needRefresh = true
        }
    }

    /**
     * Reloads only when the list reports being near the top; otherwise the request is dropped and
     * not retried.
     */
    private fun tryScrollToLatest() {
        if (recyclerView.isNearTop) {
            recyclerView.refreshData()
        }
    }

    override fun finish() = ContextUtils.finishActivity(context)

    override fun scrollToPosition(index: Int) {
        inputPresenter.selectReply(index)
    }

    override val sectionSource: CommentTheme
        get() = commentTheme

    abstract fun setBottomMargin(marginBottom: Int)

    abstract fun adjustBottomMargin(deltaY: Int)

    override fun getContext(): Context = container.context

    /**
     * Detaches the inflated root; animateDismiss calls it once the slide-out ends.
     */
    fun removeFromContainer() {
        container.removeView(rootLayout)
    }

    open fun onRelease() {

    }

    open fun setUserVisible(visible: Boolean) {
        this.userVisible = visible
    }

    protected val isUserVisible: Boolean
        get() = userVisible

    override fun getMaxHeight(): Int {
        return maxHeight
    }

    /**
     * Must run before any method that touches the lateinit views. The root is added to the
     * container with its height fixed to the max height.
     */
    open fun inflateViews() {
        val inflater = LayoutInflater.from(context)
        rootLayout = inflater.inflate(2131558603, container, false) as InterceptConstraintLayout
        container.addView(rootLayout)
        titleLayout = rootLayout.findViewById(R.id.layTitle)
        titleTv = rootLayout.findViewById(R.id.tvTitle)
        closeTv = rootLayout.findViewById(R.id.ivClose)
        inputLayout = rootLayout.findViewById(R.id.layInput)
        containerLayout = rootLayout.findViewById(R.id.layContainer)
        syncCheckBox = rootLayout.findViewById<CheckBox>(R.id.cbSync)

        rootLayout.layoutParams.height = getMaxHeight()
        titleTv.text = this.title
        backgroundRes?.let {
            rootLayout.findViewById<View>(R.id.lay_title_container).setBackgroundResource(it)
        }
        (containerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = -context.dipToPx(2)
        }

        closeTv.clicks().subscribe { finish() }
        // Created before touches can arrive, since both touch handlers below read viewHelper.
        viewHelper = SwipeDismissHelper(this)
        rootLayout.touches().subscribe { viewHelper.onTouchEvent(it) }
        rootLayout.setOnInterceptListener { viewHelper.onInterceptTouch(it) }
        inputLayout.setMentionTargetProvider { ServiceRegistry.requireService(ShareHost::class).loadCurrentUser(context) }
        presenter.withInputLayout(inputLayout)
        // The checkbox is hidden unless the owner has comments enabled, and it is given to the
        // presenter before the owner binds that presenter.
        syncCheckBox.visibility = if (commentOwner.isCommentsEnabled) View.VISIBLE else View.GONE
        presenter.setSyncCheckBox(syncCheckBox)
        commentOwner.bindPresenter(presenter)
        applyTheme(commentTheme)
    }

    private fun applyTheme(cs: CommentTheme) {
        ViewStyler.applyStyle(rootLayout, titleLayout, cs.backgroundColor)
        titleTv.setTextColor(context.colorOf(cs.tittleColor))
        rootLayout.findViewById<View>(R.id.divider).setBackgroundColor(context.colorOf(cs.dividerColor))
        inputLayout.setInputTheme(cs.inputTheme)
    }

    /**
     * Returns whether the list can still scroll up (direction -1 is toward the top).
     */
    override fun canSwipe(): Boolean {
        return recyclerView.canScrollVertically(-1)
    }

    override fun getTouchOffset(): Int {
        return container.top
    }

    /**
     * Each drag step changes the bottom margin through the subclass, then requests layout so the
     * change is applied.
     */
    override fun scrollBy(deltaY: Int) {
        adjustBottomMargin(deltaY)
        rootLayout.requestLayout()
    }

    override fun setOffset(value: Int) {
        setBottomMargin(value)
        rootLayout.requestLayout()
    }

    /**
     * The container height is set before the slide-in so the animation runs at its final size.
     */
    fun refreshLayout() {
        updateHeightWhenShown()
        viewHelper.slideIn()
    }

    private fun updateHeightWhenShown() {
        container.layoutParams.height = if (useMaxHeight) getMaxHeight() else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * The root is removed before endCallback runs, so the callback sees the panel already
     * detached.
     */
    fun animateDismiss(endCallback: () -> Unit) {
        updateHeightWhenShown()
        viewHelper.slideOut {
            removeFromContainer()
            endCallback()
        }
    }

    fun clearRecycler() {
        recyclerView.markLoadDeferred()
    }

}
