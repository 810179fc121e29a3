// Stand-in API server (see StubServer): the endpoints of the account, settings, search and notification screens
// (account/UserApi, app/api/SearchApi, the settings pages, notification3/NotificationRepository), answered from the
// request and ServerState.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AccountSearchRoutes implements Routes {

    private final ServerState state;

    AccountSearchRoutes(ServerState state) {
        this.state = state;
    }

    @Override
    public StubServer.Response serve(StubServer.Request r) {
        switch (r.path) {
            case "/users/forgetPassword":
                return forgetPassword(r);
            case "/users/resetPassword":
                return resetPassword(r);
            case "/users/bindMobilePhone":
                return bindMobilePhone(r);
            case "/users/unbindVendor":
                return unbindVendor(r);
            case "/search/integrate":
                return search(r, true, true, true);
            case "/search/userPosts":
                return search(r, true, false, false);
            case "/users/topics/search":
                return search(r, false, true, false);
            case "/users/searchUser":
                return search(r, false, false, true);
            case "/mentions/searchUser":
                return search(r, false, false, true);
            case "/mentions/listMentionUsers":
                return mentionCandidates(r);
            case "/related/keywordTip":
                return keywordTips(r);
            case "/debug/jenkins/list":
                return jenkinsBuilds();
            case "/app/checkUpgrade":
                return checkUpgrade(r);
            case "/downloads/upgrade.apk":
                return releasePackage();
            case "/notifications/stop":
                return stopNotification(r, true);
            case "/notifications/resume":
                return stopNotification(r, false);
            case "/wordfilter/expiration/add":
                return addTemporaryWord(r);
            case "/wordfilter/expiration/listNotExpired":
                return temporaryWords(r, false);
            case "/wordfilter/expiration/listExpired":
                return temporaryWords(r, true);
            case "/wordfilter/removeAllExpired":
                return removeExpiredWords(r);
            case "/userRelation/watchV2":
                return watch(r, true);
            case "/userRelation/unwatchV2":
                return watch(r, false);
            case "/userRelation/getWatchingPreference":
                return watchingPreference(r);
            case "/userRelation/getWatchingList":
                return watchingList(r);
            case "/userRelation/listWatchCandidates":
            case "/watchCandidates/searchUser":
                return watchCandidates(r);
            // greets and lab (the avatar greet list, business/notification/ui/merged/AvatarGreetListFragment)
            case "/users/avatarGreet/create":
                return greetAvatar(r);
            case "/avatarGreet/listToday":
                return greetsToday(r);
            // the video debug entry (business/debug/ui/video DebugVideoEntryActivity)
            case "/officialMessages/get":
                return officialMessage(r);
            default:
                return null;
        }
    }

    /** The official message with the id asked for (a message of the state of type OFFICIAL_MESSAGE), for a signed-in caller. */
    private StubServer.Response officialMessage(StubServer.Request r) {
        if (caller(r) == null) return StubServer.Response.error(401, "未登录");
        JsonObject message = state.post(r.param("id"));
        if (message == null || !"OFFICIAL_MESSAGE".equals(message.get("type").getAsString())) return StubServer.Response.error(404, "消息不存在");
        JsonObject o = Api.success();
        o.add("data", message.deepCopy());
        return StubServer.Response.ok(o);
    }

    private ServerState.Account caller(StubServer.Request r) {
        return state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
    }

    private StubServer.Response signedIn(ServerState.Account a) {
        String[] tokens = state.issueTokens(a);
        return StubServer.Response.ok(Api.userResponse(a, false))
                .header(Api.ACCESS_TOKEN_HEADER, tokens[0]).header(Api.REFRESH_TOKEN_HEADER, tokens[1]);
    }

    // ---- passwords ----

    /**
     * A forgotten password: the caller is the account that the SMS code just verified (/users/verifySmsCode signed it
     * in), and it must own the phone named. The new password replaces the old one and the account is signed in.
     */
    private StubServer.Response forgetPassword(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        if (a != state.findByPhone(r.param("areaCode"), r.param("mobilePhoneNumber"))) {
            return StubServer.Response.error(403, "手机号与验证的账号不符");
        }
        return newPassword(r, a, "newPassword");
    }

    /** The signed-in account sets a new password. */
    private StubServer.Response resetPassword(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        return newPassword(r, a, "newPassword");
    }

    private StubServer.Response newPassword(StubServer.Request r, ServerState.Account a, String key) {
        String password = r.param(key);
        if (password == null || password.length() < 6) return StubServer.Response.error(400, "密码至少6位");
        synchronized (state) {
            a.password = password;
        }
        return signedIn(a);
    }

    /**
     * Binds the phone whose SMS code the caller typed to the caller's account (replacing a bound one); a phone that
     * another account holds is refused. The answer's needSetPassword asks an account without a password to set one.
     */
    private StubServer.Response bindMobilePhone(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        String area = r.param("areaCode");
        String phone = r.param("mobilePhoneNumber");
        ServerState.Account holder = state.findByPhone(area, phone);
        if (holder != null && holder != a) return StubServer.Response.error(409, "该手机号已被其它账号绑定");
        if (!state.consumeSmsCode(area, phone, r.param("smsCode"))) return StubServer.Response.error(400, "验证码错误");
        synchronized (state) {
            a.areaCode = ServerState.normalizeArea(area);
            a.phone = phone;
        }
        return StubServer.Response.ok(Api.userResponse(a, false));
    }

    /**
     * Unlinks the other app's account (vendorName weibo, wechat or qq) from the caller: its id and user info leave the
     * profile, where the User reads them (weiboUid, wechatOpenId, qqOpenId and their *UserInfo).
     */
    private StubServer.Response unbindVendor(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        String vendor = r.param("vendorName");
        String idKey = "weibo".equals(vendor) ? "weiboUid" : vendor + "OpenId";
        synchronized (state) {
            if (a.profile.remove(idKey) == null) return StubServer.Response.error(400, "未绑定该帐号");
            a.profile.remove(vendor + "UserInfo");
        }
        return StubServer.Response.ok(Api.userResponse(a, false));
    }

    // ---- notifications (notification3/NotificationRepository) ----

    /** Stops or resumes the caller's notification of the given id: its "stopped" flag, as the list then carries it. */
    private StubServer.Response stopNotification(StubServer.Request r, boolean stop) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (state) {
            for (JsonObject n : a.notifications) {
                if (n.get("id").getAsString().equals(r.param("id"))) {
                    n.addProperty("stopped", stop);
                    return StubServer.Response.ok(Api.success());
                }
            }
        }
        return StubServer.Response.error(404, "通知不存在");
    }

    // ---- search (app/api/SearchApi) ----

    static final int SEARCH_PAGE = 20;

    /**
     * The posts (newest first), topics and users whose text holds the keywords, each item with its type, SEARCH_PAGE at
     * a time; no keywords find nothing.
     */
    private StubServer.Response search(StubServer.Request r, boolean posts, boolean topics, boolean users) {
        if (caller(r) == null) return StubServer.Response.error(401, "未登录");
        String keywords = r.param("keywords") == null ? "" : r.param("keywords").trim();
        List<JsonObject> found = new ArrayList<>();
        if (!keywords.isEmpty()) {
            if (posts) {
                for (JsonObject p : state.posts()) {
                    if (p.get("content").getAsString().contains(keywords)) found.add(p);
                }
            }
            if (topics) {
                for (JsonObject t : state.topics()) {
                    if (t.get("content").getAsString().contains(keywords)) found.add(typed(t, "TOPIC"));
                }
            }
            if (users) {
                for (ServerState.Account a : state.accounts()) {
                    if (a.loginUser && a.screenName.contains(keywords)) {
                        found.add(typed(Api.userResponse(a, false).getAsJsonObject("user"), "USER"));
                    }
                }
            }
        }
        return Api.page(r, found, SEARCH_PAGE);
    }

    /** The users one may pick (to mention, to watch in the care feed) before typing: those the caller follows. */
    private StubServer.Response mentionCandidates(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> found = new ArrayList<>();
        for (ServerState.Account u : state.accounts()) {
            if (a.following.contains(u.id)) found.add(typed(Api.userResponse(u, false).getAsJsonObject("user"), "USER"));
        }
        return Api.page(r, found, SEARCH_PAGE);
    }

    private static JsonObject typed(JsonObject item, String type) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("type", type);
        return copy;
    }

    /**
     * Suggestions while typing: the topics and users whose name holds the typed keyword, each with the app link that
     * opens it (a topic's page, a user's page).
     */
    private StubServer.Response keywordTips(StubServer.Request r) {
        if (caller(r) == null) return StubServer.Response.error(401, "未登录");
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
        JsonArray data = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonObject t : state.topics()) {
                String name = t.get("content").getAsString();
                if (name.contains(keyword)) data.add(tip(name, keyword, "jike://page.jk/topic/" + t.get("id").getAsString()));
            }
            for (ServerState.Account a : state.accounts()) {
                if (a.loginUser && a.screenName.contains(keyword)) data.add(tip(a.screenName, keyword, "jike://page.jk/user/" + a.username));
            }
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    private static JsonObject tip(String suggestion, String keyword, String url) {
        JsonObject tip = new JsonObject();
        tip.addProperty("suggestion", suggestion);
        tip.addProperty("keyword", keyword);
        tip.addProperty("url", url);
        return tip;
    }

    // ---- the upgrade check (update/VersionUtil) ----

    /**
     * The release that the configuration "latestRelease" ({version, downloadUrl, md5, forceUpdate}) names is offered
     * when its version is newer than the caller's App-Version header; without one there is no update.
     */
    private StubServer.Response checkUpgrade(StubServer.Request r) {
        JsonElement release = state.config("latestRelease");
        JsonObject o = new JsonObject();
        boolean newer = release != null && release.isJsonObject()
                && compareVersions(release.getAsJsonObject().get("version").getAsString(), r.header("App-Version")) > 0;
        o.addProperty("hasUpdate", newer);
        if (newer) {
            JsonObject rel = release.getAsJsonObject();
            o.addProperty("availableVersion", rel.get("version").getAsString());
            for (String key : new String[] {"downloadUrl", "md5", "forceUpdate"}) {
                if (rel.has(key)) o.add(key, rel.get(key));
            }
        }
        return StubServer.Response.ok(o);
    }

    /** The builds the CI server keeps (config "jenkinsBuilds"), newest first: the debug page's build list. */
    private StubServer.Response jenkinsBuilds() {
        JsonElement builds = state.config("jenkinsBuilds");
        List<JsonElement> list = new ArrayList<>();
        if (builds != null && builds.isJsonArray()) builds.getAsJsonArray().forEach(list::add);
        list.sort((a, b) -> Long.compare(b.getAsJsonObject().get("ts").getAsLong(), a.getAsJsonObject().get("ts").getAsLong()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return StubServer.Response.ok(out);
    }

    /** The package of the release that "latestRelease" names: the text of its "package" (the older upgrade service downloads it). */
    private StubServer.Response releasePackage() {
        JsonElement release = state.config("latestRelease");
        if (release == null || !release.isJsonObject() || !release.getAsJsonObject().has("package")) {
            return StubServer.Response.error(404, "no package");
        }
        byte[] bytes = release.getAsJsonObject().get("package").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return StubServer.Response.file("application/vnd.android.package-archive", bytes);
    }

    /** Dotted versions compared part by part as numbers ("7.10" is newer than "7.9"); a missing one is oldest. */
    static int compareVersions(String a, String b) {
        if (b == null || b.isEmpty()) return a == null || a.isEmpty() ? 0 : 1;
        if (a == null || a.isEmpty()) return -1;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- special watching (app/api/WordFilterApi) ----

    /** The push choices kept for each user watched specially. */
    private static final String[] WATCH_PUSH_KEYS = {"postPush", "storyPush", "relationshipStatePush"};

    /** By account id: the users (by username) it watches specially, each with its push choices, newest last. */
    private final java.util.Map<String, java.util.LinkedHashMap<String, JsonObject>> watching = new java.util.HashMap<>();

    /** Watches the user named (keeping the push choices sent), or stops watching them. */
    private StubServer.Response watch(StubServer.Request r, boolean on) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        String username = r.param("username");
        if (state.findByUsername(username) == null) return StubServer.Response.error(404, "no such user");
        synchronized (watching) {
            java.util.LinkedHashMap<String, JsonObject> mine = watching.computeIfAbsent(a.id, k -> new java.util.LinkedHashMap<>());
            mine.remove(username);
            if (on) {
                JsonObject value = new JsonObject();
                for (String key : WATCH_PUSH_KEYS) {
                    value.addProperty(key, Boolean.parseBoolean(r.param(key)));
                }
                mine.put(username, value);
            }
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The push choices kept for the user named (all off when they are not watched). */
    private StubServer.Response watchingPreference(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject value;
        synchronized (watching) {
            value = watching.getOrDefault(a.id, new java.util.LinkedHashMap<>()).get(r.param("username"));
        }
        if (value == null) {
            value = new JsonObject();
            for (String key : WATCH_PUSH_KEYS) value.addProperty(key, false);
        }
        JsonObject o = Api.success();
        o.add("data", value.deepCopy());
        return StubServer.Response.ok(o);
    }

    /** The users watched specially, newest first. */
    private StubServer.Response watchingList(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<String> names;
        synchronized (watching) {
            names = new ArrayList<>(watching.getOrDefault(a.id, new java.util.LinkedHashMap<>()).keySet());
        }
        java.util.Collections.reverse(names);
        JsonArray data = new JsonArray();
        for (String name : names) {
            JsonObject user = ServerState.userRef(state.findByUsername(name));
            user.addProperty("isWatching", true);
            user.addProperty("following", a.following.contains(state.findByUsername(name).id));
            data.add(user);
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /**
     * The users the caller follows (those whose name holds the keywords, when some are typed), to pick from for special
     * watching, each telling whether it is watched.
     */
    private StubServer.Response watchCandidates(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> found = new ArrayList<>();
        for (ServerState.Account u : state.accounts()) {
            String keywords = r.param("keywords") == null ? "" : r.param("keywords").trim();
            if (!a.following.contains(u.id) || !u.screenName.contains(keywords)) continue;
            JsonObject user = typed(ServerState.userRef(u), "USER");
            user.addProperty("following", true);
            synchronized (watching) {
                user.addProperty("isWatching", watching.getOrDefault(a.id, new java.util.LinkedHashMap<>()).containsKey(u.username));
            }
            found.add(user);
        }
        return Api.page(r, found, SEARCH_PAGE);
    }

    // ---- muted words for a while (app/api/WordFilterApi; the permanent ones are Api's) ----

    /** How long a temporary muted word holds: the app names no span, so the stand-in picks one. */
    static final java.time.Duration TEMPORARY_WORD = java.time.Duration.ofDays(7);

    /** A word muted until TEMPORARY_WORD from now, kept with the account's words (its expiresAt set). */
    private StubServer.Response addTemporaryWord(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) return StubServer.Response.error(400, "content required");
        JsonObject o = Api.success();
        synchronized (state) {
            JsonObject word = state.addFilterWord(a, content.trim());
            word.addProperty("expiresAt", ServerState.TIME_FORMAT.format(java.time.Instant.now().plus(TEMPORARY_WORD)));
            o.add("data", word.deepCopy());
        }
        return StubServer.Response.ok(o);
    }

    private static boolean expired(JsonObject word) {
        String at = word.get("expiresAt").getAsString();
        return !at.isEmpty() && java.time.Instant.parse(at).isBefore(java.time.Instant.now());
    }

    /** The caller's temporary words that have (or have not yet) run out. */
    private StubServer.Response temporaryWords(StubServer.Request r, boolean expired) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        synchronized (state) {
            for (JsonObject w : a.filterWords) {
                if (!w.get("expiresAt").getAsString().isEmpty() && expired(w) == expired) data.add(w.deepCopy());
            }
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    private StubServer.Response removeExpiredWords(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (state) {
            a.filterWords.removeIf(AccountSearchRoutes::expired);
        }
        return StubServer.Response.ok(Api.success());
    }

    // ---- greets and lab: avatar greets (app/api/UserApi2.createAvatarGreet, notification3/NotificationRepository) ----

    /** Each account's greets received: {"from": the greeting account's id, "at": when}, oldest first. */
    private final java.util.Map<String, List<JsonObject>> greets = new java.util.HashMap<>();

    /** The caller greets the avatar of the account named by "username". */
    private StubServer.Response greetAvatar(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account greeted = state.findByUsername(r.param("username"));
        if (greeted == null) return StubServer.Response.error(404, "用户不存在");
        JsonObject greet = new JsonObject();
        greet.addProperty("from", a.id);
        greet.addProperty("at", ServerState.now());
        synchronized (state) {
            greets.computeIfAbsent(greeted.id, id -> new ArrayList<>()).add(greet);
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The users who greeted the caller's avatar today (the server's day), the latest first, each with how many times. */
    private StubServer.Response greetsToday(StubServer.Request r) {
        ServerState.Account a = caller(r);
        if (a == null) return StubServer.Response.error(401, "未登录");
        java.time.LocalDate today = java.time.LocalDate.now();
        java.util.Map<String, JsonObject> byUser = new java.util.LinkedHashMap<>();
        synchronized (state) {
            List<JsonObject> received = new ArrayList<>(greets.getOrDefault(a.id, new ArrayList<>()));
            java.util.Collections.reverse(received);
            for (JsonObject g : received) {
                java.time.Instant at = java.time.Instant.parse(g.get("at").getAsString());
                if (!at.atZone(java.time.ZoneId.systemDefault()).toLocalDate().equals(today)) continue;
                JsonObject item = byUser.get(g.get("from").getAsString());
                if (item == null) {
                    item = new JsonObject();
                    item.add("user", ServerState.userRef(state.findById(g.get("from").getAsString())));
                    item.addProperty("count", 0);
                    byUser.put(g.get("from").getAsString(), item);
                }
                item.addProperty("count", item.get("count").getAsInt() + 1);
            }
        }
        JsonArray data = new JsonArray();
        byUser.values().forEach(data::add);
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }
}
