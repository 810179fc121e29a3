/*
 * Notification list fragment. A FeedAdapter renders four feed bean types, each with its own layout
 * and view holder. A PageLoader fetches pages from NotificationApi, using the id of the nearest
 * notification already listed as the cursor. Refresh is off, and an empty list shows a
 * notification-specific image and text. The bound reply InputLayout is wrapped in a
 * ReplyInputHelper once the activity is created. replyToComment focuses that input before passing
 * the comment on, and onPause clears the focus.
 */
package com.weltatix.jike.business.notification.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.unread.UnreadNotification;
import com.weltatix.jike.business.feed.ui.FeedAdapter;
import com.weltatix.jike.business.feed.ui.FeedItemFactory;
import com.weltatix.jike.net.api.NotificationApi;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.data.feed.FeedBean;
import com.weltatix.jike.data.feed.FeedNotificationFollowBean;
import com.weltatix.jike.data.feed.FeedNotificationLikeBean;
import com.weltatix.jike.data.feed.FeedNotificationReplyToBean;
import com.weltatix.jike.data.feed.FeedUnknownBean;
import com.weltatix.jike.data.notification.NotificationBean;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRefreshLayout;
import com.weltatix.jike.view.PageLoader;
import com.weltatix.jike.view.reply.ReplyInputHelper;
import com.weltatix.jike.view.widget.InputLayout;

import java.util.List;

import rx.Observable;

public class NotificationFragment extends JListFragment {

    private ReplyInputHelper replyHelper;

    @BindView
    InputLayout mLayInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    protected JRefreshLayout createRefreshLayout() {
        return new JRefreshLayout<>(getContext());
    }

    @Override
    protected PageLoader createPageLoader() {
        // Paging follows adapter positions: when page equals the load-more position, no cursor is
        // sent. Otherwise the adapter is scanned backwards from page - 1 for a NotificationBean
        // entity with a non-empty id.
        return new PageLoader<FeedBean>(getContext()) {
            @Override
            protected Observable<List<FeedBean>> loadPage(int page) {
                // Stays null for the request made at the load-more position, and also when the
                // scan finds no notification id.
                String lastId = null;
                if (page != getAdapter().getLoadMorePosition()) {
                    int position = page - 1;
                    // Any exception during the scan, such as a failed cast to FeedBean, ends it
                    // and keeps whatever lastId was found so far.
                    try {
                        // Example: for page 5 the scan starts at item 4; if that entity is not a
                        // NotificationBean or has an empty id, item 3 is tried, and so on down to
                        // item 0.
                        while (position >= 0) {
                            JBean bean = ((FeedBean) getAdapter().getItem(position)).entity();
                            if (bean instanceof NotificationBean) {
                                lastId = ((NotificationBean) bean).id;
                            }
                            if (!TextUtils.isEmpty(lastId)) {
                                break;
                            }
                            position--;
                        }
                    } catch (Exception ignored) {
                    }
                }
                return NotificationApi.fetchFeeds(lastId)
                        .b(feeds -> {
                            // Only the fetch made at the load-more position clears the unread
                            // notification flag; fetches with a cursor leave it unchanged.
                            if (page == getAdapter().getLoadMorePosition()) {
                                UnreadNotification.setUnread(false);
                            }
                        });
            }
        };
    }

    @Override
    protected JAdapter createAdapter() {
        // getHeaderCount returns 0, so no header rows are counted among the adapter's positions.
        FeedAdapter feedAdapter = new FeedAdapter() {
            @Override
            protected int getHeaderCount() {
                return 0;
            }
        };
        // Each bean class is mapped to its layout and view holder constructor; FeedUnknownBean
        // gets a dedicated layout and holder, just like the three named notification kinds.
        feedAdapter.registerType(FeedUnknownBean.class, new FeedItemFactory(
                R.layout.list_item_notification_unknown,
                NotificationUnknownViewHolder::new
        ));
        feedAdapter.registerType(FeedNotificationReplyToBean.class, new FeedItemFactory(
                R.layout.list_item_notification_reply_to,
                NotificationReplyToViewHolder::new
        ));
        feedAdapter.registerType(FeedNotificationLikeBean.class, new FeedItemFactory(
                R.layout.list_item_notification_like,
                NotificationLikeViewHolder::new
        ));
        feedAdapter.registerType(FeedNotificationFollowBean.class, new FeedItemFactory(
                R.layout.list_item_notification_follow,
                NotificationFollowViewHolder::new
        ));
        return feedAdapter;
    }

    @Override
    protected int[] getEmptyViewResources() {
        // Image drawable first, then the string resource, for the empty state.
        return new int[]{R.drawable.empty_notification, R.string.no_notifications};
    }

    @Override
    protected int getEmptyViewMarginTop() {
        return (int) getResources().getDimension(R.dimen.notification_empty_view_margin_top);
    }

    @Override
    protected boolean isRefreshable() {
        // Returning false turns off refresh for this list.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // replyToComment calls replyHelper whenever mLayInput is non-null, which assumes this line
        // has already run.
        replyHelper = new ReplyInputHelper(getActivity(), mLayInput);
    }

    public void replyToComment(CommentBean comment) {
        // Does nothing while the input view is not bound; otherwise focus comes first, so the
        // helper acts on a focused input.
        if (mLayInput != null) {
            mLayInput.requestFocus();
            replyHelper.replyToComment(comment);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dereferences mLayInput without a null check, so the binding must have set it before the
        // first pause.
        mLayInput.clearFocus();
    }
}
