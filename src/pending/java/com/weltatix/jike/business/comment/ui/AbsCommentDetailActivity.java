/*
 * Shows one comment as a list header with its replies below, and lets the user re-sort the
 * replies. parseIntent takes either a parcelled comment or an id. initViews builds the list loader
 * and the sort controls, then starts the first load through applySortOrder. Each page load goes
 * through fetchComments, which gets the comment, stores it, runs the one-time setupInput and then
 * asks the subclass's fetchReplies, passing the current sort order. Subclasses supply
 * fetchComment, fetchReplies and fetchPage, and may hide the sync checkbox.
 */
package com.weltatix.jike.business.comment.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.event.CommentChangedEvent;
import com.weltatix.jike.business.comment.ui.presenter.CommentActionCallback;
import com.weltatix.jike.business.comment.ui.presenter.CommentCountCallback;
import com.weltatix.jike.business.comment.ui.presenter.CommentListLoader;
import com.weltatix.jike.business.comment.ui.presenter.CommentLoadMoreHelper;
import com.weltatix.jike.business.comment.ui.presenter.CommentPresenter;
import com.weltatix.jike.business.comment.ui.presenter.CommentReplyCallback;
import com.weltatix.jike.business.comment.ui.presenter.CommentSyncHelper;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.comment.BaseCommentDto;
import com.weltatix.jike.global.GlobalBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.dialog.AlertDialogFactory;
import com.weltatix.jike.lib.framework.list.OnLoadMoreListener;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.DrawableTinter;
import com.weltatix.jike.model.api.CommentApi;
import com.weltatix.jike.model.api.EventBuilder;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.network.domain.ListResponseDto;
import com.weltatix.jike.util.DialogHelper;

import io.reactivex.Observable;

import java.util.Map;

@SuppressWarnings("WeakerAccess")
public abstract class AbsCommentDetailActivity<DATA extends BaseCommentDto, RESPONSE extends ListResponseDto<DATA>> extends CommentListActivity<DATA, RESPONSE>
        implements CommentActionCallback, CommentCountCallback, CommentReplyCallback {

    @BindView(R.id.cb_sync_personal_update)
    CheckBox mCbSync;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    /**
     * Null until fetchComments has loaded it when the intent carried only an id.
     */
    protected DATA comment;
    private CommentSyncHelper syncHelper;
    private CommentLoadMoreHelper<DATA, RESPONSE> replyLoader;
    private CommentHeaderViewHolder headerHolder;
    protected String commentId;
    private boolean fromMessageDetail;

    private CommentApi.SortOrder sortOrder = CommentApi.DEFAULT_SORT;
    private CommentPresenter sortHeader;

    /**
     * Returns true when either the comment or its id is present. When scrollComment is true the
     * list scrolls to the comment and the header is not expanded; otherwise the header is
     * expanded.
     */
    @Override
    public boolean parseIntent(Intent intent) {
        boolean scrollComment = intent.getBooleanExtra("scrollComment", false);
        listHelper.scrollToComment(scrollComment).expandHeader(!scrollComment);
        comment = intent.getParcelableExtra("comment");
        commentId = Navigator.getTargetId(intent);
        fromMessageDetail = intent.getBooleanExtra("from_message_detail", false);
        return comment != null || !TextUtils.isEmpty(commentId);
    }

    @Override
    public void initViews(Bundle instanceState) {
        super.initViews(instanceState);

        sortHeader = new CommentPresenter(listHelper, this);
        listHelper.setTitles(R.string.hot_comment, R.string.all_replies);

        // Every page, first or later, is fetched through fetchComments with the loader's load-more
        // key.
        recyclerView = new CommentListLoader<DATA, RESPONSE>(listHelper) {
            @Override
            protected Observable<RESPONSE> loadPage(Object loadMoreKey) {
                return fetchComments(loadMoreKey);
            }
        }.build();
        sortHeader.attach(recyclerView, R.string.hot_comment, R.string.all_replies);
        adapter = sortHeader.createAdapter();

        mLayRefresh.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        RxViews.clicks(mTvOrder).e(o -> showSortDialog());
        RxViews.clicks(sortHeader.getOrderView()).e(o -> showSortDialog());
        // init sort setting
        Drawable icArrow = DrawableTinter.tint(this, R.drawable.ic_common_arrow_filter,
                ContextCompat.c(this, R.color.moderate_blue_37));
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic minimum size first.
        icArrow.setBounds(0, 0, icArrow.getMinimumWidth(), icArrow.getMinimumHeight());
        int drawablePadding = DensityUtil.dp2px(4.0F);
        mTvOrder.setCompoundDrawablePadding(drawablePadding);
        sortHeader.getOrderView().setCompoundDrawablePadding(drawablePadding);
        mTvOrder.setCompoundDrawables(icArrow, null, null, null);
        sortHeader.getOrderView().setCompoundDrawables(icArrow, null, null, null);
        // With isFirst true this only refreshes the list without a reset, which triggers the first
        // fetchComments and, through it, setupInput.
        applySortOrder(sortOrder.index, true);
    }

    /**
     * Picking the entry that is already selected leaves the order and list unchanged but is still
     * logged, as unchanged. Every pick dismisses the dialog.
     */
    final void showSortDialog() {
        int current = sortOrder.index;
        AlertDialog.Builder builder = AlertDialogFactory.builder(this);
        builder.setSingleChoiceItems(R.array.comment_str_sort_order, current, (dialog, which) -> {
            boolean isChanged = current != which;
            if (isChanged) {
                applySortOrder(which, false);
            }
            logSortChoice(isChanged);
            DialogHelper.dismiss();
        });
        builder.a(dialog -> logSortChoice(false));
        DialogHelper.show(builder);
    }

    /**
     * Runs after applySortOrder, so when the order changed, the logged type is that of the newly
     * chosen order.
     */
    private void logSortChoice(boolean isChanged) {
        EventBuilder b = EventTracker.event("sort_comments", currentPage());
        if (isChanged) {
            b.put("type", sortOrder.type);
        }
        EventTracker.track(b);
    }

    /**
     * newSort indexes both the SortOrder values and the comment_str_sort_order array, so the two
     * must stay in the same order.
     */
    final void applySortOrder(int newSort, boolean isFirst) {
        sortOrder = CommentApi.SortOrder.fromIndex(newSort);
        String sortStr = getResources().getStringArray(R.array.comment_str_sort_order)[newSort];
        mTvOrder.setText(sortStr);
        sortHeader.getOrderView().setText(sortStr);

        if (!isFirst) {
            recyclerView.reset();
        }
        int position = recyclerView.getLinearLayoutManager().n();
        // For example, with 2 headers and a first visible position of 5, the list is scrolled back
        // to position 2 and refreshed once that scroll's load completes. A position of 1 lies in
        // the header and refreshes at once.
        boolean withinHeader = position < adapter.headerCount();
        if (!isFirst && !withinHeader) {
            recyclerView.scrollTo(adapter.headerCount(), new OnLoadMoreListener() {
                @Override
                public void onComplete(boolean hasMore) {
                    recyclerView.refresh();
                }
            });
        } else {
            recyclerView.refresh();
        }
    }

    /**
     * Called on every page load, but the replyLoader null check makes the body run only for the
     * first loaded comment. The loader, the sync helper and the header are therefore created once.
     */
    final void setupInput(DATA data) {
        if (replyLoader == null) {
            listHelper.bindInput(mLayInput);
            if (showSyncOption()) {
                listHelper.bindSyncBox(mCbSync);
            } else {
                mCbSync.setVisibility(View.GONE);
            }
            listHelper.setTarget(data);


            replyLoader = new CommentLoadMoreHelper<DATA, RESPONSE>(listHelper, this) {
                @Override
                protected Observable<RESPONSE> loadReplies(Object loadMoreKey) {
                    return fetchComments(loadMoreKey);
                }
            };
            replyLoader.start();

            // Uses the comment field, which fetchComments has already set to the loaded data.
            syncHelper = new CommentSyncHelper(this, listHelper.editor, comment);

            setupHeader();

            // An invalid comment gets no reply input. Its header and replies are still shown.
            if (!data.isValid()) {
                mLayInput.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The header is bound before it is added to the list, and sortHeader is told afterwards so it
     * can account for the extra header row.
     */
    private void setupHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_comment, recyclerView, false);
        headerHolder = new CommentHeaderViewHolder(header, adapter) {
            @Override
            public void onRefresh() {
                refreshHeader();
            }

            @Override
            protected void onHostClick(BaseCommentDto comment) {
                // When opened from a message detail, finishing this activity returns there instead
                // of stacking another host screen.
                if (fromMessageDetail) {
                    finish();
                } else {
                    if (comment.isMessageComment()) {
                        Navigator.startMessage(itemView.getContext(), comment.hostId(), comment.pageName(), false);
                    } else {
                        Navigator.startPersonalUpdate(itemView.getContext(), comment.hostId(), comment.pageName());
                    }
                }
            }
        };
        headerHolder.setup();
        refreshHeader();
        listHelper.addHeader(header);
        sortHeader.onHeaderAdded();
    }

    @Override
    public void loadReplyPage(int nextIndex) {
        replyLoader.loadFrom(nextIndex);
    }

    /**
     * When no comment is held yet, it is fetched by id, and the loaded value replaces the field
     * before replies are requested. Later pages reuse the stored comment.
     */
    protected Observable<RESPONSE> fetchComments(Object loadMoreKey) {
        return (comment == null ? fetchComment(commentId) : Observable.just(comment))
                .b(loaded -> {
                    comment = loaded;
                    setupInput(loaded);
                    return fetchReplies(buildCommentParams(loaded, loadMoreKey)).map(response -> {
                        // replies of an invalid comment can not be answered
                        if (!comment.isValid()) {
                            Observable.fromIterable(response.data).d(reply -> reply.disableReply = true);
                        }
                        return response;
                    });
                });
    }

    @Override
    public void openComment(BaseCommentDto comment) {
        Navigator.startComment(this, comment, currentPage());
    }

    @Override
    public void refreshHeader() {
        headerHolder.bind(comment, 0);
        headerHolder.bindActions(comment);
    }

    @Override
    public void onCommentCountChanged(int delta, boolean needRefreshReplies) {
        if (delta > 0 && needRefreshReplies) {
            onReplyAdded();
        }
        // Before the comment is loaded, only the reply refresh can happen. Otherwise the count is
        // adjusted locally, for example 3 replies with delta -1 becomes 2, and the header is
        // redrawn.
        if (comment != null) {
            comment.replyCount += delta;
            refreshHeader();
            // 通知列表刷新
            GlobalBus.post(new CommentChangedEvent(comment, adapter));
        }
    }

    @Override
    public void updateHeader(int position, Object payload) {
        // headerHolder exists only after setupInput has run on the first load, so earlier calls
        // are ignored.
        if (headerHolder != null) {
            headerHolder.update(position, payload);
        }
    }

    @Override
    public void refreshReplies() {
        replyLoader.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // syncHelper is created only in setupInput, so it is null if no comment was ever loaded.
        if (syncHelper != null) {
            syncHelper.release();
        }
    }

    protected abstract Observable<DATA> fetchComment(String commentId);


    protected abstract Observable<RESPONSE> fetchReplies(Map<String, Object> replyParams);

    /**
     * The parameters carry the host id, the load-more key, the comment id and the current
     * sortOrder, so a changed order affects every page fetched afterwards.
     */
    private Map<String, Object> buildCommentParams(DATA comment, Object loadMoreKey) {
        return CommentApi.buildParams(comment.hostId(), loadMoreKey)
                .commentId(comment.commentId)
                .order(sortOrder)
                .build();
    }

    /**
     * When false, setupInput hides the sync checkbox instead of binding it.
     */
    protected boolean showSyncOption() {
        return true;
    }
}
