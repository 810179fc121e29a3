// Stand-in API server (see StubServer), part home-feed-topics: joining and leaving topics (the subscription and the
// topic's subscriber count), a user's joined topics, a topic's members and the topics' discovery (ranked by members) and ranking (by members, posts, newness), the recommend feed and its dislike feedback, the followings feed (led by the server's banners), the care ("homemade") feed and its filter, the teenager mode (its password, the account's "teen-mode" feature), the hashtags (their page, its hot and square posts, suggestions while typing), liked posts and the browsing history's posts, a topic's live rooms, answered from the request and ServerState.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class HomeFeedRoutes implements Routes {

    private final ServerState state;

    HomeFeedRoutes(ServerState state) {
        this.state = state;
        state.hashtagMarks = this::hashtagMarks;
    }

    @Override
    public StubServer.Response serve(StubServer.Request r) {
        switch (r.path) {
            case "/users/topics/changeSubscriptionStatus":
                return changeSubscription(r);
            case "/topics/listSubscribed":
                return listSubscribed(r);
            case "/topics/get":
                return getTopic(r);
            case "/users/topics/list":
                return listTopics(r);
            case "/topics/listInvolvedUsers":
                return involvedUsers(r);
            case "/shortcuts/listTopping":
                return toppings(r);
            case "/topics/discovery/listTabs":
                return discoveryTabs(r);
            case "/topics/discovery/listTopics":
                return discoveryTopics(r);
            case "/topics/listRankTopics":
                return rankTopics(r);
            case "/packages/get":
                return getPackage(r);
            case "/homemadeFeed/filter/list":
                return careFilter(r);
            case "/homemadeFeed/filter/check":
                return careCheck(r);
            case "/homemadeFeed/filter/upsert":
                return careUpsert(r);
            case "/homemadeFeed/list":
                return careFeed(r);
            case "/personalUpdate/followingUpdates":
                return followingUpdates(r);
            case "/recommendFeed/list":
                return recommendFeed(r);
            case "/recommendFeed/feedback":
                return feedback(r);
            case "/teenMode/on":
                return teenMode(r, true);
            case "/teenMode/off":
                return teenMode(r, false);
            case "/originalPosts/like":
                return like(r, true);
            case "/originalPosts/unlike":
                return like(r, false);
            case "/browsingHistory/batchGet":
                return browsingHistory(r);
            case "/hashtag/getDetail":
                return hashtagDetail(r);
            case "/hashtag/listSuggestion":
                return hashtagSuggestions(r);
            case "/originalPosts/listHashtagHotPosts":
                return hashtagPosts(r, true);
            case "/originalPosts/listHashtagSquarePosts":
                return hashtagPosts(r, false);
            case "/lives/listByTopic":
                return topicLives(r);
            // Q&A (business/question CreateAnswerActivity)
            case "/answers/create":
                return createAnswer(r);
            default:
                return null;
        }
    }

    /** The account joins (subscribed true) or leaves the topic topicObjectId (app/api/TopicApi.changeSubscriptionStatus). */
    private StubServer.Response changeSubscription(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String id = r.param("topicObjectId");
        if (state.topic(id) == null) return StubServer.Response.error(404, "圈子不存在");
        synchronized (state) {
            if ("true".equals(r.param("subscribed"))) a.subscribedTopics.add(id);
            else a.subscribedTopics.remove(id);
        }
        return StubServer.Response.ok(Api.success());
    }

    static final int TOPICS_PAGE = 20;

    /** The topics the user `username` (a username or an account id) joined, in joining order, TOPICS_PAGE at a time. */
    private StubServer.Response listSubscribed(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String name = r.param("username");
        ServerState.Account user = name == null ? a : state.findByUsername(name);
        if (user == null) user = state.accounts().stream().filter(x -> x.id.equals(name)).findFirst().orElse(null);
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        List<JsonObject> topics = new ArrayList<>();
        synchronized (state) {
            state.joinedTopics(user).forEach(t -> topics.add(forViewer(state, a, t)));
        }
        return Api.page(r, topics, TOPICS_PAGE);
    }

    /** The topics topicIds in that order, or else all topics newest first, as the account sees them, limit at a time from skip on (app/api/TopicApi.listUserTopics). */
    private StubServer.Response listTopics(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<String> ids = r.list("topicIds");
        int skip = r.param("skip") == null ? 0 : Integer.parseInt(r.param("skip"));
        int limit = r.param("limit") == null ? TOPICS_PAGE : Integer.parseInt(r.param("limit"));
        JsonArray data = new JsonArray();
        synchronized (state) {
            List<JsonObject> topics = new ArrayList<>();
            if (ids.isEmpty()) state.allTopics().forEach(t -> topics.add(0, t));
            else ids.stream().map(state::topic).filter(t -> t != null).forEach(topics::add);
            for (int i = skip; i < Math.min(topics.size(), skip + limit); i++) data.add(forViewer(state, a, topics.get(i)));
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The topic id as the account sees it (TopicApi.fetchTopic). */
    private StubServer.Response getTopic(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject topic = state.topic(r.param("id"));
        if (topic == null) return StubServer.Response.error(404, "圈子不存在");
        JsonObject o = Api.success();
        o.add("data", forViewer(state, a, topic));
        return StubServer.Response.ok(o);
    }

    /** The members of the topic topicId (TopicApi.listInvolvedUsers), as users the account may follow, TOPICS_PAGE at a time. */
    private StubServer.Response involvedUsers(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String id = r.param("topicId");
        if (state.topic(id) == null) return StubServer.Response.error(404, "圈子不存在");
        return Api.page(r, members(state, a, id), TOPICS_PAGE);
    }

    /** The accounts that joined the topic id, each as a USER item with whether the viewer follows it. */
    private static List<JsonObject> members(ServerState state, ServerState.Account viewer, String id) {
        List<JsonObject> users = new ArrayList<>();
        synchronized (state) {
            for (ServerState.Account m : state.accounts()) {
                if (!m.subscribedTopics.contains(id)) continue;
                JsonObject user = Api.userResponse(m, false).getAsJsonObject("user");
                user.addProperty("type", "USER");
                user.addProperty("following", viewer.following.contains(m.id));
                users.add(user);
            }
        }
        return users;
    }

    /** How many topics an account may pin to the top of its topics. */
    static final int TOPPING_LIMIT = 10;

    /** The account's pinned topics (ShortcutsApi.listToppings): this server keeps no pins, so none, of TOPPING_LIMIT. */
    private StubServer.Response toppings(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonObject data = new JsonObject();
        data.addProperty("count", 0);
        data.addProperty("limit", TOPPING_LIMIT);
        data.add("shortcuts", new JsonArray());
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The discovery's categories: this server keeps no categories, so its tabs rank all topics: "hot" (most members first) and "new" (newest first). */
    private StubServer.Response discoveryTabs(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonArray tabs = new JsonArray();
        for (String[] t : new String[][]{{"推荐", "hot"}, {"最新", "new"}}) {
            JsonObject tab = new JsonObject();
            tab.addProperty("name", t[0]);
            tab.addProperty("alias", t[1]);
            tabs.add(tab);
        }
        JsonObject o = Api.success();
        o.add("data", tabs);
        return StubServer.Response.ok(o);
    }

    /** The topics of the category `type` ("hot": all topics, most members first; "new": all topics, newest first), TOPICS_PAGE at a time. */
    private StubServer.Response discoveryTopics(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        if (!"hot".equals(r.param("type")) && !"new".equals(r.param("type"))) return StubServer.Response.error(404, "no such category");
        List<JsonObject> topics = new ArrayList<>();
        synchronized (state) {
            state.allTopics().forEach(t -> topics.add(forViewer(state, a, t)));
        }
        if ("new".equals(r.param("type"))) java.util.Collections.reverse(topics);
        else topics.sort((x, y) -> Long.compare(y.get("subscribersCount").getAsLong(), x.get("subscribersCount").getAsLong()));
        return Api.page(r, topics, TOPICS_PAGE);
    }

    /**
     * The topic ranking's tab tabIndex (model/api/SimilarTopicApi.getRankTopics), whole in one answer: 0 most members
     * first, 1 most posts first, 2 newest first.
     */
    private StubServer.Response rankTopics(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> topics = new ArrayList<>();
        java.util.Map<String, Integer> posts = new java.util.HashMap<>();
        synchronized (state) {
            state.allTopics().forEach(t -> topics.add(forViewer(state, a, t)));
            for (JsonObject p : state.posts()) {
                if (p.has("topic")) posts.merge(p.getAsJsonObject("topic").get("id").getAsString(), 1, Integer::sum);
            }
        }
        switch (String.valueOf(r.param("tabIndex"))) {
            case "0":
                topics.sort((x, y) -> Long.compare(y.get("subscribersCount").getAsLong(), x.get("subscribersCount").getAsLong()));
                break;
            case "1":
                topics.sort((x, y) -> posts.getOrDefault(y.get("id").getAsString(), 0) - posts.getOrDefault(x.get("id").getAsString(), 0));
                break;
            case "2":
                java.util.Collections.reverse(topics);
                break;
            default:
                return StubServer.Response.error(404, "no such ranking");
        }
        JsonArray data = new JsonArray();
        topics.forEach(data::add);
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The topic packages by id: { id, packageId, name, intro, pictureUrl, topicIds }. */
    private final java.util.Map<String, JsonObject> packages = new java.util.LinkedHashMap<>();

    /** A topic package of the given topics of the server's state, in that order. */
    public synchronized JsonObject addPackage(String name, String intro, String... topicIds) {
        JsonObject p = new JsonObject();
        p.addProperty("id", "topic-package-" + (packages.size() + 1));
        p.addProperty("packageId", p.get("id").getAsString());
        p.addProperty("name", name);
        p.addProperty("intro", intro);
        JsonArray ids = new JsonArray();
        for (String id : topicIds) ids.add(id);
        p.add("topicIds", ids);
        packages.put(p.get("id").getAsString(), p);
        return p;
    }

    /** The package id with its topics as the account sees them (model.api.BannerApi.getPackage). */
    private StubServer.Response getPackage(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject p;
        synchronized (this) {
            p = packages.get(String.valueOf(r.param("id")));
            if (p != null) p = p.deepCopy();
        }
        if (p == null) return StubServer.Response.error(404, "no such package");
        JsonArray topics = new JsonArray();
        synchronized (state) {
            for (JsonElement id : p.remove("topicIds").getAsJsonArray()) {
                JsonObject t = state.topic(id.getAsString());
                if (t != null) topics.add(forViewer(state, a, t));
            }
        }
        p.add("topics", topics);
        JsonObject o = Api.success();
        o.add("data", p);
        return StubServer.Response.ok(o);
    }

    /** A live room (ServerState.addLive) that the account hosts in the topic: the room holds the topic. */
    public JsonObject addTopicLive(ServerState.Account host, String title, String topicId) {
        synchronized (state) {
            JsonObject live = state.addLive(host, title);
            live.add("topic", state.topic(topicId).deepCopy());
            return live;
        }
    }

    /** The live rooms held in the topic topicId, newest first, 20 at a time (pn.LiveApi.topicLiveRooms). */
    private StubServer.Response topicLives(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        String id = r.param("topicId");
        if (id == null || state.topic(id) == null) return StubServer.Response.error(404, "圈子不存在");
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject live : state.lives()) {
            if (live.has("topic") && id.equals(live.getAsJsonObject("topic").get("id").getAsString())) lives.add(live);
        }
        return Api.page(r, lives, 20);
    }

    /** The banners an operator published, in order (each a Banner: picture and link). */
    private final List<JsonObject> banners = new ArrayList<>();

    /** A banner showing the picture and opening the link; it goes last in the followings feed's banner row. */
    public synchronized JsonObject addBanner(String pictureUrl, String url) {
        JsonObject b = new JsonObject();
        b.addProperty("type", "BANNER");
        b.addProperty("id", "banner-" + (banners.size() + 1));
        b.addProperty("url", url);
        JsonObject picture = new JsonObject();
        picture.addProperty("picUrl", pictureUrl);
        b.add("picture", picture);
        banners.add(b);
        return b;
    }

    /** The row (BANNER_SECTION) of the banners that the account did not close, or null when none is left. */
    private synchronized JsonObject bannerRow(ServerState.Account a) {
        JsonArray shown = new JsonArray();
        for (JsonObject b : banners) if (!a.dismissed.contains("BANNER:" + b.get("id").getAsString())) shown.add(b.deepCopy());
        if (shown.size() == 0) return null;
        JsonObject row = new JsonObject();
        row.addProperty("type", "BANNER_SECTION");
        row.addProperty("id", "banners");
        row.add("items", shown);
        return row;
    }

    /**
     * The recommend feed (app/api/RecommendFeedApi.listRecommendFeed): the posts in a topic, newest first, less those
     * the account disliked and those in topics it disliked, Api.NEARBY_PAGE at a time; each carries its dislike menu,
     * whose reasons name the post and its topic.
     */
    private StubServer.Response recommendFeed(StubServer.Request r) {
        if (!"POST".equals(r.method)) return StubServer.Response.error(405, "POST only");
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> posts = new ArrayList<>();
        synchronized (state) {
            for (JsonObject p : state.posts()) {
                if (!p.has("topic")) continue;
                JsonObject topic = p.getAsJsonObject("topic");
                String id = p.get("id").getAsString();
                if (a.dismissed.contains("ORIGINAL_POST:" + id) || a.dismissed.contains("TOPIC:" + topic.get("id").getAsString())) continue;
                JsonObject menu = new JsonObject();
                menu.addProperty("title", "不感兴趣");
                menu.addProperty("subtitle", "减少这类内容");
                JsonArray reasons = new JsonArray();
                reasons.add(reason("不想看这条动态", "ORIGINAL_POST", id));
                reasons.add(reason("不想看「" + topic.get("content").getAsString() + "」的内容", "TOPIC", topic.get("id").getAsString()));
                menu.add("reasons", reasons);
                JsonObject post = p.deepCopy();
                post.add("dislikeMenu", menu);
                posts.add(post);
            }
        }
        return Api.page(r, posts, Api.NEARBY_PAGE);
    }

    /** How many accounts the followings feed suggests following. */
    static final int SUGGESTED_USERS = 3;

    /**
     * The followings feed (app/api/PersonalUpdateRequests.followingUpdates): the banner row, then the posts of the accounts the account
     * follows and has not muted, newest first, led by cards (RECOMMEND_USER_FEED) that suggest following up to
     * SUGGESTED_USERS other accounts that posted (newest poster first; not the account itself, not one it follows,
     * blocked or dismissed), then a card (PERSONAL_UPDATE, SUBSCRIBE_TOPIC) for each followed account that joined
     * topics, naming them all, Api.NEARBY_PAGE items at a time.
     */
    private StubServer.Response followingUpdates(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> items = new ArrayList<>();
        JsonObject banners = bannerRow(a);
        if (banners != null) items.add(banners);
        synchronized (state) {
            java.util.Set<String> suggested = new java.util.LinkedHashSet<>();
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : state.posts()) {
                String author = p.getAsJsonObject("user").get("id").getAsString();
                if (a.following.contains(author)) {
                    if (!a.muting.contains(author)) posts.add(p);
                } else if (!author.equals(a.id) && !a.blocking.contains(author) && !a.dismissed.contains("USER:" + author)
                        && suggested.size() < SUGGESTED_USERS) {
                    suggested.add(author);
                }
            }
            for (String id : suggested) {
                JsonObject user = Api.userResponse(state.findById(id), false).getAsJsonObject("user");
                user.addProperty("following", false);
                JsonObject card = new JsonObject();
                card.addProperty("id", "suggested-" + id);
                card.addProperty("type", "RECOMMEND_USER_FEED");
                card.add("user", user);
                items.add(card);
            }
            for (String id : a.following) {
                ServerState.Account f = state.findById(id);
                if (f == null || a.muting.contains(id) || f.subscribedTopics.isEmpty()) continue;
                JsonObject user = Api.userResponse(f, false).getAsJsonObject("user");
                JsonObject card = new JsonObject();
                card.addProperty("id", "subscribed-" + id);
                card.addProperty("type", "PERSONAL_UPDATE");
                card.addProperty("action", "SUBSCRIBE_TOPIC");
                JsonArray users = new JsonArray();
                users.add(user);
                card.add("users", users);
                JsonArray usernames = new JsonArray();
                usernames.add(user.get("username"));
                card.add("usernames", usernames);
                JsonArray ids = new JsonArray();
                JsonArray topics = new JsonArray();
                for (JsonObject t : state.joinedTopics(f)) {
                    ids.add(t.get("id"));
                    topics.add(forViewer(state, a, t));
                }
                card.add("topicIds", ids);
                card.add("topics", topics);
                items.add(card);
            }
            items.addAll(posts);
        }
        return Api.page(r, items, Api.NEARBY_PAGE);
    }

    private static JsonObject reason(String text, String type, String id) {
        JsonObject payload = new JsonObject();
        payload.addProperty("type", type);
        payload.addProperty("id", id);
        JsonObject reason = new JsonObject();
        reason.addProperty("text", text);
        reason.add("payload", payload);
        return reason;
    }

    /** A dislike reason's payload (RecommendFeedApi.sendFeedback): its item ("TYPE:id") is dismissed for the account. */
    private StubServer.Response feedback(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonElement payload = r.params.get("payload");
        if (payload == null || !payload.isJsonObject() || !payload.getAsJsonObject().has("id")) {
            return StubServer.Response.error(400, "payload required");
        }
        JsonObject p = payload.getAsJsonObject();
        synchronized (state) {
            a.dismissed.add(p.get("type").getAsString() + ":" + p.get("id").getAsString());
        }
        return StubServer.Response.ok(Api.success());
    }

    /** Each account's care filter (app/api/HomemadeFeedRequests): topic ids, usernames (the app's User.id()) and keywords, by account id. */
    private final java.util.Map<String, List<List<String>>> careFilters = new java.util.HashMap<>();

    private List<List<String>> filterOf(ServerState.Account a) {
        return careFilters.computeIfAbsent(a.id, k -> List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
    }

    /** ExploreFilterResponse: the account's one filter { id, topics, noticeUsers, keywords }. */
    private StubServer.Response careFilter(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject filter = new JsonObject();
        synchronized (state) {
            List<List<String>> f = filterOf(a);
            filter.addProperty("id", "care-" + a.id);
            JsonArray topics = new JsonArray();
            f.get(0).forEach(id -> topics.add(forViewer(state, a, state.topic(id))));
            filter.add("topics", topics);
            JsonArray users = new JsonArray();
            for (String id : f.get(1)) {
                state.accounts().stream().filter(x -> x.username.equals(id)).findFirst()
                        .ifPresent(u -> users.add(Api.userResponse(u, false).get("user")));
            }
            filter.add("noticeUsers", users);
            JsonArray keywords = new JsonArray();
            f.get(2).forEach(keywords::add);
            filter.add("keywords", keywords);
        }
        JsonArray data = new JsonArray();
        data.add(filter);
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** Whether the item may join the filter: a topic or user that exists, or a keyword that is not blank. */
    private StubServer.Response careCheck(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        String id = r.param("id");
        String type = r.param("type");
        boolean ok = id != null && ("TOPIC".equals(type) ? state.topic(id) != null
                : "USER".equals(type) ? state.accounts().stream().anyMatch(x -> x.username.equals(id))
                : !id.trim().isEmpty());
        return ok ? StubServer.Response.ok(Api.success()) : StubServer.Response.error(400, "无法添加");
    }

    /** Replaces the account's filter with the topics, users and keywords sent; unknown topics or users are 400. */
    private StubServer.Response careUpsert(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<String> topics = r.list("topicIds");
        List<String> users = r.list("userIds");
        synchronized (state) {
            for (String t : topics) if (state.topic(t) == null) return StubServer.Response.error(400, "圈子不存在");
            for (String u : users) if (state.accounts().stream().noneMatch(x -> x.username.equals(u))) return StubServer.Response.error(400, "用户不存在");
            careFilters.put(a.id, List.of(new ArrayList<>(topics), new ArrayList<>(users), new ArrayList<>(r.list("keywords"))));
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The care feed: the posts in the filter's topics, by its users or containing one of its keywords, newest first. */
    private StubServer.Response careFeed(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> posts = new ArrayList<>();
        synchronized (state) {
            List<List<String>> f = filterOf(a);
            for (JsonObject p : state.posts()) {
                boolean inTopic = p.has("topic") && f.get(0).contains(p.getAsJsonObject("topic").get("id").getAsString());
                boolean byUser = f.get(1).contains(p.getAsJsonObject("user").get("username").getAsString());
                boolean hasKeyword = f.get(2).stream().anyMatch(k -> p.get("content").getAsString().contains(k));
                if (inTopic || byUser || hasKeyword) posts.add(p);
            }
        }
        return Api.page(r, posts, Api.NEARBY_PAGE);
    }

    /** The teenager mode's password of each account that turned it on, by account id. */
    private final java.util.Map<String, String> teenPasswords = new java.util.HashMap<>();

    /**
     * Turns the account's teenager mode on with a password of 4 digits (api/OtherApi.teenModeOn), or off with the
     * same password (400 for another); while on, the account's enabledFeatures hold "teen-mode".
     */
    private StubServer.Response teenMode(StubServer.Request r, boolean on) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String password = r.param("password");
        synchronized (state) {
            if (on) {
                if (password == null || !password.matches("\\d{4}")) return StubServer.Response.error(400, "密码须为4位数字");
                teenPasswords.put(a.id, password);
                a.enabledFeatures.add("teen-mode");
            } else {
                if (!a.enabledFeatures.contains("teen-mode") || !teenPasswords.get(a.id).equals(password)) {
                    return StubServer.Response.error(400, "密码错误");
                }
                teenPasswords.remove(a.id);
                a.enabledFeatures.remove("teen-mode");
            }
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The hashtags by id: { id, content (without its '#'), description }. */
    private final java.util.Map<String, JsonObject> hashtags = new java.util.LinkedHashMap<>();

    /** A new hashtag; the posts whose content holds '#' and its content carry it, and link it in their text. */
    public JsonObject addHashtag(String content, String description) {
        JsonObject tag = new JsonObject();
        synchronized (this) {
            tag.addProperty("id", "hashtag-" + (hashtags.size() + 1));
            tag.addProperty("content", content);
            tag.addProperty("description", description);
            hashtags.put(tag.get("id").getAsString(), tag);
        }
        synchronized (state) {
            for (JsonObject p : state.posts()) p.add("urlsInText", hashtagMarks(p.get("content").getAsString()));
        }
        return tag;
    }

    /**
     * The links of a post's text to the hashtags it names ('#' and the hashtag's content), each to the hashtag's page,
     * in the text's order; where two names start at one place, the longer.
     */
    synchronized JsonArray hashtagMarks(String content) {
        java.util.TreeMap<Integer, JsonObject> at = new java.util.TreeMap<>();
        for (JsonObject tag : hashtags.values()) {
            String name = "#" + tag.get("content").getAsString();
            for (int i = content.indexOf(name); i >= 0; i = content.indexOf(name, i + 1)) {
                if (at.containsKey(i) && at.get(i).get("title").getAsString().length() >= name.length()) continue;
                JsonObject mark = new JsonObject();
                mark.addProperty("originalUrl", name);
                mark.addProperty("title", name);
                mark.addProperty("url", "jike://page.jk/hashtag/" + tag.get("id").getAsString());
                at.put(i, mark);
            }
        }
        JsonArray marks = new JsonArray();
        int end = 0;
        for (java.util.Map.Entry<Integer, JsonObject> e : at.entrySet()) {
            if (e.getKey() < end) continue;
            marks.add(e.getValue());
            end = e.getKey() + e.getValue().get("title").getAsString().length();
        }
        return marks;
    }

    /** HashTagApi.listHashTagSuggestions: the hashtags whose content holds the typed content (all for none). */
    private synchronized StubServer.Response hashtagSuggestions(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        String typed = r.param("content") == null ? "" : r.param("content");
        JsonArray data = new JsonArray();
        for (JsonObject tag : hashtags.values()) {
            if (tag.get("content").getAsString().contains(typed)) data.add(tag);
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The posts that carry the hashtag, newest first. */
    private List<JsonObject> postsOf(JsonObject tag) {
        String mark = "#" + tag.get("content").getAsString();
        List<JsonObject> posts = state.posts();
        posts.removeIf(p -> !p.get("content").getAsString().contains(mark));
        return posts;
    }

    /**
     * HashTag (app/api/HashTagApi.getHashTagDetail): the hashtag with its count of posts, the topics of its posts
     * (relatedTopics, as the account sees them) and its two tabs, the square (newest posts) first.
     */
    private StubServer.Response hashtagDetail(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject data;
        synchronized (this) {
            JsonObject tag = hashtags.get(r.param("id"));
            if (tag == null) return StubServer.Response.error(404, "话题不存在");
            data = tag.deepCopy();
        }
        data.addProperty("type", "HASHTAG");
        List<JsonObject> posts = postsOf(data);
        data.addProperty("statsText", posts.size() + " 条动态");
        JsonArray related = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        synchronized (state) {
            for (JsonObject p : posts) {
                if (p.has("topic") && seen.add(p.getAsJsonObject("topic").get("id").getAsString())) {
                    related.add(forViewer(state, a, state.topic(p.getAsJsonObject("topic").get("id").getAsString())));
                }
            }
        }
        data.add("relatedTopics", related);
        JsonArray tabs = new JsonArray();
        for (String[] t : new String[][]{{"square", "广场"}, {"hot", "热门"}}) {
            JsonObject tab = new JsonObject();
            tab.addProperty("type", t[0]);
            tab.addProperty("name", t[1]);
            tabs.add(tab);
        }
        data.add("tabs", tabs);
        data.addProperty("entryTab", "square");
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The hashtag hashtagId's posts, newest first (square) or most commented first (hot), Api.NEARBY_PAGE at a time. */
    private StubServer.Response hashtagPosts(StubServer.Request r, boolean hot) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonObject tag;
        synchronized (this) {
            tag = hashtags.get(r.param("hashtagId"));
        }
        if (tag == null) return StubServer.Response.error(404, "话题不存在");
        List<JsonObject> posts = postsOf(tag);
        if (hot) {
            java.util.Map<String, Integer> comments = new java.util.HashMap<>();
            posts.forEach(p -> comments.put(p.get("id").getAsString(), state.comments(p.get("id").getAsString()).size()));
            posts.sort((x, y) -> comments.get(y.get("id").getAsString()) - comments.get(x.get("id").getAsString()));
        }
        return Api.page(r, posts, Api.NEARBY_PAGE);
    }

    /** The accounts that like each post, by post id. */
    private final java.util.Map<String, java.util.Set<String>> likes = new java.util.HashMap<>();

    /** The account likes (or no longer likes) the post id (app/api/ResourceApi.likeMessage). */
    private StubServer.Response like(StubServer.Request r, boolean like) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String id = r.param("id");
        if (state.post(id) == null) return StubServer.Response.error(404, "动态不存在");
        synchronized (this) {
            java.util.Set<String> by = likes.computeIfAbsent(id, k -> new java.util.HashSet<>());
            if (like) by.add(a.id);
            else by.remove(a.id);
        }
        return StubServer.Response.ok(Api.success());
    }

    /** Whether the account likes the post id. */
    public synchronized boolean likes(ServerState.Account a, String id) {
        return likes.getOrDefault(id, java.util.Set.of()).contains(a.id);
    }

    /** The posts of the browsing history (app/api/MiscRequests.batchGetBrowsingHistory), in the order of the ids sent; gone posts are left out. */
    private StubServer.Response browsingHistory(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        for (String id : r.list("ids")) {
            JsonObject post = state.post(id);
            if (post != null) data.add(post.deepCopy());
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The topic as the account sees it: whether it joined (subscribedStatusRawValue 1, else 0) and how many joined. */
    static JsonObject forViewer(ServerState state, ServerState.Account a, JsonObject topic) {
        String id = topic.get("id").getAsString();
        JsonObject o = topic.deepCopy();
        o.addProperty("subscribedStatusRawValue", a.subscribedTopics.contains(id) ? 1 : 0);
        o.addProperty("subscribersCount", state.accounts().stream().filter(x -> x.subscribedTopics.contains(id)).count());
        // The header's members row (InvolvedUser): the first members' avatars and a line that opens the members' list.
        List<JsonObject> members = members(state, a, id);
        if (!members.isEmpty()) {
            JsonArray users = new JsonArray();
            members.stream().limit(3).forEach(users::add);
            JsonObject bulletin = new JsonObject();
            bulletin.addProperty("content", "圈子成员 " + members.size());
            bulletin.addProperty("link", "jike://page.jk/topic/involvedUsers?id=" + id);
            JsonObject involved = new JsonObject();
            involved.add("users", users);
            involved.add("bulletin", bulletin);
            o.add("involvedUsers", involved);
        }
        return o;
    }

    // Q&A (business/question CreateAnswerActivity): the questions and the answers written to them.
    private final List<JsonObject> questions = new ArrayList<>();
    private final List<JsonObject> answers = new ArrayList<>();

    /** A question of the account with the title; it has no answers yet. */
    public synchronized JsonObject addQuestion(ServerState.Account author, String title) {
        JsonObject q = new JsonObject();
        q.addProperty("id", "question-" + (questions.size() + 1));
        q.addProperty("type", "QUESTION");
        q.addProperty("title", title);
        q.addProperty("answerCount", 0);
        q.add("user", ServerState.userRef(author));
        questions.add(q);
        return q;
    }

    /** The answers written to the question, oldest first. */
    public synchronized List<JsonObject> answers(String questionId) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject answer : answers) if (answer.get("questionId").getAsString().equals(questionId)) of.add(answer);
        return of;
    }

    /** The account answers the question questionId with the rich text content (blocks of text, entities for pictures); answers { data: answer }. */
    private StubServer.Response createAnswer(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String questionId = r.param("questionId");
        JsonElement content = r.params.get("content");
        if (content == null || !content.isJsonObject() || content.getAsJsonObject().getAsJsonArray("blocks") == null
                || content.getAsJsonObject().getAsJsonArray("blocks").size() == 0) return StubServer.Response.error(400, "回答不能为空");
        JsonObject answer = new JsonObject();
        synchronized (this) {
            JsonObject question = questions.stream().filter(q -> q.get("id").getAsString().equals(questionId)).findFirst().orElse(null);
            if (question == null) return StubServer.Response.error(404, "问题不存在");
            answer.addProperty("id", "answer-" + (answers.size() + 1));
            answer.addProperty("type", "ANSWER");
            answer.addProperty("questionId", questionId);
            answer.addProperty("syncToPersonalUpdate", "true".equals(r.param("syncToPersonalUpdate")));
            answer.add("richtextContent", content.deepCopy());
            answer.add("user", ServerState.userRef(a));
            answers.add(answer);
            question.addProperty("answerCount", question.get("answerCount").getAsInt() + 1);
        }
        JsonObject o = Api.success();
        o.add("data", answer);
        return StubServer.Response.ok(o);
    }
}
