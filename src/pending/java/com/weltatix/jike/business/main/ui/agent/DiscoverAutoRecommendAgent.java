/*
 * Section agent that drives a DiscoverAutoRecommendTopicPresenter built over the root view in
 * onCreate; onStop caches the remaining topics and onDestroy unregisters it. The mFirstRefresh
 * flag splits loading into two phases: before the first list refresh ends, refresh loads directly,
 * and afterwards each end of a list refresh posts a load.
 */
package com.weltatix.jike.business.main.ui.agent;

import android.support.annotation.Keep;

import com.weltatix.jike.business.main.ui.DiscoverAutoRecommendTopicPresenter;
import com.weltatix.jike.business.main.ui.agent.base.AgentHost;
import com.weltatix.jike.business.main.ui.agent.base.BaseAgent;
import com.weltatix.jike.data.discover.SectionBean;

@Keep
public class DiscoverAutoRecommendAgent extends BaseAgent {

    private DiscoverAutoRecommendTopicPresenter mHomeAutoRecommendTopicPresenter;
    /**
     * Becomes true at the end of the first onListRefreshEnd call and is never reset.
     */
    private boolean mFirstRefresh = false;

    public DiscoverAutoRecommendAgent(AgentHost parent, SectionBean data) {
        super(parent, data);
    }

    @Override
    public void onCreate() {
        // Every other callback dereferences this presenter, so onCreate has to run before them.
        mHomeAutoRecommendTopicPresenter = new DiscoverAutoRecommendTopicPresenter(getRootView());
    }

    @Override
    public void onStop() {
        mHomeAutoRecommendTopicPresenter.cacheRemainingTopics();
    }

    @Override
    public void onDestroy() {
        mHomeAutoRecommendTopicPresenter.unregister();
    }

    @Override
    public void refresh() {
        // Only loads until the first list refresh has ended
        if (!mFirstRefresh) {
            mHomeAutoRecommendTopicPresenter.loadTopics();
        }
    }

    @Override
    public void onListRefreshEnd() {
        // After the first list refresh, topics are reloaded whenever a list refresh ends
        if (mFirstRefresh) {
            // Posted to the root view, so the load runs on a later turn of its message queue
            // rather than inside the refresh-end callback.
            getRootView().post(() -> mHomeAutoRecommendTopicPresenter.loadTopics());
        }
        mFirstRefresh = true;
    }
}
