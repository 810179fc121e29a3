package com.weltatix.jike.view.input;

import android.app.Activity;

import com.weltatix.jike.R;
import com.weltatix.jike.component.input.InputLayout;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.library.data.domain.ServerResponse;

import app.net.NetworkManager;

/**
 * Written for this project from its caller (the older comment conversation): the screen's input
 * sends a reply to the comment chosen (setReplyTarget) on the message the screen was opened with
 * (its messageId extra); the text is cleared once the server took it.
 */
public class ConversationInputHelper {
    private final Activity activity;
    private final InputLayout inputLayout;
    private CommentBean replyTarget;

    public ConversationInputHelper(Activity activity, InputLayout inputLayout) {
        this.activity = activity;
        this.inputLayout = inputLayout;
        inputLayout.observeSendContent().subscribe(this::send, error -> {
        });
    }

    public void setReplyTarget(CommentBean comment) {
        replyTarget = comment;
        inputLayout.setHintText(activity.getString(R.string.reply_to, comment.user.screenName));
    }

    private void send(String content) {
        if (replyTarget == null) {
            return;
        }
        NetworkManager.createCall("/comments/add", ServerResponse.class)
                .addParam("targetId", activity.getIntent().getStringExtra("messageId"))
                .addParam("replyToCommentId", replyTarget.commentId)
                .addParam("content", content)
                .data()
                .subscribe(response -> inputLayout.clearInput(), error -> ToastUtils.show(error.getMessage()));
    }
}
