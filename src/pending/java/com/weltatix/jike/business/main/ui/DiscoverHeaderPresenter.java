/*
 * Builds the discover header from a list of sections, creating one agent per section through
 * AgentFactory and stacking the agents' views in mLayContainer. refreshAgents loads the sections
 * and rebuilds the agents only when the list differs from the last applied one. It then applies
 * BaseAgent::refresh to the agents. Visibility and lifecycle calls from the fragment go to the
 * agents currently held, and the last visibility hint is kept for agents added later.
 */
package com.weltatix.jike.business.main.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.agent.DiscoverEntryAgent;
import com.weltatix.jike.business.main.ui.agent.base.AgentFactory;
import com.weltatix.jike.business.main.ui.agent.base.AgentHost;
import com.weltatix.jike.business.main.ui.agent.base.BaseAgent;
import com.weltatix.jike.business.main.ui.agent.base.Section;
import com.weltatix.jike.core.CoreActivity;
import com.weltatix.jike.core.util.CollectionUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发现页面的头部，包括横幅和官方入口
 */

public class DiscoverHeaderPresenter implements AgentHost {

    @BindView(R.id.lay_container)
    protected ViewGroup mLayContainer;

    /**
     * Last applied sections, compared with each newly loaded list to decide whether the agents are
     * rebuilt.
     */
    private final List<Section> sections = new ArrayList<>();

    /**
     * Agents in layout order; updateAgents replaces the contents, never the list object.
     */
    private final List<BaseAgent> agents = new ArrayList<>();

    private boolean userVisibleHint = false;
    private CoreActivity activity;

    private View rootView;

    // region Life cycle

    public DiscoverHeaderPresenter(CoreActivity activity, ViewGroup container) {
        this.activity = activity;
        // Inflating here makes getRootView non-null right after construction.
        inflateLayout(container);
    }

    private void inflateLayout(ViewGroup container) {
        // attachToRoot is false, so the caller adds the root view itself.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_agents, container, false);
        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }

    // endregion

    // region Data

    public Observable<Object> refreshAgents() {
        return loadSections()
                .b(sections -> {
                    // An equal list keeps the current agents as they are, with no destroy or
                    // create calls.
                    if (!CollectionUtils.isEqual(this.sections, sections)) {
                        this.sections.clear();
                        this.sections.addAll(sections);
                        updateAgents(this.sections);
                    }
                    return Observable.a(agents);
                })
                .b(BaseAgent::refresh);
    }

    protected Observable<List<Section>> loadSections() {
        // A fixed list of two sections, BANNER then ENTRANCE; because the method is protected, a
        // subclass can supply other sections.
        List<Section> sections = Arrays.asList(
                new Section("BANNER"),
                new Section("ENTRANCE")
        );
        return Observable.b(sections);
    }

    private void updateAgents(List<Section> sections) {
        // Copied because agents is cleared below, while the old instances are still needed for
        // reuse.
        List<BaseAgent> oldAgents = new ArrayList<>();
        oldAgents.addAll(agents);
        for (BaseAgent oldAgent : oldAgents) {
            if (!sections.contains(oldAgent.section)) {
                oldAgent.onDestroy();
            }
        }

        agents.clear();
        for (Section s : sections) {
            BaseAgent agent = AgentFactory.create(this, s);
            if (agent != null) {
                // Matching relies on BaseAgent equality: when the fresh agent equals an old one,
                // the old instance is kept and the fresh one is dropped without onCreate.
                if (oldAgents.contains(agent)) {
                    agents.add(oldAgents.get(oldAgents.indexOf(agent)));
                } else {
                    agents.add(agent);
                    agent.onCreate();
                }
            }
        }
        layoutAgents(agents);
    }

    private void layoutAgents(List<BaseAgent> agents) {
        // All views are removed and re-added, so the container order follows agents.
        mLayContainer.removeAllViews();
        int entryIdx = 0;
        for (int i = 0; i < agents.size(); i++) {
            BaseAgent agent = agents.get(i);
            mLayContainer.addView(agent.getRootView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            agent.setUserVisibleHint(userVisibleHint);
            // entryIdx ends as the index of the last DiscoverEntryAgent. Example: with a banner
            // agent and then an entry agent it is 1, and the banner's divider is hidden; with the
            // entry agent first or absent it stays 0 and no divider is touched.
            if (agent instanceof DiscoverEntryAgent) {
                entryIdx = i;
            }
        }
        if (entryIdx > 0) {
            BaseAgent agent = agents.get(entryIdx - 1);
            View divider = agent.getRootView().findViewById(R.id.divider);
            if (divider != null) {
                divider.setVisibility(View.GONE);
            }
        }
    }

    // endregion

    // region Override

    @Override
    public Activity getActivity() {
        return activity;
    }

    // endregion

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored first so that layoutAgents applies the same value to agents created afterwards.
        userVisibleHint = isVisibleToUser;
        Observable.a(agents)
                .d(agent -> agent.setUserVisibleHint(isVisibleToUser));
    }

    public void resumeAgents() {
        Observable.a(agents)
                .d(BaseAgent::onResume);
    }

    public void pauseAgents() {
        Observable.a(agents)
                .d(BaseAgent::onPause);
    }

    public void stopAgents() {
        Observable.a(agents)
                .d(BaseAgent::onStop);
    }

    /**
     * The agents list is not cleared here.
     */
    public void destroyAgents() {
        Observable.a(agents)
                .d(BaseAgent::onDestroy);
    }
}
