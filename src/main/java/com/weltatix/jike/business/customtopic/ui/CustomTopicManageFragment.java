/*
 * Lists the user's custom topics in a two-column grid, under a banner header that opens the FAQ
 * and behind a create-new cell kept first. Pages come by cursor, and the first page is zipped with
 * a credit request whose result is stored in the fragment. That credit drives the create cell's
 * remaining-count label and whether onCreateClick opens the create screen. A
 * CustomTopicUpdateEvent reloads the list, which refetches credit, and opens the updated topic
 * when it carries an id.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.customtopic.event.CustomTopicUpdateEvent;
import com.weltatix.jike.business.customtopic.ui.widget.GridSpaceItemDecoration;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.data.server.meta.customtopic.Credit;
import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic;
import com.weltatix.jike.data.server.meta.customtopic.CustomTopicCreateNew;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.response.customtopic.CustomTopicListResponse;
import com.bumptech.glide.Glide;
import app.limit.AppConfig;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.CustomTopicApi;
import api.TopicOptions;
import app.api.TopicApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * 自定义话题管理界面
 */

public class CustomTopicManageFragment extends JListFragment {

    private View headerView;
    /**
     * Creation quota from the latest first-page load; null until that load succeeds.
     */
    private Credit credit;

    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        JRecyclerView<CustomTopic> rv = new JRecyclerView<CustomTopic>(getContext()) {
            // Cursor from the last page received; null means no more pages.
            private Object loadMoreKey;

            @Override
            protected Observable<List<CustomTopic>> fetchData(int offset) {
                // An offset of 0 means a fresh load, so the cursor is dropped and the first page
                // requested; each response stores its next cursor before its data is passed on.
                return loadPage(offset == 0 ? null : loadMoreKey).doOnNext(response -> loadMoreKey = response.loadMoreKey()).map(response -> response.data);
            }

            @Override
            protected boolean canLoadMore() {
                return loadMoreKey != null;
            }

            protected Observable<CustomTopicListResponse> loadPage(Object lastKey) {
                Observable<CustomTopicListResponse> observable = CustomTopicApi.listCustomTopics(lastKey);
                // the credit is fetched together with the first page only
                return lastKey == null ? observable
                        .zipWith(CustomTopicApi.getCredit(), (response, credit) -> {
                            CustomTopicManageFragment.this.credit = credit;
                            return response;
                        }) : observable;
            }

            @Override
            protected RecyclerView.LayoutManager createLayoutManager() {
                return createGridLayoutManager(2);
            }
        };

        rv.addItemDecoration(new GridSpaceItemDecoration(DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(6.0F), DisplayUtils.dpToPx(5.0F)));

        return rv;
    }

    @Override
    protected JAdapter createAdapter() {
        CustomTopicAdapter adapter = new CustomTopicAdapter(R.layout.list_item_custom_topic) {
            @Override
            public void onDataRefreshed() {
                super.onDataRefreshed();
                refreshBanner();
            }

            @Override
            protected void prepareItems() {
                // Keeps the create cell at index 0 without duplicating it: it goes into an empty
                // list or ahead of server items, and is skipped when an earlier pass already put
                // it there.
                if (isDataEmpty() || !(getItem(0) instanceof CustomTopicCreateNew)) {
                    getItems().add(0, new CustomTopicCreateNew());
                }
                ((CustomTopicCreateNew) getItems().get(0)).remainCountText = getRemainCountText();
            }
        };

        // Inflated against the recycler view for its layout params but not attached here; it is
        // handed to the adapter as a header holder below.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_custom_topic, recyclerView, false);
        refreshBanner();
        adapter.addHeaderViewHolder(new CustomTopicViewHolder(headerView, adapter));

        return adapter;
    }

    public void onCreateClick() {
        // A null credit, meaning no first load has succeeded yet, is treated like a full quota.
        if (credit != null && credit.hasCredit) {
            Navigator.openCustomTopicCreate(getContext());
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.custom_topic_capacity_full));
        }
    }

    public String getRemainCountText() {
        String text = null;
        if (credit != null) {
            if (credit.hasCredit) {
                // For example, hasCredit true with getRemainCount() of 3 gives "(还能创建3个)"; when
                // the quota is full, the capacity-full string is wrapped in parentheses instead.
                text = String.format(Locale.CHINA, "(还能创建%d个)", credit.getRemainCount());
            } else {
                text = String.format(Locale.CHINA, "(%s)", ResourceUtils.getString(R.string.custom_topic_capacity_full));
            }
        }
        return text;
    }

    private void refreshBanner() {
        // Does nothing before the header exists; the banner image and FAQ link are read from the
        // current AppConfig on each call.
        if (headerView != null) {
            ImageView iv = (ImageView) ViewFinder.find(headerView, R.id.iv_banner);
            Glide.with(getJActivity())
                    .load(AppConfig.current().base.customTopicSettings.bannerImageUrl)
                    .placeholder(R.color.image_placeholder)
                    .into(iv);

            com.jakewharton.rxbinding2.view.RxView.clicks(headerView)
                    .doOnNext(o -> {
                        Analytics.logClick(headerView, "ct_faq");

                        route.Navigator.openUrl(getJActivity(), AppConfig.current().base.customTopicSettings.faqUrl, false, null, null);
                    })
                    .subscribe();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with onDestroyView, so events are handled only while this
        // fragment's view exists.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(CustomTopicUpdateEvent event) {
        if (recyclerView != null) {
            recyclerView.reload();
        }

        if (!TextUtils.isEmpty(event.topicId)) {
            // Fetches the topic by id and opens it only when the lookup returns at least one
            // topic; an empty or null id skips this.
            TopicApi.listUserTopics(TopicOptions.createBuilder()
                    .ids(Collections.singletonList(event.topicId)).build())
                    .filter(topics -> !topics.isEmpty())
                    .doOnNext(topics -> Navigator.openTopic(getJActivity(), topics.get(0)))
                    .subscribe();
        }

    }
}
