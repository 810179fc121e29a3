/*
 * Shows a dialog of a row's options and reports a comment to the server. showOptions lists the
 * given strings in a titled AlertDialog, handing the tapped item's index to the listener. report
 * sends the comment's id, with target type COMMENT, to /reports/add, then toasts a fixed success
 * string or the error. The two methods share no state.
 */
package com.weltatix.jike.util;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.library.data.domain.ServerResponse;

import java.util.List;

import app.net.NetworkManager;

/**
 * Written for this project from its caller (the older conversation row): a menu of the row's
 * actions, and the report of a comment to the server.
 */
public final class ShareTracker {

    private ShareTracker() {
    }

    public static void showOptions(View anchor, List<String> options, String title, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(anchor.getContext())
                .setTitle(title)
                .setItems(options.toArray(new String[0]), listener)
                .show();
    }

    public static void report(View anchor, CommentBean comment) {
        NetworkManager.createCall("/reports/add", ServerResponse.class)
                .addParam("targetId", comment.commentId)
                .addParam("targetType", "COMMENT")
                .data()
                .subscribe(response -> ToastUtils.show(com.weltatix.jike.R.string.report_success), error -> {
                    // An error with no message falls back to its toString, so the toast still
                    // names the error.
                    Toast.makeText(anchor.getContext(), error.getMessage() != null ? error.getMessage() : error.toString(), Toast.LENGTH_SHORT).show();
                });
    }
}
