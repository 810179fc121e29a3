/*
 * Scrollable search panel that shows suggested topics and past searches as tappable chips in two
 * flow layouts. setParams stores the search parameters, hides the content at zero alpha and hooks
 * the close icon to clearing stored history. refresh then loads suggestions, but only for
 * integrated search with suggestions enabled, and reloads history from the app database. Each chip
 * posts a SuggestionClickEvent when tapped, and whichever load path applies fades the content back
 * in. updateVisibility hides the history section whenever it has no chips.
 */
package com.weltatix.jike.business.search.ui.widget;

import android.content.Context;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.search.model.SearchParams;
import com.weltatix.jike.business.search.model.SearchHistoryItem;
import com.weltatix.jike.business.search.event.SuggestionClickEvent;
import com.weltatix.jike.core.da.view.DrawableDaTextView;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.util.AutoDisposeUtils;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.util.TextFormatUtils;
import com.weltatix.jike.library.data.server.meta.configs.SearchSuggestionTopic;
import com.weltatix.jike.global.event.EventBusHelper;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.ktx.common.TextViewUtils;
import com.weltatix.jike.model.api.FeedApi;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.room.JAppDatabase;
import com.weltatix.jike.view.widget.ViewAnimations;
import com.weltatix.jike.widget.effect.SpaceItemDecoration;
import com.weltatix.jike.widget.effect.ViewEffects;
import com.weltatix.jike.widget.view.FlowLayout;
import com.weltatix.jike.widget.view.ColorDrawableHelper;

import io.reactivex.b.b_2;
import io.reactivex.c.g;
import io.reactivex.l;
import io.reactivex.p;

import java.util.List;

public class SearchHistoryFlowLayout extends ScrollView implements SearchHistoryView {
    @BindView(R.id.lay_history_content)
    ViewGroup mLayContainer;
    @BindView(R.id.lay_search_history)
    ViewGroup mLaySearchHistory;
    @BindView(R.id.lay_container_suggestion)
    FlowLayout mLayContainerSuggestion;
    @BindView(R.id.lay_container_history)
    FlowLayout mLayContainerHistory;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_suggestion_title)
    TextView mTvSuggestionTitle;

    /**
     * Handle of the latest history query; loadHistory calls a() on the previous one before it
     * reassigns this field.
     */
    private b_2 disposable;
    /**
     * Set by setParams and read by every load and by the close handler. refresh and loadHistory
     * dereference it, so setParams must run first.
     */
    private SearchParams params;

    public SearchHistoryFlowLayout(Context context) {
        this(context, null, 0);
    }

    public SearchHistoryFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated unattached and then added, so it becomes the ScrollView's single child. The
        // bind after it searches this view for the ids.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_flowlayout, this, false);
        addView(view);
        ButterKnife.bind(this, view);
        setBackgroundColor(ColorUtils.getColor(getContext(), R.color.jike_background_white));
    }

    @Override
    public void setParams(SearchParams params) {
        this.params = params;
        clearHistory();
    }

    private void clearHistory() {
        // Content starts invisible so that a later load can fade it in.
        mLayContainer.setAlpha(0);
        com.b.a.b.b_2.c(mIvClose)
                .b((io.reactivex.c.f<Object>) o -> JAppDatabase.getInstance().searchHistoryDao().clear(params)
                        .c(() -> {
                            mLayContainerHistory.removeAllViews();
                            updateVisibility();
                        })
                        .a((io.reactivex.c.f<Throwable>) e -> Logger.e(e.toString()))
                        .g()
                )
                .g();
    }

    @Override
    public void refresh() {
        boolean shouldShowSuggestions = shouldShowSuggestions();
        mTvSuggestionTitle.setVisibility(shouldShowSuggestions ? VISIBLE : GONE);
        mLayContainerSuggestion.setVisibility(shouldShowSuggestions ? VISIBLE : GONE);
        if (shouldShowSuggestions) {
            // When suggestions are shown, their load owns the fade-in, and loadHistory skips it.
            loadSuggestions();
        }
        loadHistory();
    }

    private boolean shouldShowSuggestions() {
        // Both conditions must hold; e.g. an integrated scope with disableSuggestions set to true
        // still hides the block.
        return SearchParams.Scope.INTEGRATED.equals(params.scope) && !params.disableSuggestions;
    }

    private void loadSuggestions() {
        FeedApi.getSearchSuggestions()
                .a((io.reactivex.c.j<List<SearchSuggestionTopic>>) data -> !data.isEmpty())
                .b((io.reactivex.c.f<List<SearchSuggestionTopic>>) data -> {
                    // data.get(0) relies on the non-empty test in the preceding lambda. The joined
                    // string starts with the first topic's eventString and puts ", " before each
                    // further one.
                    StringBuilder stringBuilder = new StringBuilder(data.get(0).eventString());
                    l.a(data)
                            .a(1L)
                            .d((io.reactivex.c.f<SearchSuggestionTopic>) it -> stringBuilder.append(", ").append(it.eventString()));
                    Analytics.trackShow(Analytics.event("search_suggestion_words", Analytics.pageName(this))
                            .with("suggestion_word", stringBuilder.toString()));
                })
                .b((g) ((g<List, p>) data -> l.a(data).c(it -> new Pair<>(it, data.indexOf(it)))))
                .b((io.reactivex.c.f<Pair>) it -> addTopicView((SearchSuggestionTopic) it.first, ((Integer) it.second).intValue(), mLayContainerSuggestion, true))
                .d(() -> ViewAnimations.fadeIn(mLayContainer, 400))
                .a(AutoDisposeUtils.bind(getContext()))
                .a();
    }

    @Override
    public void loadHistory() {
        // History fades the content in only when no suggestion load will do it.
        final boolean animate = !shouldShowSuggestions();
        if (disposable != null) {
            disposable.a();
        }

        disposable = JAppDatabase.getInstance().searchHistoryDao().query(params)
                .c((io.reactivex.c.f<b_2>) it -> mLayContainerHistory.removeAllViews())
                .b((g) (g<Iterable, l>) l::a)
                .b((io.reactivex.c.f<SearchHistoryItem>) it -> addTopicView(new SearchSuggestionTopic(it.word), -1, mLayContainerHistory, false))
                .d(() -> {
                    updateVisibility();
                    // The alpha check skips a second fade once the content is fully shown.
                    if (animate && mLayContainer.getAlpha() < 1) ViewAnimations.fadeIn(mLayContainer, 400);
                })
                .a(AutoDisposeUtils.bind(getContext()))
                .a();
    }

    private void addTopicView(SearchSuggestionTopic topic, int index, ViewGroup container, boolean sendAnalytics) {

        DrawableDaTextView tv = new DrawableDaTextView(getContext());
        tv.setLayoutParams(new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);

        tv.setText(TextFormatUtils.truncate(topic.word, 15, 15));
        if (topic.isHot()) {
            TextViewUtils.setDrawable(tv, R.drawable.ic_common_hot, null, DisplayUtils.dp2px(6.0F));
        }
        // topic.type must be non-null, since equals is called on it here and toLowerCase on click.
        // MORE chips are drawn in red on a red_ar10 background, and all other chips in search text
        // color on placeholder gray, both with 6dp corners.
        if (topic.type.equals("MORE")) {
            tv.setTextColor(ColorUtils.getColor(getContext(), R.color.jike_red));
            (ColorDrawableHelper.of(R.color.red_ar10).radius(6.0F))
                    .applyTo(tv);
        } else {
            tv.setTextColor(ColorUtils.getColor(getContext(), R.color.jike_text_search));
            (ColorDrawableHelper.of(R.color.jike_placeholder_gray).radius(6.0F))
                    .applyTo(tv);
        }
        // The padding is posted to run later on the view's queue. Hot topics get an 11dp left
        // inset instead of the common padding, leaving room for the hot icon.
        tv.post(() -> tv.setPadding(
                topic.isHot() ? DisplayUtils.dp2px(11.0F) : ResourceUtils.getDimen(R.dimen.jike_list_common_padding),
                0,
                ResourceUtils.getDimen(R.dimen.jike_list_common_padding),
                0));

        // Each chip is wrapped in its own FrameLayout at a fixed 36dp height, while its width
        // wraps the text.
        FrameLayout item = new FrameLayout(getContext());
        item.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(36.0F));
        ViewEffects.apply(tv, new SpaceItemDecoration(DisplayUtils.dp2px(6.0F)));
        container.addView(item);

        com.b.a.b.b_2.c(tv)
                .b((io.reactivex.c.f<Object>) o -> {
                    // Only suggestion chips log clicks, with card_num set to their list index and
                    // type lowercased. Every chip posts a SuggestionClickEvent carrying its topic.
                    if (sendAnalytics) {
                        Analytics.trackClick(Analytics.event("search_suggestion_words", Analytics.pageName(this))
                                .with("suggestion_word", topic.eventString(), "card_num", index, "type", topic.type.toLowerCase()));
                    }
                    EventBusHelper.post(new SuggestionClickEvent(topic));
                })
                .g();
    }

    private void updateVisibility() {
        // The history title and chips are shown together and hidden together, based only on the
        // number of chips present.
        boolean hasHistory = mLayContainerHistory.getChildCount() > 0;
        mLayContainerHistory.setVisibility(hasHistory ? VISIBLE : GONE);
        mLaySearchHistory.setVisibility(hasHistory ? VISIBLE : GONE);
    }
}
