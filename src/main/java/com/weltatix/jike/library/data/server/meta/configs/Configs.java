/*
 * Maps the app's remote configuration JSON onto typed fields: splash screens, activity tabs,
 * search hints and suggestions, the release note, entry images, teen-mode reminders, industries,
 * sponsor icons and API environments. Each key constant doubles as the Gson name of its field, so
 * renaming a field in Java never changes the key read. The list and map fields start empty, so a
 * missing key leaves an empty collection, while object fields stay null.
 */
package com.weltatix.jike.library.data.server.meta.configs;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.library.data.server.meta.FlashScreen;
import com.weltatix.jike.library.data.server.meta.user.Industry;
import com.weltatix.jike.library.data.server.meta.user.SponsorIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class Configs {

    /**
     * These strings are the JSON keys; other code can use them to name the same entries.
     */
    public static final String FLASH_SCREEN = "flashScreen";
    public static final String ACTIVITY_TABS = "activityTabs";
    public static final String SEARCH_PLACEHOLDER = "searchPlaceholder";
    public static final String RELEASE_NOTE = "releaseNote";
    public static final String SHOW_NOTIFICATION_TIP = "showNotificationTip";
    public static final String CENTRAL_ENTRY = "centralEntry";
    public static final String PAGE_ME_ENTRIES = "pageMeEntries";
    public static final String TOWN_MAP_SKELETON = "townMapSkeleton";
    public static final String TEEN_MODE_DIALOG = "teenModeDialog";
    public static final String CHECK_IN_ENTRANCE = "checkInEntrance";
    public static final String USER_PROFILE_INDUSTRY = "userProfileIndustry";
    public static final String SPONSOR_ICON_LIST = "sponsorIconList";
    public static final String SPONSOR_MAILBOX_SWITCH = "sponsorMailBoxSwitch";
    public static final String DISCOVERY = "discoveryExtraEntry";
    public static final String SEARCH_SUGGESTION_WORDS = "searchSuggestionWords";
    public static final String AVAILABLE_ENV_LIST = "availableEnvList";
    public static final String CDN_MONITOR_CONFIG = "cdnMonitorConfig";
    public static final String ROLLOUTS = "rollouts";

    /**
     * Starts as an empty list, so code reading it need not null-check when the key is absent.
     */
    @SerializedName(FLASH_SCREEN)
    public List<FlashScreen> flashScreens = new ArrayList<>();

    /**
     * Keyed by tab; each ActivityItem should pass isValid, which needs both a title and a url,
     * before it is shown.
     */
    @SerializedName(ACTIVITY_TABS)
    public Map<String, ActivityItem> activities = new HashMap<>();

    /**
     * 搜索占位
     */
    @SerializedName(SEARCH_PLACEHOLDER)
    public SearchPlaceholder searchPlaceholder;

    /**
     * 搜索建议话题
     */
    @SerializedName(SEARCH_SUGGESTION_WORDS)
    public SearchSuggestion searchSuggestionWords;

    @SerializedName(RELEASE_NOTE)
    public AppReleaseNoteDialogPayload releaseNote;

    @SerializedName(SHOW_NOTIFICATION_TIP)
    public ShowNotificationTip showNotificationTip;

    /**
     * The central entry and the town map skeleton share the ImageConfigEntry shape.
     */
    @SerializedName(CENTRAL_ENTRY)
    public ImageConfigEntry centralEntry;

    /**
     * PageMe 页的功能入口
     */
    @SerializedName(PAGE_ME_ENTRIES)
    public PageMeEntries pageMeEntries;

    /**
     * 小镇地图加载动画相关配置
     */
    @SerializedName(TOWN_MAP_SKELETON)
    public ImageConfigEntry townMapEntry;

    /**
     * 开启/关闭 防沉迷提醒
     */
    @SerializedName(TEEN_MODE_DIALOG)
    public TeenModeDialogEntry teenModeDialogEntry;

    /**
     * Starts empty, like the other list fields, when the key is missing.
     */
    @SerializedName(USER_PROFILE_INDUSTRY)
    public List<Industry> userProfileIndustry = new ArrayList<>();

    /**
     * 赞助图标列表
     */
    @SerializedName(SPONSOR_ICON_LIST)
    public List<SponsorIcon> sponsorIcons = new ArrayList<>();

    /**
     * 赞助邮箱入口开关
     */
    @SerializedName(SPONSOR_MAILBOX_SWITCH)
    public boolean sponsorMailBoxSwitch = false;

    @SerializedName(DISCOVERY)
    public DiscoveryExtraEntry discoveryExtraEntry;

    /**
     * 可选的 api 环境
     */
    @SerializedName(AVAILABLE_ENV_LIST)
    public ApiEnv apiEnvironments;

}
