/*
 * Shows one message with its comment list and a comment input bar. The message comes from the
 * intent, or is fetched by id when only the id is given. loadMessage builds the list, header and
 * input from it, so it must run only after message is set. A send goes through CommentApi;
 * loadAfterSend then reloads the list, and onSendFinished adds one to the header count. Event-bus
 * handlers, registered in onCreate and removed in onDestroy, keep the header and count in step
 * with changes made elsewhere. A list reload that arrives while the screen is in the background
 * waits in pendingUpdate until onResume.
 */
package com.weltatix.jike.business.comment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.event.CommentChangedEvent;
import com.weltatix.jike.business.comment.event.CommentCountChangedEvent;
import com.weltatix.jike.business.core.viewholder.message.MessageViewHolder;
import com.weltatix.jike.business.core.viewholder.message.TopicMessageViewHolder;
import com.weltatix.jike.business.media.event.MediaChangedEvent;
import com.weltatix.jike.business.picture.event.PictureChangedEvent;
import com.weltatix.jike.business.sso.share.ShareContent;
import com.weltatix.jike.business.sso.share.ShareHelper;
import com.weltatix.jike.business.sso.share.wechat.MomentsShareTask;
import com.weltatix.jike.business.sso.ui.WeiboShareTask;
import com.weltatix.jike.data.base.ReadBean;
import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.event.message.MessageChangedEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.global.UserManager;
import com.weltatix.jike.lib.toast.ToastUtil;
import com.weltatix.jike.lib.utils.ClipboardUtil;
import com.weltatix.jike.lib.utils.DensityUtil;
import com.weltatix.jike.lib.utils.HandlerUtil;
import com.weltatix.jike.lib.utils.KeyboardUtil;
import com.weltatix.jike.model.api.ActionApi;
import com.weltatix.jike.model.api.CommentApi;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.model.api.ReadApi;
import com.weltatix.jike.model.api.StatsApi;
import com.weltatix.jike.rx.operator.BindLifecycleOperator;
import com.weltatix.jike.rx.subscriber.DefaultSubscriber;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.ChildRootUtil;
import com.weltatix.jike.util.CountFormatter;
import com.weltatix.jike.util.LoginHelper;
import com.weltatix.jike.view.JRefreshLayout;
import com.weltatix.jike.view.keyboard.KeyboardObserver;
import com.weltatix.jike.view.widget.CommentRecyclerView;
import com.weltatix.jike.view.widget.InputLayout;
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller;
import com.weltatix.jike.view.widget.SyncShareLayout;
import com.weltatix.jike.widget.view.tip.BaseTip;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CommentActivity extends JActivity {

    @BindView(R.id.lay_input_container)
    View mLayInputContainer;

    @BindView(R.id.lay_input)
    InputLayout mLayInput;

    @BindView(R.id.lay_comments_title)
    View mLayCommentsTitle;

    @BindView(R.id.tv_comments_title)
    TextView mTvCommentsTitle;

    @BindView(R.id.lay_refresh)
    JRefreshLayout<CommentBean> mLayRefresh;

    @BindView(R.id.lay_sync_share)
    SyncShareLayout mLaySyncShare;

    /**
     * The message shown as the header. It stays null until parseIntent finds it or the fetch
     * delivers it, which is why every event handler returns early on null.
     */
    MessageBean message;
    private String messageId;
    /**
     * Binds message into the header row. It is created in addTopicHeader, so refreshTopicMessage
     * and updateCommentCount need loadMessage to have run first.
     */
    private MessageViewHolder topicViewHolder;
    /**
     * The comment being answered, or null for a top-level comment. Its id is sent as the parent,
     * and the field is cleared right after each send.
     */
    CommentBean replyTarget;

    /**
     * The hint restored when the keyboard hides. setInputHint updates it, while the keyboard
     * listener shows a fixed prompt without changing it.
     */
    String defaultHint;
    /**
     * Read from the scrollComment extra. When set, the first refresh waits 50 ms, the list scrolls
     * past the header, and the first comment row starts the avatar guide.
     */
    boolean scrollToComment;
    /**
     * Set when a comment is added while the screen is not in the foreground; onResume consumes it
     * with a single refresh.
     */
    private boolean pendingUpdate;
    /**
     * Stays false until the first touch on the list, so updateCommentsTitle ignores scrolling that
     * happens before the user has touched it.
     */
    boolean userTouched;
    private KeyboardObserver inputHelper;

    /**
     * The sync guide built by CommentSyncTip, reset to null when it is dismissed. While it is
     * non-null, losing input focus does not hide the keyboard.
     */
    BaseTip syncTip;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        message = IntentRouter.parseMessage(intent);
        if (message != null) {
            // Only a collapseState of 1 is changed, to 2; every other value passes through
            // unchanged.
            if (1 == message.collapseState) {
                message.collapseState = 2;
            }
        }
        // The id is read even when the full message is present, but it is only used for the fetch
        // when message is null.
        messageId = IntentRouter.parseMessageId(intent);
        scrollToComment = intent.getBooleanExtra("scrollComment", false);
        // Always returns true, so a missing message and id are not rejected at this point.
        return true;
    }

    @Override
    public void setupViews() {
        // Pull-to-refresh stays disabled until loadMessage attaches the recycler view and enables
        // it again.
        this.mLayRefresh.setEnabled(false);
        if (message != null) {
            loadMessage();
        } else {
            // With no message in the intent, the id is fetched. message is assigned and
            // loadMessage runs only in the lambda after the null check, so a null result leaves
            // the screen without a list.
            MessageApi.fetchMessage(messageId)
                    .a(BindLifecycleOperator.create(activity()))
                    .b(bean -> bean != null)
                    .b(bean -> {
                        message = bean;
                        loadMessage();
                    })
                    .b(new DefaultSubscriber<>());
        }

        ChildRootUtil.setChildRoot(findViewById(R.id.lay_comments_title), true);
        ChildRootUtil.setChildRoot(findViewById(R.id.lay_content_child), true);
    }

    /**
     * Builds everything that depends on message: marks it read, sets up the input, creates the
     * recycler view and adapter, adds the header, wires the listeners and schedules the first
     * refresh. The adapter must exist before addTopicHeader registers the header holder with it.
     */
    final void loadMessage() {
        if (message.needMarkRead()) {
            // 通知已读消息
            ReadApi.markRead(new ReadBean(message))
                    .b(new DefaultSubscriber());
        }

        initInput();

        // The recycler view is created here rather than taken from the layout, so mRecyclerView is
        // unset before this call and both getters cast it to this class's types.
        mRecyclerView = new CommentRecyclerView(this);
        this.mLayRefresh.setRecyclerView(getCommentRecyclerView());
        this.mLayRefresh.setEnabled(true);
        this.getCommentRecyclerView().setMessageBean(message);

        mAdapter = new CommentListAdapter(this, R.layout.list_item_comment);
        mRecyclerView.setAdapter(mAdapter);

        addTopicHeader();

        // 当手指划过的时候认为用户有意图操作列表了
        mRecyclerView.setOnTouchListener((v, event) -> {
            userTouched = true;
            return false;
        });

        // 滚动时显示/隐藏评论标题
        mRecyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateCommentsTitle(getCommentRecyclerView().getLinearLayoutManager());
            }
        });

        this.mLayRefresh.configure(false, 20, 150);

        this.mLaySyncShare.setOnSyncSelect(type -> {
            ActionApi.logAction("SYNC_COMMENT", type);
            StatsApi.logEvent("message_sync_comment", new Object[]{"type", type});
        });

        // With scrollToComment the first refresh waits 50 ms; otherwise it is posted with no
        // delay.
        postDelayed(this::refresh, scrollToComment ? 50L : 0L);
    }

    /**
     * 根据可见的第一条评论来显示标题文字
     */
    public void updateCommentsTitle(LinearLayoutManager layoutManager) {
        boolean translated = false;
        if (!userTouched) {
            return;
        }
        int titleHeight = mLayCommentsTitle.getHeight();
        // A zero height means the title has not been laid out yet, so its position cannot be
        // computed.
        if (titleHeight == 0) {
            return;
        }

        if (mAdapter.isDataEmpty()) {
            mLayCommentsTitle.setVisibility(View.INVISIBLE);
        } else {
            int firstVisible = layoutManager.m();
            int hotCommentsPosition = getCommentAdapter().getHotCommentsPosition();
            int latestCommentsPosition = getCommentAdapter().getLatestCommentsPosition();
            // Without hot comments, the comment section starts at the latest-comments position.
            int commentsPosition = getCommentAdapter().hasHotComments() ? hotCommentsPosition : latestCommentsPosition;

            if (firstVisible < commentsPosition) {
                // 还没有滚动到评论区
                mLayCommentsTitle.setVisibility(View.INVISIBLE);
            } else {
                mLayCommentsTitle.setVisibility(View.VISIBLE);

                if (hotCommentsPosition <= firstVisible && firstVisible < latestCommentsPosition) {
                    // 热门评论
                    mTvCommentsTitle.setText(getString(R.string.hot_comment));

                    // 移动评论标题实现被下一个标题顶出
                    boolean top = firstVisible == latestCommentsPosition - 1;
                    // Only the row just above the latest section checks that section's view. A top
                    // outside the range 1 to titleHeight - 1 leaves the title unshifted.
                    if (top) {
                        View view = layoutManager.c(latestCommentsPosition);
                        if (view != null) {
                            int top1 = view.getTop();
                            if (top1 > 0 && top1 < titleHeight) {
                                mLayCommentsTitle.setTranslationY(-(titleHeight - top1));
                                translated = true;
                            }
                        }
                    }
                } else {
                    mTvCommentsTitle.setText(getString(R.string.latest_comment));
                }
            }

            // Resets any earlier shift whenever this pass did not move the title.
            if (!translated) {
                mLayCommentsTitle.setTranslationY(0);
            }
        }
    }

    /**
     * Wraps the topic view and a divider in a vertical LinearLayout and registers it as the
     * adapter header through a CommentViewHolder. The anonymous holder binds the header again
     * whenever its data changes.
     */
    private void addTopicHeader() {
        // 把消息本身作为列表的头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_item_topic_message, mRecyclerView, false);

        topicViewHolder = new TopicMessageViewHolder(headerView, mAdapter) {
            @Override
            public void onDataChanged() {
                // 刷新头部消息
                refreshTopicMessage();
            }
        };
        topicViewHolder.prepareHeader();
        topicViewHolder.prepareHeaderActions();
        refreshTopicMessage();

        // 评论列表和动态之间加个分割线
        LinearLayout vgHeader = new LinearLayout(this);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        vgHeader.setOrientation(LinearLayout.VERTICAL);
        vgHeader.addView(headerView);
        View headerDivider = new View(this);
        headerDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.line_divider));
        vgHeader.addView(headerDivider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.list_msg_divider_height)));

        // 用CommentViewHolder来装头部消息
        getCommentAdapter().addHeader(new CommentViewHolder(vgHeader, mAdapter));
        if (scrollToComment) {
            // Posted so the list and header have been measured. The adapter's minimum height is
            // set to the list height, then the list scrolls down by the header height to move past
            // the message.
            mRecyclerView.post(() -> {
                mAdapter.setMinHeight(mRecyclerView.getHeight());
                mRecyclerView.scrollBy(0, vgHeader.getHeight());
            });
        } else {
            getCommentRecyclerView().resetPosition();
        }
    }

    /**
     * Binds at position 0 and refreshes the status from the current message. The event handlers
     * call it after they edit message in place.
     */
    private void refreshTopicMessage() {
        topicViewHolder.bind(message, 0);
        topicViewHolder.updateStatus(message);
    }

    /**
     * Wires keyboard visibility, focus and send clicks for the input bar. It must run before
     * replyTo, which reads inputHelper.
     */
    private void initInput() {
        inputHelper = new KeyboardObserver(this, mLayInput, false);
        inputHelper.setOnKeyboardChangeListener((shown, height) -> {
            ((ViewGroup.MarginLayoutParams) mLayInputContainer.getLayoutParams()).bottomMargin = shown ? height : 0;
            mLaySyncShare.setVisibility(!shown ? View.GONE : View.VISIBLE);
            if (shown) {
                new CommentSyncTip(this, this).start();
                if (replyTarget != null) {
                    // The offset passed is the bottom bar height plus the keyboard height, so the
                    // scroll accounts for both.
                    postScroll(mAdapter.toAdapterPosition(getCommentAdapter().indexOf(replyTarget)), getBottomBarHeight() + height);
                }
            } else if (syncTip != null) {
                syncTip.dismiss();
            }
            mLayInput.setHintText(shown ? "有何高见，展开讲讲" : defaultHint);
        });
        mLayInput.focusChanges().a(1)
                .b(hasFocus -> {
                    if (hasFocus) {
                        showKeyboard();
                    } else if (syncTip == null) {
                        KeyboardUtil.hide(mLayInput);
                    }
                })
                .b(new DefaultSubscriber<>());

        mLayInput.sendClicks().a(BindLifecycleOperator.create(activity()))
                .b(content -> {
                    // A logged-out user is sent to login and focus is dropped, so nothing is sent.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginHelper.startLogin(mLayInput.getContext());
                        mLayInput.clearFocus();
                    } else {
                        // The input stays disabled while the request runs; both callbacks below
                        // enable it again.
                        mLayInput.setEnabled(false);
                        ToastUtil.show("正在发送...");
                        // replyTarget is read into the request arguments here, before it is
                        // cleared below.
                        CommentApi.send(content, message.id, replyTarget == null ? null : replyTarget.commentId, mLaySyncShare.getSyncOption())
                                .a(e -> mLayInput.setEnabled(true))
                                .a(() -> {
                                    loadAfterSend();
                                    mLayInput.setEnabled(true);
                                })
                                .b(new DefaultSubscriber<>());
                        replyTarget = null;
                        setInputHint(getString(R.string.comment_hint));
                        if (mLaySyncShare.isSyncToWeibo()) {
                            ShareContent shareContent = ShareHelper.createContent(activity(), message);
                            // The comment is put in front of the shared text with " // " between
                            // them: "nice" and "post" give "nice // post".
                            shareContent.text = String.format(Locale.CHINA, "%s // %s", content, shareContent.text);
                            new WeiboShareTask(shareContent) {
                                @Override
                                protected boolean isTextOnly() {
                                    return shareContent.pictures.isEmpty();
                                }

                                @Override
                                protected boolean isSilent() {
                                    return true;
                                }
                            };
                        }
                        if (mLaySyncShare.isSyncToMoments()) {
                            ClipboardUtil.copy(content);
                            new MomentsShareTask(activity(), ShareHelper.createContent(activity(), message)).share();
                        }
                        if (mLaySyncShare.isSyncToWeibo() || mLaySyncShare.isSyncToMoments()) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("content", message.getContent());
                            ActionApi.logActionWithExtras("SHARE", "comment", params);
                        }
                        // The sync choices are cleared after every send, whatever was selected.
                        mLaySyncShare.reset();
                    }
                })
                .b(new DefaultSubscriber<>());

        setInputHint(getString(R.string.comment_hint));
    }

    /**
     * A negative position means a reply to the message itself. Otherwise the comment at that item
     * becomes the target and the hint names its author. The input is focused only when the
     * keyboard is hidden.
     */
    public void replyTo(int position) {
        if (position >= 0) {
            replyTarget = getCommentAdapter().getItem(position);
            setInputHint(String.format(Locale.US, "回复%s:", getCommentAdapter().getItem(position).user.getScreenName()));
        } else {
            replyTarget = null;
            setInputHint(getString(R.string.comment_hint));
        }
        if (!inputHelper.isKeyboardShown()) {
            focusInput();
        }
    }

    /**
     * Requesting focus on a view that already has it fires no focus change, so in that case the
     * keyboard is shown directly.
     */
    private void focusInput() {
        if (!mLayInput.hasFocus()) {
            mLayInput.requestFocus();
        } else {
            showKeyboard();
        }
    }

    /**
     * Also kept as defaultHint, so the keyboard listener can restore it on hide.
     */
    private void setInputHint(String text) {
        defaultHint = text;
        mLayInput.setHintText(defaultHint);
    }

    final void showKeyboard() {
        if (!UserManager.getInstance().isLoggedIn()) {
            // 未登录时先去登录
            LoginHelper.startLogin(activity());
            mLayInput.clearFocus();
        } else KeyboardUtil.show(mLayInput);
    }

    final CommentAdapter getCommentAdapter() {
        return (CommentAdapter) mAdapter;
    }

    private CommentRecyclerView getCommentRecyclerView() {
        return (CommentRecyclerView) mRecyclerView;
    }

    public void openComment(CommentBean comment) {
        IntentRouter.openComment(this, message.id, comment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the refresh that onEvent(CommentChangedEvent) deferred while the screen was in the
        // background.
        if (pendingUpdate) {
            pendingUpdate = false;
            refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the input had focus, its focus listener then hides the keyboard, unless a sync guide
        // is set.
        mLayInput.clearFocus();
    }

    private void postScroll(int position, int offset) {
        // Posts to the list and then waits a further 150 ms before scrolling. The offset is set
        // only when the layout manager is the smooth-scroller subclass.
        mRecyclerView.post(() -> HandlerUtil.postDelayed(this, () -> {
            if (mRecyclerView.getLinearLayoutManager() instanceof LinearLayoutManagerWithSmoothScroller) {
                ((LinearLayoutManagerWithSmoothScroller) mRecyclerView.getLinearLayoutManager()).setScrollOffset(offset);
            }
            mRecyclerView.c(position);
        }, 150L));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole lifetime, so events can arrive before message loads; the
        // handlers check for that.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Adds the delta to the stored count, shows the formatted total in the header and broadcasts
     * the new total. For example, 12 with a delta of -1 becomes 11. It needs both message and
     * topicViewHolder to be set.
     */
    public void updateCommentCount(int deltaCount) {
        int commentCount = message.commentCount + deltaCount;
        topicViewHolder.tvMessageCommentCount.setText(CountFormatter.format(commentCount));
        message.commentCount = commentCount;
        EventBusHelper.post(new CommentCountChangedEvent(message.id, commentCount));
    }

    @Override
    protected boolean isInputBarMovable() {
        return true;
    }

    @Override
    protected int getBottomBarHeight() {
        // The sync row height plus its top margin, plus the input bar height without its shadow.
        return DensityUtil.getDimen(R.dimen.sync_height) + DensityUtil.getDimen(R.dimen.sync_margin_top) + mLayInput.getHeightWithoutShadow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK focuses the input again.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            focusInput();
        }
    }

    @Subscribe
    public void onEvent(CommentChangedEvent e) {
        if (message == null) {
            return;
        }
        // Only an addition reloads the list, and only once the list has data. The count changes in
        // both cases, by +1 or -1.
        if (e.added && mRecyclerView.hasLoadedData()) {
            // 更新评论列表
            if (isForeground()) {
                refresh();
            } else {
                pendingUpdate = true;
            }
        }

        updateCommentCount(e.added ? 1 : -1);
    }

    /**
     * If the list never loaded, only a success toast is shown. Otherwise the first page is fetched
     * again and the list is replaced 100 ms after onSendFinished. The error lambda also calls
     * onSendFinished, so the input is cleared either way.
     */
    final void loadAfterSend() {
        if (!mRecyclerView.hasLoadedData()) {
            ToastUtil.show("发送成功");
            onSendFinished(false);
            return;
        }

        // refresh comments
        CommentApi
                .listComments(message.id, null)
                .b(list -> {
                    onSendFinished(true);
                    postDelayed(() -> mRecyclerView.updateData(list), 100L);
                })
                .a(e -> onSendFinished(true))
                .b(new DefaultSubscriber<>());
    }

    private void onSendFinished(boolean dismissToast) {
        if (dismissToast) {
            ToastUtil.dismiss();
        }
        mLayInput.setText("");
        mLayInput.clearFocus();
        updateCommentCount(1);
    }

    @Subscribe
    public void onEvent(MediaChangedEvent event) {
        // Only an event for this message's link url refreshes the header.
        if (message == null || !event.url.equals(message.getLinkUrl())) {
            return;
        }

        refreshTopicMessage();
    }

    @Subscribe
    public void onEvent(PictureChangedEvent event) {
        // The picture list is replaced in place, then the header is bound again.
        if (message == null || !message.id.equals(event.info.messageId)) {
            return;
        }

        message.pictureUrls.clear();
        message.pictureUrls.addAll(event.info.urls);
        refreshTopicMessage();
    }

    @Subscribe
    public void onEvent(MessageChangedEvent event) {
        // Events whose source is this screen's adapter are ignored.
        if (message == null || mAdapter.equals(event.source)) {
            return;
        }

        if (!message.equals(event.message)) {
            return;
        }

        // Only collected, popularity and the pictures are copied; every other field of message
        // stays as it was loaded.
        message.collected = event.message.collected;
        message.popularity = event.message.popularity;
        message.pictureUrls.clear();
        message.pictureUrls.addAll(event.message.pictureUrls);
        refreshTopicMessage();
    }
}
