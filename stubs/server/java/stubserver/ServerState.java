// Stand-in for the app's API server: the state the stub server keeps (accounts, their tokens, SMS codes,
// device records, configuration values, pop-up bulletins, topics and their members, posts and their comments, notifications). Answers are
// computed from it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;

public final class ServerState {

    /** The server's own address, set as it starts (the addresses of what it serves, such as the default avatar). */
    volatile String baseUrl = "";

    static JsonObject defaultPreferences() {
        JsonObject p = new JsonObject();
        p.addProperty("replyNotificationAllowGroup", "ALL");
        p.addProperty("mailBoxNotificationAllowGroup", "ALL");
        for (String on : new String[] {"likeNotificationOn", "respectNotificationOn", "followedNotificationOn",
                "mentionNotificationOn", "enableOperationPush", "autoPlayVideo", "personalizedRecommendationOn"}) {
            p.addProperty(on, true);
        }
        for (String off : new String[] {"privateTopicSubscribe", "undiscoverableByPhoneNumber", "undiscoverableByWeiboUser",
                "exploreHomemadeFeedPageOn"}) {
            p.addProperty(off, false);
        }
        p.addProperty("followingUpdatesSortBy", "TIME");
        return p;
    }

    /** One account on the server. */
    public static final class Account {
        public final String id;
        public final String username;
        public String password;
        public String screenName;
        public String areaCode;
        public String phone;
        /** False for the anonymous accounts a fresh install registers. */
        public boolean loginUser;
        public final Map<String, String> deviceInfo = new LinkedHashMap<>();
        public final Map<String, String> deviceToken = new LinkedHashMap<>();
        public int launches;
        /** The newest user agreement version the account agreed to. */
        public int agreedVersion;
        /** Items dismissed from the feeds, "TYPE:id". */
        public final java.util.Set<String> dismissed = new java.util.LinkedHashSet<>();
        /** What the account reported (reports/add), "targetType:targetId". */
        public final java.util.Set<String> reported = new java.util.LinkedHashSet<>();
        /** Permanent filter words, oldest first. */
        public final List<JsonObject> filterWords = new ArrayList<>();
        /** The account's settings (the app's UserPreferences), as a new account starts with them. */
        public final JsonObject preferences = defaultPreferences();
        /** The features the server turned on for the account (UserResponse.enabledFeatures, e.g. "teen-mode", "user-respect"). */
        public final java.util.Set<String> enabledFeatures = new java.util.LinkedHashSet<>();
        /** Ids of the topics the account joined, in joining order. */
        public final java.util.Set<String> subscribedTopics = new java.util.LinkedHashSet<>();
        /** Ids of the accounts this one follows, and of those that follow it, in order of following. */
        public final java.util.Set<String> following = new java.util.LinkedHashSet<>();
        public final java.util.Set<String> followers = new java.util.LinkedHashSet<>();
        /** Ids of the accounts this one blocked, and muted (whose updates it no longer sees), in that order. */
        public final java.util.Set<String> blocking = new java.util.LinkedHashSet<>();
        public final java.util.Set<String> muting = new java.util.LinkedHashSet<>();
        /** The profile fields the account set (bio, gender, birthday, school, industry, ...), as the User shows them. */
        public final JsonObject profile = new JsonObject();
        /** Reports on this account: { reporter, category }. */
        public final List<JsonObject> reports = new ArrayList<>();
        /** The topic id of the last topics' unread stats answered to the account ("" for none). */
        String lastUnreadTopicId = "";
        /** The account's notifications, newest first. */
        public final List<JsonObject> notifications = new ArrayList<>();
        /** How many of the notifications the account had when it last listed them (the rest are unread). */
        int notificationsSeen;
        /** The account's system notifications ({ content, ... }), newest first. */
        public final List<JsonObject> systemNotifications = new ArrayList<>();
        /** How many of the system notifications the account had when it last listed them (the rest are unread). */
        int systemNotificationsSeen;
        /** The address of the account's profile picture: the server's default one (ShareWebRoutes.DEFAULT_AVATAR). */
        public String avatarUrl = "";

        /** The account's picture as users carry it: the one its profile sets (a new avatar), else avatarUrl. */
        JsonObject avatarImage() {
            if (profile.has("avatarImage")) return profile.getAsJsonObject("avatarImage").deepCopy();
            JsonObject avatar = new JsonObject();
            avatar.addProperty("picUrl", avatarUrl);
            return avatar;
        }

        Account(String id, String username, String password) {
            this.id = id;
            this.username = username;
            this.password = password;
        }

        public boolean hasPhone() {
            return phone != null && !phone.isEmpty() && areaCode != null && !areaCode.isEmpty();
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsById = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new LinkedHashMap<>();
    private final Map<String, String> refreshTokens = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<String, JsonElement> configs = new LinkedHashMap<>();
    private final List<JsonObject> bulletins = new ArrayList<>();
    /** Topics by id: { id, content, squarePicture: { picUrl } }. */
    private final Map<String, JsonObject> topics = new LinkedHashMap<>();
    /** Posts, newest first. */
    private final List<JsonObject> posts = new ArrayList<>();
    /** Comments on posts, oldest first. */
    private final List<JsonObject> comments = new ArrayList<>();
    private int manifestVersion = 1;
    private int agreementVersion = 1;
    private String agreementTitle = "用户协议";
    private volatile boolean outage;
    /** The realtime socket (Socket.IO) that pushes events to the accounts' connections; set at the server's start. */
    public SocketIoServer realtime;

    ServerState() {
        // Plain configuration defaults: what a server without campaigns answers.
        configs.put("flashScreen", new JsonArray());
        configs.put("activityTabs", new JsonObject());
        configs.put("userProfileIndustry", new JsonArray());
        configs.put("sponsorIconList", new JsonArray());
        configs.put("sponsorMailBoxSwitch", new com.google.gson.JsonPrimitive(false));
        JsonObject hotWords = new JsonObject();
        hotWords.add("topic", new JsonArray());
        configs.put("searchSuggestionWords", hotWords);
    }

    /** While out of service the server answers every request with 503. */
    public void setOutage(boolean outage) {
        this.outage = outage;
    }

    public boolean isOutage() {
        return outage;
    }

    // ---- accounts ----

    public synchronized Account register(String username, String password) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("username and password are required");
        }
        if (findByUsername(username) != null) {
            throw new IllegalStateException("username taken");
        }
        Account a = new Account(hex(12), username, password);
        a.screenName = "即友" + a.id.substring(0, 4);
        a.avatarUrl = baseUrl + ShareWebRoutes.DEFAULT_AVATAR;
        accountsById.put(a.id, a);
        return a;
    }

    /** Creates (or returns) the account bound to a phone number; it is a full login user. */
    public synchronized Account phoneAccount(String areaCode, String phone) {
        Account a = findByPhone(areaCode, phone);
        if (a != null) return a;
        a = register("u" + hex(6), hex(8));
        a.areaCode = areaCode;
        a.phone = phone;
        a.loginUser = true;
        return a;
    }

    public synchronized Account findByUsername(String username) {
        for (Account a : accountsById.values()) {
            if (a.username.equals(username)) return a;
        }
        return null;
    }

    public synchronized Account findById(String id) {
        return accountsById.get(id);
    }

    /** a follows (or stops following) b. */
    public synchronized void follow(Account a, Account b, boolean follow) {
        if (follow) {
            a.following.add(b.id);
            b.followers.add(a.id);
        } else {
            a.following.remove(b.id);
            b.followers.remove(a.id);
        }
    }

    public synchronized Account findByPhone(String areaCode, String phone) {
        for (Account a : accountsById.values()) {
            if (a.hasPhone() && a.phone.equals(phone) && a.areaCode.equals(normalizeArea(areaCode))) return a;
        }
        return null;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accountsById.values());
    }

    // ---- tokens ----

    /** Issues a new access and refresh token pair for the account: {access, refresh}. */
    public synchronized String[] issueTokens(Account a) {
        String access = hex(24);
        String refresh = hex(24);
        accessTokens.put(access, a.id);
        refreshTokens.put(refresh, a.id);
        return new String[]{access, refresh};
    }

    public synchronized Account byAccessToken(String token) {
        return token == null ? null : accountsById.get(accessTokens.get(token));
    }

    public synchronized Account byRefreshToken(String token) {
        return token == null ? null : accountsById.get(refreshTokens.get(token));
    }

    // ---- SMS codes ----

    public synchronized String newSmsCode(String areaCode, String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(normalizeArea(areaCode) + phone, code);
        return code;
    }

    /** The last code sent to a phone: what the user reads from the SMS. */
    public synchronized String lastSmsCode(String areaCode, String phone) {
        return smsCodes.get(normalizeArea(areaCode) + phone);
    }

    synchronized boolean consumeSmsCode(String areaCode, String phone, String code) {
        String key = normalizeArea(areaCode) + phone;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    // ---- configuration, manifest, bulletins ----

    public synchronized void setConfig(String key, JsonElement value) {
        configs.put(key, value);
        manifestVersion++;
    }

    synchronized JsonElement config(String key) {
        return configs.get(key);
    }

    synchronized int manifestVersion() {
        return manifestVersion;
    }

    /** Every configuration value, by key (a copy). */
    synchronized JsonObject configs() {
        JsonObject o = new JsonObject();
        configs.forEach((k, v) -> o.add(k, v.deepCopy()));
        return o;
    }

    public synchronized void addBulletin(String title, String content) {
        JsonObject b = new JsonObject();
        b.addProperty("id", hex(12));
        b.addProperty("type", "POP_UP_BULLETIN");
        b.addProperty("title", title);
        b.addProperty("content", content);
        bulletins.add(b);
    }

    synchronized List<JsonObject> bulletins() {
        return new ArrayList<>(bulletins);
    }

    synchronized boolean consumeBulletin(String id) {
        return bulletins.removeIf(b -> b.get("id").getAsString().equals(id));
    }

    // ---- user agreement ----

    /** Publishes a new agreement; accounts that agreed to an older one are asked again. */
    public synchronized void setAgreement(int version, String title) {
        agreementVersion = version;
        agreementTitle = title;
    }

    public synchronized int agreementVersion() {
        return agreementVersion;
    }

    synchronized String agreementTitle() {
        return agreementTitle;
    }

    // ---- word filters ----

    synchronized JsonObject addFilterWord(Account a, String content) {
        String now = now();
        JsonObject w = new JsonObject();
        w.addProperty("id", hex(12));
        w.addProperty("content", content);
        w.addProperty("expiresAt", "");
        w.addProperty("updatedAt", now);
        a.filterWords.add(w);
        return w;
    }

    // ---- posts ----

    /** A post by the account, placed at the given point; it goes first in the feeds. */
    public synchronized JsonObject addPost(Account author, String content, double latitude, double longitude) {
        return createPost(author, content, null, latitude, longitude);
    }

    /**
     * A post by the account, in the topic topicId names (none for null or ""), at the given point when both
     * coordinates are given; it goes first in the feeds.
     */
    public synchronized JsonObject createPost(Account author, String content, String topicId, Double latitude, Double longitude) {
        JsonObject topic = topicId == null || topicId.isEmpty() ? null : topics.get(topicId);
        if (topic == null && topicId != null && !topicId.isEmpty()) throw new IllegalArgumentException("no such topic: " + topicId);
        JsonObject user = userRef(author);
        JsonObject post = new JsonObject();
        post.addProperty("id", hex(12));
        post.addProperty("type", "ORIGINAL_POST");
        post.addProperty("content", content);
        post.addProperty("createdAt", now());
        post.add("user", user);
        post.add("urlsInText", hashtagMarks.apply(content));
        if (latitude != null && longitude != null) {
            JsonObject location = new JsonObject();
            location.addProperty("latitude", latitude);
            location.addProperty("longitude", longitude);
            post.add("location", location);
        }
        if (topic != null) {
            JsonObject ref = new JsonObject();
            ref.addProperty("id", topicId);
            ref.addProperty("content", topic.get("content").getAsString());
            post.add("topic", ref);
        }
        posts.add(0, post);
        return post;
    }

    /** The account's repost of the target post, with its content; it goes first in the feeds. */
    public synchronized JsonObject addRepost(Account author, JsonObject target, String content) {
        JsonObject repost = new JsonObject();
        repost.addProperty("id", hex(12));
        repost.addProperty("type", "REPOST");
        repost.addProperty("content", content);
        repost.addProperty("createdAt", now());
        repost.add("user", userRef(author));
        repost.addProperty("targetType", target.get("type").getAsString());
        repost.add("target", target.deepCopy());
        posts.add(0, repost);
        return repost;
    }

    static JsonObject userRef(Account a) {
        JsonObject user = new JsonObject();
        user.addProperty("id", a.id);
        user.addProperty("username", a.username);
        user.addProperty("screenName", a.screenName);
        // The account's picture (sharing a post without pictures shows it).
        user.add("avatarImage", a.avatarImage());
        // The author's counts, as a post's user card shows them: the server keeps no follow relations.
        JsonObject stats = new JsonObject();
        stats.addProperty("followedCount", 0);
        stats.addProperty("followingCount", 0);
        user.add("statsCount", stats);
        return user;
    }

    synchronized JsonObject post(String id) {
        for (JsonObject p : posts) {
            if (p.get("id").getAsString().equals(id)) return p;
        }
        return null;
    }

    /** A comment by the account on the post postId; it goes last in the post's comments. */
    public synchronized JsonObject addComment(Account author, String postId, String content) {
        JsonObject post = post(postId);
        if (post == null) throw new IllegalArgumentException("no such post: " + postId);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", hex(12));
        comment.addProperty("type", "COMMENT");
        comment.addProperty("targetId", postId);
        comment.addProperty("targetType", post.get("type").getAsString());
        comment.addProperty("content", content);
        comment.addProperty("status", "NORMAL");
        comment.addProperty("createdAt", now());
        comment.add("user", userRef(author));
        comments.add(comment);
        return comment;
    }

    /** The comment with this id, or null. */
    public synchronized JsonObject comment(String id) {
        for (JsonObject c : comments) {
            if (c.get("id").getAsString().equals(id)) return c;
        }
        return null;
    }

    /** Removes the comment and the replies in its thread; false when there is no such comment. */
    synchronized boolean removeComment(String id) {
        return comments.removeIf(c -> c.get("id").getAsString().equals(id)
                || (c.has("threadId") && c.get("threadId").getAsString().equals(id)));
    }

    /** The comments on the post, oldest first (replies among them). */
    public synchronized List<JsonObject> comments(String postId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            if (c.get("targetId").getAsString().equals(postId)) out.add(c);
        }
        return out;
    }

    // ---- topics ----

    synchronized JsonObject topic(String id) {
        return id == null ? null : topics.get(id);
    }

    /** All topics, oldest first. */
    synchronized List<JsonObject> topics() {
        return new ArrayList<>(topics.values());
    }

    public synchronized JsonObject addTopic(String content, String pictureUrl) {
        JsonObject picture = new JsonObject();
        picture.addProperty("picUrl", pictureUrl);
        JsonObject topic = new JsonObject();
        topic.addProperty("id", hex(12));
        topic.addProperty("content", content);
        topic.add("squarePicture", picture);
        topics.put(topic.get("id").getAsString(), topic);
        return topic;
    }

    /** Every topic, in order of creation. */
    synchronized List<JsonObject> allTopics() {
        return new ArrayList<>(topics.values());
    }

    public synchronized void subscribe(Account a, String topicId) {
        if (!topics.containsKey(topicId)) throw new IllegalArgumentException("no such topic: " + topicId);
        a.subscribedTopics.add(topicId);
    }

    /** A post by the account in a topic; it goes first in the feeds. */
    public synchronized JsonObject addPost(Account author, String content, String topicId, double latitude, double longitude) {
        if (!topics.containsKey(topicId)) throw new IllegalArgumentException("no such topic: " + topicId);
        return createPost(author, content, topicId, latitude, longitude);
    }

    /** The topics the account joined, in joining order. */
    synchronized List<JsonObject> joinedTopics(Account a) {
        List<JsonObject> out = new ArrayList<>();
        a.subscribedTopics.forEach(id -> out.add(topics.get(id)));
        return out;
    }

    /**
     * TopicsPostUnreadStats for the account: topicPicture, the square picture of the topic with the newest post
     * by someone else among the topics it joined (absent when there is none), and changed, whether that topic
     * differs from the one in the account's last answer.
     */
    synchronized JsonObject topicsPostUnreadStats(Account a) {
        JsonObject topic = null;
        for (JsonObject post : posts) {
            if (!post.has("topic") || post.getAsJsonObject("user").get("id").getAsString().equals(a.id)) continue;
            String id = post.getAsJsonObject("topic").get("id").getAsString();
            if (a.subscribedTopics.contains(id)) {
                topic = topics.get(id);
                break;
            }
        }
        String id = topic == null ? "" : topic.get("id").getAsString();
        JsonObject stats = new JsonObject();
        if (topic != null) stats.add("topicPicture", topic.get("squarePicture").deepCopy());
        stats.addProperty("changed", !id.equals(a.lastUnreadTopicId));
        a.lastUnreadTopicId = id;
        return stats;
    }

    // ---- notifications ----

    /** The account's notifications; listing them marks them all read. */
    synchronized List<JsonObject> listNotifications(Account a) {
        a.notificationsSeen = a.notifications.size();
        return new ArrayList<>(a.notifications);
    }

    /** The account's system notifications; listing them marks them all read. */
    synchronized List<JsonObject> listSystemNotifications(Account a) {
        a.systemNotificationsSeen = a.systemNotifications.size();
        return new ArrayList<>(a.systemNotifications);
    }

    /** The account's notification with this id, or null. */
    synchronized JsonObject findNotification(Account a, String id) {
        for (JsonObject n : a.notifications) {
            if (n.has("id") && id.equals(n.get("id").getAsString())) return n;
        }
        return null;
    }

    /** The account's notifications that mention it (actionItem.type MENTION), newest first. */
    synchronized List<JsonObject> mentions(Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : a.notifications) {
            JsonElement item = n.get("actionItem");
            if (item != null && item.isJsonObject() && item.getAsJsonObject().has("type")
                    && "MENTION".equals(item.getAsJsonObject().get("type").getAsString())) {
                out.add(n);
            }
        }
        return out;
    }

    /** How many of the account's notifications it has not listed yet. */
    public synchronized int unreadNotifications(Account a) {
        return a.notifications.size() - a.notificationsSeen;
    }

    /** NotificationUnreadStats: { unreadCount, withPopUp }. */
    synchronized JsonObject notificationUnreadStats(Account a) {
        JsonObject stats = new JsonObject();
        stats.addProperty("unreadCount", unreadNotifications(a));
        stats.addProperty("withPopUp", false);
        return stats;
    }

    /** SystemNotificationUnreadStats: { unreadCount, content of the newest one ("" for none) }. */
    synchronized JsonObject systemNotificationUnreadStats(Account a) {
        JsonObject stats = new JsonObject();
        stats.addProperty("unreadCount", a.systemNotifications.size() - a.systemNotificationsSeen);
        stats.addProperty("content", a.systemNotifications.isEmpty() || !a.systemNotifications.get(0).has("content")
                ? "" : a.systemNotifications.get(0).get("content").getAsString());
        return stats;
    }

    /** A post text's links (urlsInText) to the hashtags it names, in the text's order; HomeFeedRoutes keeps the hashtags. */
    java.util.function.Function<String, JsonArray> hashtagMarks = content -> new JsonArray();

    // ---- live rooms (posting-media) ----

    private final List<JsonObject> lives = new ArrayList<>();

    /** A live room that the account hosts, with its title; it goes first among the rooms. */
    public synchronized JsonObject addLive(Account host, String title) {
        JsonObject live = new JsonObject();
        live.addProperty("id", hex(12));
        live.addProperty("title", title);
        live.addProperty("status", "LIVING");
        live.addProperty("createdAt", now());
        live.add("user", userRef(host));
        lives.add(0, live);
        return live;
    }

    /** The live rooms, newest first. */
    public synchronized List<JsonObject> lives() {
        return new ArrayList<>(lives);
    }

    /** The live room of this id, or null. */
    public synchronized JsonObject live(String id) {
        for (JsonObject live : lives) if (live.get("id").getAsString().equals(id)) return live;
        return null;
    }

    private final Map<String, List<JsonObject>> liveChats = new LinkedHashMap<>();
    private final Map<String, Set<String>> liveViewers = new LinkedHashMap<>();
    private long liveChatSeq;

    /** A text chat of the account in the room (its id rises with each chat); localMessageId is the sender's echo. */
    public synchronized JsonObject addLiveChat(String liveId, Account a, String content, String localMessageId) {
        JsonObject chat = new JsonObject();
        chat.addProperty("id", String.format("%012d", ++liveChatSeq));
        chat.addProperty("showId", liveId);
        chat.addProperty("createdAt", now());
        chat.addProperty("type", "TEXT");
        chat.add("user", userRef(a));
        JsonObject payload = new JsonObject();
        payload.addProperty("content", content);
        chat.add("payload", payload);
        if (localMessageId != null) {
            JsonObject echo = new JsonObject();
            echo.addProperty("distinctId", a.id);
            echo.addProperty("localMessageId", localMessageId);
            chat.add("echo", echo);
        }
        liveChats.computeIfAbsent(liveId, k -> new ArrayList<>()).add(chat);
        return chat;
    }

    /** The room's chats, oldest first. */
    public synchronized List<JsonObject> liveChats(String liveId) {
        return new ArrayList<>(liveChats.getOrDefault(liveId, new ArrayList<>()));
    }

    /** The account enters the room as a viewer; answers the viewers' ids in the order they came. */
    public synchronized List<String> enterLive(String liveId, Account a) {
        Set<String> viewers = liveViewers.computeIfAbsent(liveId, k -> new LinkedHashSet<>());
        viewers.add(a.id);
        return new ArrayList<>(viewers);
    }

    /** The viewers of the room as users, in the order they came. */
    public synchronized List<JsonObject> liveViewers(String liveId) {
        List<JsonObject> users = new ArrayList<>();
        for (String id : liveViewers.getOrDefault(liveId, new LinkedHashSet<>())) users.add(userRef(findById(id)));
        return users;
    }

    public synchronized List<JsonObject> posts() {
        return new ArrayList<>(posts);
    }

    // ----

    /** The current time as the app's time parser reads it (app/util/DateUtils2.parseRfc822Time): milliseconds, UTC. */
    public static String now() {
        return TIME_FORMAT.format(java.time.Instant.now());
    }

    static final java.time.format.DateTimeFormatter TIME_FORMAT =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);

    static String normalizeArea(String areaCode) {
        if (areaCode == null) return "";
        return areaCode.startsWith("+") ? areaCode.substring(1) : areaCode;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
