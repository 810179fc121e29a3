/*
 * Base class for one section of a screen. Each instance holds one SectionBean and a host that
 * supplies the Activity. It builds a FrameLayout as its root view on first use and offers empty
 * refresh, visibility and lifecycle hooks for callers to forward events to. Two agents are equal
 * when their sections are equal.
 */
package com.weltatix.jike.ui.agent.base;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltatix.jike.data.discover.SectionBean;

public class Agent {

    public final SectionBean section;
    protected final AgentHost host;
    private ViewGroup rootView;

    public Agent(AgentHost host, SectionBean section) {
        this.host = host;
        this.section = section;
    }

    /**
     * Builds the view with the host's Activity on the first call only; later calls return that
     * same FrameLayout.
     */
    public ViewGroup getRootView() {
        if (rootView == null) {
            rootView = new FrameLayout(host.activity());
        }
        return rootView;
    }

    public void refresh() {

    }

    public void onListRefreshEnd() {
    }

    public void onCreate() {
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {
    }

    public void setUserVisibleHint(boolean userVisibleHint) {

    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Agent)) {
            return false;
        }
        return section.equals(((Agent) obj).section);
    }

    @Override
    public int hashCode() {
        // A null section adds 0, so hashCode is 527 in that case.
        int result = 527;
        result = result + (section != null ? section.hashCode() : 0);
        return result;
    }
}
