/*
 * Home-screen agent that shows a fixed "more topics" title layout, kept hidden from creation until
 * a list refresh ends.
 */
package com.weltatix.jike.ui.agent;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.data.discover.SectionBean;
import com.weltatix.jike.ui.agent.base.Agent;
import com.weltatix.jike.ui.agent.base.AgentHost;

/**
 * home - 更多话题文字
 */
public class HomeMoreTopicTitleAgent extends Agent {

    public HomeMoreTopicTitleAgent(AgentHost host, SectionBean section) {
        super(host, section);
    }

    @Override
    public void onCreate() {
        // The root is hidden before the layout is inflated, so the title stays out of view until
        // onListRefreshEnd shows it.
        getRootView().setVisibility(View.GONE);
        View.inflate(host.activity(), R.layout.layout_home_more_topic_title, getRootView());
    }

    @Override
    public void onListRefreshEnd() {
        getRootView().setVisibility(View.VISIBLE);
    }

}
