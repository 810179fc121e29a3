/*
 * Builds a header from a list of sections. It inflates a container and loads sections from
 * SectionApi, saving each fetched list to LocalCache under "home_sections" and joining in the
 * cached copy when one exists. Each section name is mapped to an Agent class, and the agents'
 * views are stacked in the container. Each rebuild destroys old agents whose section is gone,
 * reuses an old agent equal to a newly built one, and creates the rest. The host's lifecycle and
 * visibility calls are forwarded to every agent in the agents list, and resume waits until
 * sectionsReady is set.
 */
package com.weltatix.jike.ui.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.base.AppLogger;
import com.weltatix.jike.base.HostActivity;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.lib.support.EmptySubscriber;
import com.weltatix.jike.model.client.SectionApi;
import com.weltatix.jike.model.bean.SectionBean;
import com.weltatix.jike.ui.agent.HomeEntryAgent;
import com.weltatix.jike.ui.agent.base.Agent;
import com.weltatix.jike.ui.agent.base.AgentHost;
import com.weltatix.jike.ui.agent.base.AgentMap;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DiscoverHeaderPresenter implements AgentHost {

    /**
     * Last loaded section list. Its emptiness decides in loadSections whether to request sections
     * or just rebuild agents from what is held.
     */
    private final List<SectionBean> sections = new ArrayList<>();
    /**
     * Current agents in section order; layoutAgents adds their views in this same order.
     */
    private final List<Agent> agents = new ArrayList<>();
    private View rootView;
    @BindView
    protected ViewGroup mLayContainer;

    private HostActivity context;
    /**
     * Remembered so that agents created by a later rebuild get the current hint in layoutAgents.
     */
    private boolean userVisible = false;
    /**
     * Set only by markSectionsReady and read only by resumeAgents.
     */
    private boolean sectionsReady = false;

    public DiscoverHeaderPresenter(@NonNull HostActivity context, ViewGroup root) {
        this.context = context;
        // Inflation must come first: updateAgents writes into mLayContainer, which is only set by
        // ButterKnife.bind in inflateView.
        inflateView(root);
        loadSections();
    }

    private void inflateView(ViewGroup root) {
        // Inflated with attachToRoot false, so the caller must add getView() to its own hierarchy.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_agents, root, false);
        ButterKnife.bind(this, rootView);
    }

    private void loadSections() {
        if (sections.isEmpty()) {
            Observable<List<SectionBean>> observable = fetchSections();
            Observable<List<SectionBean>> cache = loadCachedSections();
            // The cached observable is chained on through e only when loadCachedSections returned
            // non-null; otherwise only the network request is used.
            observable = cache == null ? observable : observable.e(cache);
            // Bound to the activity's lifecycle; delivered lists go to onSectionsLoaded,
            // markSectionsReady is passed to a, and subscribing with EmptySubscriber starts the
            // chain.
            observable.a(RxTransformers.bindLifecycle(context))
                    .b(this::onSectionsLoaded)
                    .a(this::markSectionsReady)
                    .b(new EmptySubscriber());
        } else {
            // With sections already held, agents are rebuilt from them without a new request.
            updateAgents(sections);
        }
    }

    final void onSectionsLoaded(List<SectionBean> sections) {
        // The parameter shadows the field, so the field is cleared and refilled through
        // this.sections.
        this.sections.clear();
        this.sections.addAll(sections);
        updateAgents(this.sections);
    }

    final void markSectionsReady() {
        this.sectionsReady = true;
    }

    @NonNull
    public View getView() {
        return rootView;
    }

    public ViewGroup getLayContainer() {
        return mLayContainer;
    }

    /**
     * Agents are only resumed once the section list has finished loading.
     */
    public void resumeAgents() {
        if (sectionsReady) {
            Observable.a(agents).c(Agent::onResume);
        }
    }

    protected Observable<List<SectionBean>> fetchSections() {
        // Every list from SectionApi passes through cacheSections via d, so the saved copy is the
        // last network result.
        return SectionApi.getSections().d(DiscoverHeaderPresenter::cacheSections);
    }

    static List<SectionBean> cacheSections(List<SectionBean> sections) {
        // Returns its argument unchanged so it can sit inside the observable chain.
        LocalCache.save("home_sections", sections);
        return sections;
    }

    protected Observable<List<SectionBean>> loadCachedSections() {
        return LocalCache.load("home_sections", SectionBean.class);
    }

    protected Class<? extends Agent> getAgentClass(String name) {
        return AgentMap.getHomeAgent(name);
    }

    private void updateAgents(List<SectionBean> sections) {
        // Snapshot of the old agents, needed because agents is cleared below before the new list
        // is built.
        List<Agent> outdated = new ArrayList<>();
        outdated.addAll(agents);
        for (Agent agent : outdated) {
            // Uses the section's equals. Example: old sections A and B, new B and C: the agent for
            // A gets onDestroy, B's is left alive.
            if (!sections.contains(agent.section)) {
                agent.onDestroy();
            }
        }
        agents.clear();

        for (SectionBean bean : sections) {
            Class<? extends Agent> agentClass = getAgentClass(bean.name);
            if (agentClass != null) {
                try {
                    // A fresh agent is built with this host and the bean; org.a.c_2 failures are
                    // caught below.
                    Agent agent = (Agent) org.a.a_2.a(agentClass).a(this, bean).a();
                    // Reuse an existing agent for the same section instead of the new instance
                    if (outdated.contains(agent)) {
                        // Relies on Agent equality: the new instance is dropped without onCreate
                        // or refresh, and the old one keeps its state.
                        agents.add(outdated.get(outdated.indexOf(agent)));
                        continue;
                    }
                    agents.add(agent);
                    // Only newly added agents are created and then refreshed, in that order.
                    agent.onCreate();
                    agent.refresh();
                } catch (org.a.c_2 e) {
                    // The failing section gets no agent; the loop goes on with the others.
                    AppLogger.error(e, e.toString(), new Object[0]);
                }
            }
        }
        layoutAgents(agents);
    }

    private void layoutAgents(List<Agent> agents) {
        // Cleared first so a rebuild doesn't add the same views twice.
        mLayContainer.removeAllViews();


        // Ends as the index of the last HomeEntryAgent; it stays 0 when there is none or it is
        // first.
        int homeEntryIndex = 0;
        for (Agent agent : agents) {
            mLayContainer.addView(agent.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            agent.setUserVisibleHint(userVisible);
            if (agent instanceof HomeEntryAgent) {
                homeEntryIndex = agents.indexOf(agent);
            }
        }
        // Hides the divider of the agent just above the home entry. Example: agents X, HomeEntry,
        // Y gives index 1, so X's R.id.divider is set GONE.
        if (homeEntryIndex > 0) {
            View listDivider = agents.get(homeEntryIndex - 1).getRootView().findViewById(R.id.divider);
            if (listDivider != null) {
                listDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Activity activity() {
        return context;
    }

    public void startAgents() {
        Observable.a(agents).c(Agent::onStart);
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
        // Stored first so agents added by a later rebuild get the same value.
        Observable.a(agents).c(agent -> setAgentVisible(userVisible, agent));
    }

    static void setAgentVisible(boolean userVisible, Agent agent) {
        agent.setUserVisibleHint(userVisible);
    }

    public void pauseAgents() {
        Observable.a(agents).c(Agent::onPause);
    }

    public void stopAgents() {
        Observable.a(agents).c(Agent::onStop);
    }

    public void destroyAgents() {
        // Agents stay in the list after onDestroy.
        Observable.a(agents).c(Agent::onDestroy);
    }

    public void refreshAgents() {
        Observable.a(agents).c(Agent::refresh);
    }

}
