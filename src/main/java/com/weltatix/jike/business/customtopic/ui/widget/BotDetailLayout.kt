/*
 * Shows one bot chosen for a topic template as a card. On construction the view inflates its
 * layout, styles the card and loads a blurred background, then rescales its children once from
 * designed dimensions to its first real size. bindBot fills in the bot's picture, name and a title
 * from the template, and only then wires the filter, test and next buttons, because those handlers
 * need both objects. Button taps open dialogs or hand the bot to the hosting BotConfigActivity,
 * and closeClicks gives the caller the close button's clicks. In the layout editor only inflation,
 * view lookup and button decorations run.
 */
package com.weltatix.jike.business.customtopic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import animation.SpacingDecoration
import animation.addDecoration
import app.util.activity
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.business.customtopic.ui.BotConfigActivity
import com.weltatix.jike.business.customtopic.ui.dialog.BotDialog
import com.weltatix.jike.business.customtopic.ui.dialog.BotTestDialog
import com.weltatix.jike.helper.CountFormatter
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.core.util.find
import com.weltatix.jike.core.util.rectOf
import com.weltatix.jike.data.customtopic.BotBean as Bot
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.global.GlobalImages
import com.weltatix.jike.widget.transform.BlurTransform
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import transform.CornerFlags
import com.weltatix.jike.widget.view.ViewStyler

import io.reactivex.Observable

import org.jetbrains.anko.dip

import java.util.Locale

class BotDetailLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        DaFrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.lay_card) lateinit var layCard: View
    @BindView(R.id.tv_title) lateinit var tvTitle: TextView
    @BindView(R.id.iv_bg) lateinit var ivBg: ImageView
    @BindView(R.id.lay_content) lateinit var layContent: View
    @BindView(R.id.iv_pic) lateinit var ivPic: ImageView
    @BindView(R.id.tv_name) lateinit var tvName: TextView
    @BindView(R.id.tv_advance_filter) lateinit var tvAdvanceFilter: TextView
    @BindView(R.id.iv_close) lateinit var ivClose: ImageView
    @BindView(R.id.tv_test) lateinit var tvTest: TextView
    @BindView(R.id.tv_next) lateinit var tvNext: TextView
    @BindView(R.id.lay_button) lateinit var layButton: View

    /**
     * Set once applySize has scaled with a positive height, so the scaling runs only one time.
     */
    private var laidOut = false

    /**
     * Both stay null until bindBot, and bindActions does nothing while either is null.
     */
    private var template: BotTemplate? = null
    private var bot: Bot? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Runs during construction, so template and bot are still null and the bindActions call
        // inside returns without subscribing.
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.layout_bot_detail, this)
        // The editor preview looks views up directly and skips styling, image loading and click
        // wiring.
        if (isInEditMode) {
            layCard = find(R.id.lay_card)
            tvTitle = find(R.id.tv_title)
            ivBg = find(R.id.iv_bg)
            layContent = find(R.id.lay_content)
            ivPic = find(R.id.iv_pic)
            tvName = find(R.id.tv_name)
            tvAdvanceFilter = find(R.id.tv_advance_filter)
            ivClose = find(R.id.iv_close)
            layButton = find(R.id.lay_button)
            tvTest = find(R.id.tv_test)
            tvNext = find(R.id.tv_next)
        } else {
            ButterKnife.bind(this)
            ViewStyler.background(R.color.jike_background_white).cornerRadius(20f).into(layCard)
            ViewStyler.roundedCorner().cornerRadius(20f).into(layCard)

            // The background image is looked up by key through GlobalImages and blurred, with its
            // top-left and bottom-left corners flagged, before display.
            GlideApp.with(context).load(GlobalImages.url("illustration_robot_track_target_card_bg"))
                    .transform(BlurTransform(context, dip(20).toFloat(), CornerFlags().withTopLeft().withBottomLeft()))
                    .into(ivBg)
            ViewStyler.stroke(R.color.jike_blue).strokeWidth(5f).into(tvAdvanceFilter)
            addDecoration(tvAdvanceFilter, SpacingDecoration(dip(5)))

            bindActions()
        }
        // These run in both modes, so the preview shows the buttons with their decorations too.
        addDecoration(tvTest, SpacingDecoration(0))
        addDecoration(tvNext, SpacingDecoration(0))

    }

    private fun bindActions() {
        // The locals give the lambdas non-null copies. With either field null nothing is
        // subscribed, which is what happens on the call from initViews.
        val bt = template ?: return
        val b = bot ?: return
        RxView.clicks(tvAdvanceFilter)
                .doOnNext { BotDialog(context, bt, b, true).show() }
                .subscribe()
        // The event is tracked before the dialog opens, since the doOnNext steps run in order for
        // each click.
        RxView.clicks(tvTest)
                .doOnNext { Analytics.trackEvent(tvTest.context, "ct_test_bot") }
                .doOnNext { BotTestDialog(context, b).show() }
                .subscribe()
        RxView.clicks(tvNext)
                .doOnNext { Analytics.trackEvent(tvNext.context, "ct_confirm_bot") }
                .doOnNext { (context.activity() as? BotConfigActivity)?.validateBot(bt, b, ivPic.rectOf()) }
                .subscribe()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // In the editor the dimensions stay as inflated.
        if (isInEditMode) {
            return
        }
        applySize(w, h)
    }

    // Scales the designed dimensions to the first measured size of this view.
    private fun applySize(width: Int, height: Int) {
        // A zero height leaves laidOut false, so a later real size still applies. After that, a
        // size change such as from (1080, 1600) to (1600, 1080) keeps the first scaling.
        if (height <= 0 || laidOut) {
            return
        }
        laidOut = true
        val lp = DimenScaler(R.dimen.bot_detail_width, R.dimen.bot_detail_height, width, height)
        // Each cast assumes the parent gives its children MarginLayoutParams; any other type
        // throws ClassCastException.
        val titleLp = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        val layCardLp = layCard.layoutParams as ViewGroup.MarginLayoutParams
        val ivBgLp = ivBg.layoutParams as ViewGroup.MarginLayoutParams
        val layContentLp = layContent.layoutParams as ViewGroup.MarginLayoutParams
        val ivPicLp = ivPic.layoutParams as ViewGroup.MarginLayoutParams
        val tvNameLp = tvName.layoutParams as ViewGroup.MarginLayoutParams
        val tvAdvanceFilterLp = tvAdvanceFilter.layoutParams as ViewGroup.MarginLayoutParams
        val ivCloseLp = ivClose.layoutParams as ViewGroup.MarginLayoutParams
        val layButtonLp = layButton.layoutParams as ViewGroup.MarginLayoutParams

        titleLp.leftMargin = lp scale R.dimen.bot_detail_title_margin_left
        titleLp.topMargin = lp scale R.dimen.bot_detail_title_margin_top
        // Scaled values are treated as pixels, hence COMPLEX_UNIT_PX.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (lp scale R.dimen.bot_detail_title_text_size).toFloat())

        layCardLp.topMargin = lp.scale(R.dimen.bot_detail_card_margin_vertical)
        // Card margins are mirrored: bottom equals top and right equals left.
        layCardLp.bottomMargin = layCardLp.topMargin
        layCardLp.leftMargin = lp.scale(R.dimen.bot_detail_card_margin_horizontal)
        layCardLp.rightMargin = layCardLp.leftMargin

        ivBgLp.width = lp.scale(R.dimen.bot_detail_bg_width)
        // The card takes the background image's exact width and height.
        layCardLp.width = ivBgLp.width
        ivBgLp.height = lp.scale(R.dimen.bot_detail_bg_height)
        layCardLp.height = ivBgLp.height

        layContentLp.leftMargin = lp scale R.dimen.bot_detail_content_horizontal_margin
        layContentLp.rightMargin = layContentLp.leftMargin

        ivPicLp.height = lp scale R.dimen.bot_detail_avatar_size
        // The avatar is square, and so is the close button below.
        ivPicLp.width = ivPicLp.height

        tvNameLp.topMargin = lp scale R.dimen.bot_detail_name_margin_top
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (lp scale R.dimen.bot_detail_name_text_size).toFloat())

        tvAdvanceFilterLp.topMargin = lp scale R.dimen.bot_detail_advance_filter_margin_top
        val filterVerticalPadding = lp scale R.dimen.bot_detail_advance_filter_vertical_padding
        val filterHorizontalPadding = lp scale R.dimen.bot_detail_advance_filter_horizontal_padding
        tvAdvanceFilter.setPadding(filterHorizontalPadding, filterVerticalPadding, filterHorizontalPadding, filterVerticalPadding)
        tvAdvanceFilter.setTextSize(TypedValue.COMPLEX_UNIT_PX, (lp scale R.dimen.bot_detail_advance_filter_text_size).toFloat())

        val ivClosePadding = lp scale R.dimen.bot_detail_close_padding
        ivClose.setPadding(ivClosePadding, ivClosePadding, ivClosePadding, ivClosePadding)
        ivCloseLp.width = lp scale R.dimen.bot_detail_close_size
        ivCloseLp.height = ivCloseLp.width
        ivCloseLp.topMargin = lp scale R.dimen.bot_detail_close_margin_top
        ivCloseLp.rightMargin = lp scale R.dimen.bot_detail_close_margin_right

        layButtonLp.height = lp scale R.dimen.bot_detail_button_height
        // The layout params were edited in place instead of reassigned through setLayoutParams, so
        // a new layout pass is requested to apply them.
        requestLayout()
    }

    /**
     * The buttons respond only after this runs. Calling it again reloads the views and subscribes
     * the buttons anew.
     */
    fun bindBot(template: BotTemplate, bot: Bot) {
        this.template = template
        this.bot = bot

        GlideApp.with(context)
                .asBitmap()
                .load(bot.pictureUrl)
                .transform(CenterCrop())
                .placeholder(R.drawable.circle_placeholder)
                .error(R.drawable.default_bot_pic)
                .into(ivPic)

        tvName.text = bot.name
        tvTitle.text = String.format(Locale.CHINA, "%s 正在追踪", CountFormatter.truncate(template.name, 16, 12))
        // With no template filters the filter button is hidden, though its click handler is still
        // attached.
        tvAdvanceFilter.visibility = if (template.filters.isEmpty()) View.GONE else View.VISIBLE
        // The buttons act on this bot: they were bound before there was one.
        bindActions()
    }

    /**
     * Each call returns a new click stream of the close icon; the caller subscribes and decides
     * what closing does.
     */
    fun closeClicks(): Observable<Any> {
        return RxView.clicks(ivClose)
    }

}
