/*
 * Shows a single reply thread as a paged list with an input bar. initData creates the list view in
 * code and adds it to lay_container. Each page asks CommentApi for the thread of the intent's
 * conversationLastComment, using the last loaded item as the cursor, and trims the page at that
 * comment. Items render with CommentConversationViewHolder, and replyToComment focuses the input
 * and sets the reply target through ConversationInputHelper.
 */
package com.weltatix.jike.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.model.api.CommentApi;
import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.ui.activity.base.BaseListActivity;
import com.weltatix.jike.ui.adapter.CommentAdapter;
import com.weltatix.jike.ui.adapter.JikeAdapter;
import com.weltatix.jike.util.ThemeUtil;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.holder.JikeViewHolder;
import com.weltatix.jike.view.holder.comment.BaseCommentViewHolder;
import com.weltatix.jike.view.holder.comment.CommentConversationViewHolder;
import com.weltatix.jike.view.input.ConversationInputHelper;
import com.weltatix.jike.component.input.InputLayout;

import java.util.List;

public class CommentConversationActivity extends BaseListActivity {

    String messageId;
    @BindView(R.id.lay_input)
    InputLayout mInputLayout;
    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    /**
     * Taken from the intent. Its threadId picks the thread and it marks where the conversation
     * ends, so it must be present before any page request.
     */
    CommentBean lastComment;
    private ConversationInputHelper inputHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_with_input;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        messageId = intent.getStringExtra("messageId");
        lastComment = intent.getParcelableExtra("conversationLastComment");
    }

    @Override
    public void initData() {
        super.initData();

        inputHelper = new ConversationInputHelper(this, mInputLayout);

        recyclerView = new JikeRecyclerView<CommentBean>(this) {
            @Override
            protected rx.Observable<List<CommentBean>> createRequest(int page) {
                JikeAdapter<? extends JikeViewHolder<CommentBean>, CommentBean> adapter = (JikeAdapter<? extends JikeViewHolder<CommentBean>, CommentBean>) getAdapter();
                // The first page passes a null cursor; later pages pass the last loaded item, e.g.
                // index 19 after 20 items.
                CommentBean lastComment = page == adapter.getFirstPage() ?
                        null : adapter.getItem(adapter.getDataCount() - 1);
                // The local lastComment is the paging cursor, while the activity's field supplies
                // the threadId.
                return CommentApi
                        .getConversationComments(CommentConversationActivity.this.messageId,
                                lastComment, CommentConversationActivity.this.lastComment.threadId)
                        .map(this::trimToConversation);
            }

            private List trimToConversation(List comments) {
                // Cuts the page right after lastComment: at index 3 of 10, subList(0, 4) keeps 4
                // items. With no match, the page passes unchanged.
                if (comments.contains(lastComment)) {
                    return comments.subList(0, comments.indexOf(lastComment) + 1);
                } else {
                    return comments;
                }
            }
        };
        recyclerView.setBackgroundColor(ThemeUtil.getBackgroundColor(this));
        mLayContainer.addView(recyclerView);

        // Only the item holder is overridden here, using the conversation comment layout.
        adapter = new CommentAdapter(R.layout.list_item_conversation_comment) {
            @Override
            protected BaseViewHolder createItemHolder(ViewGroup parent) {
                return createCommentHolder(parent);
            }

            @Override
            protected BaseCommentViewHolder createCommentHolder(ViewGroup parent) {
                return new CommentConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false), this);
            }
        };
        recyclerView.setAdapter(adapter);

        loadData();
    }

    public void replyToComment(CommentBean comment) {
        mInputLayout.requestFocus();
        inputHelper.setReplyTarget(comment);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
