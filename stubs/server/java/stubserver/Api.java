// Stand-in for the app's API server: the endpoints of the program's start (account register/login/profile,
// SMS codes, device records, app configuration, dynamic-config manifest, pop-up bulletins, token refresh,
// the nearby and recommend feeds, a topic's page and its square feed, a post and its comments, a user's profile,
// updates (the gallery: ProfileSocialRoutes), the care feed's unread tip, the topics' unread stats, the notifications list, merged mentions
// and unread stats, user agreements, feed-item dismissal, word filters, and empty
// recommendation/suggestion lists, the followings feed's watched updates, guide tips and typing reports),
// answered from the request and ServerState. Paths and JSON shapes follow what the app sends and parses
// (account/UserApi, account/*Login, app/api/ConfigApi, app/api/BulletinApi, app/entry/AppLikeImpl, token/*).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Api {

    /** Response and request headers that carry the account's tokens (token/TokenCache). */
    static final String ACCESS_TOKEN_HEADER = "x-jike-access-token";
    static final String REFRESH_TOKEN_HEADER = "x-jike-refresh-token";
    /** Exchanges the refresh token for a new pair (token/TokenRefresher). */
    static final String REFRESH_PATH = "/app_auth_tokens.refresh";

    private final ServerState state;
    /** The endpoints of the app's other parts, each part's in a class of its own (see Routes). */
    private final List<Routes> parts;

    Api(ServerState state) {
        this.state = state;
        List<Routes> parts = new java.util.ArrayList<>();
        // part old-views
        // part models
        parts.add(new ModelsRoutes(state));
        // part old-screens
        parts.add(new OldScreensRoutes(state));
        // part layouts
        // part home-feed-topics
        parts.add(new HomeFeedRoutes(state));
        // part profile-social
        parts.add(new ProfileSocialRoutes(state));
        // part posting-media
        parts.add(new PostingMediaRoutes(state));
        // part account-search-notices
        parts.add(new AccountSearchRoutes(state));
        // part share-web-rest
        parts.add(new ShareWebRoutes(state));
        this.parts = parts;
    }

    /** The part's Routes of this type, or null. */
    <T> T part(Class<T> type) {
        return parts.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    StubServer.Response serve(StubServer.Request r) {
        if (state.isOutage()) {
            return StubServer.Response.error(503, "service unavailable");
        }
        switch (r.path) {
            case "/users/register":
                return register(r);
            case "/users/login":
                return login(state.findByUsername(r.param("username")), r.param("password"));
            case "/users/loginWithPhoneAndPassword":
                return login(state.findByPhone(r.param("areaCode"), r.param("mobilePhoneNumber")), r.param("password"));
            case "/users/getSmsCode":
                return smsCode(r);
            case "/users/mixLoginWithPhone":
                return phoneCodeLogin(r, true);
            case "/users/verifySmsCode":
                return phoneCodeLogin(r, false);
            case "/users/profile":
                return profile(r);
            case "/users/editProfile":
                return editProfile(r);
            case "/users/saveDeviceInfo":
                return saveDevice(r, true);
            case "/users/saveDeviceToken":
                return saveDevice(r, false);
            case "/users/appLaunch":
                return appLaunch(r);
            case "/users/checkOccupied":
                return checkOccupied(r);
            case REFRESH_PATH:
                return refresh(r);
            case "/configs/appGet":
                return configs(r);
            case "/manifests/getPatch":
                return manifest(r);
            case "/popUpBulletins/list":
                return bulletins(r);
            case "/nearbyFeed/list":
                return nearbyFeed(r, false);
            case "/homemadeFeed/unreadTip":
                return careUnreadTip(r);
            case "/topics/postUnreadStats":
                return topicsPostUnreadStats(r);
            case "/notifications/list":
                return listNotifications(r);
            case "/notifications/listSystemNotifications":
                return listSystemNotifications(r);
            case "/notifications/listMergedMentions":
                return listMergedMentions(r);
            case "/notifications/unreadStats":
                return notificationUnreadStats(r);
            case "/notifications/systemUnreadStats":
                return systemNotificationUnreadStats(r);
            case "/guideTips/topic":
            case "/recommend/topic/dismissForFeed":
            case "/comments/updateInput":
            case "/noviceGuide/notifications/show":
            case "/visit":
                return acknowledge(r);
            case "/recommend/topic/listForFeed":
            case "/mediaMeta/listVideoSuggestions":
            case "/fm/playlist":
            case "/personalUpdate/listHorizontalRecommends":
            case "/personalUpdate/watchingUpdates":
                return emptyList(r);
            case "/topics/getDetail":
                return topicDetail(r);
            case "/topics/tabs/square/feed":
                return topicFeed(r);
            case "/topics/tabs/story/feed":
                return topicStories(r);
            case "/originalPosts/get":
                return getPost(r);
            case "/comments/listPrimary":
                return listComments(r);
            case "/originalPosts/listRelated":
                return emptyList(r);
            case "/personalUpdate/single":
                return userUpdates(r);
            case "/originalPosts/create":
                return createPost(r);
            case "/originalPosts/listDraftSuggestions":
                return draftSuggestions(r);
            case "/originalPosts/getMentionAndHashtagEntities":
                return highlightEntities(r);
            case "/agreements/agree":
                return agree(r);
            case "/agreements/check":
                return checkAgreements(r);
            case "/feedItem/dismiss":
                return dismiss(r);
            case "/wordfilter/permanent/add":
                return addFilterWord(r);
            case "/wordfilter/permanent/list":
                return listFilterWords(r);
            case "/wordfilter/removeById":
                return removeFilterWord(r);
            default:
                for (Routes part : parts) {
                    StubServer.Response answer = part.serve(r);
                    if (answer != null) return answer;
                }
                return StubServer.Response.error(404, "no such endpoint: " + r.path);
        }
    }

    // ---- account ----

    private StubServer.Response register(StubServer.Request r) {
        ServerState.Account a;
        try {
            a = state.register(r.param("username"), r.param("password"));
        } catch (IllegalArgumentException e) {
            return StubServer.Response.error(400, e.getMessage());
        } catch (IllegalStateException e) {
            return StubServer.Response.error(409, e.getMessage());
        }
        return withTokens(userResponse(a, true), a);
    }

    private StubServer.Response login(ServerState.Account a, String password) {
        if (a == null || password == null || !password.equals(a.password)) {
            return StubServer.Response.error(401, "用户名或密码错误");
        }
        return withTokens(userResponse(a, false), a);
    }

    private StubServer.Response smsCode(StubServer.Request r) {
        String area = r.param("areaCode");
        String phone = r.param("mobilePhoneNumber");
        if (phone == null || !phone.matches("\\d{5,15}")) {
            return StubServer.Response.error(400, "手机号格式不正确");
        }
        state.newSmsCode(area, phone);
        JsonObject data = new JsonObject();
        data.addProperty("action", r.param("action"));
        data.addProperty("mobilePhoneNumber", phone);
        JsonObject o = success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** With create, a phone seen for the first time gets a new account (the mixed login/sign-up). */
    private StubServer.Response phoneCodeLogin(StubServer.Request r, boolean create) {
        String area = r.param("areaCode");
        String phone = r.param("mobilePhoneNumber");
        if (!state.consumeSmsCode(area, phone, r.param("smsCode"))) {
            return StubServer.Response.error(400, "验证码错误");
        }
        ServerState.Account existing = state.findByPhone(area, phone);
        if (existing == null && !create) {
            return StubServer.Response.error(404, "该手机号未注册");
        }
        ServerState.Account a = existing != null ? existing : state.phoneAccount(ServerState.normalizeArea(area), phone);
        return withTokens(userResponse(a, existing == null), a);
    }

    private StubServer.Response profile(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        // Another user's page asks for that user by username.
        ServerState.Account user = r.param("username") == null ? a : state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        JsonObject o = userResponse(user, false);
        part(ProfileSocialRoutes.class).seenBy(a, user, o.getAsJsonObject("user"));
        part(ProfileSocialRoutes.class).visited(a, user, o.getAsJsonObject("user"));
        JsonObject xmasWindow = part(ProfileSocialRoutes.class).xmasWindow(user);
        if (xmasWindow != null) o.add("xmasDoodle", xmasWindow);
        return StubServer.Response.ok(o);
    }

    /**
     * Stores the fields sent: the "preferences" map is merged into the account's settings, a screen name replaces it,
     * the other profile fields go to the account's profile (ProfileSocialRoutes.editProfileField).
     */
    private StubServer.Response editProfile(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonElement prefs = r.params.get("preferences");
        if (prefs != null && prefs.isJsonObject()) {
            prefs.getAsJsonObject().entrySet().forEach(e -> a.preferences.add(e.getKey(), e.getValue()));
        }
        if (r.param("screenName") != null) a.screenName = r.param("screenName");
        for (java.util.Map.Entry<String, JsonElement> e : r.params.entrySet()) {
            if (e.getKey().equals("preferences") || e.getKey().equals("screenName")) continue;
            // A new avatar names an uploaded picture (PostingMediaRoutes), which the user then shows as its avatarImage.
            if (e.getKey().equals("avatarImageKey")) {
                JsonArray keys = new JsonArray();
                keys.add(e.getValue());
                a.profile.add("avatarImage", part(PostingMediaRoutes.class).pictures(r, keys).get(0));
                continue;
            }
            String refused = ProfileSocialRoutes.editProfileField(state, a, e.getKey(), e.getValue());
            if (refused != null) return StubServer.Response.error(400, refused);
        }
        return StubServer.Response.ok(success());
    }

    private StubServer.Response saveDevice(StubServer.Request r, boolean info) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        r.params.forEach((k, v) -> (info ? a.deviceInfo : a.deviceToken).put(k, v.isJsonNull() ? null : v.getAsString()));
        return StubServer.Response.ok(success());
    }

    private StubServer.Response appLaunch(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        a.launches++;
        return StubServer.Response.ok(success());
    }

    private StubServer.Response checkOccupied(StubServer.Request r) {
        boolean occupied = "phone".equals(r.param("method"))
                && state.findByPhone(r.param("areaCode"), r.param("mobilePhoneNumber")) != null;
        JsonObject data = new JsonObject();
        data.addProperty("isOccupied", occupied);
        // A number another account holds can't move (bindMobilePhone refuses it), so it is never bindable.
        data.addProperty("isBindable", !occupied);
        if (occupied) data.addProperty("unbindableReason", "该手机号已被其它账号绑定");
        JsonObject o = success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    private StubServer.Response refresh(StubServer.Request r) {
        ServerState.Account a = state.byRefreshToken(r.header(REFRESH_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "token expired");
        return withTokens(success(), a);
    }

    // ---- configuration ----

    /** Answers only the keys asked for, from the server's configuration. */
    private StubServer.Response configs(StubServer.Request r) {
        JsonObject data = new JsonObject();
        for (String key : r.list("keys")) {
            JsonElement value = state.config(key);
            if (value != null) data.add(key, value.deepCopy());
        }
        JsonObject o = success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /**
     * The manifest changes version whenever a configuration value is set; a client on an older version gets the
     * configuration values as its patch (the app keeps the sections that its manifest has).
     */
    private StubServer.Response manifest(StubServer.Request r) {
        String current = String.valueOf(state.manifestVersion());
        JsonObject o = new JsonObject();
        o.addProperty("_version", current);
        JsonObject conf = new JsonObject();
        if (!current.equals(r.param("version"))) {
            conf.addProperty("updated", true);
            o.add("patch", state.configs());
        }
        o.add("conf", conf);
        return StubServer.Response.ok(o);
    }

    private StubServer.Response bulletins(StubServer.Request r) {
        if (state.byAccessToken(r.header(ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> list = state.bulletins();
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        JsonObject o = success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    // ---- feeds ----

    /** Page size of the nearby feed. */
    static final int NEARBY_PAGE = 10;

    /**
     * The posts the server holds, newest first, NEARBY_PAGE at a time (api/MessageApi.listNearby, and the
     * recommend feed, app/api/RecommendFeedApi.listRecommendFeed, which carries only posts in a topic: its
     * card shows the post's topic):
     * a page ends with loadMoreKey {"lastId": id of its last post} while more follow; the next request
     * passes it back and gets the posts after that one.
     */
    private StubServer.Response nearbyFeed(StubServer.Request r, boolean inTopics) {
        if (!"POST".equals(r.method)) return StubServer.Response.error(405, "POST only");
        if (state.byAccessToken(r.header(ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> posts = state.posts();
        if (inTopics) posts.removeIf(p -> !p.has("topic"));
        return page(r, posts, NEARBY_PAGE);
    }

    /**
     * Comments in the order the request's `order` names (the app's SortType values): LIKES puts the most liked
     * first, TIME the newest first (the state keeps them in the order they were added); ties and no order keep
     * the state's order.
     */
    static List<JsonObject> inOrder(StubServer.Request r, List<JsonObject> comments) {
        List<JsonObject> out = new java.util.ArrayList<>(comments);
        if ("TIME".equals(r.param("order"))) {
            java.util.Collections.reverse(out);
        } else if ("LIKES".equals(r.param("order"))) {
            out.sort(java.util.Comparator.comparingInt(
                    (JsonObject c) -> c.has("likeCount") ? c.get("likeCount").getAsInt() : 0).reversed());
        }
        return out;
    }

    /**
     * One page of items, newest first: after the item whose id the request's loadMoreKey {"lastId"} names (the
     * first page without one), at most size items; while more follow, the page ends with loadMoreKey
     * {"lastId": id of its last item}.
     */
    static StubServer.Response page(StubServer.Request r, List<JsonObject> items, int size) {
        return StubServer.Response.ok(pageOf(r, items, size));
    }

    /** The body of page(r, items, size). */
    static JsonObject pageOf(StubServer.Request r, List<JsonObject> items, int size) {
        int from = 0;
        JsonElement key = r.params.get("loadMoreKey");
        if (key != null && key.isJsonObject() && key.getAsJsonObject().has("lastId")) {
            String lastId = key.getAsJsonObject().get("lastId").getAsString();
            from = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (lastId.equals(idOf(items.get(i)))) {
                    from = i + 1;
                    break;
                }
            }
        }
        int to = Math.min(items.size(), from + size);
        JsonArray data = new JsonArray();
        for (JsonObject item : items.subList(from, to)) data.add(item.deepCopy());
        JsonObject o = success();
        o.add("data", data);
        if (to < items.size()) {
            JsonObject next = new JsonObject();
            next.addProperty("lastId", idOf(items.get(to - 1)));
            o.add("loadMoreKey", next);
        }
        return o;
    }

    /**
     * Whether the care (homemade) feed has posts the user has not seen (care/CareUnreadTipManager).
     * This server keeps no care feed, so there is never anything new in it.
     */
    private StubServer.Response careUnreadTip(StubServer.Request r) {
        if (state.byAccessToken(r.header(ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonObject data = new JsonObject();
        data.addProperty("exists", false);
        JsonObject o = success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** New posts in the user's topics (unread/UnreadStatsManager, the topic entry's badge). */
    private StubServer.Response topicsPostUnreadStats(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = success();
        o.add("data", state.topicsPostUnreadStats(a));
        return StubServer.Response.ok(o);
    }

    // ---- a topic's page, a post's page (app/api/TopicApi, app/api/ResourceApi) ----

    /**
     * The topic with its tabs (TopicTab: type, name, viewType): the square, the feed of the topic's posts; and, while
     * any of its members has public stories, the story wall (type and viewType STORY).
     */
    private StubServer.Response topicDetail(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject topic = state.topic(r.param("id"));
        if (topic == null) return StubServer.Response.error(404, "圈子不存在");
        JsonArray tabs = new JsonArray();
        tabs.add(topicTab("square", "广场", "FEED"));
        if (!memberStories(r.param("id")).isEmpty()) tabs.add(topicTab("STORY", "故事墙", "STORY"));
        JsonObject data = HomeFeedRoutes.forViewer(state, a, topic);
        data.add("tabs", tabs);
        data.addProperty("entryTab", "square");
        JsonObject o = success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    private static JsonObject topicTab(String type, String name, String viewType) {
        JsonObject tab = new JsonObject();
        tab.addProperty("type", type);
        tab.addProperty("name", name);
        tab.addProperty("viewType", viewType);
        return tab;
    }

    /** The public stories of the accounts that joined the topic id, newest first. */
    private List<JsonObject> memberStories(String id) {
        java.util.Set<String> members = new java.util.HashSet<>();
        synchronized (state) {
            for (ServerState.Account m : state.accounts()) if (m.subscribedTopics.contains(id)) members.add(m.username);
        }
        List<JsonObject> stories = new java.util.ArrayList<>();
        for (JsonObject s : part(PostingMediaRoutes.class).stories()) {
            if ("PUBLIC".equals(s.get("status").getAsString()) && members.contains(s.getAsJsonObject("user").get("username").getAsString())) stories.add(0, s);
        }
        return stories;
    }

    /** The topic's story wall (StoryApi.listTopicStories): its members' public stories, newest first, NEARBY_PAGE at a time. */
    private StubServer.Response topicStories(StubServer.Request r) {
        if (state.byAccessToken(r.header(ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        if (state.topic(r.param("topicId")) == null) return StubServer.Response.error(404, "圈子不存在");
        return page(r, memberStories(r.param("topicId")), NEARBY_PAGE);
    }

    /** The posts in the topic, newest first, NEARBY_PAGE at a time. */
    private StubServer.Response topicFeed(StubServer.Request r) {
        if (state.byAccessToken(r.header(ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        String topicId = r.param("topicId");
        List<JsonObject> posts = state.posts();
        posts.removeIf(p -> !p.has("topic") || !p.getAsJsonObject("topic").get("id").getAsString().equals(topicId));
        return page(r, posts, NEARBY_PAGE);
    }

    private StubServer.Response getPost(StubServer.Request r) {
        if (state.byAccessToken(r.header(ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonObject post = state.post(r.param("id"));
        if (post == null) return StubServer.Response.error(404, "动态不存在");
        JsonObject o = success();
        o.add("data", post.deepCopy());
        return StubServer.Response.ok(o);
    }

    static final int COMMENTS_PAGE = 20;

    /** The comments on the post targetId, oldest first, COMMENTS_PAGE at a time. */
    private StubServer.Response listComments(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        if (state.post(r.param("targetId")) == null) return StubServer.Response.error(404, "动态不存在");
        List<JsonObject> primary = state.comments(r.param("targetId"));
        // Replies are listed in their thread (PostingMediaRoutes), not among the primary comments.
        primary.removeIf(c -> c.has("threadId"));
        primary.replaceAll(c -> part(PostingMediaRoutes.class).viewed(c, a));
        return page(r, inOrder(r, primary), COMMENTS_PAGE);
    }

    // ---- notifications (notification3/NotificationRepository) ----

    /** All of the account's notifications, newest first, in one page (no loadMoreKey). */
    private StubServer.Response listNotifications(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        state.listNotifications(a).forEach(n -> data.add(n.deepCopy()));
        JsonObject o = success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    private StubServer.Response listSystemNotifications(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        state.listSystemNotifications(a).forEach(n -> data.add(n.deepCopy()));
        JsonObject o = success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    static final int MENTIONS_PAGE = 20;

    /**
     * The mentions merged into the account's notification `id` (notification2/MergedMentionsFragment): the
     * account's notifications whose actionItem type is MENTION, newest first, MENTIONS_PAGE at a time; a page
     * ends with loadMoreKey {"lastId": id of its last notification} while more follow. An `id` that names none
     * of the account's notifications is 404.
     */
    private StubServer.Response listMergedMentions(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String id = r.param("id");
        if (id != null && !id.isEmpty() && state.findNotification(a, id) == null) {
            return StubServer.Response.error(404, "no such notification: " + id);
        }
        return page(r, state.mentions(a), MENTIONS_PAGE);
    }

    private static String idOf(JsonObject o) {
        return o.has("id") ? o.get("id").getAsString() : "";
    }

    private StubServer.Response notificationUnreadStats(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = success();
        o.add("data", state.notificationUnreadStats(a));
        return StubServer.Response.ok(o);
    }

    private StubServer.Response systemNotificationUnreadStats(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = success();
        o.add("data", state.systemNotificationUnreadStats(a));
        return StubServer.Response.ok(o);
    }

    // ---- recommendations, suggestions, tips, typing reports ----

    /**
     * Calls whose answer carries nothing this server could know (a topic's guide tip: none; a dismissed
     * recommendation, a comment-typing report, the novice guide's notifications shown, a visit to a user's page:
     * taken note of) are answered with success alone.
     */
    private StubServer.Response acknowledge(StubServer.Request r) {
        if (state.byAccessToken(r.header(ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        return StubServer.Response.ok(success());
    }

    /**
     * Recommended topics, video suggestions, the FM playlist, and the followings feed's other parts (the
     * updates of watched people, its recommendation row): this server keeps
     * no such content, so each list is empty and has no further page (no loadMoreKey).
     */
    private StubServer.Response emptyList(StubServer.Request r) {
        if (state.byAccessToken(r.header(ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = success();
        o.add("data", new JsonArray());
        return StubServer.Response.ok(o);
    }

    // ---- a user's page (app/api/PersonalUpdateRequests, app/api/OriginalPostApi) ----

    /** A user's updates: the user's posts, newest first, NEARBY_PAGE at a time. */
    private StubServer.Response userUpdates(StubServer.Request r) {
        if (state.byAccessToken(r.header(ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        List<JsonObject> posts = state.posts();
        posts.removeIf(p -> !p.getAsJsonObject("user").get("id").getAsString().equals(user.id));
        return page(r, posts, NEARBY_PAGE);
    }

    /**
     * A new post by the account (app/api/OriginalPostApi.sendOriginalPost): its content, in the topic that
     * submitToTopic names, at lat/lng when sent, with the linkInfo sent and the pictures of the uploaded pictureKeys
     * (an unknown key is 400); it goes first in the feeds. A post with neither text nor an
     * attachment (pictureKeys, videoKey, linkInfo) is 400. Answers OriginalPostResponse { data: the post }.
     */
    private StubServer.Response createPost(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String content = r.param("content");
        if ((content == null || content.trim().isEmpty()) && r.param("pictureKeys") == null
                && r.param("videoKey") == null && r.params.get("linkInfo") == null) {
            return StubServer.Response.error(400, "content required");
        }
        String topic = r.param("submitToTopic");
        JsonObject post;
        com.google.gson.JsonArray pictures;
        try {
            pictures = part(PostingMediaRoutes.class).pictures(r, r.params.get("pictureKeys"));
            if (r.params.get("poi") != null && part(PostingMediaRoutes.class).placeOf(r.params.get("poi")) == null) {
                return StubServer.Response.error(400, "no such place");
            }
            post = state.createPost(a, content == null ? "" : content, topic,
                    r.param("lat") == null ? null : Double.valueOf(r.param("lat")),
                    r.param("lng") == null ? null : Double.valueOf(r.param("lng")));
        } catch (IllegalArgumentException e) {
            return StubServer.Response.error(400, e.getMessage());
        }
        JsonObject o = success();
        synchronized (state) {
            if (pictures.size() > 0) post.add("pictures", pictures);
            if (r.params.get("linkInfo") != null) post.add("linkInfo", r.params.get("linkInfo").deepCopy());
            if (r.params.get("poi") != null) post.add("poi", part(PostingMediaRoutes.class).placeOf(r.params.get("poi")));
            o.add("data", post.deepCopy());
        }
        return StubServer.Response.ok(o);
    }

    /** The editor's suggestions (app/post/compose/PostSuggestionProvider): the topics the account joined; no places. */
    private StubServer.Response draftSuggestions(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray topics = new JsonArray();
        state.joinedTopics(a).forEach(t -> topics.add(t.deepCopy()));
        JsonObject o = success();
        o.add("topics", topics);
        o.add("pois", new JsonArray());
        return StubServer.Response.ok(o);
    }

    /**
     * The editor's highlights (app/highlight/HighlightRepository): a map of typed text to the entity it names. With
     * enableHashtag, each hashtag of the server that the text names followed by a space ("#name " to itself, the form
     * the editor marks); mentions are written by the editor itself from its pick list, so none is added here.
     */
    private StubServer.Response highlightEntities(StubServer.Request r) {
        if (state.byAccessToken(r.header(ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = success();
        JsonObject data = new JsonObject();
        String content = r.param("content");
        if ("true".equals(r.param("enableHashtag")) && content != null) {
            for (com.google.gson.JsonElement mark : state.hashtagMarks.apply(content)) {
                String name = mark.getAsJsonObject().get("title").getAsString() + " ";
                if (content.contains(name)) data.addProperty(name, name);
            }
        }
        if ("true".equals(r.param("enableMention")) && content != null) {
            for (ServerState.Account user : state.accounts()) {
                String name = "@" + user.screenName + " ";
                if (content.contains(name)) data.addProperty(name, name);
            }
        }
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    // ---- agreements (api/AgreementApi) ----

    private StubServer.Response agree(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String version = r.param("version");
        if (version == null || !version.matches("\\d+")) return StubServer.Response.error(400, "version required");
        a.agreedVersion = Math.max(a.agreedVersion, Integer.parseInt(version));
        return StubServer.Response.ok(success());
    }

    /** The current agreement while the account has not agreed to it; version 0 (nothing new) once it has. */
    private StubServer.Response checkAgreements(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = new JsonObject();
        if (a.agreedVersion < state.agreementVersion()) {
            o.addProperty("version", state.agreementVersion());
            o.addProperty("title", state.agreementTitle());
        } else {
            o.addProperty("version", 0);
        }
        return StubServer.Response.ok(o);
    }

    // ---- feed items ----

    /** A dismissed pop-up bulletin is consumed; other items are remembered as dismissed by the account. */
    private StubServer.Response dismiss(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String id = r.param("itemId");
        if (id == null) return StubServer.Response.error(400, "itemId required");
        if (!state.consumeBulletin(id)) a.dismissed.add(r.param("itemType") + ":" + id);
        return StubServer.Response.ok(success());
    }

    // ---- word filters (api/WordFilterApi) ----

    private StubServer.Response addFilterWord(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) return StubServer.Response.error(400, "content required");
        JsonObject o = success();
        o.add("data", state.addFilterWord(a, content.trim()).deepCopy());
        return StubServer.Response.ok(o);
    }

    private StubServer.Response listFilterWords(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        synchronized (state) {
            // The permanent words: those muted for a while carry their expiresAt (AccountSearchRoutes).
            a.filterWords.stream().filter(w -> w.get("expiresAt").getAsString().isEmpty()).forEach(w -> data.add(w.deepCopy()));
        }
        JsonObject o = success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    private StubServer.Response removeFilterWord(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String id = r.param("id");
        boolean removed;
        synchronized (state) {
            removed = a.filterWords.removeIf(w -> w.get("id").getAsString().equals(id));
        }
        return removed ? StubServer.Response.ok(success()) : StubServer.Response.error(404, "no such word");
    }

    // ---- shapes ----

    private StubServer.Response withTokens(JsonObject body, ServerState.Account a) {
        String[] tokens = state.issueTokens(a);
        return StubServer.Response.ok(body).header(ACCESS_TOKEN_HEADER, tokens[0]).header(REFRESH_TOKEN_HEADER, tokens[1]);
    }

    /** UserResponse: { user: User, isRegister, enabledFeatures, needSetPassword }. */
    static JsonObject userResponse(ServerState.Account a, boolean isRegister) {
        JsonObject user = new JsonObject();
        user.addProperty("id", a.id);
        user.addProperty("username", a.username);
        user.addProperty("screenName", a.screenName);
        user.addProperty("isLoginUser", a.loginUser);
        if (a.hasPhone()) {
            user.addProperty("areaCode", a.areaCode);
            user.addProperty("mobilePhoneNumber", a.phone);
        }
        // The account's picture (the app reads the avatar's address as a non-null string).
        user.add("avatarImage", a.avatarImage());
        // The avatar is changed from the album; the app tells of a limit of once in 30 days (the stand-in keeps no count).
        JsonObject album = new JsonObject();
        album.addProperty("title", "从相册选择");
        album.addProperty("link", "album");
        JsonArray selection = new JsonArray();
        selection.add(album);
        user.add("avatarSelection", selection);
        JsonObject restricted = new JsonObject();
        restricted.addProperty("limits", 30);
        user.add("restrictedAvatarChange", restricted);
        user.add("preferences", a.preferences.deepCopy());
        a.profile.entrySet().forEach(e -> user.add(e.getKey(), e.getValue().deepCopy()));
        // The counts the profile header shows.
        JsonObject stats = new JsonObject();
        stats.addProperty("followedCount", a.followers.size());
        stats.addProperty("followingCount", a.following.size());
        stats.addProperty("topicCreated", 0);
        stats.addProperty("topicSubscribed", a.subscribedTopics.size());
        stats.addProperty("highlightedPersonalUpdates", 0);
        stats.addProperty("liked", 0);
        stats.addProperty("respectedCount", 0);
        user.add("statsCount", stats);
        JsonObject o = new JsonObject();
        o.add("user", user);
        o.addProperty("isRegister", isRegister);
        JsonArray features = new JsonArray();
        a.enabledFeatures.forEach(features::add);
        o.add("enabledFeatures", features);
        o.addProperty("needSetPassword", a.loginUser && a.password == null);
        return o;
    }

    static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }
}
