/*
 * Builds the shared row for user-generated messages on top of the user message row. setupActions
 * runs once per holder: it inflates a menu icon or a collect icon and sets margins and click
 * wiring. Each bind then sets the username line, the subtitle and the action bar. Subclasses
 * change the layout and text through the isContentIndented, isAtSectionEdge, getPublishText,
 * bindAction and bindSubtitle hooks. The overflow menu offers delete for the user's own messages,
 * and mismatch and report for other people's. The static showDeleteConfirm asks for confirmation
 * before it sends the delete.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.event.MessageDeletedEvent;
import com.weltatix.jike.business.feed.helper.FeedViewBinder;
import com.weltatix.jike.core.callback.Callback;
import com.weltatix.jike.core.domain.SuccessResponse;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.helper.ActionHelper;
import com.weltatix.jike.helper.Toaster;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.library.data.server.meta.type.message.Repost;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;
import com.weltatix.jike.data.neo.server.meta.type.message.UserMessage;
import com.weltatix.jike.global.AccountHolder;
import com.weltatix.jike.global.bus.EventBus;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.api.ContentSettings;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.view.widget.menu.Menu;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.view.widget.colorclick.ColorClickTextView;
import com.weltatix.jike.view.widget.multistep.IconText;

import java.util.ArrayList;
import java.util.List;

public class UgcMessageViewHolder<T extends UgcMessage> extends UserMessageViewHolder {

    @BindView(R.id.lay_user_info)
    View layUserInfo;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_username)
    ColorClickTextView tvUsername;
    @BindView(R.id.lay_content)
    View layContent;
    @BindView(R.id.lay_action)
    ActionLayoutStub layAction;

    public UgcMessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupActions() {
        // Inflate either the menu or the collect icon stub
        View menu = itemView.findViewById(isCollapsible() ? R.id.iv_menu_stub : R.id.iv_collect_stub);
        // An inflated stub is removed from the hierarchy, so a later lookup no longer returns a
        // ViewStub and the check skips it; a null result is skipped too. Inflation happens before
        // super.setupActions, so the icon is already in the hierarchy when the parent's setup
        // runs.
        if (menu instanceof ViewStub) {
            ((ViewStub) menu).inflate();
        }

        super.setupActions();

        ctvContent.setLineLimits(8, 4);
        // tvUsername is bound as optional and is null in layouts that lack it.
        if (tvUsername != null) {
            // The colors are read inside the night callback, so they are fetched from resources
            // again each time it runs. Only the first span has a click handler, which opens the
            // user page through onAvatarClick; the second span has no click.
            tvUsername.setNightCallback(() -> {
                int primary = ResourceUtils.getColor(R.color.jike_text_dark_gray);
                int secondary = ResourceUtils.getColor(R.color.jike_text_medium_gray);
                tvUsername.setSpanInfoList(new ColorClickTextView.SpanInfo(primary, v -> onAvatarClick()),
                        new ColorClickTextView.SpanInfo(secondary));
            });
            tvUsername.setTag(R.id.clickable_root_view, itemView);
        }
        FeedViewBinder.bindSectionEdge(this, isAtSectionEdge());
        FeedViewBinder.setupCommonViews(this);
        FeedViewBinder.setupActionLayout(this, layAction);

        // isContentIndented picks the margins. Indented rows use jike_list_margin_15 for the
        // content and 5 dp for the action bar; other rows use the personal update dimens. Both
        // casts expect MarginLayoutParams.
        Resources res = itemView.getResources();
        ((ViewGroup.MarginLayoutParams) layContent.getLayoutParams()).leftMargin = res.getDimensionPixelSize(isContentIndented() ? R.dimen.jike_list_margin_15 :
                R.dimen.list_item_personal_update_content_margin_left);
        ((ViewGroup.MarginLayoutParams) layAction.getLayoutParams()).leftMargin = isContentIndented() ? DisplayUtils.dp2px(5.0F) :
                res.getDimensionPixelSize(R.dimen.list_item_personal_update_action_margin_left);
        // layUserInfo is looked up without a check and can be null. Collapsible rows place it to
        // the left of df_following, and other rows to the left of iv_collect, which matches the
        // collect stub inflated above for them.
        if (layUserInfo != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layUserInfo.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, !isCollapsible() ? R.id.iv_collect : R.id.df_following);
        }
    }

    /**
     * Hook whose default false keeps the personal update margins.
     */
    protected boolean isContentIndented() {
        return false;
    }

    protected boolean isAtSectionEdge() {
        return false;
    }

    /**
     * The default passes empty publish text to setUser.
     */
    protected String getPublishText(T msg) {
        return "";
    }

    // The superclass is raw, so its bind overloads are routed to the typed one here
    @Override
    public void bindItem(Message data, int pos) {
        bindItem((T) data, pos);
    }

    @Override
    public void bindItem(Object item, int position) {
        bindItem((T) item, position);
    }

    @Override
    public void bindItem(UserMessage data, int pos) {
        bindItem((T) data, pos);
    }

    /**
     * The parent binds first, which for the user row includes the avatar. Then come the username
     * with the subclass's publish text, the subtitle and the action bar.
     */
    public void bindItem(T msg, int pos) {
        super.bindItem(msg, pos);
        if (tvUsername != null) {
            tvUsername.setUser(msg.user, getPublishText(msg));
        }
        // Only a ColorClickTextView subtitle gets the span binding, run through its night
        // callback. A plain TextView just shows the formatted creation time. msg.createdAt must be
        // non-null in both cases.
        if (tvSubtitle instanceof ColorClickTextView) {
            ((ColorClickTextView) tvSubtitle).setNightCallback(() -> bindSubtitle(((ColorClickTextView) tvSubtitle), msg));
        } else {
            tvSubtitle.setText(msg.createdAt.format());
        }

        bindAction(msg);
    }

    /**
     * Hook for subclasses; the default wraps the message in MessageActionData for the action bar.
     */
    protected void bindAction(T msg) {
        layAction.setData(new MessageActionData(msg));
    }

    /**
     * Default subtitle: the creation time in a single light gray span.
     */
    protected void bindSubtitle(ColorClickTextView tvSubtitle, T msg) {
        tvSubtitle.setSpanInfoList(new ColorClickTextView.SpanInfo(ResourceUtils.getColor(R.color.jike_text_light_gray)));
        tvSubtitle.setSpanText(msg.createdAt.format());
    }

    @Override
    protected List<Menu.Item> getExtraMenuItems(Message data) {
        // Extra overflow items come from isContentVisible, with the same cast to T as the bind
        // overloads.
        return isContentVisible((T) data);
    }

    /**
     * A message by the current account gets only a delete item. For anyone else, a mismatch item
     * is added only when there are no dislike reasons and the message has a topic, and a report
     * item is always added. For example, another user's message that has a topic and also has
     * dislike reasons yields report alone.
     */
    protected List<Menu.Item> isContentVisible(final T msg) {
        List<Menu.Item> items = new ArrayList<>();
        if (AccountHolder.getInstance().isSelf(msg.user)) {
            // No callback is passed, so showDeleteConfirm skips cb.
            items.add(new Menu.Item(new IconText(R.drawable.ic_messages_delete, ResourceUtils.getString(R.string.delete)),
                    () -> showDeleteConfirm(itemView.getContext(), msg, null)));
        } else {
            if (!hasDislikeReasons() && msg.topic != null) {
                IconText label = new IconText(R.drawable.ic_messages_content_mismatch_with_topic, ResourceUtils.getString(R.string.multi_dialog_mismatch));
                // The request sends the message with the label text, and the lambda handed to b
                // marks ContentSettings dirty.
                items.add(new Menu.Item(label, () -> MessageApi.markMismatch(msg, label.text)
                        .b((io.reactivex.c.f<SuccessResponse>) n -> ContentSettings.setDirty(true))
                        .g()));
            }
            IconText report = new IconText(R.drawable.ic_messages_report, ResourceUtils.getString(R.string.report));
            items.add(new Menu.Item(report, () -> ActionHelper.report(itemView.getContext(), msg)));
        }
        return items;
    }

    public static void showDeleteConfirm(Context context, final UgcMessage msg, final Callback cb) {
        // Only a repost with a non-empty syncCommentId gets the dialog text that mentions the
        // comment. Every other message, including a repost whose id is null or empty, gets the
        // plain delete check.
        boolean hasComment = msg instanceof Repost && !TextUtils.isEmpty(((Repost) msg).syncCommentId);
        ActionHelper.showConfirmDialog(context,
                hasComment ? R.string.delete_personal_update_with_comment_check : R.string.delete_check,
                R.string.confirm_delete,
                () -> {
                    // The lambda handed to b shows the delete toast and posts a
                    // MessageDeletedEvent carrying this message.
                    MessageApi.delete(msg).b((io.reactivex.c.f<SuccessResponse>) n -> {
                        Toaster.show(R.string.delete);
                        EventBus.post(new MessageDeletedEvent(msg));
                    }).g();
                    // cb runs right after the delete request is issued, inside the confirm action,
                    // without waiting for the response. A null cb is skipped.
                    if (cb != null) {
                        cb.call();
                    }
                });
    }
}
