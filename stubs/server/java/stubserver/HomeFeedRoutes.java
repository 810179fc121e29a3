// Stand-in API server (see StubServer), part home-feed-topics: joining and leaving topics (the subscription and the
// topic's subscriber count), a user's joined topics and the topics' discovery (ranked by members), the recommend feed and its dislike feedback, the teenager mode (its password, the account's "teen-mode" feature), answered from the request and ServerState.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HomeFeedRoutes implements Routes {

    private final ServerState state;

    HomeFeedRoutes(ServerState state) {
        this.state = state;
    }

    @Override
    public StubServer.Response serve(StubServer.Request r) {
        switch (r.path) {
            case "/users/topics/changeSubscriptionStatus":
                return changeSubscription(r);
            case "/topics/listSubscribed":
                return listSubscribed(r);
            case "/shortcuts/listTopping":
                return toppings(r);
            case "/topics/discovery/listTabs":
                return discoveryTabs(r);
            case "/topics/discovery/listTopics":
                return discoveryTopics(r);
            case "/recommendFeed/list":
                return recommendFeed(r);
            case "/recommendFeed/feedback":
                return feedback(r);
            case "/teenMode/on":
                return teenMode(r, true);
            case "/teenMode/off":
                return teenMode(r, false);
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

    /** The discovery's categories: this server keeps no categories, so its one tab ranks all topics ("hot"). */
    private StubServer.Response discoveryTabs(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonObject hot = new JsonObject();
        hot.addProperty("name", "推荐");
        hot.addProperty("alias", "hot");
        JsonArray tabs = new JsonArray();
        tabs.add(hot);
        JsonObject o = Api.success();
        o.add("data", tabs);
        return StubServer.Response.ok(o);
    }

    /** The topics of the category `type` ("hot": all topics, most members first), TOPICS_PAGE at a time. */
    private StubServer.Response discoveryTopics(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        if (!"hot".equals(r.param("type"))) return StubServer.Response.error(404, "no such category");
        List<JsonObject> topics = new ArrayList<>();
        synchronized (state) {
            state.allTopics().forEach(t -> topics.add(forViewer(state, a, t)));
        }
        topics.sort((x, y) -> Long.compare(y.get("subscribersCount").getAsLong(), x.get("subscribersCount").getAsLong()));
        return Api.page(r, topics, TOPICS_PAGE);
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

    /** The topic as the account sees it: whether it joined (subscribedStatusRawValue 1, else 0) and how many joined. */
    static JsonObject forViewer(ServerState state, ServerState.Account a, JsonObject topic) {
        String id = topic.get("id").getAsString();
        JsonObject o = topic.deepCopy();
        o.addProperty("subscribedStatusRawValue", a.subscribedTopics.contains(id) ? 1 : 0);
        o.addProperty("subscribersCount", state.accounts().stream().filter(x -> x.subscribedTopics.contains(id)).count());
        return o;
    }
}
