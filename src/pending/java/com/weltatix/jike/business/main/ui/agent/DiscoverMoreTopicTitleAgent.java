/*
 * Shows a more-topics title that stays hidden from creation until a list refresh ends.
 */
package com.weltatix.jike.business.main.ui.agent;

import android.support.annotation.Keep;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.agent.base.AgentHost;
import com.weltatix.jike.business.main.ui.agent.base.BaseAgent;
import com.weltatix.jike.data.discover.SectionBean;

@Keep
public class DiscoverMoreTopicTitleAgent extends BaseAgent {
    public DiscoverMoreTopicTitleAgent(AgentHost parent, SectionBean data) {
        super(parent, data);
    }

    @Override
    public void onCreate() {
        // Hidden before inflation, so the header does not appear until onListRefreshEnd makes it
        // visible.
        getRootView().setVisibility(View.GONE);
        View.inflate(host.getActivity(), R.layout.layout_home_more_topic_title, getRootView());
    }

    @Override
    public void onListRefreshEnd() {
        getRootView().setVisibility(View.VISIBLE);
    }
}
