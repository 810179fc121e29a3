/*
 * Renders a feed item in which one or more users gave a gift to a target user. It supplies a
 * single refer view that shows the gift picture, a bordered badge and the target's content text.
 * The author line is built from clickable user names followed by the gift action text. A tap on
 * the refer view is forwarded to the item view, and onItemClick opens the target's link through
 * Navigator.
 */
package app.personalupdate

import com.weltatix.jike.R

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import app.collections.FeedHost
import app.image2.ImageLoader
import app.shape.ShapeBackgrounds
import app.theme.dipToPixels
import app.theme.dipToPx
import app.theme.getColor
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.type.personalupdate.UserEndowPersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.User
import route.Navigator
import slicetext.TextSlice
import transform.CornerFlags
import transform.RoundedCornersTransformation
import ui.binding.GradualBinding2
import app.user.UserNameItems
import app.core.JikeRouter

/**
 * 送礼物动态
 * */
class EndowPersonalUpdateHolder(itemView: View, host: FeedHost<*>) :
    PersonalUpdateReferHolder<UserEndowPersonalUpdate>(itemView, host) {

    /**
     * Exactly one refer view is built, however many users gave gifts. No refer text or title is
     * supplied, and the refer click does nothing, because taps reach onItemClick through itemView
     * instead.
     */
    override val referCount: Int get() = 1
    override val referText: String? get() = null
    override val title: String get() = ""

    override val onReferClick: () -> Unit get() = {}

    override fun getUsernames(item: UserEndowPersonalUpdate): MutableList<String> = item.usernames

    override fun getUsers(item: UserEndowPersonalUpdate): MutableList<User> = item.users

    @SuppressLint("SetTextI18n")
    override fun createReferView(parent: ViewGroup, item: UserEndowPersonalUpdate, position: Int): View {
        // The binding is inflated without attaching it to the parent, and its root is returned to
        // the caller.
        val binder = ViewBinder.inflate(GradualBinding2::class.java, parent.context, parent, false)

        // The gift picture is loaded at the middle size, with 4dp corners rounded on the left side
        // only.
        ImageLoader
            .forContext(itemContext)
            .load(item.endowInfo.picInfo.preferMiddleUrl())
            .transform(
                RoundedCornersTransformation(
                    itemContext,
                    dipToPixels(itemContext, 4).toFloat(),
                    CornerFlags.LEFT
                )
            )
            .into(binder.avatar)

        // The badge is a flat colour drawable with the same left-side rounding, plus a 1dp border
        // in the border colour.
        ImageLoader
            .forContext(itemContext)
            .load(ColorDrawable(getColor(itemContext, R.color.live_hint_text_bg)))
            .transform(
                RoundedCornersTransformation(
                    itemContext,
                    dipToPixels(itemContext, 4).toFloat(),
                    CornerFlags.LEFT,
                    dipToPx(itemContext, 1),
                    getColor(itemContext, R.color.live_hint_text_border)
                )
            )
            .into(binder.badge)

        ShapeBackgrounds
            .fillBuilderWithColor(R.color.lc08)
            .withShadowRadius(4f)
            .applyTo(binder.root)

        // Forwarding the tap to itemView makes a tap on the container follow the same path as a
        // tap on the whole item.
        binder.gradualContainer.setOnClickListener { itemView.performClick() }

        binder.label.text = item.endowTarget.content
        return binder.root
    }

    override fun onItemClick(item: UserEndowPersonalUpdate) {
        Navigator.jumpTo(itemContext, item.endowTarget.link)
    }

    override fun renderAuthors(item: UserEndowPersonalUpdate, users: List<User>) {
        val usernameView = usernameView
        val slices = ArrayList<TextSlice>()
        val usernames = getUsernames(item)
        val nameItems =
            UserNameItems(users, getColor(usernameView.context, R.color.lc02))
                .apply {
                    // With exactly one giver username, tapping a name opens that user. With more
                    // than one, it opens the gift records for the endowTarget instead.
                    setOnUserClick { _, user ->
                        if (usernames.size == 1) {
                            onUserClick(user)
                        } else {
                            JikeRouter.openGiftRecords(usernameView.context, item.endowTarget)
                        }
                    }
                }
                .buildItems(usernameView)
        slices.addAll(nameItems)
        // The count comes from usernames, not from users. With 3 usernames the text reads "
        // 等3人送出了礼物给 " followed by the target's screen name. With 1 or 2 usernames, only a space
        // separates the names from the action.
        slices.add(TextSlice((if (usernames.size > 2) " 等${usernames.size}人" else " ") + "送出了礼物给 " + item.targetUser.screenName()))
        usernameView.setSlices(slices)
    }
}
