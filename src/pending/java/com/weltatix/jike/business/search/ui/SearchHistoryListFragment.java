/*
 * Shows two groups of tappable word tags in flow layouts: suggestion words (only for TOPIC or
 * INTEGRATE searches that do not hide suggestions) and stored search history. The container starts
 * transparent and fades in once data arrives: through the suggestion stream when suggestions are
 * shown, otherwise after history loading ends. While loading, history records that fail isValid
 * are not shown; they are collected into historyItems and handed one by one to
 * SearchHistoryApi.submit. Tapping any tag posts a SearchWordEvent with the full word on
 * GlobalBus, and the close icon clears stored history and removes the history tags.
 */
package com.weltatix.jike.business.search.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.search.data.SearchHistoryApi;
import com.weltatix.jike.business.search.data.SearchHistoryItem;
import com.weltatix.jike.business.search.data.SearchOption;
import com.weltatix.jike.business.search.event.SearchWordEvent;
import com.weltatix.jike.core.Logger;
import com.weltatix.jike.core.lifecycle.BindLifecycleOperator;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.global.GlobalBus;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.net.api.SuggestionApi;
import com.weltatix.jike.net.api.TrackApi;
import com.weltatix.jike.ui.fragment.BaseFragment;
import com.weltatix.jike.util.CountFormatter;
import com.weltatix.jike.view.widget.ViewAnimUtil;
import com.weltatix.jike.widget.ripple.RippleHelper;
import com.weltatix.jike.widget.ripple.RippleOptions;
import com.weltatix.jike.widget.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.f_2;

/**
 * 搜索关键词、搜索历史、联想关键词的 fragment
 */

public class SearchHistoryListFragment extends BaseFragment {
    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    @BindView(R.id.lay_search_history)
    ViewGroup mLaySearchHistory;
    @BindView(R.id.lay_container_suggestion)
    FlowLayout mLayContainerSuggestion;
    @BindView(R.id.lay_container_history)
    FlowLayout mLayContainerHistory;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.tv_suggestion_title)
    TextView mTvSuggestionTitle;


    /**
     * Read from the fragment arguments in initView before initSearchViews runs, because every
     * branch there reads its type or hideSuggestion.
     */
    SearchOption searchOption;
    /**
     * Holds only the invalid history records met during loading; submitSearch passes each of them
     * to SearchHistoryApi.submit.
     */
    List<SearchHistoryItem> historyItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_history_list, container, false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        searchOption = b().getParcelable("searchOption");
        // Kept invisible until one of the two fadeIn calls, so the user never sees half-filled tag
        // groups.
        mLayContainer.setAlpha(0f);
        // Must exist before initSearchViews, because the history chain clears it and adds to it.
        this.historyItems = new ArrayList<>();
        initSearchViews();
    }

    private void initSearchViews() {
        // close
        com.d.a.b.a_2.d(mIvClose).b(v -> {
            new SearchHistoryApi().clear(searchOption)
                    .a(() -> {
                        mLayContainerHistory.removeAllViews();
                        updateVisibility();
                    })
                    .a(e -> Logger.e(e.toString()))
                    .b(new DefaultSubscriber());
        }).b(new DefaultSubscriber());

        // For example, type TOPIC with hideSuggestion false shows suggestions; any other type, or
        // hideSuggestion true, sets the title and suggestion layout to GONE.
        boolean suggestionVisible = (SearchOption.Type.TOPIC.equals(searchOption.type) || SearchOption.Type.INTEGRATE.equals(searchOption.type))
                && !searchOption.hideSuggestion;
        mTvSuggestionTitle.setVisibility(suggestionVisible ? View.VISIBLE : View.GONE);
        mLayContainerSuggestion.setVisibility(suggestionVisible ? View.VISIBLE : View.GONE);
        //联想关键词只在搜索主题或综合搜索时显示
        if (suggestionVisible) {
            // Bound to this fragment's lifecycle; each suggestion becomes a tag, and the stream's
            // end callback runs the fade-in for this case.
            SuggestionApi.getSuggestions().a(BindLifecycleOperator.create(this))
                    .b(suggestion -> addHistoryTag(suggestion, mLayContainerSuggestion, true))
                    .c(() -> ViewAnimUtil.fadeIn(mLayContainer, 400))
                    .b(new DefaultSubscriber());
        }
        // history
        final SearchHistoryApi searchHistoryApi = new SearchHistoryApi();
        // Flattens the loaded list into single records, drops invalid ones into historyItems, and
        // turns each valid record's data into a history tag.
        searchHistoryApi.load(searchOption, 0)
                .b(() -> historyItems.clear())
                .a(BindLifecycleOperator.create(this))
                .c(items -> f_2.a(items))
                .b(historyItem -> {
                    // 无效的记录不展示，收集起来交给 submitSearch 处理
                    if (!historyItem.isValid()) {
                        historyItems.add(historyItem);
                        return false;
                    }
                    return true;
                })
                .b(historyItem -> addHistoryTag(historyItem.data, mLayContainerHistory, false))
                .c(() -> {
                    // Runs after every record is handled, so the visibility check sees the final
                    // number of tags and submit sees the full list of invalid records.
                    updateVisibility();
                    submitSearch(searchHistoryApi);
                    // Only fades in here when suggestions are hidden; otherwise the suggestion
                    // stream already does it, and calling it twice would restart the animation.
                    if (!suggestionVisible) {
                        ViewAnimUtil.fadeIn(mLayContainer, 400);
                    }
                })
                .b(new DefaultSubscriber());

    }

    private void submitSearch(SearchHistoryApi searchHistoryApi) {
        // Emits each collected record and calls submit on it; an empty list submits nothing.
        f_2.a(historyItems)
                .c(searchHistoryApi::submit)
                .b(new DefaultSubscriber());

    }

    /**
     * Builds one tag: a rounded TextView with a ripple, wrapped in a 36dp-high FrameLayout and
     * added to the given parent; isSuggestion only decides whether a tap is tracked.
     */
    private void addHistoryTag(String history, ViewGroup parent, boolean isSuggestion) {
        TextView tv = new TextView(c());
        int itemWidth = -2;
        tv.setLayoutParams(new FlowLayout.LayoutParams(itemWidth, -2));
        tv.setGravity(Gravity.CENTER);
        // Only the shown text is shortened; the full word is kept in the view tag for the click.
        tv.setText(CountFormatter.ellipsize(history, 10, 10.0F));
        tv.setTextColor(android.support.v4.content.a_2.c(c(), R.color.dark_gray_92));
        int cornerRadius = DensityUtil.dp2px(6f);
        int bgBorderColor = android.support.v4.content.a_2.c(c(), R.color.light_grayish_blue_ea);

        ViewUtils.setRoundBackground(tv, bgBorderColor, cornerRadius);

        // Padding is set in a posted runnable, so it runs later on the view's message queue, after
        // the rounded background has been applied.
        tv.post(() -> tv.setPadding(DensityUtil.getDimen(R.dimen.jike_list_common_padding), 0,
                DensityUtil.getDimen(R.dimen.jike_list_common_padding), 0));


        FrameLayout layout = new FrameLayout(c());
        int height = DensityUtil.dp2px(36f);
        layout.addView(tv, -2, height);
        RippleHelper.apply(tv, new RippleOptions(cornerRadius));

        parent.addView(layout);
        // The click handler reads this tag, so the posted word is the untruncated one even when
        // the label was ellipsized.
        tv.setTag(history);

        com.d.a.b.a_2.d(tv).b(v -> {
            String word = tv.getTag().toString();
            // Both kinds of tag post the same SearchWordEvent; only suggestion taps are also sent
            // to TrackApi.
            if (isSuggestion) {
                TrackApi.track("search_suggestion_words", new Object[]{"suggestion_word", word});
            }
            GlobalBus.post(new SearchWordEvent(word));
        }).b(new DefaultSubscriber());
    }

    /**
     * The history title and history layout are shown only when at least one tag exists; called
     * after loading and after clearing.
     */
    final void updateVisibility() {
        boolean hasHistory = mLayContainerHistory.getChildCount() > 0;
        mLayContainerHistory.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        mLaySearchHistory.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
    }

}
