/*
 * Maps a larger client configuration JSON object onto typed fields with Gson, each field
 * annotation taking its key from one of the constants declared first. The annotation key, not the
 * Java field name, decides what is read. A field can be renamed without changing parsing, while
 * editing a constant changes which key is read.
 */
package com.weltatix.jike.data.server.meta.configs;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.library.data.server.meta.FlashScreen;
import com.weltatix.jike.library.data.server.meta.user.Industry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class Configs {
    /**
     * Key strings for the JSON members. DISCOVERY and ACTIVITY_TABS name keys that differ from
     * their fields, so match a payload against the constants, not the field names.
     */
    public static final String LAUNCH_FOLLOWED_TIMELINE = "launchFollowedTimeline";
    public static final String SKIP_LOGIN_TOGGLE = "skipLoginToggle";
    public static final String ROLLOUTS = "rollouts";
    public static final String SEARCH_PLACEHOLDER = "searchPlaceholder";
    public static final String SEARCH_SUGGESTION_WORDS = "searchSuggestionWords";
    public static final String DISCOVERY = "discoveryExtraEntry";
    public static final String FLASH_SCREEN = "flashScreen";
    public static final String ACTIVITY_TABS = "activityTabs";
    public static final String USER_PROFILE_INDUSTRY = "userProfileIndustry";
    public static final String CDN_MONITOR_CONFIG = "cdnMonitorConfig";
    public static final String AVAILABLE_ENV_LIST = "availableEnvList";
    public static final String CHECK_IN_ENTRANCE = "checkInEntrance";
    public static final String PAGE_ME_ENTRIES = "pageMeEntries";
    public static final String CENTRAL_ENTRY = "centralEntry";

    /**
     * Lists, the map and the flag start with defaults that remain when the key is absent; object
     * fields stay null then, so check them.
     */
    @SerializedName(FLASH_SCREEN)
    public List<FlashScreen> flashScreens = new ArrayList<>();

    /**
     * Gson builds this from a JSON object: each member name becomes a map key and its value an
     * ActivityItem. An absent key keeps the empty map.
     */
    @SerializedName(ACTIVITY_TABS)
    public Map<String, ActivityItem> activities = new HashMap<>();

    @SerializedName(ROLLOUTS)
    public GlobalRollouts rollouts;

    @SerializedName(SEARCH_SUGGESTION_WORDS)
    public SearchSuggestion searchSuggestionWords;

    @SerializedName(DISCOVERY)
    public DiscoveryExtraEntry discoveryExtraEntry;

    @SerializedName(SKIP_LOGIN_TOGGLE)
    public SkipLoginToggle skipLoginToggle;

    @SerializedName(USER_PROFILE_INDUSTRY)
    public List<Industry> userProfileIndustry = new ArrayList<>();

    @SerializedName(LAUNCH_FOLLOWED_TIMELINE)
    public boolean launchFollowedTimeline = false;

    @SerializedName(SEARCH_PLACEHOLDER)
    public SearchPlaceholder searchPlaceholder;

    /**
     * Filled from the availableEnvList key, not a key named after the field.
     */
    @SerializedName(AVAILABLE_ENV_LIST)
    public ApiEnv apiEnv;

    @SerializedName(CHECK_IN_ENTRANCE)
    public CheckInEntry checkInEntrance;

    @SerializedName(PAGE_ME_ENTRIES)
    public PageMeEntries pageMeEntries;

    @SerializedName(CENTRAL_ENTRY)
    public CentralEntry centralEntry;
}
