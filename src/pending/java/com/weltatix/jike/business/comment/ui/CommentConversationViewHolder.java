/*
 * Comment row on a conversation screen. showActionMenu, wired to the row view in initListeners,
 * builds an action sheet from the comment and the current user. Actions come straight in the first
 * sheet, while reporting and deleting another user's deletable comment are gathered into a second
 * sheet reached through the "更多" entry. Each chosen action runs its handler and is then tracked
 * under an English action name.
 */
package com.weltatix.jike.business.comment.ui;

import android.content.Context;
import android.view.View;

import com.b.a.b.b_2;
import com.weltatix.jike.core.functions.Callback;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.library.data.server.meta.type.message.Comment;
import com.weltatix.jike.dialog.DialogUtils;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.UserManager;
import com.weltatix.jike.model.api.TrackApi;

import java.util.ArrayList;
import java.util.List;

public class CommentConversationViewHolder extends BaseCommentViewHolder {

    public CommentConversationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        b_2.c(itemView).a(o -> hasItem())
                .e(o -> showActionMenu(getData()));
    }

    private void showActionMenu(final Comment comment) {
        List<String> actionList = new ArrayList<>();
        List<String> reportActionList = new ArrayList<>();

        boolean own = UserManager.getInstance().isOwn(comment);
        // Reply is only offered on other users' comments that are also valid.
        if (!own && comment.isValid()) {
            actionList.add("回复");
        }
        actionList.add("分享");
        if (comment.hasTextContent()) {
            actionList.add("复制");
        }
        if (!own) {
            reportActionList.add("举报");
        }
        // Where delete goes depends on ownership: an own deletable comment lists it in the first
        // sheet, anyone else's in the second.
        if (comment.deletable) {
            if (own) {
                actionList.add("删除");
            } else {
                reportActionList.add("删除");
            }
        }
        // The second sheet is only reachable when it has entries; an own comment has no report
        // entry, so it shows "更多" only if it is deletable by someone else, which cannot happen,
        // giving e.g. share, copy, delete for an own deletable text comment.
        if (!reportActionList.isEmpty()) {
            actionList.add("更多");
        }

        Context ctx = itemView.getContext();
        DialogUtils.showActionSheet(ctx, actionList, "", new Callback<String>() {
            @Override
            public void call(String action) {
                String actionName;
                switch (action) {
                    case "回复": {
                        actionName = "reply";
                        Context context = ActivityUtils.unwrapContext(ctx);
                        if (context instanceof CommentConversationActivity) {
                            ((CommentConversationActivity) context).replyTo(comment);
                        }
                    }
                    break;
                    case "复制": {
                        actionName = "copy";
                        copyToClipboard(comment.getTextContent());
                    }
                    break;
                    case "删除": {
                        actionName = "delete";
                        deleteComment(comment);
                    }
                    break;
                    case "更多":
                        // The same callback handles the second sheet, so report and delete picked
                        // there run and are tracked like first-sheet picks; returning here keeps
                        // the tap on "更多" itself untracked.
                        DialogUtils.showActionSheet(ctx, reportActionList, "", this);
                        return;
                    case "举报": {
                        actionName = "report";
                        DialogUtils.reportComment(ctx, comment);
                    }
                    break;
                    case "分享": {
                        actionName = "share";
                        Navigator.shareComment(ctx, comment);
                    }
                    break;
                    default:
                        // Any label not matched above gets no action name, so nothing is tracked
                        // for it.
                        actionName = null;
                        break;
                }
                if (actionName != null) {
                    TrackApi.trackCommentAction(actionName, comment);
                }
            }
        });
    }
}
