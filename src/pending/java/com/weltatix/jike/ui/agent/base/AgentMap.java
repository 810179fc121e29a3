/*
 * Maps a home section type string to the Agent class that renders it. The table is filled once in
 * the static block. Lookups are case-insensitive, so "banner" and "Banner" both find
 * HomeBannerAgent.
 */
package com.weltatix.jike.ui.agent.base;

import com.weltatix.jike.ui.agent.HomeAutoRecommendAgent;
import com.weltatix.jike.ui.agent.HomeBannerAgent;
import com.weltatix.jike.ui.agent.HomeEditorRecommendAgent;
import com.weltatix.jike.ui.agent.HomeEntryAgent;
import com.weltatix.jike.ui.agent.HomeMoreTopicTitleAgent;
import com.weltatix.jike.ui.agent.HomeNewTopicAgent;
import com.weltatix.jike.ui.agent.HomeUserTagGuideAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AgentMap {

    public static final String AGENT_USER_TAG_GUIDE = "USER_TAG_GUIDE";

    private static Map<String, Class<? extends Agent>> agentClasses = new HashMap<>();

    static {
        agentClasses.put("BANNER", HomeBannerAgent.class);
        agentClasses.put("ENTRANCE", HomeEntryAgent.class);
        agentClasses.put("AUTO_RECOMMENDED", HomeAutoRecommendAgent.class);
        agentClasses.put("NEW_TOPIC", HomeNewTopicAgent.class);
        agentClasses.put("EDITOR_RECOMMENDED", HomeEditorRecommendAgent.class);
        agentClasses.put("MORE_TOPICS_TITLE", HomeMoreTopicTitleAgent.class);
        agentClasses.put(AGENT_USER_TAG_GUIDE, HomeUserTagGuideAgent.class);
    }

    /**
     * Returns null for a type not in the table; a null type throws NullPointerException from
     * toUpperCase.
     */
    public static Class<? extends Agent> getHomeAgent(String type) {
        // Locale.US keeps the upper-casing the same whatever the device locale, so keys such as
        // "ENTRANCE" still match under a Turkish locale.
        return agentClasses.get(type.toUpperCase(Locale.US));
    }
}
