/*
 * Feed of nearby messages, paged by a load-more key through TopicMessageApi.nearbyMessages, with
 * message-style cards turned on. Loading waits for a location permission request. While that
 * permission is missing, each items update makes sure a WeatherGuide card sits first in the list.
 */
package com.weltatix.jike.business.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.card.FeedViewHolder;
import com.weltatix.jike.business.feed.ui.insert.FeedWeatherGuideViewHolder;
import com.weltatix.jike.business.main.ui.WorldCupChecker;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ErrorHandlers;
import com.weltatix.jike.router.ChatRouter;
import com.weltatix.jike.data.client.insert.WeatherGuide;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse;
import com.weltatix.jike.model.api.TopicMessageApi;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;

public class NearbyMessageFragment extends FeedMessageFragment {

    @Override
    public String getChannelName() {
        // Checked on every call, so the channel name follows the current WorldCupChecker state.
        return WorldCupChecker.isWorldCupEnabled() ? "WORLD_CUP" : "NEARBY";
    }

    @Override
    protected boolean isMessageStyleEnabled() {
        return true;
    }

    @Override
    protected FeedViewHolder createFeedViewHolder(ViewGroup parent, ViewHolderHost host, int viewType) {
        // Inflates the guide layout into the parent without attaching it, with the adapter as
        // host; this never returns null.
        return new FeedWeatherGuideViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_weather_guide, parent, false), host);
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        return new LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(getContext()) {

            @Override
            protected io.reactivex.l<TypeNeoListResponse> requestByKey(Object loadMoreKey) {
                // The key from the previous response is passed straight through to the API.
                return TopicMessageApi.nearbyMessages(loadMoreKey);
            }

            @Override
            protected RecyclerView.LayoutManager onCreateLayoutManager() {
                return NearbyMessageFragment.this.createLayoutManager();
            }
        };
    }

    @Override
    protected void loadDataWithPermission() {
        // Requests location permission, showing the ChatRouter rationale when asked; the base
        // loader is called only from the lambda in this chain, never directly.
        AppCore.permissions()
                .requestWithRationale(getHostActivity(), () -> ChatRouter.showPermissionRationale(getHostActivity(), getPageName()), ErrorHandlers.LOCATION)
                .b(permissionGranted -> {
                    super.loadDataWithPermission();
                }).g();
    }

    @Override
    protected void onAdapterReady(JAdapter adapter) {
        // With location not granted, a WeatherGuide is inserted at index 0 unless the first item
        // already is one. Example: an empty list or a list starting with a post gets the guide and
        // one analytics commit; a list already starting with a guide is left unchanged, so
        // repeated updates add no duplicates.
        if (!AppCore.permissions().isGranted(ErrorHandlers.LOCATION) && adapter.getDataCount() >= 0) {
            if (adapter.getDataCount() == 0 || !(adapter.getItem(0) instanceof WeatherGuide)) {
                WeatherGuide weatherGuide = new WeatherGuide();
                weatherGuide.setPageName(getPageType(), getPageName());
                adapter.getItems().add(0, weatherGuide);
                Analytics.commit(Analytics.track("permission_guide_location", getPageName()));
            }
        }
    }
}
