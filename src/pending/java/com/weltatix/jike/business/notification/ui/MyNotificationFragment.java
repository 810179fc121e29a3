/*
 * Shows the signed-in user's notification list with an inline reply box. Paging, the adapter, the
 * empty placeholder and the pull-to-refresh layout are supplied to the JListFragment base through
 * its factory hooks. Loading the first page, whose key is null, clears the notification unread
 * badge. The CommentInputHelper is built in onActivityCreated and is then resumed and paused with
 * the fragment. replyTo is the entry point for answering a notification: it readies the
 * server-side reply, focuses the input and passes the target to the helper.
 */
package com.weltatix.jike.business.notification.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.badge.NotificationBadgeManager;
import com.weltatix.jike.business.notification.model.NotificationReplyTarget;
import com.weltatix.jike.business.notification.ui.viewholder.NotificationAdapter;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.library.data.server.meta.type.notification.Notification;
import com.weltatix.jike.library.data.server.response.NotificationListResponse;
import com.weltatix.jike.model.api.NotificationApi;
import com.weltatix.jike.model.api.ReplyApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.helper.CommentInputHelper;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;
import com.weltatix.jike.view.widget.input.InputLayout;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

public class MyNotificationFragment extends JListFragment {

    /**
     * Assigned by MyNotificationFragment_ViewBinding from R.id.lay_input; replyTo checks it for
     * null before touching the input.
     */
    @BindView(R.id.lay_input)
    InputLayout mLayInput;
    /**
     * Created in onActivityCreated, so it exists before the first onResume or onPause uses it.
     */
    private CommentInputHelper inputHelper;

    @Override
    protected RefreshLayout onCreateRefreshLayout() {
        // Delegates to createRefreshLayout, so the refresh layout is built in one place.
        return createRefreshLayout();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    protected PullRefreshLayout createRefreshLayout() {
        return new PullRefreshLayout(getContext());
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        // Each page is requested with the key the recycler view passes in; the callback only
        // touches the badge when that key is null.
        return new LoadMoreKeyRecyclerView<Notification, NotificationListResponse>(getContext()) {
            @Override
            protected io.reactivex.l<NotificationListResponse> loadData(Object s) {
                return NotificationApi.listNotifications(s)
                        .b(response -> {
                            // a null key means the first page was loaded
                            if (s == null) {
                                NotificationBadgeManager.setUnread(false);
                            }
                        });
            }
        };
    }

    @Override
    protected JAdapter createAdapter() {
        return new NotificationAdapter();
    }

    @Override
    protected int[] getEmptyPlaceholder() {
        // Index 0 holds the drawable and index 1 the string resource.
        return new int[]{R.drawable.placeholder_no_notification, R.string.no_notifications};
    }

    @Override
    protected int getEmptyViewMarginTop() {
        // getDimension returns pixels as a float, and the cast truncates, so 24.6 becomes 24.
        return (int) getResources().getDimension(R.dimen.notification_empty_view_margin_top);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputHelper = new CommentInputHelper(getHostActivity(), mLayInput) {
            @Override
            protected String getPageName() {
                return MyNotificationFragment.this.getPageName();
            }
        };

        // When the keyboard opens with height 700 and adjustment is enabled, bottomMargin becomes
        // 700 and the input shows; on hide the margin resets to 0 and the input is set to GONE.
        // Visibility changes even when no margin adjustment applies.
        inputHelper.setOnKeyboardListener((show, height) -> {
            if (ScreenUtils.shouldAdjustForKeyboard()) {
                ((ViewGroup.MarginLayoutParams) mLayInput.getLayoutParams()).bottomMargin = show ? height : 0;
            }
            mLayInput.setVisibility(show ? View.VISIBLE : View.GONE);
        });

    }

    public void replyTo(NotificationReplyTarget replyTo) {
        // Does nothing when the input layout is not bound.
        if (mLayInput != null) {
            // The reply is prepared from the target's id, type and comment id before focus moves
            // to the input.
            ReplyApi.prepareReply(replyTo.targetId, replyTo.targetType, replyTo.commentId).g();
            mLayInput.requestFocus();
            inputHelper.setReplyTarget(replyTo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        inputHelper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Focus is dropped before the helper pauses, so the input does not keep focus while the
        // fragment is in the background.
        mLayInput.clearFocus();
        inputHelper.pause();
    }
}
