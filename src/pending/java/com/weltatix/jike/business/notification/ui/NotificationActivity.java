/*
 * Swipe-back activity that hosts notifications. onCreate marks and binds the layout's child root
 * through ChildRootUtil, then builds a MainNotificationHelper and initialises it with the fragment
 * manager and saved state. onScroll and replyToComment forward to the helper and do nothing while
 * it is null, that is, before onCreate has built it.
 */
package com.weltatix.jike.business.notification.ui;

import android.os.Bundle;
import android.support.v7.widget.ba;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.MainNotificationHelper;
import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.ChildRootUtil;

public class NotificationActivity extends JActivity {

    private MainNotificationHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup layContentChild = (ViewGroup) findViewById(R.id.lay_content_child);
        ChildRootUtil.setChildRoot(layContentChild, true);
        ChildRootUtil.bind(this, layContentChild);

        // The helper is created after the child root is set up, and both forwarding methods depend
        // on it existing.
        helper = new MainNotificationHelper(getHostContext());
        helper.init(this, getSupportFragmentManager(), savedInstanceState);
    }

    @Override
    public void onScroll(ba.m transientEvent) {
        if (helper != null) {
            helper.onScroll(transientEvent);
        }
    }

    /**
     * Entry point used by NotificationReplyToViewHolder when its reply option is chosen for a
     * valid comment.
     */
    public void replyToComment(CommentBean comment) {
        if (helper != null) {
            helper.replyToComment(comment);
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
