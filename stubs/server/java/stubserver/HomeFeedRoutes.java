// Stand-in API server (see StubServer), part home-feed-topics: joining and leaving topics (the subscription and the
// topic's subscriber count), answered from the request and ServerState.
package stubserver;

import com.google.gson.JsonObject;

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

    /** The topic as the account sees it: whether it joined (subscribedStatusRawValue 1, else 0) and how many joined. */
    static JsonObject forViewer(ServerState state, ServerState.Account a, JsonObject topic) {
        String id = topic.get("id").getAsString();
        JsonObject o = topic.deepCopy();
        o.addProperty("subscribedStatusRawValue", a.subscribedTopics.contains(id) ? 1 : 0);
        o.addProperty("subscribersCount", state.accounts().stream().filter(x -> x.subscribedTopics.contains(id)).count());
        return o;
    }
}
