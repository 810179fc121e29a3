/*
 * Fills a profile card from one User: the name, the bio, capped following, follower and respect
 * counts, the action buttons and, for the viewer's own profile, a sponsor entry and a
 * recent-visitor row. bind is the only entry point. It sets each view from the passed user and
 * attaches click listeners. Most of those listeners open a page, start a request or post an event,
 * and then call onDismiss so the host can close the card. user.isSelf() drives most of the
 * visibility choices, so one layout serves both the viewer's own profile and other people's
 * profiles.
 */
package com.weltatix.jike.bu.personal.xmas

import app.account2.AccountHelper
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.api.RespectApi
import avatar.AvatarLoader
import avatar.AvatarOptions
import app.common.BusManager
import com.weltatix.jike.R
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.util.TextFormatter
import app.limit.AppConfig
import databinding.XmasProfileViewBinding
import app.letter.LetterActions
import route.Navigator
import app.respect2.RespectDialog
import app.core.JikeRouter
import app.rxlifecycle.bindObservableToContext
import app.init.ServiceRegistry
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColorCompat
import app.page.TrackBuilder
import userdata.UserAttachment
import app.user.UserNameWithIcons
import app.util.ViewBinder
import app.util.activity
import app.util.StringResUtils.getFormattedString
import view.setDrawableLeft
import view.takeIfVisible
import xmas.FollowButtonBinder
import xmas.createIconDrawable
import xmas.getDisplayName
import xmas.isSelf
import kotlin.math.min

class XmasProfileView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * and are reached through binding.
     */
    private val binding: XmasProfileViewBinding =
            ViewBinder.inflate(XmasProfileViewBinding::class.java, context, this, true)

    /**
     * Call this once for each user shown, because every call adds click listeners and styling
     * again. onDismiss is invoked after each navigation or action, so the host decides what
     * closing the card means.
     */
    fun bind(user: User, onDismiss: () -> Unit) {
        binding.apply {
            tvScreenName.setSlices(UserNameWithIcons(user).buildNameAndIcons(tvScreenName))
            // The bio is set only when takeIfVisible returns the view, which depends on the
            // predicate that the bio is non-empty. The elvis fallback only satisfies the nullable
            // type.
            labelOne.takeIfVisible { !user.bio.isNullOrEmpty() }?.let { textView ->
                textView.text = TextFormatter.stripBlankLines(user.bio ?: "")
            }
            middleLayout.setOnClickListener {
                JikeRouter.openUserList(
                        context,
                        getFormattedString(R.string.fml_personal_user_following_label, user.getDisplayName()),
                        "/userRelation/getFollowingList",
                        user.toUserIds(),
                        49
                )
                TrackBuilder.createFromContext(context).clickEvent("profile_follow_area_click").track()
                onDismiss()
            }
            // Counts are clamped without a plus sign, so 150000 followings shows as "99999". This
            // differs from the visitor count below, which appends "+".
            labelThree.text = min(user.statsCount.followingCount, 99999).toString()
            labelFour.text = min(user.statsCount.followedCount, 99999).toString()
            rightLayout.setOnClickListener {
                JikeRouter.openUserList(
                        context,
                        getFormattedString(R.string.fml_personal_user_follower_label, user.getDisplayName()),
                        "/userRelation/getFollowerList",
                        user.toUserIds(),
                        40
                )
                TrackBuilder.createFromContext(context).clickEvent("profile_follow_area_click").track()
                onDismiss()
            }
            // respect count
            layRespectCount.visibility = if (user.showRespect) View.VISIBLE else View.GONE
            labelFive.text = min(user.statsCount.respectedCount, 99999).toString()
            layRespectCount.setOnClickListener {
                // A UserAttachment event carrying the user and the hosting activity is posted on
                // the bus instead of opening a page directly. onDismiss follows immediately.
                BusManager.post(UserAttachment(user, activity(context)))
                onDismiss()
            }

            layActions.visibility = if (user.isSelf().not()) View.VISIBLE else View.GONE
            btnRespect.run {
                ShapeBackgrounds.strokeBuilderWithColor(R.color.red).withStrokeWidth(1f).withMaxCornerRadius().applyTo(this)
                // The button is hidden for the viewer's own profile, or when AccountHelper reports
                // that respect is disabled. In every other case it is visible.
                visibility = if (user.isSelf() || AccountHelper.instance.isUserRespectEnabled()
                                .not()) View.GONE else View.VISIBLE
                text = if (user.respected) "已夸" else "夸夸"
                setOnClickListener {
                    TrackBuilder.createFromContext(context).clickEvent("start_respect_click").track()
                    // onDismiss on the next line runs right after subscribing, so the card closes
                    // before validateRespect answers. RespectDialog is then shown on the context
                    // with the server's contentRequired flag and an empty callback.
                    RespectApi.validateRespect(user.id())
                            .bindObservableToContext(context)
                            .subscribe {
                                RespectDialog(context, user, it.contentRequired, {}).show()
                            }
                    onDismiss()
                }
            }

            ShapeBackgrounds.strokeBuilderWithColor(R.color.red).withStrokeWidth(1f)
                    .withMaxCornerRadius().applyTo(btnMail)
            // chat
            ServiceRegistry.requireService(LetterActions::class).onUserClick(btnMail, user)

            imageView.setImageDrawable(createIconDrawable(context,
                    R.drawable.ic_info_s_black,
                    R.color.white
            ))

            // follow
            btnFollow.run {
                ShapeBackgrounds.strokeBuilderWithColor(R.color.red).withStrokeWidth(1f)
                        .withMaxCornerRadius().applyTo(btnFollow)
                // FollowButtonBinder receives this button together with onDismiss, so the follow
                // state and clicks are driven by FollowController rather than by code in this
                // view.
                FollowController(FollowButtonBinder(this, onDismiss), user, false)
            }
            // navigate for self user
            labelTwo.takeIfVisible { user.isSelf() }?.let { tv ->
                tv.setOnClickListener {
                    JikeRouter.openUserPersonal(context, user)
                    onDismiss()
                }
                ShapeBackgrounds.strokeBuilderWithColor(R.color.red).withStrokeWidth(1f)
                        .withMaxCornerRadius().applyTo(tv)
            }
            // 赞助会员
            countText.takeIfVisible { user.isSelf() }?.let { tv ->
                if (user.isSponsor) {
                    tv.text = ""
                    tv.setDrawableLeft(createIconDrawable(context,
                            R.drawable.ic_sponsor_s,
                            R.color.white
                    ), context.dipToPx(14))
                } else {
                    tv.text = "开通会员"
                }
                ShapeBackgrounds.strokeBuilderWithColor(R.color.red).withStrokeWidth(1f)
                        .withMaxCornerRadius().applyTo(tv)
                tv.setOnClickListener {
                    TrackBuilder.createFromContext(context)
                            .clickEvent("goto_sponsor_detail_click")
                            .contentInfo {
                                content = "My_Jike_Yellow"
                            }
                            .track()
                    Navigator.openUrl(context, AppConfig.get().base.pageUrls.sponsorDetail)
                    onDismiss()
                }
            }

            // recent visitor
            val profileVisitInfo = if (user.isSelf()) user.profileVisitInfo else null
            layRecentVisitor.root.visibility = if (profileVisitInfo != null) View.VISIBLE else View.GONE
            if (profileVisitInfo != null) {
                val recentVisitor = layRecentVisitor
                val todayCount = profileVisitInfo.todayCount
                val latestVisitor = profileVisitInfo.latestVisitor
                recentVisitor.tvTodayVisitor.setTextColor(context.getColorCompat(R.color.white))
                recentVisitor.tvRecentVisitorLabel.setTextColor(context.getColorCompat(R.color.white))
                // The !! holds because the avatar is loaded only when takeIfVisible returns
                // non-null for the predicate latestVisitor != null.
                if (recentVisitor.groupLatestVisitor.takeIfVisible { latestVisitor != null } != null) {
                    AvatarLoader.loadAvatar(
                            latestVisitor!!,
                            recentVisitor.ivRecentVisitorAvatar,
                            AvatarOptions(false, false)
                    )
                }
                // For example, todayCount 123456 gives "99999+", and todayCount 12 gives "12".
                val countLabel = if (todayCount > 99999) "99999+" else todayCount.toString()
                // highlight the count that follows the 5-char prefix
                val visitorText = SpannableString("今日访客 $countLabel")
                // The prefix "今日访客 " is five characters: four characters plus a space. The span
                // therefore runs from index 5 to 5 + label length, so "12" covers indices 5 to 7
                // and "99999+" covers 5 to 11, which is the full string length.
                visitorText.setSpan(
                        ForegroundColorSpan(context.getColorCompat(R.color.white)),
                        5,
                        countLabel.length + 5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                recentVisitor.tvTodayVisitor.text = visitorText
                // The row is clickable and reports a view event only when there is a latest
                // visitor. With only a count, the row is shown but does nothing on tap.
                if (latestVisitor != null) {
                    recentVisitor.root.setOnClickListener {
                        TrackBuilder.createFromContext(context)
                                .clickEvent("profile_recent_visitor_click")
                                .contentFrom(latestVisitor) {
                                    content = todayCount.toString()
                                }
                                .track()
                        JikeRouter.openUserPersonal(context, latestVisitor)
                        onDismiss()
                    }
                    // The view event is queued with post, so it is tracked after bind returns
                    // rather than during it. The content field carries the same today count as the
                    // click event.
                    post {
                        TrackBuilder.createFromContext(context)
                                .viewEvent("profile_recent_visitor_view")
                                .contentFrom(latestVisitor) {
                                    content = todayCount.toString()
                                }
                                .track()
                    }
                }
            }
        }
    }

}
