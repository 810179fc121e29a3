/*
 * Shows a comment in a conversation screen, reusing the base row and adding the comment text. When
 * the comment replies to another, the text is prefixed with that user's name. Tapping a row that
 * has a bound item opens an action menu whose entries depend on whether the comment is the user's
 * own. The picked entry is looked up in that same list to copy, delete, report or reply.
 */
package com.weltatix.jike.view.holder.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.lib.util.UiHandler;
import com.weltatix.jike.model.api.RealmHelper;
import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.ui.activity.CommentConversationActivity;
import com.weltatix.jike.util.ShareTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommentConversationViewHolder extends BaseCommentViewHolder {

    @BindView(R.id.tv_comment_conversation_content)
    TextView tvCommentConversationContent;

    public CommentConversationViewHolder(View itemView, ViewHolderHost host) {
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
        showActionMenu(getItem());
    }

    @Override
    public void updateView(CommentBean item, int pos) {
        super.updateView(item, pos);
        // Uses the replied user's raw screenName without the getScreenName fallback. For example,
        // screenName foo and content hi give "@foo hi".
        tvCommentConversationContent.setText(item.replyToComment == null ? item.content :
                String.format(Locale.US, "@%s %s", item.replyToComment.user.screenName, item.content));
    }

    /**
     * Other users' comments get REPLY, COPY, REPORT. The user's own get COPY, DELETE, so replying
     * to oneself is never offered here.
     */
    private void showActionMenu(CommentBean comment) {
        List<String> actions = new ArrayList<>();
        boolean isMyComment = RealmHelper.isMe(comment.user);
        if (!isMyComment) {
            actions.add(REPLY);
        }
        actions.add(COPY);

        if (isMyComment) {
            actions.add(DELETE);
        } else {
            actions.add(REPORT);
        }

        ShareTracker.showOptions(itemView, actions, "", (dialog, which) -> onActionSelected(actions, comment, dialog, which));
    }

    /**
     * position indexes the list built in showActionMenu, so the switch depends on that list's
     * labels. REPLY acts only when the nearest activity is a CommentConversationActivity;
     * elsewhere that choice does nothing.
     */
    final void onActionSelected(List actions, CommentBean comment, DialogInterface dialog, int position) {
        String action = (String) actions.get(position);
        switch (action) {
            case REPLY:
                Context context = UiHandler.findActivity(itemView.getContext());
                if (context instanceof CommentConversationActivity) {
                    ((CommentConversationActivity) context).replyToComment(comment);
                }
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
