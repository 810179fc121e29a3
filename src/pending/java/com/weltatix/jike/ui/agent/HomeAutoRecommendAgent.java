/*
 * Home-screen agent whose auto-recommended topics are handled by a HomeAutoRecommendTopicPresenter
 * built on the root view in onCreate. The agent passes its lifecycle on to that presenter: it
 * caches topics on stop and unregisters on destroy. The hasLoaded flag splits loading: refresh
 * loads only before the first list refresh has ended, and each later list refresh end reloads
 * through a posted call. onCreate must run before the other callbacks, since all of them use the
 * presenter.
 */
package com.weltatix.jike.ui.agent;

import com.weltatix.jike.model.bean.SectionBean;
import com.weltatix.jike.ui.agent.base.Agent;
import com.weltatix.jike.ui.agent.base.AgentHost;
import com.weltatix.jike.ui.presenter.HomeAutoRecommendTopicPresenter;

/**
 * 首页 自动推荐板块
 */
public class HomeAutoRecommendAgent extends Agent {

    private HomeAutoRecommendTopicPresenter mTopicPresenter;

    public HomeAutoRecommendAgent(AgentHost host, SectionBean section) {
        super(host, section);
    }

    @Override
    public void onCreate() {
        mTopicPresenter = new HomeAutoRecommendTopicPresenter(getRootView());
    }

    @Override
    public void onStop() {
        mTopicPresenter.cacheTopics();
    }

    @Override
    public void onDestroy() {
        mTopicPresenter.unregister();
    }

    /**
     * False until the first onListRefreshEnd, then true for good; it gates both refresh and the
     * posted reload.
     */
    private boolean hasLoaded = false;

    @Override
    public void refresh() {
        if (!hasLoaded) {
            mTopicPresenter.refreshTopics();
        }
    }

    @Override
    public void onListRefreshEnd() {
        // 首次列表刷新结束时不重复加载，之后每次刷新结束都重新加载推荐
        if (hasLoaded) {
            // post defers reloadTopics to the root view's UI thread, so it runs after the current
            // list-refresh callback returns.
            getRootView().post(this::reloadTopics);
        }
        hasLoaded = true;
    }

    void reloadTopics() {
        mTopicPresenter.refreshTopics();
    }

}
