/*
 * Renders a comment in the main comment list. It shows the base row, the comment text, an optional
 * quote of the replied comment, and a divider whose indent and height depend on the row's place in
 * a CommentAdapter. A tap with the soft keyboard open only hides the keyboard; a tap with it
 * closed opens an action menu. Menu choices are resolved against that same list and call back into
 * the CommentActivity holding the row.
 */
package com.weltatix.jike.view.holder.comment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.lib.util.UiHandler;
import com.weltatix.jike.model.api.RealmHelper;
import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.ui.activity.CommentActivity;
import com.weltatix.jike.ui.adapter.CommentAdapter;
import com.weltatix.jike.util.ShareTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.KeyboardUtils;

public class CommentViewHolder extends BaseCommentViewHolder {
    @BindView(R.id.tv_comment_content)
    public TextView tvCommentContent;
    @BindView(R.id.lay_replied_message)
    View layRepliedMessage;
    @BindView(R.id.tv_replied_message_content)
    TextView tvRepliedMessageContent;
    @BindView(R.id.divider_line)
    public View dividerLine;

    public CommentViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initView() {
        super.initView();
        com.jakewharton.rxbinding.view.RxView.clicks(itemView)
                .filter(v -> hasItem(v))
                .doOnNext(v -> onItemClick(v))
                .subscribe(new EmptySubscriber<>());
    }

    final Boolean hasItem(Void v) {
        return isItemNonNull();
    }

    private void onItemClick(Void v) {
        // Assumes the row sits in a CommentActivity; the cast throws for any other activity.
        CommentActivity activity = (CommentActivity) UiHandler.findActivity(itemView.getContext());
        showActionMenu(activity, getItem());
    }

    @Override
    public void updateView(CommentBean item, int pos) {
        super.updateView(item, pos);
        ViewHolderHost<CommentBean> host = getHost();
        if (host instanceof CommentAdapter) {
            CommentAdapter adapter = (CommentAdapter) host;
            Resources resources = itemView.getResources();
            // True only for the last item of the adapter's top section, which gets the taller
            // section divider.
            boolean lastMessageData = adapter.hasTopSection() && pos == adapter.positionOf(adapter.topSectionSize() - 1);
            boolean lastItemData = pos == getHost().getItems().size() - 1;

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
            // The divider is indented 72dp by default. It is flush for the section's last item,
            // and for the final row when hasMore() is false. A final row with hasMore() true keeps
            // 72dp, since more rows will follow it.
            lp.leftMargin = !lastMessageData && (!lastItemData || getHost().hasMore()) ? DisplayUtils.dpToPx(72) : 0;
            lp.height = lastMessageData ? (int) resources.getDimension(R.dimen.list_msg_divider_height) :
                    DisplayUtils.dpToPx(1);
        }

        tvCommentContent.setText(item.content);

        if (item.replyToComment == null) {
            layRepliedMessage.setVisibility(View.GONE);
        } else {
            layRepliedMessage.setVisibility(View.VISIBLE);
            // The quote reads "name: content" and uses getScreenName, so an empty name shows the
            // fallback string.
            tvRepliedMessageContent.setText(String.format(Locale.US, "%s: %s", BaseCommentViewHolder.getScreenName(item.replyToComment.user), item.replyToComment.content));
        }
    }

    private void showActionMenu(CommentActivity activity, CommentBean comment) {
        // With the keyboard up the menu is not shown; a second tap is needed after it hides.
        if (KeyboardUtils.isKeyboardOpen(activity)) {
            // help user dismiss keyboard
            KeyboardUtils.hideSoftInput(itemView);
        } else {
            // Other users' comments get REPLY, COPY, [VIEW_CONVERSATION], REPORT. The user's own
            // get COPY, [VIEW_CONVERSATION], DELETE. VIEW_CONVERSATION appears only for replies.
            List<String> actions = new ArrayList<>();
            boolean isMyComment = RealmHelper.isMe(comment.user);
            if (!isMyComment) {
                actions.add(REPLY);
            }
            actions.add(COPY);
            if (comment.replyToComment != null) {
                actions.add(VIEW_CONVERSATION);
            }
            if (isMyComment) {
                actions.add(DELETE);
            } else {
                actions.add(REPORT);
            }

            ShareTracker.showOptions(itemView, actions, "", (dialog, which) -> onActionSelected(actions, activity, comment, dialog, which));
        }
    }

    /**
     * position indexes the list built in showActionMenu. REPLY passes the comment's index in the
     * host's list to the activity.
     */
    final void onActionSelected(List actions, CommentActivity activity, CommentBean comment, DialogInterface dialog, int position) {
        String action = (String) actions.get(position);
        switch (action) {
            case REPLY:
                activity.replyToPosition(getHost().indexOf(comment));
                break;
            case VIEW_CONVERSATION:
                activity.openCommentDetail(comment);
                break;
            case COPY:
                copy(comment.content);
                break;
            case REPORT:
                ShareTracker.report(itemView, comment);
                break;
            case DELETE:
                delete(comment);
                break;
        }
    }
}
