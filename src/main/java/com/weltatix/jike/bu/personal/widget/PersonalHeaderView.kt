/*
 * Renders the header of a user's profile page: avatar, follow and respect counts, follow and
 * letter buttons, products, bio, tags, relation users and, on the viewer's own profile, a
 * recent-visitor chip. bind takes a full UserResponse and runs one bind step per area. updateUser
 * re-runs only the steps that need a User alone, and loadStats fetches the profile again to redraw
 * the counts. The hosting page feeds scroll offsets into isCollapsed and updateHeaderAlpha and
 * registers views in attachedView; onSizeChanged resizes each registered view to follow the
 * header's size.
 */
package com.weltatix.jike.bu.personal.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.card.PersonalCardPresenter
import com.weltatix.jike.bu.personal.ui.RecommendUserCard2
import com.weltatix.jike.bu.personal.xmas.Xmas2023View
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.client.UserIds
import app.api.AccountApi
import app.rxlifecycle.bindObservableToView
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserResponse
import com.weltatix.jike.util.TextFormatter
import com.weltatix.jike.view.widget.UserTagView
import com.weltatix.jike.view.widget.UserTopicRoleView
import app.account2.AccountHelper
import animation.DecorationUtils
import animation.ScaleAnimation
import avatar.AvatarLoader
import avatar.AvatarOptions
import app.common.BusManager
import app.util.ClipboardHelper
import app.limit.AppConfig
import ui.binding.AvatarRowBinding
import ui.binding.ItemImageTextBinding
import ui.binding.PersonalHeaderBinding
import app.util.DrawableUtils
import app.dynamicentry.EntryLoader
import envhost.ApiEnvs
import app.image2.ImageLoader
import app.letter.LetterActions
import personal.FollowStateEvent
import route.Navigator
import app.core.JikeRouter
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import app.init.ServiceRegistry
import app.share3.ShareOptionsProvider
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColorCompat
import app.main.home.EditPostTips
import app.page.TrackBuilder
import app.page.typeData
import transform.DefaultCircleBorderTransformation
import app.user.UserNameWithIcons
import userdata.UserAttachment
import app.util.ContextUtils
import app.util.StatusBarUtils
import app.util.StringResUtils
import app.util.ViewBinder
import view.setDrawableLeft
import view.takeIfVisible
import view.updateMargin

/**
 * The two shorter constructors chain to the three-argument one. That constructor inflates the
 * binding attached to this view, so binding and the card presenter exist before any bind call.
 */
class PersonalHeaderView : ConstraintLayout {
    /**
     * Wraps frameSecond. openPersonalCards reads its url to decide between loading and refreshing,
     * and setWebViewVisible forwards to it.
     */
    private val personalCardPresenter: PersonalCardPresenter
    /**
     * Resolved lazily, so the service is first looked up on the first bindLetter call rather than
     * at construction.
     */
    private val letterActions: LetterActions by lazy { ServiceRegistry.requireService(LetterActions::class) }

    /**
     * Filled by callers through attachedView. onSizeChanged resizes every view in this list
     * whenever the header's size changes.
     */
    private val attachedViews = mutableListOf<View>()
    /**
     * Created on the first bindFollowState call for another user and kept afterwards, so later
     * calls reuse that same card.
     */
    private var recommendCard: RecommendUserCard2? = null

    val binding: PersonalHeaderBinding

    val attachedView: MutableList<View>
        get() = attachedViews

    val container: View
        get() = binding.contentLayout

    val ivAvatar: View
        get() = binding.avatar

    val topSpace: View
        get() = binding.topSpace

    val xmas2023: Xmas2023View
        get() = binding.xmasView

    constructor (context: Context) : this(context, null)
    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The final true attaches the inflated layout to this view as its parent.
        binding = ViewBinder.inflate(PersonalHeaderBinding::class.java, context, this, true)
        // Gives the follow button a press scale animation, once per view instance.
        ScaleAnimation().also { DecorationUtils.attach(binding.followButton, it) }
        personalCardPresenter = PersonalCardPresenter(binding.frameSecond)
    }

    private fun isMe(user: User) = AccountHelper.instance.isMe(user)

    /**
     * Gives the localized "you" string on the viewer's own profile and thirdPerson() otherwise.
     * bindStats uses it to fill the follower and following list titles.
     */
    private fun displayName(user: User) = if (isMe(user)) StringResUtils.getStringById(R.string.you) else user.thirdPerson()

    @SuppressLint("SetTextI18n")
    private fun buildMedalRow(user: User): View? {
        // Returning null adds nothing to flowSecond, so a user without medals does not keep that
        // row visible.
        if (user.medals.isEmpty()) {
            return null
        }

        // This local binding shadows the header's binding inside this method.
        val binding = AvatarRowBinding.inflate(LayoutInflater.from(context))
        fun createImage(url: String): ImageView {
            return ImageView(context).apply {
                // Each medal icon is a 13dp square with a 2dp gap after it.
                layoutParams = ViewGroup.MarginLayoutParams(context.dipToPx(13), context.dipToPx(13)).apply {
                    marginEnd = context.dipToPx(2)
                }
                ImageLoader.forContext(context).load(url).into(this)
            }
        }

        val title = if (isMe(user)) "我" else user.thirdPerson()
        binding.label.text = "${title}的徽章"
        binding.container.removeAllViews()
        // Shows at most the first three medals, loading thumbnailUrl when present and picUrl
        // otherwise.
        user.medals.take(3).map { createImage(it.thumbnailUrl ?: it.picUrl) }.forEach {
            binding.container.addView(it)
        }

        ShapeBackgrounds.fillBuilderWithColor(R.color.theme_background_surface)
                .withMaxShadowRadius()
                .applyTo(binding.root)

        binding.root.isEnabled = user.medals.isNotEmpty()
        binding.root.setOnClickListener {
            JikeRouter.openProfileBadgeList(context, user.toUserIds())
        }
        binding.root.minHeight = context.dipToPx(18)
        binding.root.minWidth = context.dipToPx(26)
        binding.root.setPadding(context.dipToPx(6), context.dipToPx(3), context.dipToPx(6), context.dipToPx(3))
        return binding.root
    }

    /**
     * Reports through the callback whether the scroll has reached collapseAnchor. Example: anchor
     * bottom 300, top inset 60, offset 240 gives 300 >= 300, so true; offset 239 gives false.
     * While the anchor's bottom is 0, before layout, the result is always false.
     */
    fun isCollapsed(offset: Int, isCollapsed: (Boolean) -> Unit) {
        isCollapsed.invoke(
                binding.collapseAnchor.bottom > 0 &&
                        offset + StatusBarUtils.getTopInset() >= binding.collapseAnchor.bottom
        )
    }

    fun setWebViewVisible(visible: Boolean) {
        personalCardPresenter.setWebViewVisible(visible)
    }

    /**
     * The first five steps need only the User, which is why updateUser can repeat them. The last
     * two need the whole response for relation users, the banned flag and visit info.
     */
    fun bind(response: UserResponse) {
        val u = response.user
        bindAvatar(u)
        bindStats(u)
        bindFollowState(u)
        bindLetter(u)
        bindProducts(u)
        bindContent(response)
        bindRecentVisitor(response)
    }

    /**
     * Loads the user's profile again and shows its current follow counts.
     */
    fun loadStats(userIds: UserIds) {
        // Only the counts are redrawn from the fetched user. Errors are ignored by the empty error
        // handler, and the subscription is tied to this view through bindObservableToView.
        AccountApi.getProfile(userIds.username)
                .bindObservableToView(this)
                .subscribe({ bindStats(it.user) }, {})
    }

    /**
     * The parts of the header drawn from the user alone, for a user that changed while the page is shown.
     */
    fun updateUser(user: User) {
        bindAvatar(user)
        bindStats(user)
        bindFollowState(user)
        bindLetter(user)
        bindProducts(user)
    }

    @SuppressLint("SetTextI18n")
    private fun bindRecentVisitor(response: UserResponse) {
        // Visit info is used only on the viewer's own, unbanned profile. Otherwise info is null,
        // the chip is hidden and the method returns.
        val info = response.user.takeIf { isMe(it) && !response.isBanned }?.profileVisitInfo
        binding.statsItem.root.visibility = if (info != null) VISIBLE else GONE
        info ?: return

        val b = binding.statsItem
        val todayCount = info.todayCount
        val user = info.latestVisitor
        // The visitor avatar group is shown, and the avatar loaded, only when there is a latest
        // visitor.
        b.group.takeIfVisible { user != null }?.let {
            AvatarLoader.load(user!!, b.avatar, AvatarOptions(showBadge = false))
        }

        // Counts above 99999 are shown as the text "99999+".
        val txt = if (todayCount > 99999) "99999+" else "$todayCount"
        b.infoText.text = SpannableString("今日访客 $txt").apply {
            val color = context.getColorCompat(R.color.theme_color_primary)
            // The colored span starts at 5, the length of the "今日访客 " prefix (four characters and
            // a space), and runs over the number. For example, todayCount 12 colors indices 5 to
            // 7.
            setSpan(ForegroundColorSpan(color), 5, txt.length + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        ShapeBackgrounds.fillBuilderWithColor(R.color.skin_transparent30_white)
                .withShadowRadius(Float.MAX_VALUE)
                .withCornerMask(9)
                .applyTo(b.root)

        // The click target and the view event exist only when there is a latest visitor. post
        // delays the view event until the view's queued messages run.
        if (user != null) {
            b.root.setOnClickListener {
                TrackBuilder.fromView(this)
                        .clickEvent("profile_recent_visitor_click")
                        .contentFrom(user) { setContent(todayCount.toString()) }
                        .track()
                JikeRouter.openUserPersonal(context, user)
            }

            post {
                TrackBuilder.fromView(this)
                        .viewEvent("profile_recent_visitor_view")
                        .contentFrom(user) { setContent(todayCount.toString()) }
                        .track()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindProducts(p: User) {
        // 子产品
        binding.linearSecond.takeIfVisible { p.products.isNotEmpty() }?.let {
            val title = if (isMe(p)) "我" else p.thirdPerson()
            binding.infoText.text = "${title}的产品"
            binding.linearFirst.removeAllViews()
            p.products.forEach { v ->
                kotlin.run {
                    val view = ItemImageTextBinding.inflate(LayoutInflater.from(context))
                    view.titleText.text = v.title
                    ImageLoader.forContext(context)
                            .load(v.icon)
                            .transform(DefaultCircleBorderTransformation(context))
                            .into(view.ivPic)
                    view.subtitleText.text = v.subtitle
                    ShapeBackgrounds.fillBuilderWithColor(R.color.theme_background_surface)
                            .withShadowRadius(12f)
                            .applyTo(view.root)
                    view.root.setOnClickListener { _ ->
                        kotlin.run {
                            Navigator.openUrl(context, v.link)
                        }
                    }
                    // Each product card is fixed at 156dp by 50dp with a 6dp end margin.
                    view.root.layoutParams = LinearLayout.LayoutParams(context.dipToPx(156), context.dipToPx(50)).apply {
                        marginEnd = context.dipToPx(6)
                    }
                    return@run binding.linearFirst.addView(view.root)
                }
            }
        }
        // 专业认证
        binding.statusText.takeIfVisible { !p.verifiedProfession.isNullOrEmpty() }?.text = p.verifiedProfession
    }

    private fun bindFollowState(b: User) {
        // The follow button and recommend card are handled only for other users. For the viewer's
        // own profile this method does not change the button's visibility.
        if (!isMe(b)) {
            binding.followButton.visibility = VISIBLE
            if (recommendCard == null) {
                recommendCard = RecommendUserCard2(binding.frameThird, binding.avatar, b.id())
            }
            // A new controller is made on each call. A toggle to true loads the recommend card; a
            // toggle to false posts a FollowStateEvent on the bus.
            FollowController(binding.followButton, b, false).setToggleListener {
                if (it) {
                    recommendCard?.load()
                } else {
                    BusManager.post(FollowStateEvent())
                }
            }
        }
        // Runs for every user; bindRespect itself skips the viewer's own profile.
        bindRespect(b)

    }

    private fun bindLetter(p: User) {
        // The outlined pill background and press animation are applied again on each call.
        val letterView = binding.frameContainer.apply {

            ShapeBackgrounds.strokeBuilderWithColor(R.color.line_color_primary)
                    .withStrokeWidth(1f)
                    .withMaxCornerRadius()
                    .applyTo(this)
            ScaleAnimation().also { DecorationUtils.attach(this, it) }
        }
        letterActions.onUserClick(letterView, p)
        // letterActions decides the visibility of letterView, so the drag tip is shown only if the
        // view is still visible after that call.
        if (letterView.visibility == View.VISIBLE) {
            EditPostTips.showAvatarDragTip(letterView)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindContent(response: UserResponse) {
        val b = response.user
        val relationUsers = response.relationUsers
        val isMyself = isMe(b)
        // The alias row, with a tinted edit icon on its left, is shown only when the alias is
        // non-empty.
        binding.nameText.takeIfVisible { !b.alias.isNullOrEmpty() }?.apply {
            DrawableUtils.getTintedDrawable(context, R.drawable.ic_edit_name_14dp, context.getColorCompat(R.color.theme_color_text_icon)).let {
                setDrawableLeft(it, context.dipToPx(14), context.dipToPx(4))
            }
            text = b.alias
        }
        // The "followed you" tag appears only when this user follows the viewer, it is not the
        // viewer's own profile, and the viewer is a sponsor.
        binding.tagText.takeIfVisible { b.followed && !isMyself && AccountHelper.instance.isSponsor() }?.apply {
            ShapeBackgrounds.fillBuilderWithColor(R.color.skin_primary10_pink)
                    .withShadowRadius(3f)
                    .applyTo(this)
            text = "${b.thirdPerson()}关注了你"
        }
        // The edit-profile button appears only on the viewer's own, unbanned profile.
        binding.countText.takeIfVisible { isMyself && !response.isBanned }?.apply {
            setOnClickListener { JikeRouter.openEditPersonal(context) }
            ShapeBackgrounds.strokeBuilderWithColor(R.color.line_color_primary)
                    .withStrokeWidth(1f)
                    .withMaxCornerRadius()
                    .applyTo(this)
        }
        // The sponsor entry appears only on the viewer's own profile. Sponsors see a yellow icon
        // with empty text; everyone else sees a text label. Both open the sponsor detail page from
        // config.
        binding.dateText.takeIfVisible { isMyself }?.run {
            if (b.isSponsor) {
                text = ""
                setDrawableLeft(R.drawable.ic_sponsor_yellow_small, context.dipToPx(14))
            } else {
                text = "开通会员"
            }
            ShapeBackgrounds.strokeBuilderWithColor(R.color.line_color_primary)
                    .withStrokeWidth(1f)
                    .withMaxCornerRadius()
                    .applyTo(this)
            setOnClickListener {
                TrackBuilder.createFromContext(context)
                        .clickEvent("goto_sponsor_detail_click")
                        .contentInfo { setContent("My_Jike_Yellow") }
                        .track()
                Navigator.openUrl(context, AppConfig.current().base.pageUrls.sponsorDetail)
            }
        }

        // 昵称
        binding.sliceText.setSlices(UserNameWithIcons(b).buildNameAndIcons(binding.sliceText))

        // 个人简介
        binding.bioText.takeIfVisible { b.bio.isNullOrEmpty().not() }?.run {
            // Blank lines are stripped from the bio. The click tracking below is attached whether
            // or not the bio is shown.
            text = TextFormatter.stripBlankLines(b.bio ?: "")
        }
        binding.bioText.setOnClickListener {
            TrackBuilder.createFromContext(context)
                    .clickEvent("profile_bio_click")
                    .track()
        }
        // 关系信息
        if (relationUsers != null && relationUsers.users.isNotEmpty()) {
            binding.constraintSecond.visibility = View.VISIBLE
            binding.constraintSecond.setOnClickListener {
                Navigator.openUrl(context, relationUsers.page)
                TrackBuilder.createFromContext(context).clickEvent("user_relation_area_click").track()
            }
            binding.hintText.takeIfVisible { relationUsers.message.isNotEmpty() }?.run {
                text = relationUsers.message
            }
            binding.avatarStack.setUsers(relationUsers.users, AvatarOptions().asStackOptions())
        }
        // 获得的勋章
        val medalTags = b.profileTags.asSequence().filter { it.isMedalTag() }.toList()
        binding.flowTags.takeIfVisible { medalTags.size >= 2 }?.run {
            b.profileTags.removeAll(medalTags)
            binding.flowTags.removeAllViews()
            medalTags.forEach {
                binding.flowTags.addView(UserTagView(context).apply { setData(it) })
            }
        }
        // 其他标签
        with(binding.flowSecond) {
            removeAllViews()
            b.profileTags.forEach { it -> addView(UserTagView(context).apply { setData(it) }) }

            buildMedalRow(b)?.let(this::addView)

            // flowSecond is hidden when it holds neither tags nor a medal row.
            visibility = if (childCount == 0) View.GONE else View.VISIBLE
        }
        // 长按复制昵称
        binding.sliceText.longClicks().subscribe {
            binding.sliceText.text.takeIf { childCount != 0 }?.let {
                ClipboardHelper.copy(context, it.toString())
            }
        }
        // IP 属地
        binding.timeText.takeIfVisible { b.ipLocation.isNullOrEmpty().not() }?.run {
            text = "IP属地: ${b.ipLocation}"
        }
        // 所在圈子
        binding.linearThird.takeIfVisible { b.topicRoles.isNotEmpty() }?.run {
            this.removeAllViews()
            b.topicRoles.forEach { role ->
                addView(UserTopicRoleView(context).apply { setData(role) })
            }
            children.forEachIndexed { index, view ->
                if (index == 0) {
                    return@forEachIndexed
                }
                view.updateMargin(top = context.dipToPx(5))
            }
        }
        // Runs at the end of every bindContent call, after all content areas are bound.
        EntryLoader.loadEntries()
    }

    fun bindAvatar(user: User) {
        // The avatar is drawn with its badge and without a border.
        AvatarOptions(showBadge = true, showBorder = false, border = null).apply {
            AvatarLoader.load(user, binding.avatar, this)
        }
        // The avatar click is wired only when the avatar picture URL is non-empty. A click records
        // a tracking event, then opens the share launcher for the avatar image.
        user.avatarImage?.takeIf { it.picUrl.isNullOrEmpty().not() }?.let { avatarImage ->
            binding.avatar.clicks()
                    .subscribe {
                        TrackBuilder.createFromContext(context)
                                .clickEvent("profile_avatar_click")
                                .contentInfo { user.typeData(this) }
                                .track()
                        ServiceRegistry.requireService(ShareOptionsProvider::class)
                                .shareLauncher
                                .startUserAvatar(context, avatarImage, binding.avatar, user)
                    }
        }
    }

    fun openPersonalCards(ids: UserIds) {
        // The page URL is the H5 environment base plus the configured path plus a username query
        // parameter. For example, username "abc" produces the path followed by ?username=abc.
        val url = AppConfig.current().base.h5Paths.personalCards
        val uri = Uri.parse(ApiEnvs.h5Env.baseUrl() + url)
        val uriString = uri.buildUpon().appendQueryParameter("username", ids.username).build().toString()
        // 无变化不重新加载
        if (personalCardPresenter.url != uriString) {
            personalCardPresenter.loadUrl(uriString)
        } else { // 加载后刷新
            if (personalCardPresenter.isContainerVisible()) {
                personalCardPresenter.refresh()
            }
        }
    }

    fun bindRespect(user: User) {
        // The respect button is set up and shown for other users when the feature is enabled. This
        // method never hides it.
        if (!isMe(user) && AccountHelper.instance.isUserRespectEnabled()) {
            binding.respectButton.setupData(user)
            binding.respectButton.visibility = VISIBLE
        }
    }

    fun bindStats(user: User) {
        // On each click, formats the list title from displayName, passes the title and the user's
        // ids to block, then records the follow-area click.
        fun bindFollowArea(view: View, @StringRes formatRes: Int, block: (String, UserIds) -> Unit) =
                view.clicks().subscribe {
                    block(StringResUtils.getFormattedString(formatRes, displayName(user)), user.toUserIds())
                    TrackBuilder.createFromContext(context).clickEvent("profile_follow_area_click").track()
                }

        val userStats = user.statsCount
        with(binding) {
            // Counts are clamped to 99999 with no plus sign; for example, 123456 shows as "99999".
            userRowSecond.subtitleText.text = Math.min(userStats.followingCount, 99999).toString()
            userRowSecond.titleText.text = "关注"
            userRowFirst.subtitleText.text = Math.min(userStats.followedCount, 99999).toString()
            userRowFirst.titleText.text = "被关注"
        }

        // The followers row opens the follower-list endpoint. The following row below opens the
        // following-list endpoint with its own title format.
        bindFollowArea(binding.userRowFirst.root, R.string.shelf_format_followers) { title, ids ->
            JikeRouter.openUserList(context, title, "/userRelation/getFollowerList", ids, 40)
        }
        bindFollowArea(binding.userRowSecond.root, R.string.shelf_format_followering) { title, ids ->
            JikeRouter.openUserList(context, title, "/userRelation/getFollowingList", ids, 49)
        }

        // The respect row is shown only when showRespect is set. A click posts a UserAttachment
        // with the unwrapped context on the bus.
        if (user.showRespect) {
            binding.userRowThird.root.visibility = VISIBLE
            binding.userRowThird.subtitleText.text = Math.min(userStats.respectedCount, 99999).toString()
            binding.userRowThird.titleText.text = "夸夸"
            binding.userRowThird.root.setOnClickListener {
                BusManager.post(UserAttachment(user, ContextUtils.unwrapContext(context)))
            }
        } else {
            binding.userRowThird.root.visibility = GONE
        }
    }

    /**
     * Fades the header's children as the page scrolls. With topAlphaConfig true every faded view
     * gets alpha 0. Otherwise f = hiddenOffset / edge, clamped to 0..1, and alpha = 1 - f, where
     * any value above 0.5 becomes 1 and lower values are doubled. Example: edge 200 and offset 150
     * give f 0.75, then 0.25, then alpha 0.5; offset 50 gives 0.75, then alpha 1.
     */
    fun updateHeaderAlpha(hiddenOffset: Float, topAlphaConfig: Boolean) {

        fun applyAlpha(v: View, bottomOrTop: Int) {
            fun calculateFloat(alpha: Boolean): Float {
                val f = (hiddenOffset / bottomOrTop).coerceIn(0f, 1f)
                return if (alpha) 0f else 1 - f
            }

            val alphaValue = calculateFloat(topAlphaConfig)
            v.alpha = if (alphaValue > 0.5f) 1f else alphaValue * 2
        }
        children.forEach {
            when {
                // The xmas view and frameSecond keep their alpha. contentLayout's children each
                // fade by their own top, frameThird by its bottom, and every other child by its
                // top.
                it == binding.xmasView -> return@forEach
                it == binding.contentLayout -> {
                    with(binding.contentLayout) {
                        children.forEach { itt -> applyAlpha(itt, itt.top) }
                    }
                }
                it == binding.frameThird -> applyAlpha(it, it.bottom)
                it == binding.frameSecond -> return@forEach
                else -> applyAlpha(it, it.top)
            }

        }
    }

    /**
     * Each attached view takes the header's width. Its height is the header's height, minus
     * frameSecond's measured height when that frame is visible, plus 10dp. Example: h 900px, a
     * visible frame 200px tall and density 3 give 900 - 200 + 30 = 730px.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        attachedViews.forEach {
            val layoutParams = it.layoutParams
            layoutParams.width = w
            val userCardOffset = if (binding.frameSecond.visibility == VISIBLE) binding.frameSecond.measuredHeight else 0
            layoutParams.height = h - userCardOffset + context.dipToPx(10)
            it.layoutParams = layoutParams
        }
    }

}
