/*
 * Abstract search row that binds a SearchTitleItem either as a section header or as a more-results
 * footer, with subclasses naming the analytics page. The footer click and bind share one rule: a
 * TOPIC section whose loadedCount has reached totalCount becomes a feedback entry that opens the
 * search page. Any other more entry posts a SearchResultClickEvent and tracks a
 * search_click_result event. Both checks must stay in step.
 */
package com.weltatix.jike.business.search.ui.integrated;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.analytics.tracker.EventTracker;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.search.event.SearchResultClickEvent;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.analytics.AnalyticsParam;
import com.weltatix.jike.data.search.SearchDto;
import com.weltatix.jike.data.search.SearchTitleItem;
import com.weltatix.jike.global.EventBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.framework.ViewHolderHost;

/**
 * 更多结果
 */
public abstract class SearchTitleMoreViewHolder extends JViewHolder<SearchTitleItem> {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_arrow)
    View mIvArrow;
    @BindView(R.id.tv_content)
    public TextView mTvContent;

    public SearchTitleMoreViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Each attach subscribes to item clicks. A click is dropped while the holder is not ready
        // or when the bound item has no more info.
        RxViews.clicks(itemView)
                .filter(v -> isReady())
                .filter(v -> getData().more != null)
                .doOnNext(v -> {
                    SearchTitleItem.SearchMoreInfo more = getData().more;
                    // 全部结果点击
                    if (TextUtils.equals(more.type, "TOPIC") && more.loadedCount >= more.totalCount) {
                        // 反馈
                        Navigator.openSearchPage(itemView.getContext(), getPageName());
                    } else {
                        // The event carries the index SearchDto.sIndexMap holds for the more type,
                        // and the tracking records type all with the title and search text.
                        EventBus.post(new SearchResultClickEvent(SearchDto.sIndexMap.get(more.type)));
                        EventTracker.track(EventTracker.create("search_click_result", getPageName())
                                .put("type", "all",
                                        "title", more.title,
                                        "search_text", new AnalyticsParam(more.searchText)));
                    }
                })
                .subscribe();
    }

    protected abstract String getPageName();

    @Override
    public void bind(SearchTitleItem data, int pos) {
        // Each branch sets text color, icon and arrow visibility, translation, background and
        // touch listener, because a recycled holder may have last shown the other kind of row. If
        // header and more are both null, nothing is reset.
        if (data.header != null) {
            // 作为 section header 的
            mTvContent.setText(data.header.text);
            mTvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_gray_80));
            mIvIcon.setVisibility(View.GONE);
            mIvArrow.setVisibility(View.GONE);
            mTvContent.setTranslationY(DensityUtil.toPx(4.0F));
            itemView.setBackgroundColor(Color.TRANSPARENT);
            // 拦截 touch 事件
            itemView.setOnTouchListener((v, event) -> true);
        } else if (data.more != null) {
            mTvContent.setTranslationY(0);
            mTvContent.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.moderate_blue));
            mIvIcon.setVisibility(View.VISIBLE);
            mIvArrow.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(Color.WHITE);
            // 不拦截 touch 事件
            itemView.setOnTouchListener((v, event) -> false);
            int iconRes;
            // Example: TOPIC with 10 loaded of 10 shows the feedback icon and text. TOPIC with 5
            // of 10, or any other type, shows the more icon and the title.
            if ("TOPIC".equals(data.more.type) && data.more.loadedCount >= data.more.totalCount) {
                iconRes = R.drawable.ic_search_feedback;
                mTvContent.setText(R.string.search_footer_feedback);
            } else {
                iconRes = R.drawable.ic_search_more_search_result;
                mTvContent.setText(data.more.title);
            }
            mIvIcon.setImageResource(iconRes);
        }
    }
}
