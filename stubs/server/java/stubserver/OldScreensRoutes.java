// Stand-in API server (see StubServer): the endpoints of the oldest screens (part old-screens), answered from the
// request, ServerState and the categories this class keeps.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OldScreensRoutes implements Routes {

    private final ServerState state;
    /** Category names and the ids of the topics filed under each, in order of creation. */
    private final Map<String, List<String>> categories = new LinkedHashMap<>();
    /** Topic packages (the older banners), newest first. */
    private final List<JsonObject> packages = new ArrayList<>();
    /** Daily issues, newest first. */
    private final List<JsonObject> dailies = new ArrayList<>();
    /** Recommendation experiments (the debug screen's), each with the names of its groups, in order of creation. */
    private final Map<String, List<String>> experiments = new LinkedHashMap<>();

    private static final java.time.format.DateTimeFormatter PRETTY_TIME =
            java.time.format.DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(java.time.ZoneOffset.UTC);

    OldScreensRoutes(ServerState state) {
        this.state = state;
    }

    /** A topic category holding the given topics of the server's state; its id (its position, from 1). */
    public synchronized int addCategory(String name, String... topicIds) {
        categories.put(name, new ArrayList<>(List.of(topicIds)));
        return new ArrayList<>(categories.keySet()).indexOf(name) + 1;
    }

    /** A topic package (an older banner) with its name and picture; it goes first in the list. */
    public synchronized JsonObject addPackage(String name, String pictureUrl) {
        JsonObject p = new JsonObject();
        p.addProperty("id", "package-" + (packages.size() + 1));
        p.addProperty("name", name);
        p.addProperty("pictureUrl", pictureUrl);
        packages.add(0, p);
        return p;
    }

    /** A daily issue with its title, picture and date (as the server writes times, e.g. 2026-12-17T08:00:00.000Z); it goes first in the list. */
    public synchronized JsonObject addDaily(String title, String pictureUrl, String date) {
        JsonObject d = new JsonObject();
        d.addProperty("id", "daily-" + (dailies.size() + 1));
        d.addProperty("title", title);
        d.addProperty("picture", pictureUrl);
        d.addProperty("date", date);
        dailies.add(0, d);
        return d;
    }

    /** A message of a daily issue (the older daily screen lists them): its content, the server's topic it came from, a comment line. */
    public synchronized void addDailyMessage(JsonObject daily, String content, JsonObject topic, String comments) {
        if (!daily.has("messages")) daily.add("messages", new JsonArray());
        JsonObject m = new JsonObject();
        m.addProperty("id", daily.get("id").getAsString() + "-" + (daily.getAsJsonArray("messages").size() + 1));
        m.addProperty("content", content);
        m.addProperty("comments", comments);
        m.add("topic", topic.deepCopy());
        daily.getAsJsonArray("messages").add(m);
    }

    /** A recommendation experiment that the server runs, with its groups. */
    public synchronized void addRecommendTest(String experimentName, String... groupNames) {
        experiments.put(experimentName, new ArrayList<>(List.of(groupNames)));
    }

    @Override
    public StubServer.Response serve(StubServer.Request r) {
        switch (r.path) {
            case "/categories/list":
                return listCategories(r);
            case "/packages/list":
                return page(r, packages);
            case "/categories/listTopics":
                return page(r, categoryTopics(r.param("categoryId")));
            case "/dailies/list":
                return page(r, dailies);
            case "/dailies/get":
                return getDaily(r);
            case "/messages/listPopular":
                return page(r, popularMessages());
            case "/debug/recommendTests/list":
                return listRecommendTests(r);
            case "/comments/listConversation":
                return listConversation(r);
            case "/comments/listOlder":
                return listComments(r);
            case "/topics/searchOlder":
                return page(r, search(state.allTopics(), r.param("keyword")));
            case "/messages/listTopicHistory":
                return topicHistory(r);
            // old guides: the guide pager's tags, their topics and the topics kept
            case "/hobbyTags/list":
                return listHobbyTags(r);
            case "/hobbyTags/listTopics":
                return listHobbyTagTopics(r);
            case "/users/topics/subscribeGuideTopics":
                return subscribeGuideTopics(r);
            case "/messages/searchOlder":
                return page(r, search(newestFirst(popularMessages()), r.param("keyword")));
            // older video screen (ui/activity/VideoActivity)
            case "/videos/fetchUrl":
                return fetchVideoUrl(r);
            default:
                return null;
        }
    }

    /** older video screen: where the video of the post that a link opens plays from ({ url }); the link's last segment is the post's id. */
    private StubServer.Response fetchVideoUrl(StubServer.Request r) {
        String link = r.param("url") == null ? "" : r.param("url").replaceAll("[?#].*", "");
        JsonObject post = state.post(link.substring(link.lastIndexOf('/') + 1));
        if (post == null || !post.has("video")) return StubServer.Response.error(404, "no such video");
        JsonObject o = new JsonObject();
        o.addProperty("url", PostingMediaRoutes.fileUrl(r, post.getAsJsonObject("video").get("key").getAsString()));
        return StubServer.Response.ok(o);
    }

    /** Every category: its id (position), name, and the count and content of those of its topics the server holds. */
    private synchronized StubServer.Response listCategories(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        for (Map.Entry<String, List<String>> e : categories.entrySet()) {
            JsonArray topics = new JsonArray();
            for (JsonObject t : state.allTopics()) {
                if (e.getValue().contains(t.get("id").getAsString())) topics.add(t.deepCopy());
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", data.size() + 1);
            c.addProperty("name", e.getKey());
            c.addProperty("count", topics.size());
            c.add("topics", topics);
            data.add(c);
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The topic packages or daily issues, newest first, limit at a time from skip on. */
    private synchronized StubServer.Response page(StubServer.Request r, List<JsonObject> items) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        int skip = r.param("skip") == null ? 0 : Integer.parseInt(r.param("skip"));
        int limit = r.param("limit") == null ? items.size() : Integer.parseInt(r.param("limit"));
        JsonArray data = new JsonArray();
        for (int i = skip; i < Math.min(items.size(), skip + limit); i++) data.add(items.get(i).deepCopy());
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The daily issue at index (0: the newest), with the count of issues (the older daily screen's route, a path chosen here). */
    private synchronized StubServer.Response getDaily(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        int index = Integer.parseInt(r.param("index"));
        if (index < 0 || index >= dailies.size()) return StubServer.Response.error(404, "没有这篇日报");
        JsonObject o = Api.success();
        o.add("data", dailies.get(index).deepCopy());
        o.addProperty("count", dailies.size());
        return StubServer.Response.ok(o);
    }

    /**
     * The conversation of the message messageId in the thread threadId (the older comment conversation's route, a path
     * chosen here): the thread's first comment, then its replies, oldest first, in the older comment form, limit at a
     * time after the comment loadMoreKey (empty: from the start).
     */
    private StubServer.Response listConversation(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        String thread = r.param("threadId");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : state.comments(r.param("messageId"))) {
            String id = c.get("id").getAsString();
            if (id.equals(thread) || (c.has("threadId") && c.get("threadId").getAsString().equals(thread))) items.add(olderComment(c));
        }
        String last = r.param("loadMoreKey");
        int from = 0;
        for (int i = 0; last != null && !last.isEmpty() && i < items.size(); i++) {
            if (items.get(i).get("commentId").getAsString().equals(last)) from = i + 1;
        }
        int limit = r.param("limit") == null ? items.size() : Integer.parseInt(r.param("limit"));
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + limit); i++) data.add(items.get(i));
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /**
     * The comments on the message messageId (the older comment screen's route, a path chosen here), in the older comment
     * form: the newest first, limit at a time after the comment loadMoreKey (empty: from the start); the first page
     * also gives the hot ones, the liked comments, the most liked first, three at most.
     */
    private StubServer.Response listComments(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> latest = new ArrayList<>(state.comments(r.param("messageId")));
        java.util.Collections.reverse(latest);
        String last = r.param("loadMoreKey");
        int from = 0;
        for (int i = 0; last != null && !last.isEmpty() && i < latest.size(); i++) {
            if (latest.get(i).get("id").getAsString().equals(last)) from = i + 1;
        }
        int limit = r.param("limit") == null ? latest.size() : Integer.parseInt(r.param("limit"));
        JsonArray data = new JsonArray(), hot = new JsonArray();
        for (int i = from; i < Math.min(latest.size(), from + limit); i++) data.add(olderComment(latest.get(i)));
        if (from == 0) {
            latest.stream().filter(c -> c.has("likeCount") && c.get("likeCount").getAsInt() > 0)
                    .sorted(java.util.Comparator.comparingInt(c -> -c.get("likeCount").getAsInt())).limit(3)
                    .forEach(c -> hot.add(olderComment(c)));
        }
        JsonObject o = Api.success();
        o.add("data", data);
        o.add("hotComments", hot);
        return StubServer.Response.ok(o);
    }

    /** A comment of the server's state in the older form (model.bean.CommentBean): commentId, likes, its time as shown, its author, its reply target. */
    private JsonObject olderComment(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", c.get("id").getAsString());
        o.addProperty("content", c.get("content").getAsString());
        o.addProperty("prettyCreateAt", PRETTY_TIME.format(java.time.Instant.parse(c.get("createdAt").getAsString())));
        o.addProperty("likes", c.has("likeCount") ? c.get("likeCount").getAsInt() : 0);
        JsonObject user = c.getAsJsonObject("user"), author = new JsonObject();
        author.addProperty("username", user.get("username").getAsString());
        author.addProperty("screenName", user.get("screenName").getAsString());
        com.google.gson.JsonElement avatar = user.has("avatarImage") ? user.getAsJsonObject("avatarImage").get("picUrl") : null;
        if (avatar != null && avatar.isJsonPrimitive()) author.addProperty("profileImageUrl", avatar.getAsString());
        o.add("user", author);
        if (c.has("threadId")) o.addProperty("threadId", c.get("threadId").getAsString());
        if (c.has("replyToComment")) o.add("replyToComment", olderComment(c.getAsJsonObject("replyToComment")));
        return o;
    }

    /** The topics of the server's state filed under the category that categoryId (its position, from 1) names, or under any with none named. */
    private synchronized List<JsonObject> categoryTopics(String categoryId) {
        List<JsonObject> topics = new ArrayList<>();
        int id = categoryId == null ? 0 : Integer.parseInt(categoryId);
        if (categoryId != null && (id < 1 || id > categories.size())) return topics;
        // With no categoryId (the entry of all categories, asked by its ref) the topics filed under any category.
        List<String> ids = new ArrayList<>();
        if (categoryId == null) categories.values().forEach(ids::addAll);
        else ids = new ArrayList<>(categories.values()).get(id - 1);
        for (JsonObject t : state.allTopics()) {
            if (ids.contains(t.get("id").getAsString())) topics.add(t);
        }
        return topics;
    }

    /** The posts of the server's state as older messages, the most commented first; a message's popularity is its comment count. */
    /** The older search routes' answer (paths chosen here, as no file names one): the items whose content holds the keyword. */
    private static List<JsonObject> search(List<JsonObject> items, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (keyword != null && item.get("content").getAsString().contains(keyword)) found.add(item);
        }
        return found;
    }

    /**
     * The older topic history (model.api MessageApi.getMessages; a path chosen here, as no file names one): the posts of
     * the topic topicId as older messages, newest first, limit of them after the one loadMoreKey names; a message's
     * number counts the server's posts in order of creation.
     */
    private StubServer.Response topicHistory(StubServer.Request r) {
        List<JsonObject> posts = newestFirst(state.posts());
        List<JsonObject> messages = new ArrayList<>();
        for (int i = 0; i < posts.size(); i++) {
            JsonObject post = posts.get(i);
            if (!post.has("topic") || !post.getAsJsonObject("topic").get("id").getAsString().equals(r.param("topicId"))) continue;
            JsonObject m = new JsonObject();
            m.addProperty("id", post.get("id").getAsString());
            m.addProperty("messageId", posts.size() - i);
            m.addProperty("content", post.get("content").getAsString());
            m.addProperty("createdAt", post.get("createdAt").getAsString());
            m.addProperty("topic", r.param("topicId"));
            messages.add(m);
        }
        String key = r.param("loadMoreKey");
        int after = 0;
        for (int i = 0; key != null && i < messages.size(); i++) {
            if (messages.get(i).get("id").getAsString().equals(key)) after = i + 1;
        }
        return page(r, messages.subList(after, messages.size()));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> messages) {
        messages.sort((x, y) -> y.get("createdAt").getAsString().compareTo(x.get("createdAt").getAsString()));
        return messages;
    }

    private List<JsonObject> popularMessages() {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject post : state.posts()) {
            JsonObject m = new JsonObject();
            m.addProperty("id", post.get("id").getAsString());
            m.addProperty("content", post.get("content").getAsString());
            m.addProperty("createdAt", post.get("createdAt").getAsString());
            m.addProperty("popularity", state.comments(post.get("id").getAsString()).size());
            messages.add(m);
        }
        messages.sort((x, y) -> y.get("popularity").getAsInt() - x.get("popularity").getAsInt());
        return messages;
    }

    /** Every experiment, a bare array: its name and its groups (each with its name). */
    private synchronized StubServer.Response listRecommendTests(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        for (Map.Entry<String, List<String>> e : experiments.entrySet()) {
            JsonArray groups = new JsonArray();
            for (String name : e.getValue()) {
                JsonObject g = new JsonObject();
                g.addProperty("groupName", name);
                groups.add(g);
            }
            JsonObject x = new JsonObject();
            x.addProperty("experimentName", e.getKey());
            x.add("groups", groups);
            data.add(x);
        }
        return StubServer.Response.ok(data);
    }

    // old guides (business/main GuidePagerActivity and its pages): the guide's tags, each with the topics filed under it,
    // and the tags each account picked, in order of creation.
    private final List<JsonObject> hobbyTags = new ArrayList<>();
    private final Map<String, List<String>> hobbyTagTopics = new LinkedHashMap<>();
    private final Map<String, List<String>> pickedHobbyTags = new LinkedHashMap<>();

    /** A tag of the guide (type GENDER or HOBBY; internalName MALE or FEMALE for a gender) with the topics of the server's state filed under it. */
    public synchronized JsonObject addHobbyTag(String type, String name, String internalName, String... topicIds) {
        JsonObject t = new JsonObject();
        t.addProperty("id", "hobby-" + (hobbyTags.size() + 1));
        t.addProperty("type", type);
        t.addProperty("name", name);
        t.addProperty("internalName", internalName);
        hobbyTags.add(t);
        hobbyTagTopics.put(t.get("id").getAsString(), new ArrayList<>(List.of(topicIds)));
        return t;
    }

    /** The tags the account picked in the guide (none before it sent them). */
    public synchronized List<String> pickedHobbyTags(ServerState.Account a) {
        return pickedHobbyTags.getOrDefault(a.id, List.of());
    }

    private synchronized StubServer.Response listHobbyTags(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        JsonArray hobbies = new JsonArray();
        hobbyTags.stream().filter(t -> "HOBBY".equals(t.get("type").getAsString())).forEach(t -> hobbies.add(t.deepCopy()));
        // the older hobby guide (business/main Guide2Activity) reads a gender's hobby tags under it
        hobbyTags.forEach(t -> {
            JsonObject x = t.deepCopy();
            if ("GENDER".equals(t.get("type").getAsString())) x.add("subUserHobbyTags", hobbies);
            data.add(x);
        });
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The topics filed under the tags tagIds, each once, in the tags' order, as the account sees each. */
    private synchronized StubServer.Response listHobbyTagTopics(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        java.util.Set<String> ids = new java.util.LinkedHashSet<>();
        for (String tagId : r.list("tagIds")) ids.addAll(hobbyTagTopics.getOrDefault(tagId, List.of()));
        JsonArray data = new JsonArray();
        for (String id : ids) data.add(HomeFeedRoutes.forViewer(state, a, state.topic(id)));
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The account keeps the tags tagIds and joins the topics topicIds. */
    private synchronized StubServer.Response subscribeGuideTopics(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        for (String id : r.list("topicIds")) {
            if (state.topic(id) == null) return StubServer.Response.error(404, "主题不存在");
        }
        pickedHobbyTags.put(a.id, new ArrayList<>(r.list("tagIds")));
        for (String id : r.list("topicIds")) state.subscribe(a, id);
        return StubServer.Response.ok(Api.success());
    }
}
