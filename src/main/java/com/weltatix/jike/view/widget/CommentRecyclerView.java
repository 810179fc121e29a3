/*
 * Shows the paged comments of one message, anchoring each next-page request on a comment the
 * adapter already holds. When a load fails it may mark the list finished, then refreshes the hot
 * and latest section titles and flags the footer for resizing. The scroll listener set up in the
 * constructor does that resize once the header has scrolled away or the list can't scroll further
 * down, so that the content rows plus the footer fill the tallest height the view has had.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.util.UiHandler;
import com.weltatix.jike.model.api.CommentApi;
import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.ui.activity.CommentActivity;
import com.weltatix.jike.ui.adapter.CommentAdapter;
import com.weltatix.jike.ui.adapter.CommentWithTitlesAdapter;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.holder.comment.CommentViewHolder;

import java.util.Collections;
import java.util.List;

import rx.Observable;

public class CommentRecyclerView extends JikeRecyclerView<CommentBean> {

	private MessageBean messageBean;
	private boolean hasNoMore;
	private CommentViewHolder hotTitle;
	private CommentViewHolder latestTitle;
	// 分页加载过程中高度会发生变化，我们直接记录下变化后的最大高度来作为最大高度
	private int maxHeight;
	/**
	 * Set after each failed load and cleared by the scroll listener just before it resizes the
	 * footer, so one resize happens per failed load.
	 */
	boolean mNeedsHeightUpdate;

	public CommentRecyclerView(Context context) {
		this(context, null);
	}

	public CommentRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		addScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The first visible row still belongs to the header while its position is below
				// the adapter's header count.
				boolean inHeader = getLinearLayoutManager().findFirstVisibleItemPosition() < getAdapter().getHeaderCount();
				if (mNeedsHeightUpdate && (!inHeader || !recyclerView.canScrollVertically(1))) {
					mNeedsHeightUpdate = false;
					adjustFooterHeight();
				}
			}
		});
	}

	public void setMessageBean(MessageBean messageBean) {
		this.messageBean = messageBean;
	}

	public void setLoadedAll() {
		hasNoMore = true;
	}

	/**
	 * 加载评论时，查询下一页时所依赖的是最后一条评论，
	 * 所以这里需要剔除下拉刷新的整体加载和取最后一条评论的这两种情况
	 */
	@Override
	protected Observable<List<CommentBean>> createRequest(int page) {
		// Without a message there is nothing to query, so an empty list is emitted at once.
		if (null == messageBean) {
			return Observable.just(Collections.emptyList());
		}

		CommentAdapter adapter = (CommentAdapter) getAdapter();
		CommentBean lastCommentByPage = null;
		// The first page sends a null anchor; any later page sends the adapter item at index page
		// - 1 as the anchor.
		if (page != adapter.getFirstPage()) {
			lastCommentByPage = adapter.getItem(page - 1);
		}

		return CommentApi.listComments(messageBean.id, lastCommentByPage);
	}

	@Override
	public void onLoadFailed() {
		super.onLoadFailed();
		// This runs only when nothing has loaded and the list isn't yet finished; setting
		// hasNoMore makes it run at most once, and a CommentActivity host gets
		// replyToPosition(-1).
		if (!hasNoMore && getAdapter().isEmpty()) {
			hasNoMore = true;
			Context context = UiHandler.findActivity(getContext());
			if (context instanceof CommentActivity) {
				((CommentActivity) context).replyToPosition(-1);
			}
		}
		mNeedsHeightUpdate = true;
		updateTitles();
	}

	private void updateTitles() {
		CommentWithTitlesAdapter adapter = (CommentWithTitlesAdapter) getAdapter();
		if (adapter.hasHotComments()) {
			// Title holders are built once and reused; the hot title shows only when there are hot
			// comments, and the latest title whenever the adapter has items.
			if (null == hotTitle) {
				hotTitle = createTitleHolder(getResources().getString(R.string.hot_comment));
			}
			adapter.setHotTitle(hotTitle);
		} else {
			adapter.removeHotTitle();
		}

		if (!adapter.isEmpty()) {
			if (null == latestTitle) {
				latestTitle = createTitleHolder(getResources().getString(R.string.latest_comment));
			}
			adapter.setLatestTitle(latestTitle);
		} else {
			adapter.removeLatestTitle();
		}
	}

	private CommentViewHolder createTitleHolder(String title) {
		View commentTitle = LayoutInflater.from(getContext()).inflate(R.layout.layout_comments_title, this, false);
		((TextView) commentTitle.findViewById(R.id.tv_comments_title)).setText(title);
		return new CommentViewHolder(commentTitle, (CommentAdapter) getAdapter());
	}

	final void adjustFooterHeight() {
		int normalHeight = getNormalHeight();
		// A zero sum means no content row was measured, and the footer is left as it is. Example:
		// a max height of 1200 with rows of 800 gives a 400 footer, while rows of 1500 give 0.
		if (normalHeight != 0) {
			int fillHeight = Math.max(getMaxHeight() - normalHeight, 0);
			getAdapter().setFooterHeight(fillHeight);
		}
	}

	private int getNormalHeight() {
		LinearLayoutManager layoutManager = getLinearLayoutManager();
		int height = 0;
		int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
		int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
		CommentAdapter adapter = (CommentAdapter) getAdapter();
		// Only visible rows between the header and the footer are summed; rows with no laid-out
		// view or with view type -5 add nothing.
		int start = Math.max(firstVisibleItemPosition, adapter.getHeaderCount());
		int end = Math.min(adapter.getItemCount() - adapter.getFooterCount(), lastVisibleItemPosition + 1);
		for (int i = start; i < end; i++) {
			View view = layoutManager.findViewByPosition(i);
			if (null != view && -5 != adapter.getItemViewType(i)) {
				height += view.getHeight();
			}
		}
		return height;
	}

	public int getMaxHeight() {
		if (getHeight() > maxHeight) {
			maxHeight = getHeight();
		}
		return maxHeight;
	}
}
