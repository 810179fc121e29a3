/*
 * Builds the popup action menu for a feed message card. Which entries appear depends on how the
 * signed-in account relates to the message, on the page style, and on flags the message carries
 * from the server. showMessageMenu runs a fixed sequence of add*Menu helpers inside one
 * showDesignMenu block, so entries appear in call order, while showSimpleMenu offers only
 * reporting. Clicking an entry starts an API request, and most entries post a BusManager event
 * (MessageHolder, UgcMessageState, UgcMessageWithSender) on response so other screens can refresh.
 * Dislike feedback also removes the card from its hosting list, together with its section header
 * when the card is alone under it.
 */
package app.feed.menu

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.account2.AccountHelper
import app.api.ResourceApi
import app.api.OriginalPostApi
import app.api.PersonalUpdateRequests
import app.api.RecommendFeedApi
import app.api.RelationApi
import app.common.BusManager
import app.core.JikeRouter
import app.core.UgcStyleType
import app.dialog.DialogUtil
import app.gift2.GiftPanelLauncher
import app.limit.AppConfig
import app.menu.MenuBuilder
import app.menu.showDesignMenu
import app.message.MessageHolder
import app.page.TrackBuilder
import app.page.findPageHost
import app.page.contentType
import app.page.trackContentDislike
import app.page.trackContentReport
import app.post.compose.SendingPostManager
import app.services.ServiceLocator
import app.theme.getStringArray2
import app.toast.ToastAlert
import app.ui.holder2.ItemExposureHolder
import app.user2.UgcMessageWithSender
import app.user3.UgcMessageState
import app.user3.UserLogin
import app.util.app
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.DislikeReason
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.message.MessagePrivateResponse
import com.weltatix.jike.library.utils.arch.AppLifecycle
import functional.Action
import feed.postcard.UgcMessageActions
import media.playback.MediaPlayerHolder
import media.playback.RadioModeManager
import radio.AddToRadioEvent
import record.MessageRecordHelper
import route.Navigator
import ui.dialog.ProfileDialogs

object MessageMenu {

/**
 * Both predicates are true exactly for SectionHeader items. isTrailingItem passes them to the
 * holder's previous and next neighbour checks.
 */
private val SectionHeaderChecker = { it: Any? -> it is SectionHeader }
private val SectionHeaderMatcher = { it: Any? -> it is SectionHeader }

/**
 * 判断条目是否为所在分组的最后一项
 */
private fun isTrailingItem(holder: ItemExposureHolder<*>): Boolean {
    // A holder with no bound item is never treated as trailing, so the caller removes only one
    // position.
    if (holder.item == null) return false

    val position = holder.position
    val previousIsHeader = holder.previousItemMatches(position, SectionHeaderChecker)
    // Index plus one equal to size minus one means the item sits at data index size-2. For
    // example, with 6 entries, an item at index 4 qualifies.
    val isLastButOne = holder.host.getHolderDataIndex(holder) + 1 == holder.host.data.size - 1
    val nextIsHeader = holder.nextItemMatches(position, SectionHeaderMatcher)
    // True only when a header sits directly above the item and the item is either at index size-2
    // or followed by another header. In that case removing the item alone would leave its header
    // with nothing under it.
    return previousIsHeader && (isLastButOne || nextIsHeader)
}

/**
 * Returns without a menu unless the holder's item is a UgcMessage. Each helper decides for itself
 * whether to add its entry, so one call list serves owners, topic admins and other viewers.
 */
fun showMessageMenu(holder: ItemExposureHolder<*>, style: UgcStyleType?, anchorView: View) {
    val message = holder.item as? UgcMessage ?: return
    anchorView.showDesignMenu {
        addFeatureMenu(this, message)
        addToppingMenu(this, message, style)
        addDeleteMenu(this, message, style)
        addCollectMenu(this, message, style)
        addGiftMenu(this, message)
        addPrivateMenu(this, message)
        addAudioMenu(this, message)
        addDislikeOrTopicMenu(this, message, holder)
        addEditMenu(this, message)
        addRetractMenu(this, message)
        addMuteMenu(this, message)
        addReportMenu(this, message)
        addManageTopicMenu(this, message)
        addInternalPermissionMenu(this, message)
    }
}

/**
 * The only entry is reporting, and that entry is skipped for the viewer's own messages.
 */
fun showSimpleMenu(holder: ItemExposureHolder<*>, anchorView: View) {
    val message = holder.item as? UgcMessage ?: return
    anchorView.showDesignMenu {
        addReportMenu(this, message)
    }
}

/**
 * 内部运营菜单，仅对有运营权限的账号显示
 */
private fun addInternalPermissionMenu(menu: MenuBuilder, message: UgcMessage) {
    // Accounts without UGC operator rights get no submenu at all.
    if (!AccountHelper.instance.isUgcOperEnabled()) {
        return
    }
    menu.addSubMenu("内部权限（慎用）", icon = R.drawable.ic_menu_block) {
        //精选内容
        if (message.hasTopic()) {
            addItem(if (message.isFeatured) "" else "") {
                requestFeaturedToggle(message)
            }
        }

        addItem("") {
            // The request is subscribed with no result handler, so nothing is posted to refresh
            // the card.
            OriginalPostApi.confirmUnrecommend(message).subscribe()
        }

        // Suppression needs both an OriginalPost and a topic. The label and the chosen request
        // both follow isSuppressed as it was when the menu was built.
        if (message is OriginalPost && message.hasTopic()) {
            addItem(if (message.isSuppressed) "" else "") {
                if (message.isSuppressed) {
                    OriginalPostApi.confirmUnsuppress(message).subscribe()
                } else {
                    OriginalPostApi.confirmSuppress(message).subscribe()
                }
            }
        }
        addItem("") {
            OriginalPostApi.confirmHide(message).subscribe()
        }
    }
}

/**
 * 静音按钮，仅在关注页动态中出现
 */
private fun addMuteMenu(menu: MenuBuilder, message: UgcMessage) {
    val user = message.user
    // The viewer's own messages never get a mute entry.
    if (AccountHelper.instance.isMine(message)) {
        return
    }

    // The entry is added only when the top activity's page host is the followings feed tab. If no
    // page host is found, nothing is added.
    AppLifecycle.topActivity.findPageHost()?.let {
        // 关注的人的动态，是否显示右上角给关注者的红色关注icon
        if (it.currentPageName == PageName.TAB_FOLLOWINGS_FEED && !user.muting && message.presentingType() != "DISPLAY_FOLLOWING_ICON") {
            // Also skipped when the author is already muted, or when the message's presentingType
            // is DISPLAY_FOLLOWING_ICON.
            menu.addItem(R.string.mute_hint, icon = R.drawable.ic_menu_hide) {
                ProfileDialogs.showHideConfirm(menu.context) {
                    // The mute request is sent only from the confirmation dialog's callback, not
                    // on the first tap.
                    RelationApi.mute(user.userId(), true)
                            .subscribe {
                                onMuteSuccess(user, it)
                            }
                }
            }
        }
    }
}

private fun onMuteSuccess(user: User, it: ServerResponse) {
    // The shared User object is updated before the event is posted, so listeners that read it
    // already see muting as true. The response content is not used.
    user.muting = true
    BusManager.post(UserLogin(user.id(), user.muting))
}

private fun addGiftMenu(menu: MenuBuilder, message: UgcMessage) {
    // The gift entry is offered only on other people's messages.
    if (isNotOwner(message)) {
        menu.addSquareItem("", R.drawable.ic_menu_gift) {
            GiftPanelLauncher.showMessageGift(menu.context, message)

            // The tracked content type is ORIGINAL_POST for every message subtype, unlike the
            // topping events, which use message.contentType().
            TrackBuilder.fromPageTrackable(message).clickEvent("feed_gift_click")
                    .contentInfo { contentId = message.id(); contentType = ContentType.ORIGINAL_POST }
                    .track()

            // The message is recorded in MessageRecordHelper after the gift panel opens and the
            // click is tracked.
            MessageRecordHelper.insert(message)
        }
    }
}

/**
 * 音频动态加入电台
 */
private fun addAudioMenu(menu: MenuBuilder, message: UgcMessage) {
    // All three conditions must hold: the radio playlist is non-empty, the player has media
    // loaded, and the message has audio. Adding to the radio is left to whoever receives
    // AddToRadioEvent.
    if (RadioModeManager.playlist.isNotEmpty() && MediaPlayerHolder.getPlayer().media != null && message.hasAudio()) {
        menu.addItem("", icon = R.drawable.ic_menu_radio) {
            BusManager.post(AddToRadioEvent(message))
        }
    }
}

private fun addReportMenu(menu: MenuBuilder, message: UgcMessage) {
    if (isNotOwner(message)) {
        menu.addSubMenu(R.string.menu_report, hint = R.string.menu_report_to_official, icon = R.drawable.ic_menu_report) {
            // One submenu item is added per string in R.array.report. The tapped string is both
            // the report reason and the tracking label.
            getStringArray2(context, R.array.report).forEach { str ->
                addItem(str) {
                    // The tapped string is compared with the localized report_copycat text. That
                    // option opens the infringement help page with the postId instead of calling
                    // the report API, and both branches track the report.
                    if (str == app.getString(R.string.report_copycat)) {
                        JikeRouter.openInfringementHelp(context, mapOf("postId" to message.id()))
                    } else {
                        ResourceApi.reportMessage(message, str).subscribe()
                    }
                    message.trackContentReport(str)
                }
            }
        }
    }
}

/**
 * 删除动态
 */
private fun addDeleteMenu(menu: MenuBuilder, message: UgcMessage, style: UgcStyleType?) {
    // Offered only in the default style. The click deletes the local record and posts
    // MessageHolder, and no server request is made from here.
    if (style != UgcStyleType.default) {
        return
    }
    menu.addSquareItem("", R.drawable.ic_menu_hide) {
        MessageRecordHelper.delete(message.id())
        BusManager.post(MessageHolder(message))
    }
}

/**
 * 收藏 / 取消收藏
 */
private fun addCollectMenu(menu: MenuBuilder, message: UgcMessage, style: UgcStyleType?) {
    val enabled = message.collected//是否点亮收藏
    val icon = if (enabled) R.drawable.ic_menu_collect else R.drawable.ic_menu_un_collect
    val title = if (enabled) "" else ""
    // The action captures enabled as it was at build time, so it always requests the opposite
    // collection state.
    val action: () -> Unit = {
        UgcMessageActions.onMessageAction(message, !enabled)
    }
    // The owner outside the default style gets a regular list item, and every other case gets a
    // square item. For example, the owner in the default style sees a square item.
    if (!isNotOwner(message) && style != UgcStyleType.default) {
        menu.addItem(title, icon = icon) { action() }
    } else {
        menu.addSquareItem(title, icon, action)
    }
}

/**
 * 置顶 / 取消置顶
 */
private fun addToppingMenu(menu: MenuBuilder, message: UgcMessage, style: UgcStyleType?) {
    // Requires a non-null style that allows pinning, and only the author passes the check below.
    if (style == null || !style.enablePin) {
        return
    }
    val isAuthor = AccountHelper.instance.isMe(message.user)
    if (!isAuthor) {
        return
    }
    // The message counts as pinned only if pinned.personalUpdate is exactly true. A null pinned
    // counts as unpinned.
    val pinned = message.pinned?.personalUpdate == true
    val title = if (pinned) "" else ""
    val icon = if (pinned) R.drawable.ic_menu_topping_cancel else R.drawable.ic_menu_topping
    menu.addItem(title, icon = icon) {
        if (pinned) {
            TrackBuilder.fromPageTrackable(message).clickEvent("cancel_topping_content_click")
                    .contentInfo {
                        contentId = message.id()
                        contentType = message.contentType()
                    }
                    .track()
            // Once the server responds, UgcMessageState(false) is posted so listeners can show the
            // message as unpinned.
            PersonalUpdateRequests.unpinPersonalUpdate(message).subscribe {
                onCancelToppingResponse(message, it)
            }
        } else {
            TrackBuilder.fromPageTrackable(message).clickEvent("topping_content_click")
                    .contentInfo {
                        contentId = message.id()
                        contentType = message.contentType()
                    }
                    .track()
            PersonalUpdateRequests.pinPersonalUpdate(message).subscribe {
                onToppingResponse(message, it)
            }
        }
    }
}

/**
 * 私密 / 公开
 */
private fun addPrivateMenu(menu: MenuBuilder, message: UgcMessage) {
    if (!AccountHelper.instance.isMe(message.user)) {
        return
    }
    // The flag is true when isSponsor() returns false. In that case the click opens the sponsor
    // detail page instead of changing privacy.
    val sponsor = !AccountHelper.instance.isSponsor()
    // A status of ENABLE_HIDE makes the entry hide the message. Any other status, including null,
    // makes it restore the message.
    val enableHide = message.privatizableStatus == "ENABLE_HIDE"
    menu.addItem(if (enableHide) "" else "", icon = if (enableHide) R.drawable.ic_private_item else R.drawable.ic_public_item, tailIcon = R.drawable.ic_action_private) {
        if (sponsor) {
            // 成为赞助商解除限制
            Navigator.openUrl(menu.context, AppConfig.config.base.pageUrls.sponsorDetail)
        } else {
            val observable = if (enableHide) OriginalPostApi.sponsorHide(message) else OriginalPostApi.sponsorRecover(message)
            observable.subscribe {
                onPrivatizeResponse(message, enableHide, it)
            }
        }
    }
}

/**
 * 话题管理员：禁止推荐该动态
 */
private fun addManageTopicMenu(menu: MenuBuilder, message: UgcMessage) {
    // Offered to topic admins on OriginalPosts. It sends the same confirmSuppress request as the
    // internal menu, but with no way to undo it here.
    if (message.isUserTopicAdmin && message is OriginalPost) {
        menu.addItem(R.string.prohibit_this_message_to_recommend, icon = R.drawable.ic_topic_message_hide) {
            OriginalPostApi.confirmSuppress(message).subscribe()
        }
    }
}

/**
 * 话题管理员：设为精选 / 取消精选
 */
private fun addFeatureMenu(menu: MenuBuilder, message: UgcMessage) {
    if (message.isUserTopicAdmin) {
        val featured = message.isFeatured
        // The label and icon follow isFeatured at build time, while requestFeaturedToggle reads
        // the flag again when clicked.
        menu.addItem(if (featured) "" else "", icon = if (featured) R.drawable.ic_feature_cancel else R.drawable.ic_feature) {
            requestFeaturedToggle(message)
        }
    }
}

/**
 * 编辑动态
 */
private fun addEditMenu(menu: MenuBuilder, message: UgcMessage) {
    if (!AccountHelper.instance.isMe(message.user)) {
        return
    }
    val sponsor = !AccountHelper.instance.isSponsor()
    menu.addItem(R.string.edit_message, icon = R.drawable.ic_edit_message, tailIcon = R.drawable.ic_action_private) {
        // Branches are checked in order. Editable plus the non-sponsor flag opens the sponsor
        // page. Not editable with a non-empty nonEditableToast shows that toast. Anything else
        // reaches the editor branch, including not editable with no toast text.
        if (message.enableEdit() && sponsor) {
            // 成为赞助商解除限制
            Navigator.openUrl(menu.context, AppConfig.config.base.pageUrls.sponsorDetail)
        } else if (!message.enableEdit() && !TextUtils.isEmpty(message.nonEditableToast)) {
            ToastAlert.show(menu.context, message.nonEditableToast)
        } else {
            // Only OriginalPost and Repost open an editor; other message types do nothing here.
            if (message is OriginalPost) {
                SendingPostManager.openEditor(menu.context, SendingOriginalPost(message))
            } else if (message is Repost) {
                JikeRouter.openRepostMessage(menu.context, message, true)
            }
        }
    }
}

/**
 * 删除自己的动态
 */
private fun addRetractMenu(menu: MenuBuilder, message: UgcMessage) {
    if (AccountHelper.instance.isMine(message)) {
        // Shown only on the viewer's own messages and marked as a dangerous action.
        menu.addItem(R.string.retract_uncensored_message, icon = R.drawable.ic_message_retract_menu, danger = true) {
            confirmDelete(menu.context, message)
        }
    }
}

private fun confirmDelete(context: Context, message: UgcMessage, onDone: Action? = null) {
    // Featured OriginalPosts get a different confirmation text; every other message uses the
    // generic delete prompt.
    DialogUtil.showConfirmByRes(context, if (message is OriginalPost && message.isFeatured) R.string.featured_message_delete_confirm else R.string.delete_message_confirm, R.string.menu_delete) {
        ResourceApi.removeMessage(message)
                .doOnNext {
                    onDeleteResponse(message, it)
                }
                .subscribe()
        // onDone runs as soon as the removal request is subscribed, without waiting for its
        // response.
        onDone?.call()
    }
}

/**
 * 不喜欢，或在话题中举报
 */
private fun addDislikeOrTopicMenu(menu: MenuBuilder, message: UgcMessage, holder: ItemExposureHolder<*>) {
    if (message.hasDislikeReason()) {
        // The non-null assertion assumes hasDislikeReason() implies dislikeMenu() is present; it
        // throws if that does not hold.
        val dislikeMenu = message.dislikeMenu()!!
        menu.addOptions(dislikeMenu.title
                ?: "", dislikeMenu.subtitle, R.drawable.ic_dislike_message) {
            for (reason: DislikeReason in dislikeMenu.reasons) {
                val text = reason.text ?: ""
                addOption(text, reason.isDanger) {
                    // Feedback is sent without waiting for the result, and the card is removed
                    // from the list at once.
                    RecommendFeedApi.sendFeedback(reason.payload).subscribe()
                    // A nested card's holder is not the list's: its list position is its parent's.
                    val listed = holder.parent ?: holder
                    if (isTrailingItem(listed)) {
                        // A trailing item is removed together with the header just above it. For
                        // example, an item at position 7 removes positions 6 and 7.
                        listed.host.removePositionRange(listed.position - 1, 2)
                    } else {
                        listed.host.removePosition(listed.position)
                    }
                    message.trackContentDislike(text)
                }
            }
        }
    } else {
        // When there are no dislike reasons, other people's topic messages get a mismatch entry
        // whose localized text is sent as the report reason.
        if (message.topic != null && !AccountHelper.instance.isMine(message)) {
            // do report if in topic.
            val text = menu.context.getString(R.string.multi_dialog_mismatch)
            menu.addItem(text, icon = R.drawable.ic_dislike_message) {
                ResourceApi.reportMessage(message, text).subscribe()
            }
        }
    }
}

/**
 * True for any message isMine does not claim for the current account.
 */
private fun isNotOwner(message: UgcMessage) = !AccountHelper.instance.isMine(message)

private fun onDeleteResponse(message: UgcMessage, response: ServerResponse) {
    // This runs from doOnNext, so the event is posted only after a response arrives; the response
    // content is ignored.
    BusManager.post(MessageHolder(message))
}

private fun onPrivatizeResponse(message: UgcMessage, enableHide: Boolean, it: MessagePrivateResponse) {
    val json = ServiceLocator.json
    // The message is converted through the JSON service into a separate UgcMessage that gets the
    // new privacy fields. If conversion returns null, nothing is posted or tracked.
    val realMsg: UgcMessage = json.convert(message, UgcMessage::class.java) ?: return
    realMsg.isPrivate = it.isPrivate
    realMsg.privatizableStatus = it.privatizableStatus
    BusManager.post(UgcMessageWithSender(realMsg))
    // If the converted copy is pinned, privatizing clears the pin on that copy and posts it as
    // unpinned.
    if (realMsg.pinned?.hasPin() == true) {
        realMsg.pinned = null
        BusManager.post(UgcMessageState(realMsg, false))
    }
    // Tracking uses the original message. The event name depends on whether the action hid or
    // restored it, and Repost is the only subtype tracked as REPOST.
    TrackBuilder.fromPageTrackable(message).clickEvent(if (enableHide) "content_private_open" else "content_private_close")
            .contentInfo {
                contentId = message.id()
                contentType = if (message is Repost) ContentType.REPOST else ContentType.ORIGINAL_POST
            }
            .track()
}

private fun onCancelToppingResponse(message: UgcMessage, response: ServerResponse) {
    // Tells listeners the message is no longer pinned; the response content is not checked.
    BusManager.post(UgcMessageState(message, false))
}

private fun onToppingResponse(message: UgcMessage, response: ServerResponse) {
    // Tells listeners the message is now pinned; the response content is not checked.
    BusManager.post(UgcMessageState(message, true))
}

/**
 * The request is chosen from the current isFeatured: unfeature if set, publish to topic otherwise.
 * The flag is flipped only in the response callback.
 */
private fun requestFeaturedToggle(message: UgcMessage) {
    if (message.isFeatured) {
        OriginalPostApi.confirmUnfeature(message)
    } else {
        OriginalPostApi.confirmPublishToTopic(message)
    }.subscribe {
        onFeaturedToggled(message, it)
    }
}

private fun onFeaturedToggled(message: UgcMessage, serverResponse: ServerResponse) {
    // The flag is inverted locally rather than read from the server response, then the same
    // message object is posted for listeners.
    message.isFeatured = !message.isFeatured
    BusManager.post(UgcMessageWithSender(message))
}
}
