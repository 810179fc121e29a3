/*
 * Shows the discover page's row of entries and opens a destination from each of three entry views:
 * the ranking list, the daily page and the playground page. onCreate runs the base setup, inflates
 * layout_discover_entry into the root view and binds the views. It then attaches one click lambda
 * per entry, each using the host activity as the launch context.
 */
package com.weltatix.jike.business.main.ui.agent;

import android.support.annotation.Keep;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.customtopic.ui.CustomTopicLauncher;
import com.weltatix.jike.business.main.ui.agent.base.AgentHost;
import com.weltatix.jike.business.main.ui.agent.base.BaseAgent;
import com.weltatix.jike.business.main.ui.agent.base.Section;
import com.weltatix.jike.business.rank.ui.RankTopicActivity;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.view.widget.VerticalIconTextItemLayout;

@Keep
public class DiscoverEntryAgent extends BaseAgent {

    @BindView(R.id.lay_home_entry)
    View mLayHomeEntry;
    @BindView(R.id.lay_entrance_ranking_list)
    VerticalIconTextItemLayout mLayEntranceRankingList;
    @BindView(R.id.lay_entrance_daily)
    VerticalIconTextItemLayout mLayEntranceDaily;
    @BindView(R.id.lay_entrance_amusement)
    VerticalIconTextItemLayout mLayEntranceAmusement;

    public DiscoverEntryAgent(AgentHost host, Section section) {
        super(host, section);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to follow inflation, because the three entry fields are read right after it.
        ButterKnife.bind(this, ViewInflater.inflateInto(host.getActivity(), R.layout.layout_discover_entry, getRootView()));
        b_2.c(mLayEntranceRankingList)
                .b((io.reactivex.c.f<Object>) o -> Navigator.startActivity(host.getActivity(), RankTopicActivity.class))
                .g();
        b_2.c(mLayEntranceDaily)
                .b((io.reactivex.c.f<Object>) o -> Navigator.openDaily(host.getActivity()))
                .g();
        b_2.c(mLayEntranceAmusement)
                .b((io.reactivex.c.f<Object>) o -> {
                    // The playground launch is reported to CustomTopicLauncher before the page
                    // opens.
                    CustomTopicLauncher.onPlaygroundOpened();
                    Navigator.openUrl(host.getActivity(), "https://social.example/playground?displayFooter=false");
                })
                .g();
    }
}
