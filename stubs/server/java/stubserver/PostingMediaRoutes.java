// Stand-in API server (see StubServer): the endpoints of posting and media, answered from the request and
// the state kept here and in ServerState: the upload token and the storage's form upload (app/upload/UploadService on
// the Qiniu SDK; a file is stored under its content hash and served back from /files/<key>), the pictures of a post,
// comments and replies (threads), their likes and removal, reports, and the popular posts and one user's posts of the older
// posts screens, the message that a personal update shows, the recommended live rooms, the stories sent (/stories/add), listed (a user's, the followed users'), read (/stories/read, which the feed reports) and liked (/stories/like, which the lists count), and the host's own room (its
// start and end).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class PostingMediaRoutes implements Routes {

    private final ServerState state;
    /** Uploaded files by key. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Set<String> tokens = new LinkedHashSet<>();

    PostingMediaRoutes(ServerState state) {
        this.state = state;
    }

    @Override
    public StubServer.Response serve(StubServer.Request r) {
        if (r.path.startsWith("/files/")) return file(r.path.substring("/files/".length()));
        switch (r.path) {
            case "/upload/1.0/upload/token":
                return uploadToken(r);
            case "/qiniu":
                return formUpload(r);
            case "/comments/add":
                return addComment(r);
            case "/comments/get":
                return getComment(r);
            case "/comments/list":
                return listThread(r);
            case "/comments/like":
                return likeComment(r, true);
            case "/comments/unlike":
                return likeComment(r, false);
            case "/comments/remove":
                return removeComment(r);
            case "/comments/checkCommentPermission":
                return signedIn(r) ? StubServer.Response.ok(Api.success()) : StubServer.Response.error(401, "未登录");
            case "/reports/add":
                return report(r);
            case "/reposts/add":
                return addRepost(r);
            case "/lbs/regeo":
                return places(r, null);
            case "/lbs/around":
                return places(r, r.param("keywords") == null ? "" : r.param("keywords"));
            case "/lbs/poi":
                return place(r);
            case "/poiPosts/list":
                return placePosts(r);
            case "/topics/listRecommendedTopicsForUserPostV2":
                return topicsForPost(r);
            case "/avatars/getAvatarStatus":
                return avatarStatus(r);
            case "/mediaMeta/interactive":
                return videoUrl(r);
            case "/personalUpdate/listPopular":
                return popularPosts(r);
            case "/personalUpdate/listPeepPosts":
                return peepPosts(r);
            case "/personalUpdate/getMessage":
                return personalUpdateMessage(r);
            case "/lives/listRecommend":
                return recommendedLives(r);
            case "/lives/get":
                return live(r);
            case "/lives/chats/listOlder":
                return liveChats(r, true);
            case "/lives/chats/listNewer":
                return liveChats(r, false);
            case "/lives/chats/send":
                return sendLiveChat(r);
            case "/lives/listUsers":
                return liveUsers(r);
            case "/lives/getActive":
                return activeLive(r);
            case "/stories/add":
                return addStory(r);
            case "/stories/followingFeed":
                return followingStories(r);
            case "/stories/listUserStories":
            case "/stories/listFeaturedStories":
                return userStories(r);
            case "/stories/read":
                return readStory(r);
            case "/stories/like":
                return likeStory(r);
            case "/lives/start":
                return changeLiveStatus(r, "LIVING");
            case "/lives/end":
                return changeLiveStatus(r, "FINISHED");
            default:
                return null;
        }
    }

    /**
     * An upload token for the signed-in account, in the storage's form "access key:signature:policy" (the policy is
     * URL-safe Base64 JSON with scope and deadline, which the SDK checks before it uploads).
     */
    private StubServer.Response uploadToken(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        if (r.param("md5") == null || r.param("uploadType") == null) return StubServer.Response.error(400, "md5 and uploadType required");
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "jike-" + r.param("uploadType").toLowerCase());
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        String token = "stand-in:" + hash((r.param("md5") + encoded).getBytes(StandardCharsets.UTF_8)) + ":" + encoded;
        synchronized (this) {
            tokens.add(token);
        }
        JsonObject o = new JsonObject();
        o.addProperty("uptoken", token);
        return StubServer.Response.ok(o);
    }

    /** The storage's form upload (multipart: token, file): stores the file and answers { key, fileUrl }. */
    private StubServer.Response formUpload(StubServer.Request r) {
        Map<String, byte[]> parts = multipart(r);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        byte[] content = parts.get("file");
        synchronized (this) {
            if (token == null || !tokens.contains(token)) return StubServer.Response.error(401, "bad token");
            if (content == null || content.length == 0) return StubServer.Response.error(400, "file required");
        }
        String key = hash(content);
        synchronized (this) {
            files.put(key, content);
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("fileUrl", fileUrl(r, key));
        return StubServer.Response.ok(o);
    }

    /** Keeps a file as an upload would (a video that a test's post names by its key); answers the key. */
    public String addFile(byte[] content) {
        String key = hash(content);
        synchronized (this) {
            files.put(key, content);
        }
        return key;
    }

    /** Where a post's video or music plays from (app/api/MediaUrlRequests): { url } of the file that its video's (else its link's audio's) key names. */
    private StubServer.Response videoUrl(StubServer.Request r) {
        JsonObject post = r.param("id") == null ? null : state.post(r.param("id"));
        JsonObject video = post == null ? null : post.has("video") ? post.getAsJsonObject("video")
                : post.has("linkInfo") ? post.getAsJsonObject("linkInfo").getAsJsonObject("audio") : null;
        if (video == null || !video.has("key")) return StubServer.Response.error(404, "no such video");
        JsonObject o = new JsonObject();
        o.addProperty("url", fileUrl(r, video.get("key").getAsString()));
        return StubServer.Response.ok(o);
    }

    private StubServer.Response file(String key) {
        byte[] content;
        synchronized (this) {
            content = files.get(key);
        }
        if (content == null) return StubServer.Response.error(404, "no such file");
        return StubServer.Response.file(contentType(content), content);
    }

    // ---- the older posts screens (app/api/PersonalUpdateRequests) ----

    /** The posts that have comments, the most commented first (newest first among equals), by pages. */
    private StubServer.Response popularPosts(StubServer.Request r) {
        if (!signedIn(r)) return StubServer.Response.error(401, "未登录");
        java.util.List<JsonObject> posts = state.posts();
        posts.removeIf(p -> state.comments(p.get("id").getAsString()).isEmpty());
        posts.sort(java.util.Comparator.comparingInt(p -> -state.comments(p.get("id").getAsString()).size()));
        return Api.page(r, posts, 20);
    }

    /** The posts of the user that "username" names, newest first, by pages. */
    private StubServer.Response peepPosts(StubServer.Request r) {
        if (!signedIn(r)) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        java.util.List<JsonObject> posts = state.posts();
        posts.removeIf(p -> !p.getAsJsonObject("user").get("id").getAsString().equals(user.id));
        return Api.page(r, posts, 20);
    }

    /**
     * The message that a personal update (one of the feeds' posts, by "id") shows: its id and type beside the success
     * fields (model.api.BannerApi.getPersonalUpdate2Message).
     */
    private StubServer.Response personalUpdateMessage(StubServer.Request r) {
        if (!signedIn(r)) return StubServer.Response.error(401, "未登录");
        JsonObject post = r.param("id") == null ? null : state.post(r.param("id"));
        if (post == null) return StubServer.Response.error(404, "动态不存在");
        JsonObject o = Api.success();
        o.addProperty("id", post.get("id").getAsString());
        o.addProperty("type", post.get("type").getAsString());
        return StubServer.Response.ok(o);
    }

    /** The recommended live rooms (pn.LiveNoticeApi), newest first by pages: each a LIVE item holding its room. */
    private StubServer.Response recommendedLives(StubServer.Request r) {
        if (!signedIn(r)) return StubServer.Response.error(401, "未登录");
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonObject live : state.lives()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", live.get("id").getAsString());
            item.addProperty("type", "LIVE");
            item.add("live", live);
            item.add("audiences", new JsonArray());
            items.add(item);
        }
        return Api.page(r, items, 20);
    }

    /**
     * A live room as its viewer sees it (the viewer enters it; its host does not): the room with its stats (audiences:
     * the viewers so far, emojiCount), the viewer's extras (the stream's URL, not muted) and, for its host, the host's
     * extras. Answers { data: room }.
     */
    private StubServer.Response live(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject live = r.param("id") == null ? null : state.live(r.param("id"));
        if (live == null) return StubServer.Response.error(404, "直播间不存在");
        JsonObject room = live.deepCopy();
        JsonObject stats = new JsonObject();
        stats.addProperty("audiences", isHost(live, a) ? state.liveViewers(r.param("id")).size() : state.enterLive(r.param("id"), a).size());
        stats.addProperty("capacity", 1000);
        stats.addProperty("emojiCount", 0);
        room.add("room", stats);
        JsonObject audience = new JsonObject();
        audience.addProperty("liveUrl", "rtmp://live.stand-in/" + r.param("id"));
        audience.addProperty("isMuted", false);
        room.add("audienceExtraInfo", audience);
        if (isHost(live, a)) room.add("streamerExtraInfo", streamerExtra(live));
        JsonObject o = new JsonObject();
        o.add("data", room);
        return StubServer.Response.ok(o);
    }

    private static boolean isHost(JsonObject live, ServerState.Account a) {
        return live.getAsJsonObject("user").get("id").getAsString().equals(a.id);
    }

    /** The host's extras: where to push the stream, and the show's figures (seconds live so far, viewers, emojis). */
    private JsonObject streamerExtra(JsonObject live) {
        JsonObject extra = new JsonObject();
        String id = live.get("id").getAsString();
        extra.addProperty("token", id);
        JsonArray urls = new JsonArray();
        urls.add("rtmp://push.stand-in/" + id);
        extra.add("livePushUrls", urls);
        JsonObject show = new JsonObject();
        long started = live.has("startedAt") ? live.get("startedAt").getAsLong() : -1;
        long ended = live.has("endedAt") ? live.get("endedAt").getAsLong() : System.currentTimeMillis();
        show.addProperty("duration", started < 0 ? -1 : (ended - started) / 1000);
        show.addProperty("visitedCount", state.liveViewers(id).size());
        show.addProperty("emojiCount", 0);
        extra.add("showData", show);
        extra.addProperty("deviceId", "");
        return extra;
    }

    /** The signed-in host's room that has not finished (the newest), with the host's extras: { data: { active, live } }. */
    private StubServer.Response activeLive(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject data = new JsonObject();
        data.addProperty("active", false);
        for (JsonObject live : state.lives()) {
            if (!isHost(live, a) || live.get("status").getAsString().equals("FINISHED")) continue;
            JsonObject room = live.deepCopy();
            room.add("streamerExtraInfo", streamerExtra(live));
            data.addProperty("active", true);
            data.add("live", room);
            break;
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /**
     * The host starts (LIVING, from then the show's time counts) or ends (FINISHED) the show of its room; a finished
     * show starts no more. Answers the room's new status: { data: { status, room, streamerExtraInfo } }.
     */
    private StubServer.Response changeLiveStatus(StubServer.Request r, String status) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject live = r.param("id") == null ? null : state.live(r.param("id"));
        if (live == null) return StubServer.Response.error(404, "直播间不存在");
        if (!isHost(live, a)) return StubServer.Response.error(403, "不是你的直播间");
        synchronized (live) {
            if (live.get("status").getAsString().equals("FINISHED")) return StubServer.Response.error(400, "直播已结束");
            live.addProperty("status", status);
            String time = status.equals("LIVING") ? "startedAt" : "endedAt";
            if (!live.has(time)) live.addProperty(time, System.currentTimeMillis());
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        JsonObject stats = new JsonObject();
        stats.addProperty("audiences", state.liveViewers(r.param("id")).size());
        stats.addProperty("capacity", 1000);
        stats.addProperty("emojiCount", 0);
        data.add("room", stats);
        data.add("streamerExtraInfo", streamerExtra(live));
        JsonObject o = new JsonObject();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /**
     * A page (20) of a room's chats: older ones before minId, newest first (the newest page without minId); or newer
     * ones after maxId, oldest first (from the show's start without maxId). While more follow, the page has a loadMoreKey.
     */
    private StubServer.Response liveChats(StubServer.Request r, boolean older) {
        if (!signedIn(r)) return StubServer.Response.error(401, "未登录");
        java.util.List<JsonObject> chats = state.liveChats(r.param("liveId"));
        String bound = r.param(older ? "minId" : "maxId");
        int at = bound == null ? (older ? chats.size() : -1) : -1;
        for (int i = 0; i < chats.size() && bound != null; i++) if (chats.get(i).get("id").getAsString().equals(bound)) at = i;
        JsonArray data = new JsonArray();
        int from = older ? Math.max(0, at - 20) : at + 1;
        int to = older ? at : Math.min(chats.size(), at + 21);
        for (int i = from; i < to; i++) {
            if (older) data.add(chats.get(to - 1 - (i - from)));
            else data.add(chats.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        if (older ? from > 0 : to < chats.size()) {
            JsonObject key = new JsonObject();
            key.addProperty(older ? "minId" : "maxId", data.size() == 0 ? bound : data.get(data.size() - 1).getAsJsonObject().get("id").getAsString());
            o.add("loadMoreKey", key);
        }
        return StubServer.Response.ok(o);
    }

    /** The account's text chat in a room (liveId, content, localMessageId): kept and answered { data: chat }. */
    private StubServer.Response sendLiveChat(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String content = r.param("content");
        if (r.param("liveId") == null || state.live(r.param("liveId")) == null) return StubServer.Response.error(404, "直播间不存在");
        if (content == null || content.trim().isEmpty()) return StubServer.Response.error(400, "内容不能为空");
        JsonObject o = new JsonObject();
        o.add("data", state.addLiveChat(r.param("liveId"), a, content, r.param("localMessageId")));
        return StubServer.Response.ok(o);
    }

    /** The room's viewers (liveId) as { user } items, page by page. */
    private StubServer.Response liveUsers(StubServer.Request r) {
        if (!signedIn(r)) return StubServer.Response.error(401, "未登录");
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonObject user : state.liveViewers(r.param("liveId"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", user.get("id").getAsString());
            item.add("user", user);
            items.add(item);
        }
        return Api.page(r, items, 20);
    }

    // ---- comments (app/api/ResourceApi, CommentRequests) ----

    /** Who liked each comment, by comment id. */
    private final Map<String, Set<String>> likes = new LinkedHashMap<>();

    private boolean signedIn(StubServer.Request r) {
        return state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) != null;
    }

    /**
     * A comment by the account on the post targetId: its content and pictures (pictureKeys); with
     * replyToCommentId, a reply in that comment's thread (threadId: the thread's first comment). Answers { data: comment }.
     */
    private StubServer.Response addComment(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String content = r.param("content");
        JsonArray pictures;
        try {
            pictures = pictures(r, r.params.get("pictureKeys"));
        } catch (IllegalArgumentException e) {
            return StubServer.Response.error(400, e.getMessage());
        }
        if ((content == null || content.trim().isEmpty()) && pictures.size() == 0) return StubServer.Response.error(400, "content required");
        JsonObject comment;
        synchronized (state) {
            JsonObject replyTo = r.param("replyToCommentId") == null ? null : state.comment(r.param("replyToCommentId"));
            if (r.param("replyToCommentId") != null && replyTo == null) return StubServer.Response.error(404, "评论不存在");
            try {
                comment = state.addComment(a, r.param("targetId"), content == null ? "" : content);
            } catch (IllegalArgumentException e) {
                return StubServer.Response.error(404, "动态不存在");
            }
            comment.addProperty("level", replyTo == null ? 1 : 2);
            comment.addProperty("likeCount", 0);
            comment.addProperty("deletable", true);
            if (pictures.size() > 0) comment.add("pictures", pictures);
            if (replyTo != null) {
                String thread = replyTo.has("threadId") ? replyTo.get("threadId").getAsString() : replyTo.get("id").getAsString();
                comment.addProperty("threadId", thread);
                comment.add("replyToComment", replyTo.deepCopy());
                JsonObject first = state.comment(thread);
                first.addProperty("replyCount", first.has("replyCount") ? first.get("replyCount").getAsInt() + 1 : 1);
            }
            JsonObject post = state.post(r.param("targetId"));
            post.addProperty("commentCount", post.has("commentCount") ? post.get("commentCount").getAsInt() + 1 : 1);
        }
        return data(viewed(comment, a));
    }

    /**
     * A repost by the account of the post targetId, with its content (may be empty); with syncComment, the content is
     * also the account's comment on the post. Answers { data: repost }.
     */
    private StubServer.Response addRepost(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String content = r.param("content") == null ? "" : r.param("content");
        JsonObject repost;
        synchronized (state) {
            JsonObject target = state.post(r.param("targetId"));
            if (target == null) return StubServer.Response.error(404, "动态不存在");
            repost = state.addRepost(a, target, content);
            target.addProperty("repostCount", target.has("repostCount") ? target.get("repostCount").getAsInt() + 1 : 1);
            if ("true".equals(r.param("syncComment")) && !content.isEmpty()) {
                state.addComment(a, target.get("id").getAsString(), content);
                target.addProperty("commentCount", target.has("commentCount") ? target.get("commentCount").getAsInt() + 1 : 1);
            }
        }
        return data(repost);
    }

    // ---- places (app/api/LocationApi, OriginalPostApi.listPoiPosts) ----

    private final java.util.List<JsonObject> places = new java.util.ArrayList<>();

    /** A place at the point (its location is [longitude, latitude]); a post names it by its payload. */
    public synchronized JsonObject addPlace(String name, String address, double latitude, double longitude) {
        JsonObject p = new JsonObject();
        String id = hash((name + "@" + latitude + "," + longitude).getBytes(StandardCharsets.UTF_8)).substring(0, 12);
        p.addProperty("poiId", id);
        p.addProperty("name", name);
        p.addProperty("formattedAddress", address);
        JsonArray location = new JsonArray();
        location.add(longitude);
        location.add(latitude);
        p.add("location", location);
        JsonObject payload = new JsonObject();
        payload.addProperty("poiId", id);
        p.add("payload", payload);
        places.add(p);
        return p;
    }

    /** The place that a post's payload names, or null. */
    synchronized JsonObject placeOf(JsonElement payload) {
        if (payload == null || !payload.isJsonObject() || !payload.getAsJsonObject().has("poiId")) return null;
        return placeById(payload.getAsJsonObject().get("poiId").getAsString());
    }

    private synchronized JsonObject placeById(String id) {
        for (JsonObject p : places) {
            if (p.get("poiId").getAsString().equals(id)) return p.deepCopy();
        }
        return null;
    }

    /** The places nearest the device's location ("longitude,latitude") first; with keywords, those whose name holds them. */
    private StubServer.Response places(StubServer.Request r, String keywords) {
        if (!signedIn(r)) return StubServer.Response.error(401, "未登录");
        String[] at = r.param("location") == null ? new String[0] : r.param("location").split(",");
        if (at.length != 2) return StubServer.Response.error(400, "location required");
        double lng = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]);
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        synchronized (this) {
            for (JsonObject p : places) {
                if (keywords == null || p.get("name").getAsString().contains(keywords)) found.add(p.deepCopy());
            }
        }
        found.sort(java.util.Comparator.comparingDouble(p -> {
            JsonArray l = p.getAsJsonArray("location");
            double dx = l.get(0).getAsDouble() - lng, dy = l.get(1).getAsDouble() - lat;
            return dx * dx + dy * dy;
        }));
        found.forEach(p -> p.addProperty("id", p.get("poiId").getAsString()));
        return Api.page(r, found, 20);
    }

    private StubServer.Response place(StubServer.Request r) {
        if (!signedIn(r)) return StubServer.Response.error(401, "未登录");
        JsonObject p = r.param("id") == null ? null : placeById(r.param("id"));
        return p == null ? StubServer.Response.error(404, "地点不存在") : data(p);
    }

    /** The posts at the place poiId, newest first (poiPosts); the server keeps no posts around a place (aroundPosts). */
    private StubServer.Response placePosts(StubServer.Request r) {
        if (!signedIn(r)) return StubServer.Response.error(401, "未登录");
        String id = r.param("poiId");
        if (id == null || placeById(id) == null) return StubServer.Response.error(404, "地点不存在");
        JsonArray posts = new JsonArray();
        for (JsonObject post : state.posts()) {
            if (post.has("poi") && post.getAsJsonObject("poi").get("poiId").getAsString().equals(id)) posts.add(post.deepCopy());
        }
        JsonObject d = new JsonObject();
        d.add("poiPosts", posts);
        d.add("aroundPosts", new JsonArray());
        return data(d);
    }

    /** The topics offered to a new post: those the account joined, in joining order, as typed items. */
    private StubServer.Response topicsForPost(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject t : state.joinedTopics(a)) {
            JsonObject item = t.deepCopy();
            item.addProperty("type", "TOPIC");
            found.add(item);
        }
        return Api.page(r, found, 20);
    }

    private StubServer.Response getComment(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject c = state.comment(r.param("id"));
        return c == null ? StubServer.Response.error(404, "评论不存在") : data(viewed(c, a));
    }

    /**
     * The replies in the thread of the primary comment (primaryCommentId or threadId), in the request's order
     * (Api.inOrder; oldest first when it names none), Api.COMMENTS_PAGE at a time.
     */
    private StubServer.Response listThread(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        // A comment's page asks by its primary comment, a conversation (CommentsChatDetailActivity) by the thread.
        String thread = r.param("primaryCommentId") != null ? r.param("primaryCommentId") : r.param("threadId");
        JsonObject first = thread == null ? null : state.comment(thread);
        if (first == null) return StubServer.Response.error(404, "评论不存在");
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonObject c : state.comments(first.get("targetId").getAsString())) {
            if (c.has("threadId") && c.get("threadId").getAsString().equals(thread)) items.add(viewed(c, a));
        }
        return Api.page(r, Api.inOrder(r, items), Api.COMMENTS_PAGE);
    }

    private StubServer.Response likeComment(StubServer.Request r, boolean like) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (state) {
            JsonObject c = state.comment(r.param("id"));
            if (c == null) return StubServer.Response.error(404, "评论不存在");
            Set<String> by = likes.computeIfAbsent(c.get("id").getAsString(), k -> new LinkedHashSet<>());
            if (like) by.add(a.id); else by.remove(a.id);
            c.addProperty("likeCount", by.size());
        }
        return StubServer.Response.ok(Api.success());
    }

    /** Only the comment's author removes it. */
    private StubServer.Response removeComment(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (state) {
            JsonObject c = state.comment(r.param("id"));
            if (c == null) return StubServer.Response.error(404, "评论不存在");
            if (!c.getAsJsonObject("user").get("id").getAsString().equals(a.id)) return StubServer.Response.error(403, "无权删除");
            state.removeComment(c.get("id").getAsString());
        }
        return StubServer.Response.ok(Api.success());
    }

    private StubServer.Response report(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        if (r.param("targetId") == null || r.param("targetType") == null) return StubServer.Response.error(400, "target required");
        synchronized (state) {
            a.reported.add(r.param("targetType") + ":" + r.param("targetId"));
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The comment as the account sees it: whether it liked it, and whether it may remove it. */
    JsonObject viewed(JsonObject c, ServerState.Account a) {
        JsonObject copy;
        synchronized (state) {
            copy = c.deepCopy();
        }
        synchronized (this) {
            copy.addProperty("liked", likes.getOrDefault(c.get("id").getAsString(), Set.of()).contains(a.id));
        }
        copy.addProperty("deletable", copy.getAsJsonObject("user").get("id").getAsString().equals(a.id));
        return copy;
    }

    private static StubServer.Response data(JsonObject item) {
        JsonObject o = Api.success();
        o.add("data", item);
        return StubServer.Response.ok(o);
    }

    /** A user's avatar status (AvatarPictureActivity): the stand-in keeps no likes of avatars, so none is likeable. */
    private StubServer.Response avatarStatus(StubServer.Request r) {
        if (!signedIn(r)) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = r.param("username") == null ? null : state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        JsonObject status = new JsonObject();
        status.addProperty("id", user.id);
        status.addProperty("avatarLikeable", false);
        status.addProperty("liked", false);
        return data(status);
    }

    /** The stories by the accounts, newest last. */
    private final java.util.List<JsonObject> stories = new java.util.ArrayList<>();

    /**
     * A story of the account (app/story StoryPublisher): its uploaded picture (pictureKey) or video (videoKey), emoji and
     * privacy; answers the story itself.
     */
    private StubServer.Response addStory(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        boolean video = r.param("videoKey") != null;
        String key = video ? r.param("videoKey") : r.param("pictureKey");
        if (key == null || stored(key) == null) return StubServer.Response.error(400, "pictureKey or videoKey required");
        return StubServer.Response.ok(addStory(a, video, fileUrl(r, key), r.param("emoji"), "true".equals(r.param("isPrivate"))));
    }

    /** Keeps a story of the account, its picture's (or video's) file at url; answers the story. */
    public JsonObject addStory(ServerState.Account a, boolean video, String url, String emoji, boolean isPrivate) {
        JsonObject story = new JsonObject();
        JsonObject media = new JsonObject();
        media.addProperty(video ? "url" : "picUrl", url);
        synchronized (this) {
            story.addProperty("id", "story" + (stories.size() + 1));
            stories.add(story);
        }
        story.add("user", ServerState.userRef(a));
        story.addProperty("createdAt", ServerState.now());
        story.addProperty("storyType", video ? "VIDEO" : "PICTURE");
        story.add(video ? "video" : "picture", media);
        story.addProperty("emoji", emoji);
        story.addProperty("status", isPrivate ? "PRIVATE" : "PUBLIC");
        return story;
    }

    /** The followed accounts that have public stories, one USER_STORY entry each, newest following first. */
    private StubServer.Response followingStories(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray feed = new JsonArray();
        for (ServerState.Account followed : state.accounts()) {
            if (!a.following.contains(followed.id)) continue;
            JsonArray shown = publicStories(followed.username);
            if (shown.size() == 0) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("type", "USER_STORY");
            JsonObject user = ServerState.userRef(followed);
            String status = "READ";
            for (JsonElement story : shown) {
                if (!readers(story.getAsJsonObject().get("id").getAsString()).contains(a.id)) {
                    status = story.getAsJsonObject().get("storyType").getAsString();
                    break;
                }
            }
            user.addProperty("storyStatus", status);
            entry.add("user", user);
            feed.add(entry);
        }
        return listed(feed);
    }

    /** Who has read each story (story id to account ids). */
    private final Map<String, Set<String>> storyReaders = new java.util.HashMap<>();

    private synchronized Set<String> readers(String storyId) {
        return storyReaders.computeIfAbsent(storyId, k -> new java.util.HashSet<>());
    }

    /** The signed-in account has seen the story (type STORY; the stand-in holds no feed resources): the feed then reports it read. */
    private StubServer.Response readStory(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String id = r.param("id");
        synchronized (this) {
            if (!"STORY".equals(r.param("type")) || stories.stream().noneMatch(s -> s.get("id").getAsString().equals(id))) {
                return StubServer.Response.error(404, "故事不存在");
            }
            readers(id).add(a.id);
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The accounts that have read the story. */
    public synchronized Set<String> storyReaders(String storyId) {
        return new java.util.HashSet<>(readers(storyId));
    }

    /** Who has liked each story (story id to account ids). */
    private final Map<String, Set<String>> storyLikers = new java.util.HashMap<>();

    /** The signed-in account likes the story (once: a second like changes nothing). */
    private StubServer.Response likeStory(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String id = r.param("id");
        synchronized (this) {
            if (stories.stream().noneMatch(s -> s.get("id").getAsString().equals(id))) return StubServer.Response.error(404, "故事不存在");
            storyLikers.computeIfAbsent(id, k -> new java.util.HashSet<>()).add(a.id);
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The accounts that have liked the story. */
    public synchronized Set<String> storyLikers(String storyId) {
        return new java.util.HashSet<>(storyLikers.getOrDefault(storyId, Set.of()));
    }

    /**
     * A page (limit, else 10) of one user's public stories (the server marks none featured: its featured list is the same),
     * oldest first, after the story whose id the loadMoreKey names, each with its like count and whether the signed-in
     * account has liked it; while more follow, the page has loadMoreKey: the id of its last story.
     */
    private StubServer.Response userStories(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        JsonArray all = publicStories(r.param("username"));
        int from = 0;
        for (int i = 0; i < all.size() && r.param("loadMoreKey") != null; i++) {
            if (all.get(i).getAsJsonObject().get("id").getAsString().equals(r.param("loadMoreKey"))) from = i + 1;
        }
        int to = Math.min(all.size(), from + (r.param("limit") == null ? 10 : Integer.parseInt(r.param("limit"))));
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject story = all.get(i).getAsJsonObject().deepCopy();
            Set<String> likers = storyLikers(story.get("id").getAsString());
            story.addProperty("likeCount", likers.size());
            story.addProperty("liked", a != null && likers.contains(a.id));
            list.add(story);
        }
        JsonObject o = Api.success();
        o.add("data", list);
        if (to < all.size()) o.addProperty("loadMoreKey", list.get(list.size() - 1).getAsJsonObject().get("id").getAsString());
        return StubServer.Response.ok(o);
    }

    private static StubServer.Response listed(JsonArray items) {
        JsonObject o = Api.success();
        o.add("data", items);
        return StubServer.Response.ok(o);
    }

    private synchronized JsonArray publicStories(String username) {
        JsonArray list = new JsonArray();
        for (JsonObject story : stories) {
            if (story.getAsJsonObject("user").get("username").getAsString().equals(username) && "PUBLIC".equals(story.get("status").getAsString())) list.add(story);
        }
        return list;
    }

    /** The stories that the server holds. */
    public synchronized java.util.List<JsonObject> stories() {
        return new java.util.ArrayList<>(stories);
    }

    /** The stored file's content, or null. */
    synchronized byte[] stored(String key) {
        return files.get(key);
    }

    /** The pictures of the uploaded keys, as a post carries them. */
    JsonArray pictures(StubServer.Request r, JsonElement keys) {
        JsonArray out = new JsonArray();
        if (keys == null || !keys.isJsonArray()) return out;
        for (JsonElement k : keys.getAsJsonArray()) {
            byte[] content = stored(k.getAsString());
            if (content == null) throw new IllegalArgumentException("no such picture: " + k.getAsString());
            JsonObject picture = new JsonObject();
            picture.addProperty("key", k.getAsString());
            picture.addProperty("picUrl", fileUrl(r, k.getAsString()));
            picture.addProperty("format", contentType(content).substring("image/".length()));
            out.add(picture);
        }
        return out;
    }

    static String fileUrl(StubServer.Request r, String key) {
        return "http://" + r.header("host") + "/files/" + key;
    }

    static String contentType(byte[] c) {
        if (c.length > 4 && (c[0] & 0xff) == 0x89 && c[1] == 'P') return "image/png";
        if (c.length > 3 && (c[0] & 0xff) == 0xff && (c[1] & 0xff) == 0xd8) return "image/jpeg";
        if (c.length > 4 && c[0] == 'G' && c[1] == 'I' && c[2] == 'F') return "image/gif";
        if (c.length > 8 && c[4] == 'f' && c[5] == 't' && c[6] == 'y' && c[7] == 'p') return "video/mp4";
        return "application/octet-stream";
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(StubServer.Request r) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = r.header("content-type");
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps each byte as one char, so the file's bytes come back unchanged.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static String hash(byte[] content) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(content)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
