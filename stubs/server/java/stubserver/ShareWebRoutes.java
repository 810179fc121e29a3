// Stand-in API server (see StubServer): the endpoints of sharing, sign-in with other apps, web pages, widgets,
// push and the update check (part share-web-rest), answered from the request and this class's state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ShareWebRoutes implements Routes {

    private final ServerState state;
    /** WeChat sign-ins: the access token the server got for a code, and the WeChat user (openid) it stands for. */
    private final Map<String, String> wechatTokens = new LinkedHashMap<>();
    /** Accounts bound to a WeChat user, by openid. */
    private final Map<String, String> wechatAccounts = new LinkedHashMap<>();
    /** Accounts bound to a Weibo user, by uid. */
    private final Map<String, String> weiboAccounts = new LinkedHashMap<>();

    /** Apps registered to sign their users in through this app, by client id. */
    private final Map<String, Client> clients = new LinkedHashMap<>();
    /** The grants issued to them: { code, clientId, scope, userId }, in order. */
    private final List<JsonObject> grants = new ArrayList<>();
    /** The Friday widget's pictures, by day (yyyyMMdd): { medium, small: { imageUrl, fontColor }, isSpecial }. */
    private final Map<String, JsonObject> fridays = new LinkedHashMap<>();

    /** Keyword easter eggs: a word, and the egg's page { url, duration } that answers what a user sends with it. */
    private final Map<String, JsonObject> keywordEggs = new LinkedHashMap<>();

    private static final Map<ServerState, ShareWebRoutes> BY_STATE = Collections.synchronizedMap(new WeakHashMap<>());

    ShareWebRoutes(ServerState state) {
        this.state = state;
        BY_STATE.put(state, this);
    }

    /** This part's routes of the server that holds the state. */
    public static ShareWebRoutes of(ServerState state) {
        return BY_STATE.get(state);
    }

    /** An app that may ask the user to sign in through this app: its name, icon and the scopes it may ask for. */
    public static final class Client {
        final String name;
        final String icon;
        final Map<String, String> scopes;

        public Client(String name, String icon, Map<String, String> scopes) {
            this.name = name;
            this.icon = icon;
            this.scopes = scopes;
        }
    }

    public synchronized void addClient(String clientId, Client client) {
        clients.put(clientId, client);
    }

    /** Publishes the Friday widget's picture and text colour for a day (yyyyMMdd), for both widget sizes. */
    public synchronized void publishFriday(String date, String imageUrl, String fontColor, boolean special) {
        JsonObject picture = new JsonObject();
        picture.addProperty("imageUrl", imageUrl);
        picture.addProperty("fontColor", fontColor);
        JsonObject day = new JsonObject();
        day.add("medium", picture);
        day.add("small", picture.deepCopy());
        day.addProperty("isSpecial", special);
        fridays.put(date, day);
    }

    public synchronized void addKeywordEgg(String keyword, String url, int duration) {
        JsonObject page = new JsonObject();
        page.addProperty("url", url);
        page.addProperty("duration", duration);
        keywordEggs.put(keyword, page);
    }

    /** A successful answer to what a user sends whose content holds an egg's word carries the egg: code E203 and its page under webView. */
    synchronized StubServer.Response withKeywordEgg(StubServer.Request r, StubServer.Response answer) {
        String content = r.param("content");
        if (content == null || answer.status != 200 || answer.bytes != null) return answer;
        for (Map.Entry<String, JsonObject> egg : keywordEggs.entrySet()) {
            if (!content.contains(egg.getKey())) continue;
            JsonObject o = com.google.gson.JsonParser.parseString(answer.body).getAsJsonObject();
            com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
            codes.add("E203");
            o.add("codes", codes);
            o.add("webView", egg.getValue().deepCopy());
            StubServer.Response egged = StubServer.Response.ok(o);
            egged.headers.putAll(answer.headers);
            return egged;
        }
        return answer;
    }

    /** The town's floating briefs, oldest first: { id, content, activityIcon, createdAt, user }. */
    private final List<JsonObject> townBriefs = new ArrayList<>();
    /** How many of the briefs each account has read, by account id. */
    private final Map<String, Integer> townBriefsRead = new LinkedHashMap<>();

    /** A brief of what [author] did in the town, shown on the town page's floating tip. */
    public synchronized JsonObject addTownBrief(ServerState.Account author, String content) {
        JsonObject brief = new JsonObject();
        brief.addProperty("id", "brief" + (townBriefs.size() + 1));
        brief.addProperty("content", content);
        brief.addProperty("activityIcon", DEFAULT_AVATAR);
        brief.addProperty("createdAt", ServerState.now());
        brief.add("user", ServerState.userRef(author)); // with username, the app's User.id(), which the brief's hashCode reads
        townBriefs.add(brief);
        return brief;
    }

    public synchronized int townBriefsRead(ServerState.Account a) {
        return townBriefsRead.getOrDefault(a.id, 0);
    }

    /** The town's notifications, newest first: { id, activityIcon, activityType, content, createdAt, relatedUsers, roomName, roomType }. */
    private final List<JsonObject> townNotifications = new ArrayList<>();

    /** A notification of what [users] did together in the town's room [roomName]. */
    public synchronized JsonObject addTownNotification(String roomName, String content, ServerState.Account... users) {
        JsonObject n = new JsonObject();
        n.addProperty("id", "townNotification" + (townNotifications.size() + 1));
        n.addProperty("activityIcon", DEFAULT_AVATAR);
        n.addProperty("activityType", 0);
        n.addProperty("content", content);
        n.addProperty("createdAt", ServerState.now());
        JsonArray related = new JsonArray();
        for (ServerState.Account u : users) related.add(ServerState.userRef(u));
        n.add("relatedUsers", related);
        n.addProperty("roomName", roomName);
        n.addProperty("roomType", 0);
        townNotifications.add(0, n);
        return n;
    }

    public synchronized List<JsonObject> grants() {
        return new ArrayList<>(grants);
    }

    /** The picture every user has until another is set: a plain 16x16 blue square (PNG). */
    static final String DEFAULT_AVATAR = "/avatars/default.png";
    private static final byte[] DEFAULT_AVATAR_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOI6jlBEmIY1TCqYfhqAAArnq4QbIHYuAAAAABJRU5ErkJggg==");

    @Override
    public StubServer.Response serve(StubServer.Request r) {
        if (r.path.startsWith("/1.0/")) return openApi(r);
        switch (r.path) {
            case DEFAULT_AVATAR:
                return StubServer.Response.file("image/png", DEFAULT_AVATAR_PNG);
            case "/users/getWechatAccessToken":
                return wechatAccessToken(r);
            case "/users/loginWithWechat":
                return loginWithWechat(r);
            case "/users/loginWithWeibo":
                return loginWithWeibo(r);
            case "/widgets/sky/getByDate":
                return skyWidgets(r);
            case "/misc/getFridayWidget":
                return fridayWidget(r);
            case "/pages/topic":
                return topicPage(r);
            case "/authorization/page":
                return authorizationPage(r);
            case "/authorization/authorize":
                return authorize(r);
            case "/town/floatBriefs/list":
            case "/town/floatBriefs/unread":
            case "/town/floatBriefs/read":
                return townBriefs(r);
            case "/town/notifications/list":
            case "/town/notifications/following":
            case "/town/notifications/user":
                return townNotifications(r);
            case "/originalPosts/share":
                return countShare(r);
            default:
                return null;
        }
    }

    // ---- sign-in with WeChat ----

    /** Exchanges the code that WeChat handed the app for the WeChat user's openid and an access token. */
    private StubServer.Response wechatAccessToken(StubServer.Request r) {
        String code = r.param("code");
        if (code == null || code.isEmpty()) return StubServer.Response.error(400, "code is required");
        String openId = "wx" + digest(code).substring(0, 16);
        String token = digest(openId + System.nanoTime());
        synchronized (this) {
            wechatTokens.put(token, openId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", openId);
        o.addProperty("access_token", token);
        return StubServer.Response.ok(o);
    }

    /** Signs in the account bound to the WeChat user, creating it on the first sign-in. */
    private StubServer.Response loginWithWechat(StubServer.Request r) {
        String openId = r.param("openId");
        synchronized (this) {
            if (openId == null || !openId.equals(wechatTokens.get(r.param("accessToken")))) {
                return StubServer.Response.error(401, "微信授权无效");
            }
            return signInBound(wechatAccounts, openId, "wx" + openId.substring(2, 10));
        }
    }

    /** Signs in the account bound to the Weibo user (the SDK's uid, sent as openId), creating it on the first sign-in. Weibo's token is taken as given: sign-in services get a stand-in. */
    private StubServer.Response loginWithWeibo(StubServer.Request r) {
        String uid = r.param("openId");
        String token = r.param("accessToken");
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) return StubServer.Response.error(401, "微博授权无效");
        synchronized (this) {
            return signInBound(weiboAccounts, uid, "wb" + digest(uid).substring(0, 8));
        }
    }

    /** The account that [bound] holds for [key], registered under [username] on the first sign-in; signed in with fresh tokens. */
    private StubServer.Response signInBound(Map<String, String> bound, String key, String username) {
        String id = bound.get(key);
        ServerState.Account a = id == null ? null : state.accounts().stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        boolean created = a == null;
        if (created) {
            a = state.register(username, digest(key).substring(0, 12));
            a.loginUser = true;
            bound.put(key, a.id);
        }
        String[] tokens = state.issueTokens(a);
        return StubServer.Response.ok(Api.userResponse(a, created))
                .header(Api.ACCESS_TOKEN_HEADER, tokens[0]).header(Api.REFRESH_TOKEN_HEADER, tokens[1]);
    }

    // ---- home-screen widgets ----

    /**
     * The sky widget's three slots of a day (morning to afternoon, evening, night): the posts in topics made
     * from that date on, newest first, repeated to fill the slots; none when there are none.
     */
    private StubServer.Response skyWidgets(StubServer.Request r) {
        java.time.LocalDate date;
        try {
            date = java.time.LocalDate.parse(r.param("date"));
        } catch (RuntimeException e) {
            return StubServer.Response.error(400, "bad date");
        }
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : state.posts()) {
            java.time.LocalDate made = java.time.Instant.parse(p.get("createdAt").getAsString())
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            if (p.has("topic") && !made.isBefore(date)) posts.add(p);
        }
        JsonArray slots = new JsonArray();
        for (int i = 0; i < 3 && !posts.isEmpty(); i++) {
            JsonObject post = posts.get(i % posts.size());
            JsonObject topic = state.topic(post.getAsJsonObject("topic").get("id").getAsString());
            JsonObject slot = new JsonObject();
            slot.add("picture", topic.get("squarePicture"));
            slot.add("post", post);
            slot.add("user", post.get("user"));
            slot.add("topic", topic);
            slots.add(slot);
        }
        JsonObject o = Api.success();
        o.add("data", slots);
        return StubServer.Response.ok(o);
    }

    /** The Friday widget's pictures published for the day asked; none published is an error. */
    private synchronized StubServer.Response fridayWidget(StubServer.Request r) {
        JsonObject day = fridays.get(r.param("date"));
        if (day == null) return StubServer.Response.error(404, "no widget for this date");
        JsonObject o = Api.success();
        o.add("data", day.deepCopy());
        return StubServer.Response.ok(o);
    }

    // ---- web pages ----

    /** The web page of a topic: its name as the title, its post count in the body. */
    private StubServer.Response topicPage(StubServer.Request r) {
        JsonObject topic = state.topic(r.param("id"));
        if (topic == null) return StubServer.Response.error(404, "no such topic");
        String name = topic.get("content").getAsString().replace("<", "&lt;");
        long posts = state.posts().stream().filter(p -> p.has("topic")
                && topic.get("id").equals(p.getAsJsonObject("topic").get("id"))).count();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name + "</h1><p>" + posts + " 条动态</p></body></html>";
        return StubServer.Response.html(html);
    }

    // ---- the town ----

    /**
     * The briefs (list), or the count of those after the last one read and the newest of them (unread); read marks
     * the brief asked and all before it read, and answers what is left unread.
     */
    private synchronized StubServer.Response townBriefs(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null || !a.loginUser) return StubServer.Response.error(401, "未登录");
        JsonObject o = Api.success();
        if (r.path.endsWith("/list")) {
            JsonArray data = new JsonArray();
            townBriefs.forEach(b -> data.add(b.deepCopy()));
            o.add("data", data);
            return StubServer.Response.ok(o);
        }
        if (r.path.endsWith("/read")) {
            int at = 0;
            while (at < townBriefs.size() && !townBriefs.get(at).get("id").getAsString().equals(r.param("id"))) at++;
            if (at == townBriefs.size()) return StubServer.Response.error(404, "no such brief");
            townBriefsRead.merge(a.id, at + 1, Math::max);
        }
        int read = townBriefsRead(a);
        o.addProperty("unreadCount", townBriefs.size() - read);
        if (read < townBriefs.size()) o.add("latestUnreadId", townBriefs.get(townBriefs.size() - 1).get("id"));
        return StubServer.Response.ok(o);
    }

    /**
     * The town's notifications, 20 a page as Api.page pages them: all (list), those with someone the account follows
     * (following), or those with the user whose username is userId (user).
     */
    private synchronized StubServer.Response townNotifications(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null || !a.loginUser) return StubServer.Response.error(401, "未登录");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject n : townNotifications) {
            boolean with = r.path.endsWith("/list");
            for (JsonElement u : n.getAsJsonArray("relatedUsers")) {
                JsonObject user = u.getAsJsonObject();
                if (r.path.endsWith("/following") ? a.following.contains(user.get("id").getAsString())
                        : user.get("username").getAsString().equals(r.param("userId"))) with = true;
            }
            if (with) shown.add(n);
        }
        return Api.page(r, shown, 20);
    }

    // ---- sharing ----

    /** A post shared to another app (method: qq, weibo): its share count goes up by one. */
    private StubServer.Response countShare(StubServer.Request r) {
        synchronized (state) {
            JsonObject post = state.post(r.param("id"));
            if (post == null) return StubServer.Response.error(404, "no such post");
            post.addProperty("shareCount", (post.has("shareCount") ? post.get("shareCount").getAsInt() : 0) + 1);
        }
        return StubServer.Response.ok(Api.success());
    }

    // ---- other apps signing in through this app ----

    /** The client's name and icon and the privileges it asks for (all of its scopes when none are named). */
    private StubServer.Response authorizationPage(StubServer.Request r) {
        Client client;
        synchronized (this) {
            client = clients.get(r.param("clientId"));
        }
        if (client == null) return StubServer.Response.error(404, "no such client");
        JsonArray privileges = new JsonArray();
        for (String scope : requested(client, r.param("scope"))) {
            JsonObject p = new JsonObject();
            p.addProperty("scope", scope);
            p.addProperty("description", client.scopes.get(scope));
            privileges.add(p);
        }
        JsonObject page = new JsonObject();
        page.addProperty("clientName", client.name);
        page.addProperty("clientIcon", client.icon);
        page.add("privileges", privileges);
        JsonObject o = Api.success();
        o.add("data", page);
        return StubServer.Response.ok(o);
    }

    /** The signed-in user grants the client the scopes: the server issues an authorization code. */
    private StubServer.Response authorize(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null || !a.loginUser) return StubServer.Response.error(401, "未登录");
        String clientId = r.param("clientId");
        JsonObject grant;
        synchronized (this) {
            Client client = clients.get(clientId);
            String scope = r.param("scope");
            if (client == null) return StubServer.Response.error(404, "no such client");
            if (scope == null || !client.scopes.keySet().containsAll(requested(client, scope))) {
                return StubServer.Response.error(400, "invalid scope");
            }
            grant = grant(clientId, scope, a);
        }
        JsonObject data = new JsonObject();
        data.addProperty("authCode", grant.get("code").getAsString());
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The user [a] grants the client the scopes (comma-separated): a grant with its authorization code. */
    public synchronized JsonObject grant(String clientId, String scope, ServerState.Account a) {
        JsonObject grant = new JsonObject();
        grant.addProperty("code", digest(clientId + a.id + System.nanoTime()).substring(0, 24));
        grant.addProperty("clientId", clientId);
        grant.addProperty("scope", scope);
        grant.addProperty("userId", a.id);
        grants.add(grant);
        return grant;
    }

    // ---- the open platform: open apps' pages in the app calling /1.0/<resources>[/<action>] ----

    /** The scope an open app must be granted by the user to reach each resource. */
    private static final Map<String, String> OPEN_SCOPES = Collections.singletonMap("users", "user_info");

    /**
     * An open app's call (its id in the jike-open-app-id header) for the signed-in user: the app must be registered
     * and granted the resource's scope by that user; users/profile answers the user.
     */
    private synchronized StubServer.Response openApi(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null || !a.loginUser) return StubServer.Response.error(401, "未登录");
        String appId = r.header("jike-open-app-id");
        if (appId == null || !clients.containsKey(appId)) return StubServer.Response.error(403, "no such open app");
        String[] path = r.path.substring("/1.0/".length()).split("/");
        String scope = OPEN_SCOPES.get(path[0]);
        if (scope == null) return StubServer.Response.error(404, "no such resource");
        boolean granted = grants.stream().anyMatch(g -> g.get("clientId").getAsString().equals(appId)
                && g.get("userId").getAsString().equals(a.id) && Arrays.asList(g.get("scope").getAsString().split(",")).contains(scope));
        if (!granted) return StubServer.Response.error(403, "未授权");
        if (path.length != 2 || !path[1].equals("profile")) return StubServer.Response.error(404, "no such action");
        JsonObject o = Api.success();
        o.add("data", ServerState.userRef(a));
        return StubServer.Response.ok(o);
    }

    private static List<String> requested(Client client, String scope) {
        if (scope == null || scope.isEmpty()) return new ArrayList<>(client.scopes.keySet());
        return Arrays.asList(scope.split(","));
    }

    private static String digest(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
