// Stand-in API server (see StubServer): the endpoints of the older API objects in com.weltatix.jike.model.api
// (part models), answered from the request and ServerState.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ModelsRoutes implements Routes {

    private final ServerState state;

    ModelsRoutes(ServerState state) {
        this.state = state;
    }

    @Override
    public StubServer.Response serve(StubServer.Request r) {
        switch (r.path) {
            case "/messages/get":
                return getMessage(r);
            case "/messages/listTopicMessages":
                return listTopicMessages(r);
            case "/topics/listGuideTopics":
                return listGuideTopics(r);
            default:
                return null;
        }
    }

    /** A post of the server's state as an older message: id, content, time, topic and its comment count. */
    private JsonObject message(JsonObject post) {
        JsonObject m = new JsonObject();
        String id = post.get("id").getAsString();
        m.addProperty("id", id);
        m.addProperty("content", post.get("content").getAsString());
        m.addProperty("createdAt", post.get("createdAt").getAsString());
        m.addProperty("commentCount", state.comments(id).size());
        if (post.has("topic")) m.add("topic", post.get("topic").deepCopy());
        return m;
    }

    private StubServer.Response getMessage(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonObject post = state.post(r.param("id"));
        if (post == null) return StubServer.Response.error(404, "消息不存在");
        JsonObject o = Api.success();
        o.add("data", message(post));
        return StubServer.Response.ok(o);
    }

    /** The messages of the topic topicId, newest first, limit at a time from skip on. */
    private StubServer.Response listTopicMessages(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        String topicId = r.param("topicId");
        List<JsonObject> inTopic = new ArrayList<>();
        for (JsonObject post : state.posts()) {
            if (post.has("topic") && post.getAsJsonObject("topic").get("id").getAsString().equals(topicId)) inTopic.add(post);
        }
        int skip = r.param("skip") == null ? 0 : Integer.parseInt(r.param("skip"));
        int limit = r.param("limit") == null ? inTopic.size() : Integer.parseInt(r.param("limit"));
        JsonArray data = new JsonArray();
        for (int i = skip; i < Math.min(inTopic.size(), skip + limit); i++) data.add(message(inTopic.get(i)));
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The topics that the guide offers (model.api TopicApi.getGuideTopics): all of them, most members first, as the account sees each. */
    private StubServer.Response listGuideTopics(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> topics = new ArrayList<>();
        synchronized (state) {
            state.allTopics().forEach(t -> topics.add(HomeFeedRoutes.forViewer(state, a, t)));
        }
        topics.sort((x, y) -> Long.compare(y.get("subscribersCount").getAsLong(), x.get("subscribersCount").getAsLong()));
        JsonArray data = new JsonArray();
        topics.forEach(data::add);
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }
}
