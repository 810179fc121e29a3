/*
 * Shows one message with its comments and an input bar for posting or replying. If the intent
 * carries the message, setupViews runs at once; otherwise the message is fetched by id and
 * setupViews runs when a non-null result arrives. setupViews wires the input, the comment adapter,
 * the message header and a scroll listener that drives the pinned hot/latest section title, then
 * loads the first page. A sent comment is broadcast as a CommentChangedEvent, which this
 * activity's own bus handler uses to reload or to defer the reload to onResume and to shift the
 * comment count. Other bus events patch the shared message object and redraw the header.
 */
package com.weltatix.jike.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;

import com.weltatix.jike.R;
import com.weltatix.jike.bus.event.CommentChangedEvent;
import com.weltatix.jike.bus.event.CommentCountChangedEvent;
import com.weltatix.jike.bus.event.MediaUpdatedEvent;
import com.weltatix.jike.bus.event.MessageChangedEvent;
import com.weltatix.jike.bus.event.PicturesUpdatedEvent;
import com.weltatix.jike.global.ActivityRouter;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.lib.helper.ToastUtils;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.model.api.CommentApi;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.model.api.RealmHelper;
import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.model.response.message.CommentAddResponse;
import com.weltatix.jike.ui.activity.base.BaseListActivity;
import com.weltatix.jike.ui.adapter.CommentAdapter;
import ui2.ClickUtils;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.JikeRefreshLayout;
import com.weltatix.jike.view.holder.comment.BaseCommentViewHolder;
import com.weltatix.jike.view.holder.comment.CommentViewHolder;
import com.weltatix.jike.view.holder.message.MessageViewHolder;
import com.weltatix.jike.view.holder.message.TopicMessageViewHolder;
import com.weltatix.jike.view.input.CommentInputHelper;
import com.weltatix.jike.view.widget.CommentRecyclerView;
import com.weltatix.jike.component.input.InputLayout;

import java.util.Locale;

import app.scheduling.ActivityPoster;
import app.util.KeyboardUtils;

public class CommentActivity extends BaseListActivity {

    @BindView(R.id.lay_comments_title)
    View mLayCommentsTitle;
    @BindView(R.id.tv_comments_title)
    TextView mTvCommentsTitle;
    @BindView(R.id.lay_input)
    InputLayout mLayInput;
    @BindView(R.id.lay_refresh)
    JikeRefreshLayout<CommentBean> mLayRefresh;

    /**
     * Created in setupInput; its toggle callback scrolls to the reply target, and replyToPosition
     * asks it whether the input panel is showing.
     */
    private CommentInputHelper inputHelper;

    /**
     * Null until it comes from the intent or the fetch. Every bus handler that reads it returns
     * early while it is null.
     */
    private MessageBean message;
    /**
     * Besides driving the fetch, it picks the initial scroll in setupHeader: empty hides the
     * header, non-empty scrolls to the top.
     */
    private String messageId;
    private MessageViewHolder messageViewHolder;
    /**
     * Target of the next reply; null sends a top-level comment. It is cleared after every send and
     * set or cleared by replyToPosition.
     */
    private CommentBean replyComment;
    /**
     * Set when an added-comment event arrives while the input does not pass
     * isInputFocusedForEvent; onResume consumes it once and reloads.
     */
    private boolean pendingRefresh;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment;
    }

    @Override
    public void parseIntent(Intent intent) {
        message = ActivityRouter.getMessage(intent);
        messageId = ActivityRouter.getMessageId(intent);
    }

    @Override
    public void initData() {
        if (message != null) {
            setupViews();
        } else {
            // Fetch path: filter drops a null result, so setupViews never runs without a message
            // and the screen stays unbuilt.
            MessageApi.fetchMessage(messageId)
                .filter(CommentActivity::hasMessage)
                .doOnNext(this::setMessage)
                .subscribe(new EmptySubscriber<>());
        }
    }

    /**
     * Returns a boxed Boolean because RxJava 1's filter takes a Func1 that returns Boolean.
     */
    private static Boolean hasMessage(MessageBean message) {
        return message != null;
    }

    private void setMessage(MessageBean message) {
        this.message = message;
        setupViews();
    }

    /**
     * Order matters: the adapter must exist before setupHeader, which hands the header holder to
     * getCommentAdapter(). The list view comes from the layout and is shared with the refresh
     * layout.
     */
    private void setupViews() {
        setupInput();
        recyclerView = (JikeRecyclerView) findViewById(R.id.rv_comments);
        mLayRefresh.setRecyclerView(getRecyclerView());
        getRecyclerView().setMessageBean(message);
        // Items and footer both use CommentViewHolder; the footer wraps the bottom-space layout,
        // and the no-comments layout serves as the empty view.
        adapter = new CommentAdapter(R.layout.list_item_comment) {
            @Override
            protected BaseViewHolder createItemHolder(ViewGroup parent) {
                return createCommentHolder(parent);
            }

            @Override
            protected BaseViewHolder createFooterHolder(ViewGroup parent) {
                return createBottomSpaceHolder(parent);
            }

            @Override
            protected BaseCommentViewHolder createCommentHolder(ViewGroup parent) {
                return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false), this);
            }

            protected BaseCommentViewHolder createBottomSpaceHolder(ViewGroup parent) {
                final View view = LayoutInflater.from(CommentActivity.this).inflate(R.layout.layout_bottom_space, parent, false);
                return new CommentViewHolder(view, this);
            }

            @Override
            protected View createEmptyView(ViewGroup parent) {
                return LayoutInflater.from(CommentActivity.this).inflate(R.layout.layout_no_comments, parent, false);
            }

            @Override
            protected boolean hasFooter() {
                return true;
            }

            @Override
            protected boolean hasEmptyView() {
                return true;
            }
        };
        recyclerView.setAdapter(adapter);

        setupHeader();

        // The listener's parameter shadows the field, so CommentActivity.this is used to reach
        // JikeRecyclerView's getLinearLayoutManager.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateCommentsTitle(CommentActivity.this.recyclerView.getLinearLayoutManager());
            }
        });

        mLayRefresh.setProgressViewOffset(false, 20, 150);
        // Loads the first page only after the adapter and header are attached.
        loadData();
    }

    // 更新【热门评论】与【最新评论】两个标题的显示状态
    public void updateCommentsTitle(LinearLayoutManager layout) {
        // The title bar floats over the list and names the section holding the first visible row.
        // It is recomputed on every scroll event, and its height feeds the push-up offset below.
        final int titleHeight = mLayCommentsTitle.getHeight();
        // 0矫正
        if (0 == titleHeight) {
            return;
        }

        // adapter is empty
        if (adapter.isEmpty()) {
            mLayCommentsTitle.setVisibility(View.INVISIBLE);
            return;
        }

        // 正常情况
        int firstPos = layout.findFirstVisibleItemPosition();

        // Adapter positions where each section begins. Without hot comments, the title first
        // appears at the latest section.
        int hotStartPos = getCommentAdapter().getHotStartPosition();
        int latestStartPos = getCommentAdapter().getLatestStartPosition();
        int startPos = getCommentAdapter().hasHotComments() ? hotStartPos : latestStartPos;

        // Above the first section only the header message is in view, so the title is hidden and
        // any offset is dropped.
        if (firstPos < startPos) {
            mLayCommentsTitle.setVisibility(View.INVISIBLE);
            mLayCommentsTitle.setTranslationY(0);
            return;
        }
        mLayCommentsTitle.setVisibility(View.VISIBLE);

        boolean translated = false;
        // Worked case: hotStart 1, latestStart 6, titleHeight 40. With firstPos 5 and row 6's top
        // at 25, translationY becomes -(40-25) = -15, so the incoming latest section pushes the
        // hot title up.
        if (hotStartPos <= firstPos && firstPos < latestStartPos) {
            mTvCommentsTitle.setText(getString(R.string.hot_comment));
            if (firstPos == latestStartPos - 1) {
                final View view = layout.findViewByPosition(latestStartPos);
                if (view != null) {
                    int offset = view.getTop();
                    if (offset > 0 && offset < titleHeight) {
                        translated = true;
                        mLayCommentsTitle.setTranslationY(-(titleHeight - offset));
                    }
                }
            }
        } else {
            // Reached once the first visible row is in the latest section.
            mTvCommentsTitle.setText(getString(R.string.latest_comment));
        }
        // reset translate y
        if (!translated) {
            mLayCommentsTitle.setTranslationY(0);
        }
    }

    /**
     * Inflates the topic-message item as a list header. The same view feeds both a
     * TopicMessageViewHolder and the adapter's header holder, and it gets bottom padding only when
     * it contains lay_message_item.
     */
    private void setupHeader() {
        final View header = LayoutInflater.from(this).inflate(R.layout.list_item_topic_message, recyclerView, false);
        if (header.findViewById(R.id.lay_message_item) != null) {
            header.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.list_msg_divider_height));
        }
        // Holder-triggered updates are routed to refreshMessageView, so the header always redraws
        // from the shared message.
        messageViewHolder = new TopicMessageViewHolder(header, getCommentAdapter()) {
            @Override
            public void notifyItemUpdated() {
                refreshMessageView();
            }
        };
        messageViewHolder.initView();
        // messageViewHolder must be assigned before this call, because refreshMessageView
        // dereferences it.
        refreshMessageView();
        getCommentAdapter().setHeaderViewHolder(new CommentViewHolder(header, getCommentAdapter()));

        if (TextUtils.isEmpty(messageId)) {
            // 等待recyclerView的layout测量完成后调用
            recyclerView.post(() -> scrollToHeader(header));
        } else {
            getRecyclerView().scrollToTop(null);
        }
    }

    /**
     * Gives the adapter the list's measured height, then scrolls by the header's height so the
     * comments start at the top.
     */
    private void scrollToHeader(View header) {
        getCommentAdapter().setContainerHeight(recyclerView.getHeight());
        recyclerView.scrollBy(0, header.getHeight());
    }

    @SuppressWarnings("unchecked")
    final void refreshMessageView() {
        messageViewHolder.updateView(message, 0);
        messageViewHolder.setItem(message);
        messageViewHolder.updateViewWhenScrollIdle(message, 0);
    }

    private void setupInput() {
        inputHelper = new CommentInputHelper(this, mLayInput, false);
        inputHelper.setOnToggleListener(this::scrollToReplyTarget);

        // Emits Booleans that show or hide the keyboard; skip(1) ignores the first emission, so
        // only later changes toggle it.
        MessageApi.v1(mLayInput.observeTextChanges())
            .skip(1)
            .doOnNext(this::toggleInputKeyboard)
            .subscribe(new EmptySubscriber<>());
        MessageApi.v1(mLayInput.observeSendContent())
            .doOnNext(this::sendComment)
            .subscribe(new EmptySubscriber<>());
        mLayInput.setHintText(getString(R.string.comment_hint));
    }

    /**
     * Acts only when the panel opens with a reply target. indexOf gives the data index, and
     * positionOf turns it into an adapter position.
     */
    private void scrollToReplyTarget(boolean show) {
        if (!show || replyComment == null) {
            return;
        }
        scrollToPositionDelayed(getCommentAdapter().positionOf(getCommentAdapter().indexOf(replyComment)));
    }

    private void toggleInputKeyboard(Boolean show) {
        if (show) {
            showInputKeyboard();
        } else {
            KeyboardUtils.hideSoftInput(mLayInput);
        }
    }

    /**
     * Input is disabled while the request runs. The reply id is read before replyComment is reset
     * below, so resetting the hint and target right after subscribing doesn't affect the request.
     */
    private void sendComment(String message) {
        if (!RealmHelper.isLoggedIn()) {
            ToastUtils.showLoginRequired();
            mLayInput.clearFocus();
            return;
        }

        mLayInput.setEnabled(false);
        ToastUtils.show("正在发送...");
        CommentApi.addComment(message, this.message.id, replyComment == null ? null : replyComment.commentId)
            .doOnNext(this::onCommentAdded)
            .doOnError(this::onCommentError)
            .doOnCompleted(this::enableInput)
            .subscribe(new EmptySubscriber<>());
        replyComment = null;
        mLayInput.setHintText(getString(R.string.comment_hint));
        mLayInput.clearFocus();
    }

    private void onCommentAdded(CommentAddResponse response) {
        if (!response.success) {
            // Throwing inside doOnNext turns a failed response into an Rx error, so onCommentError
            // re-enables the input and the typed text is kept.
            throw new RuntimeException("comment add fail");
        }
        mLayInput.setText("");
        // Picked up by this activity's own onEvent(CommentChangedEvent), which reloads and adds
        // one to the count.
        EventBusHelper.post(new CommentChangedEvent(response.data, true));
    }

    private void onCommentError(Throwable error) {
        mLayInput.setEnabled(true);
    }

    final void enableInput() {
        mLayInput.setEnabled(true);
    }

    /**
     * A negative position clears the target. If the panel isn't showing, an unfocused input
     * requests focus; an already focused one won't change focus, so the keyboard is opened
     * directly.
     */
    public void replyToPosition(int position) {
        if (position >= 0) {
            this.replyComment = getCommentAdapter().getItem(position);
            mLayInput.setHintText(String.format(Locale.US, "回复%s:", getCommentAdapter().getItem(position).user.screenName));
        } else {
            this.replyComment = null;
            mLayInput.setHintText(getString(R.string.comment_hint));
        }

        if (!inputHelper.isShowing()) {
            if (!mLayInput.hasFocus()) {
                mLayInput.requestFocus();
            } else {
                showInputKeyboard();
            }
        }
    }

    /**
     * Same login gate as sendComment: without login the input loses focus instead of opening the
     * keyboard.
     */
    private void showInputKeyboard() {
        if (!RealmHelper.isLoggedIn()) {
            ToastUtils.showLoginRequired();
            mLayInput.clearFocus();
            return;
        }
        KeyboardUtils.showKeyboardFor(mLayInput);
    }

    private CommentAdapter getCommentAdapter() {
        return (CommentAdapter) adapter;
    }

    private CommentRecyclerView getRecyclerView() {
        return (CommentRecyclerView) recyclerView;
    }

    public void openCommentDetail(CommentBean comment) {
        // Needs message loaded, since its id is read.
        ActivityRouter.openComment(this, message.id, comment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            loadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLayInput.clearFocus();
    }

    private void scrollToPositionDelayed(int position) {
        // Two-stage delay: post waits for the current layout pass, then a further 150 ms passes
        // before the smooth scroll.
        recyclerView.post(() -> scrollToPosition(position));
    }

    final void scrollToPosition(int position) {
        ActivityPoster.postDelayed(this, () -> smoothScrollToPosition(position), 150);
    }

    final void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life; events can arrive before the message loads,
        // hence the null checks in the handlers.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Applies a delta to the stored count, e.g. 10 with offset +1 shows and stores 11, then
     * broadcasts the new total with the message id.
     */
    public void updateCommentCount(int offset) {
        int newCount = message.commentCount + offset;
        messageViewHolder.tvMessageCommentCount.setText(ClickUtils.INSTANCE.formatCount(newCount));
        message.commentCount = newCount;
        EventBusHelper.post(new CommentCountChangedEvent(message.id, newCount));
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Subscribe
    public void onEvent(CommentChangedEvent event) {
        if (message == null) {
            return;
        }
        // Only additions reload the list; removals just decrement the count.
        if (event.added) {
            if (isInputFocusedForEvent()) {
                loadData();
            } else {
                pendingRefresh = true;
            }
        }
        updateCommentCount(event.added ? 1 : -1);
    }

    @Subscribe
    public void onEvent(MediaUpdatedEvent event) {
        // Redraws only when the updated media matches this message's media.
        if (message != null && event.media.equals(message.media)) {
            refreshMessageView();
        }
    }

    @Subscribe
    public void onEvent(PicturesUpdatedEvent event) {
        if (message != null && message.id.equals(event.data.messageId)) {
            // Replaces the contents in place, keeping the same list object inside message.
            message.pictureUrls.clear();
            message.pictureUrls.addAll(event.data.pictures);
            refreshMessageView();
        }
    }

    @Subscribe
    public void onEvent(MessageChangedEvent event) {
        // 消息尚未加载完成时忽略
        if (message == null || adapter.equals(event.source)) {
            return;
        }

        // Only collected, popularity and the picture list are copied; other fields of the local
        // message stay as they are.
        if (message.equals(event.message)) {
            message.collected = event.message.collected;
            message.popularity = event.message.popularity;
            message.pictureUrls.clear();
            message.pictureUrls.addAll(event.message.pictureUrls);
            refreshMessageView();
        }
    }
}
