/*
 * Runs the screen for picking a bot template and then a bot. A list of templates loads page by
 * page through RxCustomTopic; it shows as a three-column vertical grid when expanded and as a
 * single horizontal strip when collapsed. BotConfigPresenter owns the state machine: clicks here
 * call switchState or hideChooser, and the presenter calls back through the BotConfigView
 * overrides to move the chooser, switch list orientation and fade panels. loadArguments must run
 * before anything reads botTemplate or bot, so setupViews calls it first; when a bot is passed in,
 * the screen opens straight on the bot detail panel.
 */
package com.weltatix.jike.business.customtopic.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.customtopic.ui.dialog.BotSelectDialog
import com.weltatix.jike.business.customtopic.ui.widget.BotDetailLayout
import com.weltatix.jike.business.customtopic.ui.widget.BotTemplateDescriptionLayout
import com.weltatix.jike.business.customtopic.ui.widget.BotTemplatePictureLayout
import com.weltatix.jike.business.customtopic.ui.widget.ClickAssembleBotLayout
import com.weltatix.jike.business.customtopic.ui.widget.DimenScaler
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.scaffold.recyclerview.BaseRecyclerView
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.data.customtopic.BotBean as Bot
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate
import com.weltatix.jike.data.server.response.customtopic.BotTemplateListResponse
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.global.GlobalImages
import app.theme.color
import app.util.StatusBarUtils
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.model.api.RxCustomTopic
import com.weltatix.jike.ui.fragment.base.BaseFragment
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import com.weltatix.jike.view.widget.decorator.RecyclerDecorator
import com.weltatix.jike.view.widget.recyclerview.RecyclerConfig
import com.weltatix.jike.view.widget.recyclerview.RecyclerViewFactory
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable

class BotConfigFragment : BaseFragment(), BotConfigView {

    companion object{

        /**
         * The chooser height is the screen width times CHOOSER_HEIGHT_RATIO divided by this value.
         */
        private val LIST_ITEM_WIDTH_RATIO = 3.5f
        private val CHOOSER_HEIGHT_RATIO = 1.25f

    }

    private var botTemplate: BotTemplate? = null
    private var bot: Bot? = null

    /**
     * A bot exists either from the launching intent or after one is picked in the dialog; it
     * switches the screen into detail mode.
     */
    private val hasBot: Boolean
        get() = this.bot != null

    /**
     * Stays 0 until the header has been laid out; onChooserOffsetChanged only clamps the header
     * once this is positive.
     */
    private var headerHeight: Int = 0
    private lateinit var mRecyclerView: RgRecyclerView<*>
    private lateinit var mAdapter: BotTemplateAdapter
    @BindView(R.id.iv_back) lateinit var ivBack: ImageView
    @BindView(R.id.iv_bot_bg) lateinit var ivBotBg: ImageView
    @BindView(R.id.iv_drag_up) lateinit var ivDragUp: ImageView
    @BindView(R.id.lay_bot_chooser_header) lateinit var layBotChooserHeader: View
    @BindView(R.id.lay_bot_detail) lateinit var layBotDetail: BotDetailLayout
    @BindView(R.id.lay_bot_rv_container) lateinit var layBotRvContainer: FrameLayout
    @BindView(R.id.lay_bottom_chooser_bar) lateinit var layBottomChooserBar: ViewGroup
    @BindView(R.id.lay_chosen_template_description) lateinit var layChosenTemplateDescription: BotTemplateDescriptionLayout
    @BindView(R.id.lay_click_assemble_bot) lateinit var layClickAssembleBot: ClickAssembleBotLayout
    @BindView(R.id.lay_drag_area) lateinit var layDragArea: View
    @BindView(R.id.lay_template_pic) lateinit var layTemplatePic: BotTemplatePictureLayout
    @BindView(R.id.tv_bot_chooser_header_title) lateinit var tvBotChooserHeaderTitle: View

    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_bot_config, null)
    }

    /**
     * Built with this fragment as its view, so the presenter's callbacks land on the overrides
     * below.
     */
    private val presenter = BotConfigPresenter(this)

    /**
     * Both extras may be absent, leaving botTemplate null and bot as whatever Bot.fromOther
     * returns for a null argument.
     */
    fun loadArguments(intent: Intent) {
        this.botTemplate = intent.getParcelableExtra("botTemplate")
        this.bot = Bot.fromOther(intent.getParcelableExtra<Bot>("bot"))
    }

    /**
     * The horizontal strip's scroll offset for the selected item. For example, a 1080 px wide
     * screen gives 1080 * 1.25 / 3.5 = 385.7, truncated to 385 px.
     */
    private fun getChooserHeight(): Int {
        val screenWidth = ScreenUtil.screenWidth()
        val ratio = CHOOSER_HEIGHT_RATIO
        val listItemRatio = LIST_ITEM_WIDTH_RATIO
        return (screenWidth * ratio / listItemRatio).toInt()
    }

    /**
     * Builds the paged list, adds its decorations and top padding, and puts it into
     * layBotRvContainer. The adapter is attached last, and refreshData starts the first page
     * request.
     */
    private fun setupRecyclerView() {
        mRecyclerView = RecyclerViewFactory.create(object : RecyclerConfig<BotTemplateListResponse>(context) {
            override fun createRequest(loadMoreKey: Any?): Observable<BotTemplateListResponse> {
                // loadMoreKey is passed through unchanged, so paging follows whatever key the
                // previous response supplied.
                return RxCustomTopic.listBotTemplatesByDefaultTag(loadMoreKey)
            }

            override fun createLayoutManager(rv: RgRecyclerView<*>): RecyclerView.LayoutManager {
                return GridLayoutManager(this@BotConfigFragment.context, 3)
                        .apply {
                            // In horizontal mode every item spans the whole column, keeping the
                            // strip one row tall. In vertical mode, type -2 items take one cell of
                            // the three columns; every other type spans the full row.
                            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    val spanCount = this@apply.spanCount
                                    if (this@apply.orientation == LinearLayoutManager.HORIZONTAL) {
                                        return spanCount
                                    }
                                    val adapter = mRecyclerView.adapter
                                    when (adapter.getItemViewType(position)) {
                                        -2 -> return 1
                                        -5 -> {
                                            // A type -5 item takes one cell when the data count
                                            // does not fill the last row, otherwise a whole row.
                                            // For example, 7 items give 7 % 3 = 1, so one cell; 6
                                            // items give 0, so three cells.
                                            return if (adapter.getDataCount() % spanCount != 0) 1 else spanCount
                                        }
                                        else -> return spanCount
                                    }
                                }
                            })
                            orientation = LinearLayoutManager.VERTICAL
                        }
            }

            override fun createEmptyView(parent: FrameLayout, superFunc: (FrameLayout) -> View): View {
                val emptyView = superFunc(parent)
                // The empty view's main error text is turned white.
                ViewFinder.find<TextView>(emptyView, R.id.tv_error_main).let {
                    it.setTextColor(it.context.color(R.color.white))
                }
                return emptyView
            }
        }) as RgRecyclerView<*>

        // Turning clipping off lets the top padding from setRecyclerTopPadding scroll with the
        // content instead of leaving a fixed blank band.
        mRecyclerView.clipToPadding = false
        // Only type -2 items in the vertical grid get side insets, of screenWidth/42 on both left
        // and right, for example 1080 / 42 = 25 px. Other items, and every item in horizontal
        // mode, get zero.
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val lp = view.layoutParams as RecyclerView.LayoutParams
                val position = lp.viewLayoutPosition

                val horizontalSplitter: Boolean = mRecyclerView.let {
                    val viewType = it.adapter.getItemViewType(position)
                    viewType == -2 && it.linearLayoutManager.orientation == LinearLayoutManager.VERTICAL
                }
                outRect.run{
                    right = if(horizontalSplitter) ScreenUtil.screenWidth()/42 else 0
                    left = right
                }
            }
        })

        RecyclerDecorator().let { it.attach(mRecyclerView as RecyclerView) }

        // The list starts in the expanded vertical layout, so it starts with the vertical top
        // padding.
        setRecyclerTopPadding(true)

        layBotRvContainer.addView(mRecyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The footer exists only while the list is vertical, so changing orientation changes the
        // item count. setChooserExpanded relies on this when it compares the adapter before and
        // after switching.
        mAdapter = object : BotTemplateAdapter(R.layout.list_item_bot_template) {
            private val isVertical: Boolean
                get() {
                    return mRecyclerView.linearLayoutManager.orientation == LinearLayoutManager.VERTICAL
                }

            // the footer is only shown while the list is vertical
            override fun hasFooter(): Boolean {
                return isVertical && super.hasFooter()
            }
        }

        this.mRecyclerView.setAdapter(this.mAdapter)

        mRecyclerView.refreshData()
    }

    /**
     * The order matters here: arguments come first so the click filters and bindTemplate see the
     * passed template, and the list must exist before the presenter can call back into it.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        loadArguments(requireActivity().intent)
        GlideApp.with(requireActivity())
                .load(GlobalImages.url("illustration_robot_collection_bg"))
                .into(ivBotBg)
        // The header's height is only known after layout, so it is read in a posted runnable.
        layBotChooserHeader.post {
            headerHeight = layBotChooserHeader.height
        }
        setupRecyclerView()
        adjustLayoutMargins()
        applyStatusBarPadding()

        ViewStyler.background(R.color.very_dark_gray_2c).cornerRadius(12f).applyTo(ivDragUp)

        // Tapping the description button on a locked template only shows its lockedReason as a
        // toast; otherwise the presenter moves to state 1.
        layChosenTemplateDescription.buttonClicks()
                .filter {
                    if (botTemplate!!.isLocked) {
                        val description = botTemplate!!.lockedReason
                        ToastUtil.show(description)
                        return@filter false
                    }
                    true
                }
                .doOnNext {
                    presenter.switchState(1)
                }
                .subscribe()
        RxView.clicks(layDragArea)
                .doOnNext {
                    presenter.hideChooser()
                }
                .subscribe()
        RxView.clicks(ivBack)
                .filter({ activity != null })
                .doOnNext({ activity!!.onBackPressed() })
                .subscribe()

        // Only reacts when a template is chosen. The assemble prompt fades out while the selection
        // dialog is open: a pick binds the bot and moves to state 2, and cancelling calls
        // setDetailVisible(false), which fades the prompt back in.
        RxView.clicks(layClickAssembleBot)
                .filter({ botTemplate != null })
                .doOnNext({
                    layClickAssembleBot.fadeOut()
                    context?.let {
                        val botSelectDialog = object : BotSelectDialog(it, botTemplate!!) {
                            override fun onBotSelected(bot: Bot) {
                                botTemplate?.let {
                                    layBotDetail.bindBot(it, bot)
                                }
                                presenter.switchState(2)
                            }

                            override fun onCancelled() {
                                setDetailVisible(false)
                            }
                        }
                        botSelectDialog.showDialog()
                    }
                })
                .subscribe()
        layBotDetail.closeClicks()
                .doOnNext { presenter.hideChooser() }
                .subscribe()

        // When a bot came with the intent, the template and bot are bound at once and the
        // presenter is given states 2 and 3.
        if (hasBot) {
            bindTemplate()
            val template = botTemplate
            val bot = bot
            if (template != null && bot != null) {
                layBotDetail.bindBot(template, bot)
            }
            presenter.switchState(2, 3)
        }
    }

    /**
     * The picture and detail panels get scaled sizes right away. The views below the picture are
     * placed only after the picture has been measured.
     */
    private fun adjustLayoutMargins() {
        (layTemplatePic.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = DimenScaler.getSize(R.dimen.bot_template_pic_layout_margin_bottom)
        layTemplatePic.requestLayout()
        (layBotDetail.layoutParams as ViewGroup.MarginLayoutParams).height = DimenScaler.getSize(R.dimen.show_selected_bot_height)
        layBotDetail.requestLayout()
        // Both layouts are pushed down to start where the picture ends, using its measured height
        // as their top margin.
        layTemplatePic.post {
            // The size of 'layTemplatePic' is only known after it is drawn on UI
            val templateLayoutHeight = layTemplatePic.height

            //change the title layout top margin according the size of 'layTemplatePic'
            (layClickAssembleBot.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = templateLayoutHeight
            }
            layClickAssembleBot.requestLayout()

            //change the description layout margins according the size of 'layTemplatePic'
            (layChosenTemplateDescription.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = templateLayoutHeight
                bottomMargin = DimenScaler.getSize(R.dimen.bot_template_chooser_bar_hidden_height)
            }
            layChosenTemplateDescription.requestLayout()


        }
    }

    /**
     * Each call adds the status bar height again on top of the current margin, rather than setting
     * it.
     */
    private fun applyStatusBarPadding() {
        (ivBack.layoutParams as ViewGroup.MarginLayoutParams).run {
            topMargin += StatusBarUtils.getStatusBarHeight()
        }
        (tvBotChooserHeaderTitle.layoutParams as ViewGroup.MarginLayoutParams).run {
            topMargin += StatusBarUtils.getStatusBarHeight()
        }
    }

    /**
     * The vertical grid gets a top inset from resources; the horizontal strip gets none.
     */
    private fun setRecyclerTopPadding(isVertical: Boolean) {
        mRecyclerView.setPadding(0, if (isVertical) ResourceUtils.getDimen(R.dimen.bot_chooser_top_padding_when_vertical) else 0, 0, 0)
    }

    /**
     * Fills the picture, description and assemble title from botTemplate if one is set. In bot
     * mode it also shows only the detail panel and collapses the bottom chooser bar to zero
     * height.
     */
    private fun bindTemplate() {
        botTemplate?.let {
            layTemplatePic.loadPicture(it.pic.picUrl)
            layChosenTemplateDescription.setTitleAndContent(it.name, it.desc)
            layClickAssembleBot.setTitle(it.name)
        }
        if (hasBot) {
            layChosenTemplateDescription.visibleIf { false }
            layDragArea.visibleIf { false }
            layBotDetail.visibleIf { true }
            layTemplatePic.showArmsOrBg(true)

            layBottomChooserBar.layoutParams.height = 0
            layBottomChooserBar.requestLayout()
        }
    }

    /**
     * In horizontal mode the chosen item scrolls to sit getChooserHeight() pixels from the start,
     * with a short move animation. A template not in the adapter (index below 0) leaves the scroll
     * alone. The presenter then moves to state 0.
     */
    fun selectTemplate(template: BotTemplate) {
        this.botTemplate = template
        bindTemplate()
        val lm = mRecyclerView.linearLayoutManager
        if (lm.orientation == LinearLayoutManager.HORIZONTAL) {
            val index = mAdapter.dataToPosition(template)
            if (index >= 0) {
                mRecyclerView.itemAnimator!!.setMoveDuration(150)
                lm.scrollToPositionWithOffset(index, getChooserHeight())
            }
        }
        presenter.switchState(0)
    }

    /**
     * Returns true only when the back press was consumed by closing an open chooser. In bot mode,
     * or with the chooser closed, it returns false so the caller handles it.
     */
    fun onBackPressed2(): Boolean {
        if (hasBot) {
            return false
        } else {
            return if (presenter.isShowChooser) {
                presenter.hideChooser()
                true
            } else {
                false
            }
        }
    }

    /**
     * The bar's height follows the presenter directly, while the header's top margin is held at
     * -headerHeight or above. For example, with headerHeight 200 an offset of -350 becomes -200,
     * leaving the header just fully hidden.
     */
    override fun onChooserOffsetChanged(chooserHeight: Int, headerOffset: Int) {
        layBottomChooserBar.layoutParams.height = chooserHeight
        var actualHeaderOffset = headerOffset
        // the header never moves up further than its own height
        if (headerHeight > 0) {
            actualHeaderOffset = Math.max(actualHeaderOffset, -headerHeight)
        }
        (layBotChooserHeader.layoutParams as ViewGroup.MarginLayoutParams).topMargin = actualHeaderOffset
        layBottomChooserBar.requestLayout()
    }

    /**
     * expand is used directly as the list orientation, so 1 (VERTICAL) means expanded into the
     * grid and any other value means collapsed into the horizontal strip.
     */
    override fun setChooserExpanded(expand: Int) {
        val isExpanding = expand == 1
        val context = ivBack.context
        ivBack.setColorFilter(context.color(if (isExpanding) R.color.white else R.color.very_dark_gray_2c))
        if (isExpanding) {
            layBotChooserHeader.fadeIn()
        } else {
            layBotChooserHeader.fadeOut(true)
        }

        setRecyclerTopPadding(isExpanding)
        mRecyclerView.itemAnimator!!.setMoveDuration(300)
        val layoutManager = mRecyclerView.linearLayoutManager
        // The `!!` means this is only reached once a template is chosen.
        var templatePosition = mAdapter.dataToPosition(botTemplate!!)

        val isSelectedFound = templatePosition >= 0
        // If the template is not in the list, the first child view is used to keep focus instead.
        val selectedTemplatePositionView = if (isSelectedFound) layoutManager.findViewByPosition(templatePosition) else mRecyclerView.getChildAt(0)
        // Despite its name, this holds the full item count from before the orientation switch.
        val headerCount = mAdapter.itemCount
        val hasHeaderView = mAdapter.hasHeader()
        val hasFooterView = mAdapter.hasFooter()
        // Switching orientation can change hasHeader and hasFooter. The values captured above and
        // re-read below are compared so that only the items that appeared or disappeared are
        // announced and animated.
        layoutManager.orientation = expand

        val currentHeaderCount = mAdapter.itemCount
        val currentHasHeaderView = mAdapter.hasHeader()
        val currentHasFooterView = mAdapter.hasFooter()
        if (isExpanding) {
            // A new header at 0 shifts every data item down by one, so the tracked template
            // position is moved with it.
            if (!hasHeaderView && currentHasHeaderView) {
                templatePosition++
                mAdapter.notifyItemInserted(0)
            }
            if (!hasFooterView && currentHasFooterView) {
                // The new footer is the last item, at the new count minus one.
                mAdapter.notifyItemInserted(currentHeaderCount - 1)
            }
        } else {
            if (hasFooterView && !currentHasFooterView) {
                // The footer removed was the last item of the old count.
                mAdapter.notifyItemRemoved(headerCount - 1)
            }
            // Removing the header at 0 shifts data items up by one.
            if (hasHeaderView && !currentHasHeaderView) {
                templatePosition--
                mAdapter.notifyItemRemoved(0)
            }
        }
        // Focus on the selected item's old view helps RecyclerView keep it in place across the
        // re-layout.
        selectedTemplatePositionView?.let{
            mRecyclerView.requestChildFocus(selectedTemplatePositionView, null)
        }

        val scrollPosition: Int
        if (isSelectedFound) {
            scrollPosition = templatePosition
        } else {
            scrollPosition = layoutManager.findFirstVisibleItemPosition()
        }
        // When expanding with the first item as target, the list is pinned to the top.
        if (isExpanding && scrollPosition == 0) {
            mRecyclerView.scrollToPosition(0)
        }
        // When collapsing, the selected template is scrolled to sit getChooserHeight() pixels into
        // the strip, as in selectTemplate.
        if (!isExpanding) {
            layoutManager.scrollToPositionWithOffset(templatePosition, getChooserHeight())
        }
        // A full rebind follows the targeted notifications, so every holder redraws for the new
        // orientation.
        mAdapter.notifyDataSetChanged()
    }

    override fun setTemplatePicLoading(isLoading: Boolean) {
        if (isLoading) {
            layTemplatePic.playEnterAnimation()
        } else {
            layTemplatePic.playExitAnimation()
        }
    }

    /**
     * The description and drag area are shown in place of the assemble prompt, or the assemble
     * prompt in place of them.
     */
    override fun setChosenViewsVisible(visible: Boolean) {
        if (visible) {
            layChosenTemplateDescription.fadeIn()
            layDragArea.fadeIn()
            layClickAssembleBot.fadeOut()
        } else {
            layChosenTemplateDescription.fadeOut()
            layDragArea.fadeOut()
            layClickAssembleBot.fadeIn()
        }
    }

    override fun refreshList() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Hiding the detail always brings the assemble prompt back. The detail fade-out only runs if
     * the panel is currently shown.
     */
    override fun setDetailVisible(visible: Boolean) {
        if (visible) {
            layBotDetail.fadeIn()
        } else {
            layClickAssembleBot.fadeIn()
            if (layBotDetail.isShown) {
                layBotDetail.fadeOut()
            }
        }
    }
}
