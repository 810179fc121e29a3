// Stand-in API server (see StubServer), part profile-social: follow relations and the follower/following lists,
// blocks, mutes and reports of users (app/api/RelationApi, UserApi2, ResourceApi.addReport), recommended and
// dismissed users, edited profile fields, medals, the topics one shares with a user, collections, a user's gallery (and the pictures taken out of it),
// respects (RespectApi), custom topic names and bots (RxCustomTopic), the custom topics an account created and its credit (CustomTopicApi), their announcements and what each account has read of them, lab codes, the school directory (/users/searchSchool, searchMajor), Weibo friends (/users/weiboFriends), uploaded phone contacts and the users among them (/contacts/upload, phoneContacts), letters (letter3/RemoteDataSource; each change pushes the account's unread stats over SocketIoServer), coin recharges and the gifts one may send (JcoinApi), the chat with the secretary (business/secretary ChatStore), chat conversations (model/api ChatApi), a chat's messages (ChatApi listMessages, sendMessage), a group chat's introduction, members, avatar, creation and cover, and one joined (model/api ConversationApi, RxChat), a user's footprint (/footprint-service/footprints/show), a page's visitors of the day,
// answered from the request and ServerState (each Account keeps whom it follows, blocks and mutes) and the state this
// class keeps.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ProfileSocialRoutes implements Routes {

    static final int USERS_PAGE = 20;

    private final ServerState state;
    /** Respects, newest first: { id, user, targetUser, content, createdAt }. */
    private final List<JsonObject> respects = new ArrayList<>();
    /** Letter threads, most recently written first. */
    private final List<LetterThread> threads = new ArrayList<>();
    private int nextId = 1;
    /** Medals by account id, in the order they were awarded: { name, picUrl, gotMedalAt }. */
    private final java.util.Map<String, List<JsonObject>> medals = new java.util.HashMap<>();
    /** Coin orders by id: { id, account, productId, coins, paid }; an order is paid only once the pay service says so. */
    private final java.util.Map<String, JsonObject> orders = new java.util.LinkedHashMap<>();
    /** Each account's coins by account id (none until a paid order credits them), and its bills, newest first. */
    private final java.util.Map<String, Integer> coins = new java.util.HashMap<>();
    private final java.util.Map<String, List<JsonObject>> billsOf = new java.util.HashMap<>();
    private final java.util.Map<String, List<JsonObject>> endowRecords = new java.util.HashMap<>();
    /** The recharge tiers: { coins, price (in fen), productId }. */
    static final int[][] RECHARGE_TIERS = {{60, 600}, {300, 3000}, {980, 9800}};
    /** Ids of the posts each account collected, by account id, oldest first. */
    private final java.util.Map<String, Set<String>> collected = new java.util.HashMap<>();
    /** Each account's chat conversations, by account id, most recent first: { id, type, user, updatedAt, unreadCount }, a group chat
     * { id, name, intro, membership, user, updatedAt }. */
    private final java.util.Map<String, List<JsonObject>> conversationsOf = new java.util.HashMap<>();
    /** The members of each group chat, by conversation id (its owner first). */
    private final java.util.Map<String, List<ServerState.Account>> membersOf = new java.util.HashMap<>();
    /** Each account's chat with the secretary, by account id, newest first: { _id, type, subType, user, text, ts }. */
    private final java.util.Map<String, List<JsonObject>> secretaryChats = new java.util.HashMap<>();
    /** Pictures their posts' authors took out of their galleries, as "postId/pictureKey". */
    private final Set<String> kicked = new java.util.HashSet<>();

    /** A conversation of letters between the account that wrote its first letter and its recipient. */
    private static final class LetterThread {
        final String id;
        final ServerState.Account starter;
        final ServerState.Account recipient;
        /** Oldest first: { id, content, sender, recipient, createdAt }. */
        final List<JsonObject> letters = new ArrayList<>();
        /** Ids of the participants who have not read its newest letter. */
        final Set<String> unreadBy = new java.util.HashSet<>();
        /** Letter ids and the categories they were reported with. */
        final List<String> reports = new ArrayList<>();

        LetterThread(String id, ServerState.Account starter, ServerState.Account recipient) {
            this.id = id;
            this.starter = starter;
            this.recipient = recipient;
        }

        boolean has(ServerState.Account a) {
            return a == starter || a == recipient;
        }

        ServerState.Account other(ServerState.Account a) {
            return a == starter ? recipient : starter;
        }
    }

    ProfileSocialRoutes(ServerState state) {
        this.state = state;
    }

    /** The winter campaign's windows by account id (XmasDoodleResponse); only a test's own call puts an account in. */
    private final java.util.Map<String, JsonObject> xmasWindows = new java.util.HashMap<>();

    /** Puts the account in the winter campaign: its profile shows a window that others may paint (a test's own call). */
    public synchronized void openXmasWindow(ServerState.Account a) {
        JsonObject w = new JsonObject();
        w.addProperty("isDrawable", true);
        w.addProperty("lengthLimit", 300);
        w.addProperty("fadeDuration", 86400);
        xmasWindows.put(a.id, w);
    }

    /** The account's window in the campaign (the profile's xmasDoodle), or null. */
    synchronized JsonObject xmasWindow(ServerState.Account a) {
        JsonObject w = xmasWindows.get(a.id);
        return w == null ? null : w.deepCopy();
    }

    @Override
    public StubServer.Response serve(StubServer.Request r) {
        switch (r.path) {
            case "/userRelation/follow":
                return relate(r, null, true);
            case "/userRelation/unfollow":
                return relate(r, null, false);
            case "/userRelation/addBlock":
                return relate(r, a -> a.blocking, true);
            case "/userRelation/removeBlock":
                return relate(r, a -> a.blocking, false);
            case "/userRelation/getRelationship":
                return relationship(r);
            case "/userRelation/getFollowerList":
                return relationList(r, true);
            case "/userRelation/getFollowingList":
                return relationList(r, false);
            case "/userRelation/getBlockedList":
                return ownList(r, a -> a.blocking);
            case "/userRelation/mute":
                return mute(r, true);
            case "/userRelation/unmute":
                return mute(r, false);
            case "/userRelation/getMutedList":
                return ownList(r, a -> a.muting);
            case "/recommend/user/list":
                return recommendedUsers(r);
            case "/recommend/user/dismissed/list":
                return ownList(r, ProfileSocialRoutes::dismissedUsers);
            case "/recommend/user/undismiss":
                return undismiss(r);
            case "/payment/jcoin/balance/get":
                return balance(r);
            case "/payment/jcoin/price/list":
                return rechargePrices(r);
            case "/payment/create":
                return createOrder(r);
            case "/payment/order/validate":
                return validateOrder(r);
            case "/payment/jcoin/transaction/list":
            case "/payment/withdraw/list":
                return bills(r);
            case "/users/listUserMedals":
                return medals(r);
            case "/topics/listCommonTopics":
                return commonTopics(r);
            case "/originalPosts/collect":
            case "/messages/collect": // an older pushed message, collected by its id alone (business/push NotificationReceiver)
                return collect(r, true);
            case "/originalPosts/uncollect":
                return collect(r, false);
            case "/collections/list":
                return collections(r);
            case "/originalPosts/listForGallery":
                return gallery(r);
            case "/originalPosts/kickFromGallery":
                return kickFromGallery(r);
            case "/payment/jcoin/endow/product/list":
            case "/payment/jcoin/endow/product/special/list":
                return gifts(r);
            case "/payment/jcoin/endow/create":
                return endow(r);
            case "/payment/jcoin/endow/record/list":
                return endowRecords(r);
            case "/users/getRelationshipStates":
                return relationshipStates(r);
            case "/users/listRelated":
                return related(r);
            case "/users/searchSchool":
                return searchSchools(r, false);
            case "/users/searchMajor":
                return searchSchools(r, true);
            case "/respect/add":
                return addRespect(r);
            case "/respect/validate":
                return validateRespect(r);
            case "/respect/remove":
                return removeRespect(r);
            case "/respect/listLatestRespected":
                return respects(r, "targetUser");
            case "/respect/listRespect":
                return respects(r, "user");
            case "/respect/getLastRespecters":
                return lastRespecters(r);
            case "/letters/checkPermission":
                return letterPermission(r, null);
            case "/letters/checkReplyPermission":
                return letterPermission(r, r.param("threadId"));
            case "/letters/create":
                return createLetter(r);
            case "/letters/reply":
                return replyLetter(r);
            case "/letters/list":
                return listLetters(r);
            case "/letters/listThreads":
                return listThreads(r);
            case "/letters/readThread":
                return readThread(r);
            case "/letters/unreadStats":
                return letterUnreadStats(r);
            case "/letters/report":
                return reportLetter(r);
            case "/reports/add":
                return "USER".equals(r.param("targetType")) ? reportUser(r) : null;
            case "/customTopics/custom/checkTitle":
                return checkCustomTopicTitle(r);
            case "/customTopics/custom/getPublicBotParams":
                return customTopicBots(r);
            case "/customTopics/custom/list":
                return customTopicsOf(r);
            case "/customTopics/custom/getCredit":
                return customTopicCredit(r);
            case "/customTopics/custom/listMessages":
                return announcements(r);
            case "/customTopics/custom/createMessage":
                return announce(r);
            case "/customTopics/custom/unreadStats":
                return announcementUnreadStats(r);
            case "/customTopics/custom/readMessages":
                return readAnnouncements(r);
            case "/customTopics/lab/verify":
                return verifyLab(r);
            // vouchers (business/customtopic VoucherListActivity)
            case "/customTopics/voucher/list":
                return vouchersOf(r);
            case "/customTopics/custom/listBotTemplates":
                return Api.page(r, botTemplates(), USERS_PAGE);
            case "/customTopics/custom/validateBot":
                return validateBot(r);
            case "/customTopics/custom/testBot":
                return testBot(r);
            case "/customTopics/custom/createOrModify":
                return createOrModifyCustomTopic(r);
            case "/customTopics/custom/hasSimilarTopics":
                return hasSimilarTopics(r);
            case "/customTopics/custom/listSimilarTopics":
                return Api.page(r, similarCustomTopics(r), USERS_PAGE);
            case "/users/weiboFriends":
                return weiboFriends(r);
            case "/contacts/upload":
                return uploadContacts(r);
            case "/contacts/phoneContacts":
                return phoneContacts(r);
            case "/conversations/list":
                return conversations(r);
            // a group chat's introduction (business/chat/ui GroupChatIntroduceDetailActivity)
            case "/conversations/updateIntro":
                return updateGroupChatIntro(r);
            // a group chat's members, and the owner removing one (business/chat/ui GroupChatMemberManageActivity)
            case "/conversations/listMembers":
                return groupChatMembers(r);
            case "/conversations/kickMember":
                return kickGroupChatMember(r);
            // the one-to-one chat (business/chat/ui ChatActivity) and the conversation detail screen (business/chat/domain
            // ConversationDetailPresenter): a conversation's messages, one sent, the conversation read, and its statuses
            case "/conversations/listMessages":
                return chatMessages(r);
            case "/conversations/sendMessage":
                return sendChatMessage(r);
            case "/conversations/markRead":
                return markConversationRead(r);
            case "/conversations/info":
                return conversationInfo(r);
            // ---- the group chat screens (business/chat/ui GroupChatAvatarActivity, CreateGroupChatActivity, GroupChatDetailActivity) ----
            case "/conversations/updatePicture":
                return updateGroupChatPicture(r);
            case "/conversations/getCreationInvitation":
                return groupChatInvitation(r);
            case "/conversations/createGroupChat":
                return createGroupChat(r);
            case "/conversations/get":
                return groupChat(r);
            case "/conversations/updateName":
                return renameGroupChat(r);
            case "/conversations/updateSilent":
                return muteGroupChat(r);
            case "/conversations/quit":
                return quitGroupChat(r);
            // the cover of a group chat (business/chat/ui GroupChatCoverActivity): shown to anyone, and joined
            case "/conversations/join":
                return joinGroupChat(r);
            // ---- end of the group chat screens ----
            // the conversation list and the pokes list (business/chat/ui ChatListActivity, ConversationsFragment, PokeListActivity)
            case "/conversations/listAll":
                return allConversations(r);
            case "/conversations/remove":
                return removeConversation(r);
            case "/conversations/pokes":
                return pokes(r);
            case "/secretary/chats/list":
                return secretaryChats(r);
            case "/secretary/chats/send":
                return sendToSecretary(r);
            // the footprint map (bu/footprint FootprintDetailActivity)
            case "/footprint-service/footprints/show":
                return footprint(r);
            default:
                return null;
        }
    }

    /** A custom topic's new name (`title`, for the topic `topicId` or a new one): refused when empty or held by another topic. */
    private StubServer.Response checkCustomTopicTitle(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        String title = r.param("title") == null ? "" : r.param("title").trim();
        if (title.isEmpty()) return StubServer.Response.error(400, "圈子名称不能为空");
        for (JsonObject t : state.topics()) {
            if (title.equals(t.get("content").getAsString()) && !t.get("id").getAsString().equals(r.param("topicId"))) {
                return StubServer.Response.error(400, "圈子名称已被占用");
            }
        }
        return StubServer.Response.ok(Api.success());
    }

    /** CustomTopicDetailResponse { data }: the topic `id` as the server holds it, with its bots (botParams, none if it has none). */
    private StubServer.Response customTopicBots(StubServer.Request r) {
        JsonObject topic = state.topic(r.param("id"));
        if (topic == null) return StubServer.Response.error(404, "圈子不存在");
        JsonObject detail = topic.deepCopy();
        if (!detail.has("botParams")) detail.add("botParams", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("data", detail);
        return StubServer.Response.ok(o);
    }

    /**
     * BotTemplateListResponse items: the bots a custom topic may be filled by. The keyword bot takes one word and
     * may keep to posts with pictures; the locked one says why it is locked.
     */
    static List<JsonObject> botTemplates() {
        List<JsonObject> out = new ArrayList<>();
        out.add(com.google.gson.JsonParser.parseString("{id:'keyword',name:'关键词追踪',desc:'追踪包含关键词的动态',inputTitle:'追踪什么',inputDesc:'输入一个关键词',"
                + "inputs:[{type:'string',key:'keyword',hint:'关键词'}],filterTitle:'高级过滤',filterDesc:'只看带图的动态',"
                + "filters:[{type:'boolean',key:'withPicture',desc:'只看带图的'}],supportAndroidAppVersion:'5.0.0',"
                + "pic:{picUrl:'https://images.example/bot_keyword.png'},search:false,isLocked:false}").getAsJsonObject());
        out.add(com.google.gson.JsonParser.parseString("{id:'weibo',name:'微博用户',desc:'追踪一位微博用户',inputs:[],filters:[],supportAndroidAppVersion:'5.0.0',"
                + "pic:{picUrl:'https://images.example/bot_weibo.png'},search:true,isLocked:true,lockedReason:'微博机器人暂未开放'}").getAsJsonObject());
        return out;
    }

    /** The template `botTemplateId` when it is offered and not locked, else null. */
    private static JsonObject openTemplate(StubServer.Request r) {
        for (JsonObject t : botTemplates()) {
            if (t.get("id").getAsString().equals(r.param("botTemplateId")) && !t.get("isLocked").getAsBoolean()) return t;
        }
        return null;
    }

    /** A bot set up as `botTemplateId` with `parameters`: taken when its template is open and each of its inputs has a value. */
    private StubServer.Response validateBot(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonObject template = openTemplate(r);
        if (template == null) return StubServer.Response.error(400, "机器人不可用");
        List<String> parameters = r.list("parameters");
        if (parameters.size() < template.getAsJsonArray("inputs").size() || parameters.stream().anyMatch(String::isBlank)) {
            return StubServer.Response.error(400, "请填写机器人的设置");
        }
        return StubServer.Response.ok(Api.success());
    }

    /** CrawlerTestMessageListResponse: the posts the bot would bring in now, those holding its keyword (`parameters`), newest first. */
    private StubServer.Response testBot(StubServer.Request r) {
        if (openTemplate(r) == null) return StubServer.Response.error(400, "机器人不可用");
        List<String> words = r.list("parameters");
        JsonArray found = new JsonArray();
        List<JsonObject> posts = state.posts();
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i);
            String content = post.has("content") ? post.get("content").getAsString() : "";
            if (words.isEmpty() || words.stream().noneMatch(content::contains)) continue;
            JsonObject m = new JsonObject();
            m.addProperty("title", content);
            m.add("images", new JsonArray());
            found.add(m);
        }
        JsonObject o = Api.success();
        o.add("data", found);
        return StubServer.Response.ok(o);
    }

    /** Ids of the custom topics each account created, by account id, oldest first. */
    private final java.util.Map<String, List<String>> customTopics = new java.util.HashMap<>();
    /** How many custom topics an account may create. */
    static final int CUSTOM_TOPIC_CREDIT = 3;

    /** A custom topic that the account created and maintains. */
    public synchronized JsonObject createCustomTopic(ServerState.Account a, String name) {
        JsonObject topic = state.addTopic(name, "");
        JsonObject maintainer = new JsonObject();
        maintainer.addProperty("id", a.id);
        maintainer.addProperty("username", a.username);
        maintainer.addProperty("screenName", a.screenName);
        topic.add("maintainer", maintainer);
        customTopics.computeIfAbsent(a.id, k -> new ArrayList<>()).add(topic.get("id").getAsString());
        return topic;
    }

    /**
     * CustomTopicCreateOrApplyResponse { data: { id } }: creates the custom topic `content` (`briefIntro`) filled by
     * `bots` ({ botTemplateId, parameters, filters }), or, given `topicId`, submits its maintainer's changes to it. A
     * name and a bot are needed, and the name must be free.
     */
    private synchronized StubServer.Response createOrModifyCustomTopic(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String topicId = r.param("topicId") == null || r.param("topicId").isEmpty() ? null : r.param("topicId");
        String content = r.param("content") == null ? "" : r.param("content").trim();
        if (content.isEmpty()) return StubServer.Response.error(400, "圈子名称不能为空");
        com.google.gson.JsonElement bots = r.params.get("bots");
        if (bots == null || !bots.isJsonArray() || bots.getAsJsonArray().isEmpty()) return StubServer.Response.error(400, "请添加机器人");
        for (JsonObject t : state.topics()) {
            if (content.equals(t.get("content").getAsString()) && !t.get("id").getAsString().equals(topicId)) {
                return StubServer.Response.error(400, "圈子名称已被占用");
            }
        }
        JsonObject topic;
        if (topicId == null) {
            if (customTopics.getOrDefault(a.id, List.of()).size() >= CUSTOM_TOPIC_CREDIT) return StubServer.Response.error(403, "没有创建次数了");
            topic = createCustomTopic(a, content);
        } else {
            if (!customTopics.getOrDefault(a.id, List.of()).contains(topicId)) return StubServer.Response.error(403, "只有圈主可以修改圈子");
            topic = state.topic(topicId);
            topic.addProperty("content", content);
        }
        topic.addProperty("briefIntro", r.param("briefIntro") == null ? "" : r.param("briefIntro").trim());
        topic.addProperty("isAnonymous", Boolean.parseBoolean(r.param("isAnonymous")));
        JsonArray botParams = new JsonArray();
        for (com.google.gson.JsonElement bot : bots.getAsJsonArray()) {
            JsonObject b = bot.getAsJsonObject().deepCopy();
            for (JsonObject t : botTemplates()) {
                if (t.get("id").getAsString().equals(b.get("botTemplateId").getAsString())) b.add("botTemplate", t);
            }
            botParams.add(b);
        }
        topic.add("botParams", botParams);
        JsonObject created = new JsonObject();
        created.addProperty("id", topic.get("id").getAsString());
        JsonObject o = Api.success();
        o.add("data", created);
        return StubServer.Response.ok(o);
    }

    /** HasSimilarTopicsResponse { data: { hasSimilar } }: whether a custom topic other than `topicId` has a bot set up as one of `bots`. */
    private StubServer.Response hasSimilarTopics(StubServer.Request r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("hasSimilar", !similarCustomTopics(r).isEmpty());
        JsonObject o = Api.success();
        o.add("data", answer);
        return StubServer.Response.ok(o);
    }

    /** The custom topics other than `topicId` that have a bot set up as one of `bots` (same template and parameters), oldest first. */
    private synchronized List<JsonObject> similarCustomTopics(StubServer.Request r) {
        com.google.gson.JsonElement bots = r.params.get("bots");
        List<JsonObject> similar = new ArrayList<>();
        for (List<String> ids : customTopics.values()) {
            for (String id : ids) {
                JsonObject topic = state.topic(id);
                if (id.equals(r.param("topicId")) || topic == null || !topic.has("botParams") || bots == null || !bots.isJsonArray()) continue;
                for (com.google.gson.JsonElement held : topic.getAsJsonArray("botParams")) {
                    for (com.google.gson.JsonElement bot : bots.getAsJsonArray()) {
                        JsonObject h = held.getAsJsonObject(), b = bot.getAsJsonObject();
                        if (h.get("botTemplateId").equals(b.get("botTemplateId")) && h.get("parameters").equals(b.get("parameters")) && !similar.contains(topic)) similar.add(topic);
                    }
                }
            }
        }
        return similar;
    }

    /** CustomTopicListResponse: the custom topics the account created, newest first, a page at a time. */
    private synchronized StubServer.Response customTopicsOf(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> out = new ArrayList<>();
        for (String id : customTopics.getOrDefault(a.id, List.of())) out.add(0, state.topic(id));
        return Api.page(r, out, USERS_PAGE);
    }

    /** CreditResponse { data: { hasCredit, totalCredit, createdTopicCount } } of the account. */
    private synchronized StubServer.Response customTopicCredit(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        int created = customTopics.getOrDefault(a.id, List.of()).size();
        JsonObject credit = new JsonObject();
        credit.addProperty("hasCredit", created < CUSTOM_TOPIC_CREDIT);
        credit.addProperty("totalCredit", CUSTOM_TOPIC_CREDIT);
        credit.addProperty("createdTopicCount", created);
        JsonObject o = Api.success();
        o.add("data", credit);
        return StubServer.Response.ok(o);
    }

    /** Each custom topic's announcements by topic id, newest first: { id, _id, text, title, username, profileImageUrl, createdAt }. */
    private final java.util.Map<String, List<JsonObject>> announcementsOf = new java.util.HashMap<>();
    /** How many of each topic's announcements each account has read, by account id and topic id. */
    private final java.util.Map<String, java.util.Map<String, Integer>> announcementsRead = new java.util.HashMap<>();

    /** AnnouncementListResponse: the announcements of the topic `topicId`, newest first, a page at a time. */
    private synchronized StubServer.Response announcements(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        if (state.topic(r.param("topicId")) == null) return StubServer.Response.error(404, "圈子不存在");
        return Api.page(r, announcementsOf.getOrDefault(r.param("topicId"), List.of()), USERS_PAGE);
    }

    /** The announcement `content` of the topic `topicId`, which only its maintainer may post; its poster has read it. */
    private synchronized StubServer.Response announce(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String topicId = r.param("topicId");
        String content = r.param("content") == null ? "" : r.param("content").trim();
        if (state.topic(topicId) == null) return StubServer.Response.error(404, "圈子不存在");
        if (!customTopics.getOrDefault(a.id, List.of()).contains(topicId)) return StubServer.Response.error(403, "只有圈主可以发布公告");
        if (content.isEmpty()) return StubServer.Response.error(400, "公告不能为空");
        JsonObject announcement = new JsonObject();
        String id = "a" + nextId++;
        announcement.addProperty("id", id);
        announcement.addProperty("_id", id);
        announcement.addProperty("text", content);
        announcement.addProperty("title", "");
        announcement.addProperty("username", a.screenName);
        JsonObject avatar = a.avatarImage();
        announcement.addProperty("profileImageUrl", avatar.has("picUrl") ? avatar.get("picUrl").getAsString() : "");
        announcement.addProperty("createdAt", ServerState.now());
        List<JsonObject> list = announcementsOf.computeIfAbsent(topicId, k -> new ArrayList<>());
        list.add(0, announcement);
        announcementsRead.computeIfAbsent(a.id, k -> new java.util.HashMap<>()).put(topicId, list.size());
        return StubServer.Response.ok(Api.success());
    }

    /** CustomTopicUnreadStats { totalCount, separatedCount, topicTitleMap }: the announcements the account has not read, per topic. */
    private synchronized StubServer.Response announcementUnreadStats(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        java.util.Map<String, Integer> read = announcementsRead.getOrDefault(a.id, java.util.Map.of());
        JsonObject counts = new JsonObject();
        JsonObject titles = new JsonObject();
        int total = 0;
        for (java.util.Map.Entry<String, List<JsonObject>> e : announcementsOf.entrySet()) {
            int unread = e.getValue().size() - read.getOrDefault(e.getKey(), 0);
            if (unread <= 0) continue;
            counts.addProperty(e.getKey(), unread);
            titles.addProperty(e.getKey(), state.topic(e.getKey()).get("content").getAsString());
            total += unread;
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("totalCount", total);
        stats.add("separatedCount", counts);
        stats.add("topicTitleMap", titles);
        JsonObject o = Api.success();
        o.add("data", stats);
        return StubServer.Response.ok(o);
    }

    /** The account has read every announcement of the topic `topicId`. */
    private synchronized StubServer.Response readAnnouncements(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String topicId = r.param("topicId");
        announcementsRead.computeIfAbsent(a.id, k -> new java.util.HashMap<>()).put(topicId, announcementsOf.getOrDefault(topicId, List.of()).size());
        return StubServer.Response.ok(Api.success());
    }

    /** The lab codes the server gave out and no account has used yet. */
    private final Set<String> labCodes = new java.util.HashSet<>();

    /** A lab code that lets one account into custom topics. */
    public synchronized void addLabCode(String code) {
        labCodes.add(code);
    }

    /** The lab code `code`: accepted once, when the server gave it out; else 400. */
    private synchronized StubServer.Response verifyLab(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        if (!labCodes.remove(r.param("code"))) return StubServer.Response.error(400, "实验室码无效");
        return StubServer.Response.ok(Api.success());
    }

    // vouchers (business/customtopic VoucherListActivity): each voucher an account was given is a lab code it may pass
    // on; it is used up once some account entered its code.
    /** The keys of the vouchers each account was given, by account id, in the order given. */
    private final java.util.Map<String, List<String>> voucherKeys = new java.util.HashMap<>();

    /** Gives the account a voucher: a lab code `key` that lets one account into custom topics. */
    public synchronized void addVoucher(String accountId, String key) {
        voucherKeys.computeIfAbsent(accountId, k -> new ArrayList<>()).add(key);
        addLabCode(key);
    }

    /** The signed-in account's vouchers, newest first: { id, key, amountLeft }. */
    private synchronized StubServer.Response vouchersOf(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> out = new ArrayList<>();
        for (String key : voucherKeys.getOrDefault(a.id, List.of())) {
            JsonObject v = new JsonObject();
            v.addProperty("id", key);
            v.addProperty("key", key);
            v.addProperty("amountLeft", labCodes.contains(key) ? 1 : 0);
            out.add(0, v);
        }
        return Api.page(r, out, USERS_PAGE);
    }

    private interface Relation {
        Set<String> of(ServerState.Account a);
    }

    /**
     * Adds (or removes) the user `username` to the account's relation set (its followings for null); a block
     * ends the following. Relating to oneself is 400.
     */
    private StubServer.Response relate(StubServer.Request r, Relation relation, boolean add) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        if (user == a) return StubServer.Response.error(400, "不能对自己操作");
        synchronized (state) {
            if (relation == null) {
                state.follow(a, user, add);
            } else if (add) {
                relation.of(a).add(user.id);
                if (relation.of(a) == a.blocking) state.follow(a, user, false);
            } else {
                relation.of(a).remove(user.id);
            }
        }
        return StubServer.Response.ok(Api.success());
    }

    /** RelationShipResponse { data: { following, blocking } } of the account towards `username`. */
    private StubServer.Response relationship(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        JsonObject data = new JsonObject();
        synchronized (state) {
            data.addProperty("following", a.following.contains(user.id));
            data.addProperty("blocking", a.blocking.contains(user.id));
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** Mutes (or unmutes) the user whose account id is `id`. */
    private StubServer.Response mute(StubServer.Request r, boolean mute) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findById(r.param("id"));
        if (user == null || user == a) return StubServer.Response.error(404, "用户不存在");
        synchronized (state) {
            if (mute) a.muting.add(user.id);
            else a.muting.remove(user.id);
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The ids of the users the account dismissed from its recommendations (feed items "USER:id"). */
    private static Set<String> dismissedUsers(ServerState.Account a) {
        Set<String> ids = new java.util.LinkedHashSet<>();
        for (String item : a.dismissed) if (item.startsWith("USER:")) ids.add(item.substring(5));
        return ids;
    }

    private StubServer.Response undismiss(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        synchronized (state) {
            a.dismissed.remove("USER:" + user.id);
        }
        return StubServer.Response.ok(Api.success());
    }

    /**
     * Recommended users (FindUserListResponse): the signed-in users whom the account does not follow, block or
     * dismissed, most followed first (the newest accounts first among equals), USERS_PAGE at a time.
     */
    private StubServer.Response recommendedUsers(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<ServerState.Account> out = new ArrayList<>();
        synchronized (state) {
            for (ServerState.Account x : state.accounts()) {
                if (x != a && x.loginUser && !a.following.contains(x.id) && !a.blocking.contains(x.id)
                        && !dismissedUsers(a).contains(x.id)) out.add(0, x);
            }
            out.sort((x, y) -> y.followers.size() - x.followers.size());
        }
        return Api.page(r, users(a, out), USERS_PAGE);
    }

    /** The followers (or followings) of `username` (the account itself without one), newest relation first. */
    private StubServer.Response relationList(StubServer.Request r, boolean followers) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = r.param("username") == null ? a : state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        List<ServerState.Account> out = new ArrayList<>();
        synchronized (state) {
            (followers ? user.followers : user.following).forEach(id -> out.add(state.findById(id)));
        }
        java.util.Collections.reverse(out);
        return Api.page(r, users(a, out), USERS_PAGE);
    }

    /** The users in one of the account's own relation sets, newest first, as UserListResponse. */
    private StubServer.Response ownList(StubServer.Request r, Relation relation) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<ServerState.Account> out = new ArrayList<>();
        synchronized (state) {
            relation.of(a).forEach(id -> out.add(0, state.findById(id)));
        }
        return Api.page(r, users(a, out), USERS_PAGE);
    }

    /** A report on a user, kept by the server with its category. */
    private StubServer.Response reportUser(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("targetId"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        if (r.param("category") == null) return StubServer.Response.error(400, "category required");
        JsonObject report = new JsonObject();
        report.addProperty("reporter", a.id);
        report.addProperty("category", r.param("category"));
        synchronized (state) {
            user.reports.add(report);
        }
        return StubServer.Response.ok(Api.success());
    }

    // ---- coins (app/api/JcoinApi): recharges are orders that the pay service must mark paid ----

    private StubServer.Response balance(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject data = new JsonObject();
        data.addProperty("androidBalance", coinsOf(a));
        data.addProperty("iosBalance", 0);
        data.addProperty("cashBalance", 0);
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    public synchronized int coinsOf(ServerState.Account a) {
        return coins.getOrDefault(a.id, 0);
    }

    private StubServer.Response rechargePrices(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        for (int[] t : RECHARGE_TIERS) {
            JsonObject tier = new JsonObject();
            tier.addProperty("coins", t[0]);
            tier.addProperty("price", t[1]);
            tier.addProperty("productId", "jcoin_" + t[0]);
            data.add(tier);
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** A new unpaid order for a recharge tier, with what the pay service needs (AliPayInfo { id, provider, prepayData }). */
    private StubServer.Response createOrder(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        int tierCoins = -1;
        for (int[] t : RECHARGE_TIERS) if (("jcoin_" + t[0]).equals(r.param("productId"))) tierCoins = t[0];
        if (tierCoins < 0) return StubServer.Response.error(400, "no such product");
        String provider = r.param("provider") == null ? "ALIPAY_APP" : r.param("provider");
        JsonObject order = new JsonObject();
        synchronized (this) {
            order.addProperty("id", "order" + nextId++);
            order.addProperty("account", a.id);
            order.addProperty("productId", r.param("productId"));
            order.addProperty("coins", tierCoins);
            order.addProperty("paid", false);
            orders.put(order.get("id").getAsString(), order);
        }
        JsonObject prepay = new JsonObject();
        prepay.addProperty("orderInfo", "out_trade_no=" + order.get("id").getAsString() + "&product_id=" + r.param("productId"));
        JsonObject data = new JsonObject();
        data.addProperty("id", order.get("id").getAsString());
        data.addProperty("provider", provider);
        data.add("prepayData", prepay);
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** An order of the account is valid once paid: the first validation of a paid order credits its coins. */
    private StubServer.Response validateOrder(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (this) {
            JsonObject order = orders.get(r.param("id"));
            if (order == null || !order.get("account").getAsString().equals(a.id)) return StubServer.Response.error(404, "订单不存在");
            if (!order.get("paid").getAsBoolean()) return StubServer.Response.error(402, "订单未支付");
            if (!order.has("credited")) {
                order.addProperty("credited", true);
                coins.merge(a.id, order.get("coins").getAsInt(), Integer::sum);
                JsonObject bill = new JsonObject();
                bill.addProperty("id", "bill" + nextId++);
                bill.addProperty("description", "充值");
                bill.addProperty("amount", order.get("coins").getAsInt());
                bill.addProperty("amountStr", "+" + order.get("coins").getAsInt());
                bill.addProperty("platform", "ANDROID");
                bill.addProperty("createdAt", java.time.Instant.now().toString());
                billsOf.computeIfAbsent(a.id, k -> new ArrayList<>()).add(0, bill);
            }
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The pay service's notice that order `id` was paid: only a test's own call gives it (the pay stand-in answers unpaid). */
    public synchronized void orderPaid(String id) {
        orders.get(id).addProperty("paid", true);
    }

    /** The account's orders (for the tests' checks): { id, productId, coins, paid }. */
    public synchronized List<JsonObject> ordersOf(ServerState.Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders.values()) if (o.get("account").getAsString().equals(a.id)) out.add(o.deepCopy());
        return out;
    }

    /** The account's coin bills, newest first (cash income and withdrawals: none, as nothing pays out). */
    private StubServer.Response bills(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> out = new ArrayList<>();
        synchronized (this) {
            if ("JCOIN".equals(r.param("type"))) out.addAll(billsOf.getOrDefault(a.id, new ArrayList<>()));
        }
        return Api.page(r, out, USERS_PAGE);
    }

    /** Awards the account a medal (what the server's campaigns do); it shows in the account's badge list. */
    public synchronized void awardMedal(ServerState.Account a, String name) {
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("picUrl", "");
        m.addProperty("gotMedalAt", java.time.LocalDate.now().toString());
        medals.computeIfAbsent(a.id, k -> new ArrayList<>()).add(m);
    }

    /** UserMedalListResponse: the medals of `username`, newest first, in one page. */
    /**
     * The topics that the account and the user `username` both joined (TopicApi.listCommonTopics), in the user's joining
     * order: `limit` of them when given, else paged as Api.page pages them; count is how many there are in all.
     */
    private StubServer.Response commonTopics(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        List<JsonObject> topics = new ArrayList<>();
        for (JsonObject t : state.joinedTopics(user)) {
            if (a.subscribedTopics.contains(t.get("id").getAsString())) topics.add(HomeFeedRoutes.forViewer(state, a, t));
        }
        String limit = r.param("limit");
        JsonObject o = Api.pageOf(r, topics, limit == null ? HomeFeedRoutes.TOPICS_PAGE : Integer.parseInt(limit));
        o.addProperty("count", topics.size());
        return StubServer.Response.ok(o);
    }

    private StubServer.Response medals(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        JsonArray data = new JsonArray();
        synchronized (this) {
            List<JsonObject> list = medals.getOrDefault(user.id, new ArrayList<>());
            for (int i = list.size() - 1; i >= 0; i--) data.add(list.get(i).deepCopy());
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** Collects (or uncollects) the post `id` for the account. */
    private StubServer.Response collect(StubServer.Request r, boolean add) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        if (state.post(r.param("id")) == null) return StubServer.Response.error(404, "动态不存在");
        synchronized (this) {
            Set<String> ids = collected.computeIfAbsent(a.id, k -> new java.util.LinkedHashSet<>());
            if (add) ids.add(r.param("id"));
            else ids.remove(r.param("id"));
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The posts the account collected, most recently collected first (each with collected: true). */
    private StubServer.Response collections(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> out = new ArrayList<>();
        synchronized (this) {
            for (String id : collected.getOrDefault(a.id, new java.util.LinkedHashSet<>())) {
                JsonObject post = state.post(id);
                if (post == null) continue;
                JsonObject copy = post.deepCopy();
                copy.addProperty("collected", true);
                out.add(0, copy);
            }
        }
        return Api.page(r, out, USERS_PAGE);
    }

    /** Posts with pictures in a page of a user's gallery. */
    static final int GALLERY_PAGE = 10;

    /**
     * A user's gallery (app/api/OriginalPostApi.listGalleryPosts): the user's posts that have pictures, newest first,
     * GALLERY_PAGE posts a page, paged as Api.page pages them (loadMoreKey {"lastId": id of a page's last post}); data is
     * PersonalGalleryWrapper { pictures: each picture of these posts { pictureKey, pictureInfo, postId, createdAt }, posts }.
     */
    private StubServer.Response gallery(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        List<JsonObject> posts = state.posts();
        posts.removeIf(p -> !p.getAsJsonObject("user").get("id").getAsString().equals(user.id)
                || galleryPictures(p).isEmpty());
        JsonObject o = Api.pageOf(r, posts, GALLERY_PAGE);
        JsonArray pictures = new JsonArray();
        for (com.google.gson.JsonElement post : o.getAsJsonArray("data")) {
            for (com.google.gson.JsonElement picture : galleryPictures(post.getAsJsonObject())) {
                JsonObject g = new JsonObject();
                g.addProperty("pictureKey", picture.getAsJsonObject().get("key").getAsString());
                g.add("pictureInfo", picture.deepCopy());
                g.add("postId", post.getAsJsonObject().get("id"));
                g.add("createdAt", post.getAsJsonObject().get("createdAt"));
                pictures.add(g);
            }
        }
        JsonObject data = new JsonObject();
        data.add("pictures", pictures);
        data.add("posts", o.remove("data"));
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The post's pictures that its gallery shows (those its author did not take out). */
    private synchronized List<com.google.gson.JsonElement> galleryPictures(JsonObject post) {
        List<com.google.gson.JsonElement> shown = new ArrayList<>();
        if (!post.has("pictures")) return shown;
        for (com.google.gson.JsonElement p : post.getAsJsonArray("pictures")) {
            if (!kicked.contains(post.get("id").getAsString() + "/" + p.getAsJsonObject().get("key").getAsString())) shown.add(p);
        }
        return shown;
    }

    /** Takes a picture (pictureKey) of the account's own post (postId) out of its gallery; the post keeps it. */
    private StubServer.Response kickFromGallery(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject post = state.post(r.param("postId"));
        if (post == null) return StubServer.Response.error(404, "动态不存在");
        if (!post.getAsJsonObject("user").get("id").getAsString().equals(a.id)) return StubServer.Response.error(403, "只能移除自己的照片");
        synchronized (this) {
            kicked.add(r.param("postId") + "/" + r.param("pictureKey"));
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The gifts one may send (Gift { name, picInfo, price, productId, lottieKey }); the special list holds none. */
    static final Object[][] GIFTS = {{"小红花", 10}, {"咖啡", 30}, {"火箭", 520}};

    private StubServer.Response gifts(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        if (r.path.endsWith("/product/list")) {
            for (Object[] g : GIFTS) {
                JsonObject gift = new JsonObject();
                gift.addProperty("name", (String) g[0]);
                gift.addProperty("price", (Integer) g[1]);
                gift.addProperty("productId", "gift_" + g[1]);
                gift.addProperty("lottieKey", "");
                JsonObject pic = new JsonObject();
                pic.addProperty("picUrl", "");
                gift.add("picInfo", pic);
                data.add(gift);
            }
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** A gift (productId) to a target (targetId): its price leaves the sender's coins; the record is listed first for that target. */
    private StubServer.Response endow(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject gift = null;
        for (Object[] g : GIFTS) if (("gift_" + g[1]).equals(r.param("productId"))) {
            gift = new JsonObject();
            gift.addProperty("name", (String) g[0]);
            gift.addProperty("price", (Integer) g[1]);
            gift.addProperty("productId", "gift_" + g[1]);
            JsonObject pic = new JsonObject();
            pic.addProperty("picUrl", "");
            gift.add("picInfo", pic);
        }
        if (gift == null || r.param("targetId") == null) return StubServer.Response.error(400, "no such gift");
        synchronized (this) {
            if (coinsOf(a) < gift.get("price").getAsInt()) return StubServer.Response.error(402, "即刻币不足");
            coins.merge(a.id, -gift.get("price").getAsInt(), Integer::sum);
            JsonObject record = new JsonObject();
            record.addProperty("id", "endow" + nextId++);
            record.addProperty("endowedAt", java.time.Instant.now().toString());
            record.add("product", gift);
            record.add("user", userRef(a));
            endowRecords.computeIfAbsent(r.param("targetId"), k -> new ArrayList<>()).add(0, record);
            showEndowers(r.param("targetId"));
        }
        return StubServer.Response.ok(Api.success());
    }

    /** A post that was given gifts carries its givers, latest first (five at most, hasMoreEndower past that), as its gift row shows them. */
    private void showEndowers(String targetId) {
        JsonObject post = state.post(targetId);
        if (post == null) return;
        java.util.Map<String, JsonObject> givers = new java.util.LinkedHashMap<>();
        for (JsonObject record : endowRecords.get(targetId)) givers.putIfAbsent(record.getAsJsonObject("user").get("id").getAsString(), record.getAsJsonObject("user"));
        com.google.gson.JsonArray top = new com.google.gson.JsonArray();
        givers.values().stream().limit(5).forEach(top::add);
        synchronized (state) {
            post.add("topEndowers", top);
            post.addProperty("hasMoreEndower", givers.size() > 5);
        }
    }

    /** GiftRecordListResponse: the gifts sent to targetId, newest first. */
    private StubServer.Response endowRecords(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> out;
        synchronized (this) {
            out = new ArrayList<>(endowRecords.getOrDefault(r.param("targetId"), new ArrayList<>()));
        }
        return Api.page(r, out, USERS_PAGE);
    }

    /** Credits n coins to the account (a test's own call, as a paid recharge would). */
    public synchronized void credit(ServerState.Account a, int n) {
        coins.merge(a.id, n, Integer::sum);
    }

    /** Whether the account has the post in its collection. */
    public synchronized boolean hasCollected(ServerState.Account a, String postId) {
        return collected.getOrDefault(a.id, new java.util.LinkedHashSet<>()).contains(postId);
    }

    /** The relationship states a profile may show (TextNeo { id, text }). */
    static final String[][] RELATIONSHIP_STATES = {{"SINGLE", "单身"}, {"IN_LOVE", "恋爱中"}, {"MARRIED", "已婚"}};

    private StubServer.Response relationshipStates(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        for (String[] s : RELATIONSHIP_STATES) data.add(textNeo(s));
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    private static JsonObject textNeo(String[] s) {
        JsonObject t = new JsonObject();
        t.addProperty("id", s[0]);
        t.addProperty("text", s[1]);
        return t;
    }

    /**
     * Keeps one edited profile field (users/editProfile) in the account's profile as the User shows it: industries
     * (ids from the top level down, in the configured userProfileIndustry tree) as the industry's path of names,
     * relationshipState (an id of RELATIONSHIP_STATES, "" for none) as its TextNeo, sponsorIconType (of the
     * configured sponsorIconList, or NONE) as the sponsorIcon; gender MALE or FEMALE; other fields as sent.
     * Returns why a value is refused, or null.
     */
    static String editProfileField(ServerState state, ServerState.Account a, String key, com.google.gson.JsonElement value) {
        synchronized (state) {
            switch (key) {
                case "industries": {
                    List<String> names = new ArrayList<>();
                    com.google.gson.JsonElement level = state.config("userProfileIndustry");
                    for (com.google.gson.JsonElement id : value.getAsJsonArray()) {
                        JsonObject found = null;
                        for (com.google.gson.JsonElement i : level == null ? new JsonArray() : level.getAsJsonArray()) {
                            if (i.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) found = i.getAsJsonObject();
                        }
                        if (found == null) return "no such industry: " + id;
                        names.add(found.get("name").getAsString());
                        level = found.get("children");
                    }
                    a.profile.addProperty("industry", String.join("-", names));
                    return null;
                }
                case "relationshipState":
                    if (value.getAsString().isEmpty()) {
                        a.profile.remove("relationshipState");
                        return null;
                    }
                    for (String[] s : RELATIONSHIP_STATES) {
                        if (s[0].equals(value.getAsString())) {
                            a.profile.add("relationshipState", textNeo(s));
                            return null;
                        }
                    }
                    return "no such relationship state";
                case "sponsorIconType": {
                    JsonObject icon = new JsonObject();
                    icon.addProperty("type", "NONE");
                    com.google.gson.JsonElement list = state.config("sponsorIconList");
                    for (com.google.gson.JsonElement i : list == null ? new JsonArray() : list.getAsJsonArray()) {
                        if (i.getAsJsonObject().get("type").getAsString().equals(value.getAsString())) icon = i.getAsJsonObject();
                    }
                    if (!icon.get("type").getAsString().equals(value.getAsString())) return "no such icon";
                    a.profile.add("sponsorIcon", icon.deepCopy());
                    return null;
                }
                case "gender":
                    if (!value.getAsString().matches("MALE|FEMALE")) return "no such gender";
                    // fall through
                default:
                    a.profile.add(key, value.deepCopy());
                    return null;
            }
        }
    }

    /** Each account's Weibo friends on the app, by account id; only a test's own call (addWeiboFriend) links them. */
    private final java.util.Map<String, List<ServerState.Account>> weiboFriends = new java.util.HashMap<>();

    public synchronized void addWeiboFriend(ServerState.Account a, ServerState.Account friend) {
        weiboFriends.computeIfAbsent(a.id, k -> new ArrayList<>()).add(friend);
    }

    /**
     * { data }: the caller's Weibo friends (FindUser) as the caller sees them. /users/weiboFriends is this project's own
     * path: no file names the endpoint that model.api.FindUserApi.fetchWeiboUsers calls.
     */
    private StubServer.Response weiboFriends(StubServer.Request r) {
        ServerState.Account me = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (me == null) return StubServer.Response.error(401, "未登录");
        List<ServerState.Account> friends;
        synchronized (this) {
            friends = new ArrayList<>(weiboFriends.getOrDefault(me.id, new ArrayList<>()));
        }
        JsonObject o = new JsonObject();
        o.add("data", array(users(me, friends)));
        return StubServer.Response.ok(o);
    }

    /** Each account's uploaded contacts ({ number, name }) by account id. */
    private final java.util.Map<String, List<JsonObject>> contacts = new java.util.HashMap<>();

    /**
     * { data: ContactsInfo }: keeps the caller's `contacts`, added to those kept (`incremental`) or in their place.
     * /contacts/upload is this project's own path: no file names the endpoint of FindUserApi.uploadContacts.
     */
    private synchronized StubServer.Response uploadContacts(StubServer.Request r) {
        ServerState.Account me = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (me == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> kept = contacts.computeIfAbsent(me.id, k -> new ArrayList<>());
        if (!"true".equals(r.param("incremental"))) kept.clear();
        JsonArray sent = r.params.containsKey("contacts") ? r.params.get("contacts").getAsJsonArray() : new JsonArray();
        sent.forEach(c -> kept.add(c.getAsJsonObject()));
        JsonObject info = new JsonObject();
        info.addProperty("timestamp", System.currentTimeMillis());
        info.addProperty("upsertedCount", sent.size());
        info.add("newFriendsToBe", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("data", info);
        return StubServer.Response.ok(o);
    }

    /**
     * { data: { followed, toFollow, toInvite } }: of the sent `contacts`, the accounts with that phone number (FindUser
     * with the contact's name), split by whether the caller follows them, and the other numbers to invite.
     * /contacts/phoneContacts is this project's own path: no file names the endpoint of FindUserApi.fetchContactUsers.
     */
    private StubServer.Response phoneContacts(StubServer.Request r) {
        ServerState.Account me = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (me == null) return StubServer.Response.error(401, "未登录");
        JsonArray followed = new JsonArray(), toFollow = new JsonArray(), toInvite = new JsonArray();
        JsonArray sent = r.params.containsKey("contacts") ? r.params.get("contacts").getAsJsonArray() : new JsonArray();
        for (com.google.gson.JsonElement e : sent) {
            JsonObject c = e.getAsJsonObject();
            String raw = c.get("number").getAsString(), name = c.has("name") ? c.get("name").getAsString() : "";
            String digits = raw.replaceAll("[^0-9]", "");
            if (digits.startsWith("86") && digits.length() == 13) digits = digits.substring(2);
            ServerState.Account a = state.findByPhone("86", digits);
            if (a == null || a == me) {
                if (a == null) {
                    JsonObject invite = new JsonObject();
                    invite.addProperty("contactName", name);
                    invite.addProperty("phoneNumberRaw", raw);
                    toInvite.add(invite);
                }
                continue;
            }
            JsonObject u = users(me, java.util.Collections.singletonList(a)).get(0);
            u.addProperty("contactName", name);
            u.addProperty("phoneNumberRaw", raw);
            (me.following.contains(a.id) ? followed : toFollow).add(u);
        }
        JsonObject data = new JsonObject();
        data.add("followed", followed);
        data.add("toFollow", toFollow);
        data.add("toInvite", toInvite);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The school directory that /users/searchSchool and searchMajor search: each SchoolMajor { name, areaName, schoolType } with its majors. */
    private final java.util.Map<JsonObject, List<String>> schools = new java.util.LinkedHashMap<>();

    public synchronized void addSchool(String name, String areaName, String schoolType, String... majors) {
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("areaName", areaName);
        s.addProperty("schoolType", schoolType);
        schools.put(s, java.util.Arrays.asList(majors));
    }

    /** { data }: the directory's schools whose name holds `keywords`, or (majors) the distinct majors of its schools that hold it. */
    private synchronized StubServer.Response searchSchools(StubServer.Request r, boolean majors) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        String keywords = r.param("keywords") == null ? "" : r.param("keywords");
        JsonArray data = new JsonArray();
        for (java.util.Map.Entry<JsonObject, List<String>> s : schools.entrySet()) {
            if (!majors) {
                if (s.getKey().get("name").getAsString().contains(keywords)) data.add(s.getKey().deepCopy());
                continue;
            }
            for (String m : s.getValue()) {
                if (m.contains(keywords) && !data.contains(new com.google.gson.JsonPrimitive(m))) data.add(m);
            }
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The users whom `username` follows and the account does not (nor is), as recommendations. */
    private StubServer.Response related(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        List<ServerState.Account> out = new ArrayList<>();
        synchronized (state) {
            for (String id : user.following) {
                if (!id.equals(a.id) && !a.following.contains(id)) out.add(state.findById(id));
            }
        }
        JsonObject o = Api.success();
        o.add("data", array(users(a, out)));
        return StubServer.Response.ok(o);
    }

    // ---- respects (app/api/RespectApi): one respect from an account to a user ----

    private StubServer.Response validateRespect(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = state.findByUsername(r.param("targetUser"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        if (user == a) return StubServer.Response.error(400, "不能夸自己");
        if (respectOf(a, user) != null) return StubServer.Response.error(400, "已经夸过TA了");
        JsonObject data = new JsonObject();
        data.addProperty("contentRequired", true);
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    private StubServer.Response addRespect(StubServer.Request r) {
        StubServer.Response refused = validateRespect(r);
        if (refused.status != 200) return refused;
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        ServerState.Account user = state.findByUsername(r.param("targetUser"));
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) return StubServer.Response.error(400, "content required");
        JsonObject o = Api.success();
        o.add("data", respect(a, user, content.trim()).deepCopy());
        return StubServer.Response.ok(o);
    }

    /** Keeps a respect that account `from` writes to `to` (newest first), and returns it. */
    public synchronized JsonObject respect(ServerState.Account from, ServerState.Account to, String content) {
        JsonObject respect = new JsonObject();
        respect.addProperty("id", "respect" + nextId++);
        respect.add("user", userRef(from));
        respect.add("targetUser", userRef(to));
        respect.addProperty("content", content);
        respect.addProperty("createdAt", java.time.Instant.now().toString());
        respects.add(0, respect);
        return respect;
    }

    /** Only the respect's writer or its receiver may remove it. */
    private StubServer.Response removeRespect(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (this) {
            boolean removed = respects.removeIf(x -> x.get("id").getAsString().equals(r.param("id"))
                    && (usernameOf(x, "user").equals(a.username) || usernameOf(x, "targetUser").equals(a.username)));
            return removed ? StubServer.Response.ok(Api.success()) : StubServer.Response.error(404, "no such respect");
        }
    }

    /** The respects `username` received (side "targetUser") or wrote (side "user"), newest first. */
    private StubServer.Response respects(StubServer.Request r, String side) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = r.param("username") == null ? a : state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        List<JsonObject> out = new ArrayList<>();
        synchronized (this) {
            for (JsonObject x : respects) if (usernameOf(x, side).equals(user.username)) out.add(x);
        }
        return Api.page(r, out, USERS_PAGE);
    }

    /** The users who respected `targetUser` lately, newest first. */
    private StubServer.Response lastRespecters(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<ServerState.Account> out = new ArrayList<>();
        synchronized (this) {
            for (JsonObject x : respects) {
                if (usernameOf(x, "targetUser").equals(r.param("targetUser"))) out.add(state.findByUsername(usernameOf(x, "user")));
            }
        }
        JsonObject o = Api.success();
        o.add("data", array(users(a, out)));
        return StubServer.Response.ok(o);
    }

    synchronized JsonObject respectOf(ServerState.Account from, ServerState.Account to) {
        for (JsonObject x : respects) {
            if (usernameOf(x, "user").equals(from.username) && usernameOf(x, "targetUser").equals(to.username)) return x;
        }
        return null;
    }

    private static String usernameOf(JsonObject o, String field) {
        return o.getAsJsonObject(field).get("username").getAsString();
    }

    // ---- letters (app/letter3/RemoteDataSource): threads between two accounts, kept per account ----

    /**
     * LetterPermission { enabled, message } to write to the user `userId` (a username), or to reply in the thread
     * threadId: refused to oneself, outside one's threads, and where the other side blocks the account.
     */
    private StubServer.Response letterPermission(StubServer.Request r, String threadId) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account other;
        if (threadId != null) {
            LetterThread t = thread(a, threadId);
            if (t == null) return StubServer.Response.error(404, "信件不存在");
            other = t.other(a);
        } else {
            other = state.findByUsername(r.param("userId"));
            if (other == null) return StubServer.Response.error(404, "用户不存在");
        }
        JsonObject data = new JsonObject();
        String refusal = other == a ? "不能给自己写信" : other.blocking.contains(a.id) ? "由于对方的设置，你不能给TA写信" : null;
        data.addProperty("enabled", refusal == null);
        if (refusal != null) data.addProperty("message", refusal);
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** A first letter to `recipient` opens a new thread; answers LetterResponse { data: the letter }. */
    private StubServer.Response createLetter(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account to = state.findByUsername(r.param("recipient"));
        if (to == null) return StubServer.Response.error(404, "用户不存在");
        if (to == a || to.blocking.contains(a.id)) return StubServer.Response.error(403, "不能给TA写信");
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) return StubServer.Response.error(400, "content required");
        LetterThread t;
        synchronized (this) {
            t = new LetterThread("thread" + nextId++, a, to);
            threads.add(0, t);
        }
        return letterAnswer(addLetter(t, a, content));
    }

    private StubServer.Response replyLetter(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        LetterThread t = thread(a, r.param("threadId"));
        if (t == null) return StubServer.Response.error(404, "信件不存在");
        if (t.other(a).blocking.contains(a.id)) return StubServer.Response.error(403, "不能给TA写信");
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) return StubServer.Response.error(400, "content required");
        synchronized (this) {
            threads.remove(t);
            threads.add(0, t);
        }
        return letterAnswer(addLetter(t, a, content));
    }

    private synchronized JsonObject addLetter(LetterThread t, ServerState.Account from, String content) {
        JsonObject letter = new JsonObject();
        letter.addProperty("id", "letter" + nextId++);
        letter.addProperty("content", content.trim());
        letter.add("sender", userRef(from));
        letter.add("recipient", userRef(t.other(from)));
        letter.addProperty("createdAt", java.time.Instant.now().toString());
        t.letters.add(letter);
        t.unreadBy.add(t.other(from).id);
        pushUnreadStats(t.other(from));
        return letter;
    }

    private static StubServer.Response letterAnswer(JsonObject letter) {
        JsonObject o = Api.success();
        o.add("data", letter.deepCopy());
        return StubServer.Response.ok(o);
    }

    /** All letters of one of the account's threads, oldest first, in one page. */
    private StubServer.Response listLetters(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        LetterThread t = thread(a, r.param("threadId"));
        if (t == null) return StubServer.Response.error(404, "信件不存在");
        JsonArray data = new JsonArray();
        synchronized (this) {
            t.letters.forEach(l -> data.add(l.deepCopy()));
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The account's threads, most recently written first: LetterThread { id, primaryLetter, latestLetter, ... }. */
    private StubServer.Response listThreads(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        List<JsonObject> out = new ArrayList<>();
        synchronized (this) {
            for (LetterThread t : threads) {
                if (!t.has(a)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.add("primaryLetter", t.letters.get(0).deepCopy());
                if (t.letters.size() > 1) o.add("latestLetter", t.letters.get(t.letters.size() - 1).deepCopy());
                o.addProperty("remainingLetterCount", Math.max(0, t.letters.size() - 2));
                o.addProperty("unread", t.unreadBy.contains(a.id));
                out.add(o);
            }
        }
        return Api.page(r, out, USERS_PAGE);
    }

    private StubServer.Response readThread(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        LetterThread t = thread(a, r.param("threadId"));
        if (t == null) return StubServer.Response.error(404, "信件不存在");
        synchronized (this) {
            t.unreadBy.remove(a.id);
        }
        pushUnreadStats(a);
        return StubServer.Response.ok(Api.success());
    }

    /** LetterUnreadStats { unreadCount: the account's unread threads, content: the newest unread letter }. */
    private StubServer.Response letterUnreadStats(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = Api.success();
        o.add("data", unreadStats(a));
        return StubServer.Response.ok(o);
    }

    private synchronized JsonObject unreadStats(ServerState.Account a) {
        JsonObject data = new JsonObject();
        List<LetterThread> unread = new ArrayList<>();
        for (LetterThread t : threads) if (t.has(a) && t.unreadBy.contains(a.id)) unread.add(t);
        data.addProperty("unreadCount", unread.size());
        data.addProperty("content", unread.isEmpty() ? ""
                : unread.get(0).letters.get(unread.get(0).letters.size() - 1).get("content").getAsString());
        return data;
    }

    /** Pushes the account's new unread stats to its realtime connections (app/letter3/WebsocketDataSource). */
    private void pushUnreadStats(ServerState.Account a) {
        if (state.realtime != null) state.realtime.emit(a, "/letter", "unreadStats", unreadStats(a).toString());
    }

    /** A report on a letter that the account received. */
    private StubServer.Response reportLetter(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (this) {
            for (LetterThread t : threads) {
                if (!t.has(a)) continue;
                for (JsonObject l : t.letters) {
                    if (l.get("id").getAsString().equals(r.param("id")) && usernameOf(l, "recipient").equals(a.username)) {
                        t.reports.add(r.param("id") + ":" + r.param("category"));
                        return StubServer.Response.ok(Api.success());
                    }
                }
            }
        }
        return StubServer.Response.error(404, "信件不存在");
    }

    /** The account's thread with this id, or null. */
    private synchronized LetterThread thread(ServerState.Account a, String id) {
        for (LetterThread t : threads) if (t.id.equals(id) && t.has(a)) return t;
        return null;
    }

    /** The id of the account's most recently written thread (what a new-letter notification links to), or null. */
    public synchronized String latestThreadId(ServerState.Account a) {
        for (LetterThread t : threads) if (t.has(a)) return t.id;
        return null;
    }

    /** The contents of the respects the account received, newest first. */
    public synchronized List<String> respectsReceived(ServerState.Account a) {
        List<String> out = new ArrayList<>();
        for (JsonObject x : respects) if (usernameOf(x, "targetUser").equals(a.username)) out.add(x.get("content").getAsString());
        return out;
    }

    /** The letters between two accounts, oldest first. */
    public synchronized List<String> lettersBetween(ServerState.Account x, ServerState.Account y) {
        List<String> out = new ArrayList<>();
        for (int i = threads.size() - 1; i >= 0; i--) {
            LetterThread t = threads.get(i);
            if (t.has(x) && t.has(y)) t.letters.forEach(l -> out.add(l.get("content").getAsString()));
        }
        return out;
    }

    /** The account's conversations, most recent first, in one page. */
    private StubServer.Response conversations(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        synchronized (this) {
            conversationsOf.getOrDefault(a.id, new ArrayList<>()).forEach(c -> data.add(c.deepCopy()));
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** Two accounts chatted: each one's conversation with the other goes first in its list. */
    public synchronized void chatted(ServerState.Account x, ServerState.Account y) {
        for (ServerState.Account[] pair : new ServerState.Account[][]{{x, y}, {y, x}}) {
            List<JsonObject> list = conversationsOf.computeIfAbsent(pair[0].id, k -> new ArrayList<>());
            list.removeIf(c -> c.getAsJsonObject("user").get("username").getAsString().equals(pair[1].username));
            JsonObject c = new JsonObject();
            c.addProperty("id", "conversation" + nextId++);
            c.addProperty("type", "chat");
            c.addProperty("name", pair[1].screenName);
            c.add("user", userRef(pair[1]));
            c.addProperty("updatedAt", System.currentTimeMillis());
            list.add(0, c);
        }
    }

    // ---- group chats (business/chat/ui GroupChatIntroduceDetailActivity: the introduction shown, and saved by the owner) ----

    /** A group chat that [owner] started (a test's own call): first in the owner's conversations, the owner as its user; its id. */
    public synchronized String startGroupChat(ServerState.Account owner, String name, String intro) {
        JsonObject c = new JsonObject();
        c.addProperty("id", "conversation" + nextId++);
        c.addProperty("name", name);
        c.addProperty("intro", intro);
        c.addProperty("membership", "OWNER");
        c.add("user", userRef(owner));
        c.addProperty("updatedAt", System.currentTimeMillis());
        conversationsOf.computeIfAbsent(owner.id, k -> new ArrayList<>()).add(0, c);
        membersOf.computeIfAbsent(c.get("id").getAsString(), k -> new ArrayList<>()).add(owner);
        return c.get("id").getAsString();
    }

    /** The account joins the group chat `conversationId` (a test's own call). */
    public synchronized void joinGroupChat(String conversationId, ServerState.Account member) {
        membersOf.computeIfAbsent(conversationId, k -> new ArrayList<>()).add(member);
    }

    /** The introduction that the conversation `conversationId` of the account has now. */
    public synchronized String introOf(ServerState.Account a, String conversationId) {
        JsonObject c = conversationOf(a, conversationId);
        return c == null || !c.has("intro") ? null : c.get("intro").getAsString();
    }

    private JsonObject conversationOf(ServerState.Account a, String conversationId) {
        for (JsonObject c : conversationsOf.getOrDefault(a.id, new ArrayList<>())) {
            if (c.get("id").getAsString().equals(conversationId)) return c;
        }
        return null;
    }

    /** The owner sets the `intro` of its group chat `conversationId`; answers the conversation as it now is. */
    private StubServer.Response updateGroupChatIntro(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = Api.success();
        synchronized (this) {
            JsonObject c = conversationOf(a, r.param("conversationId"));
            if (c == null) return StubServer.Response.error(404, "群聊不存在");
            if (!c.has("membership") || !"OWNER".equals(c.get("membership").getAsString())) return StubServer.Response.error(403, "只有群主可以修改群简介");
            c.addProperty("intro", r.param("intro") == null ? "" : r.param("intro"));
            c.addProperty("updatedAt", System.currentTimeMillis());
            o.add("data", c.deepCopy());
        }
        return StubServer.Response.ok(o);
    }

    /** The members of the group chat `conversationId`, as the asking account sees them. */
    private StubServer.Response groupChatMembers(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        JsonObject o = Api.success();
        synchronized (this) {
            List<ServerState.Account> members = membersOf.getOrDefault(r.param("conversationId"), new ArrayList<>());
            // listed to any account while the chat has members: the cover (GroupChatCoverActivity) shows them before one joins
            if (members.isEmpty()) return StubServer.Response.error(404, "群聊不存在");
            // with a `limit`, a page of that many from the offset `loadMoreKey` (GroupChatDetailActivity's grid), with the next one's key
            if (r.param("limit") != null) {
                int from = r.param("loadMoreKey") == null ? 0 : Integer.parseInt(r.param("loadMoreKey"));
                int to = Math.min(members.size(), from + Integer.parseInt(r.param("limit")));
                if (to < members.size()) o.addProperty("loadMoreKey", to);
                members = members.subList(Math.min(from, to), to);
            }
            users(a, members).forEach(data::add);
        }
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The owner removes the member `username` from its group chat `conversationId`. */
    private StubServer.Response kickGroupChatMember(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (this) {
            JsonObject c = conversationOf(a, r.param("conversationId"));
            if (c == null) return StubServer.Response.error(404, "群聊不存在");
            if (!c.has("membership") || !"OWNER".equals(c.get("membership").getAsString())) return StubServer.Response.error(403, "只有群主可以移除成员");
            if (!membersOf.get(c.get("id").getAsString()).removeIf(m -> m.username.equals(r.param("username")))) {
                return StubServer.Response.error(404, "该用户不在群聊中");
            }
        }
        return StubServer.Response.ok(Api.success());
    }

    // ---- the one-to-one chat (business/chat/ui ChatActivity, over model/api ChatApi listMessages and sendMessage) ----

    /** The messages between two accounts, by the pair's account ids (the lower first), newest first:
     * { id, type, payload, localId, description, user, conversationId, createdAt }. */
    private final java.util.Map<String, List<JsonObject>> chatMessagesOf = new java.util.HashMap<>();
    static final int CHAT_MESSAGES_PAGE = 20;

    private static String pairKey(ServerState.Account x, ServerState.Account y) {
        return x.id.compareTo(y.id) < 0 ? x.id + "|" + y.id : y.id + "|" + x.id;
    }

    /**
     * The other account of the one-to-one conversation a chat request names, for the account: by `conversationId` (one
     * of its one-to-one conversations), else by the other account's `username`. Null: no such conversation.
     */
    private synchronized ServerState.Account chatTarget(ServerState.Account a, StubServer.Request r) {
        String id = r.param("conversationId");
        if (id != null && !id.isEmpty()) {
            JsonObject c = conversationOf(a, id);
            if (c == null || c.has("membership")) return null;
            return state.findByUsername(c.getAsJsonObject("user").get("username").getAsString());
        }
        return r.param("username") == null ? null : state.findByUsername(r.param("username"));
    }

    /** ChatMessageListResponse: the messages of the account's conversation (see chatTarget), newest first, a page at a time. */
    private StubServer.Response chatMessages(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account other = chatTarget(a, r);
        if (other == null) return StubServer.Response.error(404, "会话不存在");
        synchronized (this) {
            return Api.page(r, chatMessagesOf.getOrDefault(pairKey(a, other), new ArrayList<>()), CHAT_MESSAGES_PAGE);
        }
    }

    /** The account read its conversation (see chatTarget): its unread count there becomes 0. */
    private StubServer.Response markConversationRead(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account other = chatTarget(a, r);
        if (other == null) return StubServer.Response.error(404, "会话不存在");
        synchronized (this) {
            JsonObject c = oneToOneOf(a, other);
            if (c != null) c.addProperty("unreadCount", 0);
        }
        return StubServer.Response.ok(Api.success());
    }

    /** ConversationInfo of the account's conversation (see chatTarget): its id (null while the two never chatted) and statusMap. */
    private StubServer.Response conversationInfo(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account other = chatTarget(a, r);
        if (other == null) return StubServer.Response.error(404, "会话不存在");
        JsonObject info = new JsonObject();
        synchronized (this) {
            JsonObject c = oneToOneOf(a, other);
            if (c != null) info.addProperty("conversationId", c.get("id").getAsString());
            info.add("statusMap", c != null && c.has("statusMap") ? c.get("statusMap").deepCopy() : new JsonObject());
        }
        JsonObject o = Api.success();
        o.add("data", info);
        return StubServer.Response.ok(o);
    }

    /** The owner's one-to-one conversation with `other`, or null. */
    private JsonObject oneToOneOf(ServerState.Account owner, ServerState.Account other) {
        for (JsonObject x : conversationsOf.getOrDefault(owner.id, new ArrayList<>())) {
            if (!x.has("membership") && x.getAsJsonObject("user").get("username").getAsString().equals(other.username)) return x;
        }
        return null;
    }

    /**
     * ChatMessageResponse: the account sends a message of `type` with its `payload` (a TEXT names its `text`) in its
     * one-to-one conversation (see chatTarget: with `username`, or `conversationId`), refused (403) where the other
     * account blocks the account; the server keeps it first in their messages, puts the conversation first in both
     * accounts' lists (the recipient's one more unread), and answers it as kept.
     */
    private StubServer.Response sendChatMessage(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account other = chatTarget(a, r);
        if (other == null) return StubServer.Response.error(404, "会话不存在");
        if (other.blocking.contains(a.id)) return StubServer.Response.error(403, "由于对方的设置，你不能给TA发消息");
        String type = r.param("type");
        com.google.gson.JsonElement payload = r.params.get("payload");
        if (type == null || type.isEmpty() || payload == null || !payload.isJsonObject()) return StubServer.Response.error(400, "消息无效");
        String description;
        if ("TEXT".equals(type)) {
            com.google.gson.JsonElement text = payload.getAsJsonObject().get("text");
            if (text == null || !text.isJsonPrimitive() || text.getAsString().trim().isEmpty()) return StubServer.Response.error(400, "消息不能为空");
            description = text.getAsString();
        } else {
            description = "STICKER".equals(type) ? "[表情]" : "IMAGE".equals(type) ? "[图片]" : "[消息]";
        }
        JsonObject m = new JsonObject();
        synchronized (this) {
            m.addProperty("id", "message" + nextId++);
            m.addProperty("type", type);
            m.add("payload", payload.deepCopy());
            if (r.param("localId") != null) m.addProperty("localId", r.param("localId"));
            m.addProperty("description", description);
            m.add("user", userRef(a));
            m.addProperty("conversationId", touchConversation(a, other, description, false));
            touchConversation(other, a, description, true);
            m.addProperty("createdAt", System.currentTimeMillis());
            chatMessagesOf.computeIfAbsent(pairKey(a, other), k -> new ArrayList<>()).add(0, m);
        }
        JsonObject o = Api.success();
        o.add("data", m.deepCopy());
        return StubServer.Response.ok(o);
    }

    /** The owner's conversation with `other` (made if it has none) goes first in its list with the latest message; its id. */
    private String touchConversation(ServerState.Account owner, ServerState.Account other, String description, boolean unread) {
        List<JsonObject> list = conversationsOf.computeIfAbsent(owner.id, k -> new ArrayList<>());
        JsonObject c = null;
        for (JsonObject x : list) {
            if (!x.has("membership") && x.getAsJsonObject("user").get("username").getAsString().equals(other.username)) c = x;
        }
        if (c == null) {
            c = new JsonObject();
            // the two accounts' one-to-one conversation has one id (the other's, if it has the conversation already)
            JsonObject theirs = oneToOneOf(other, owner);
            c.addProperty("id", theirs != null ? theirs.get("id").getAsString() : "conversation" + nextId++);
            c.addProperty("type", "chat");
            c.addProperty("name", other.screenName);
            c.add("user", userRef(other));
        }
        list.remove(c);
        list.add(0, c);
        c.addProperty("description", description);
        c.addProperty("updatedAt", System.currentTimeMillis());
        c.addProperty("unreadCount", (c.has("unreadCount") ? c.get("unreadCount").getAsInt() : 0) + (unread ? 1 : 0));
        return c.get("id").getAsString();
    }

    /** One account writes a text to another (a test's own call, as the other's app would send it). */
    public void chatWrites(ServerState.Account from, ServerState.Account to, String text) {
        JsonObject payload = new JsonObject();
        payload.addProperty("text", text);
        JsonObject m = new JsonObject();
        synchronized (this) {
            m.addProperty("id", "message" + nextId++);
            m.addProperty("type", "TEXT");
            m.add("payload", payload);
            m.addProperty("description", text);
            m.add("user", userRef(from));
            m.addProperty("conversationId", touchConversation(from, to, text, false));
            touchConversation(to, from, text, true);
            m.addProperty("createdAt", System.currentTimeMillis());
            chatMessagesOf.computeIfAbsent(pairKey(from, to), k -> new ArrayList<>()).add(0, m);
        }
    }

    /** How many messages of `other` the owner's conversation with it holds unread (-1: the owner has no such conversation). */
    public synchronized int unreadCount(ServerState.Account owner, ServerState.Account other) {
        JsonObject c = oneToOneOf(owner, other);
        return c == null ? -1 : c.has("unreadCount") ? c.get("unreadCount").getAsInt() : 0;
    }

    /** The messages between two accounts as the server keeps them, oldest first: "sender TYPE:text" (a TEXT's text, else its payload). */
    public synchronized List<String> chatMessagesBetween(ServerState.Account x, ServerState.Account y) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : chatMessagesOf.getOrDefault(pairKey(x, y), new ArrayList<>())) {
            JsonObject p = m.getAsJsonObject("payload");
            String body = "TEXT".equals(m.get("type").getAsString()) ? p.get("text").getAsString() : p.toString();
            out.add(0, m.get("user").getAsJsonObject().get("username").getAsString() + " " + m.get("type").getAsString() + ":" + body);
        }
        return out;
    }

    // ---- the group chat screens (business/chat/ui GroupChatAvatarActivity, CreateGroupChatActivity, GroupChatDetailActivity) ----

    /** The owner sets the avatar of its group chat `conversationId` to the uploaded picture `pictureKey`; answers the conversation as it now is. */
    private StubServer.Response updateGroupChatPicture(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        if (r.param("pictureKey") == null) return StubServer.Response.error(400, "缺少头像");
        JsonObject o = Api.success();
        synchronized (this) {
            JsonObject c = conversationOf(a, r.param("conversationId"));
            if (c == null) return StubServer.Response.error(404, "群聊不存在");
            if (!c.has("membership") || !"OWNER".equals(c.get("membership").getAsString())) return StubServer.Response.error(403, "只有群主可以修改群头像");
            JsonObject picture = new JsonObject();
            picture.addProperty("key", r.param("pictureKey"));
            picture.addProperty("picUrl", PostingMediaRoutes.fileUrl(r, r.param("pictureKey")));
            c.add("picture", picture);
            c.addProperty("updatedAt", System.currentTimeMillis());
            o.add("data", c.deepCopy());
        }
        return StubServer.Response.ok(o);
    }

    /** The group chat `conversationId` of its owner shows the picture at `picUrl` as its avatar (a test's own call). */
    public synchronized void pictureGroupChat(ServerState.Account owner, String conversationId, String picUrl) {
        JsonObject picture = new JsonObject();
        picture.addProperty("picUrl", picUrl);
        conversationOf(owner, conversationId).add("picture", picture);
    }

    /** Invitations to start a group chat, by id: { id, account (its id), title, subtitle }; one is used up by the chat it starts. */
    private final java.util.Map<String, JsonObject> groupChatInvitations = new java.util.HashMap<>();

    /** The account is invited to start a group chat, the invitation showing `title` and `subtitle` (a test's own call); its id. */
    public synchronized String inviteToStartGroupChat(ServerState.Account a, String title, String subtitle) {
        JsonObject invitation = new JsonObject();
        invitation.addProperty("id", "invitation" + nextId++);
        invitation.addProperty("account", a.id);
        invitation.addProperty("title", title);
        invitation.addProperty("subtitle", subtitle);
        groupChatInvitations.put(invitation.get("id").getAsString(), invitation);
        return invitation.get("id").getAsString();
    }

    /** The account's invitation `invitationId` to start a group chat. */
    private StubServer.Response groupChatInvitation(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = Api.success();
        synchronized (this) {
            JsonObject invitation = groupChatInvitations.get(r.param("invitationId"));
            if (invitation == null || !invitation.get("account").getAsString().equals(a.id)) return StubServer.Response.error(404, "邀请不存在");
            o.add("data", invitation.deepCopy());
        }
        return StubServer.Response.ok(o);
    }

    /**
     * The account starts a group chat on its invitation `invitationId`, named `name`, introduced by `intro`, with the uploaded
     * picture `pictureKey` as its avatar: first in its conversations, the account its owner and only member; answers it.
     */
    private StubServer.Response createGroupChat(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String name = r.param("name");
        String intro = r.param("intro");
        if (name == null || name.isEmpty()) return StubServer.Response.error(400, "群名称最少输入1个字符");
        if (intro == null || intro.length() < 10) return StubServer.Response.error(400, "群简介最少输入10个字符");
        if (r.param("pictureKey") == null) return StubServer.Response.error(400, "还没有上传群头像哦");
        JsonObject o = Api.success();
        synchronized (this) {
            JsonObject invitation = groupChatInvitations.get(r.param("invitationId"));
            if (invitation == null || !invitation.get("account").getAsString().equals(a.id)) return StubServer.Response.error(404, "邀请不存在");
            groupChatInvitations.remove(r.param("invitationId"));
            String id = startGroupChat(a, name, intro);
            JsonObject c = conversationOf(a, id);
            JsonObject picture = new JsonObject();
            picture.addProperty("key", r.param("pictureKey"));
            picture.addProperty("picUrl", PostingMediaRoutes.fileUrl(r, r.param("pictureKey")));
            c.add("picture", picture);
            o.add("data", c.deepCopy());
        }
        return StubServer.Response.ok(o);
    }

    /** The account's group chat named `name`, as the server holds it, or null (a test's own call). */
    public synchronized JsonObject groupChatNamed(ServerState.Account a, String name) {
        for (JsonObject c : conversationsOf.getOrDefault(a.id, new ArrayList<>())) {
            if (c.has("name") && c.get("name").getAsString().equals(name)) return c.deepCopy();
        }
        return null;
    }

    /** The avatar's address that the conversation `conversationId` of the account has now (a test's own call). */
    public synchronized String pictureOf(ServerState.Account a, String conversationId) {
        JsonObject c = conversationOf(a, conversationId);
        return c == null || !c.has("picture") ? null : c.getAsJsonObject("picture").get("picUrl").getAsString();
    }

    /** The accounts that muted a group chat, as "accountId/conversationId". */
    private final Set<String> mutedGroupChats = new java.util.HashSet<>();

    /** The group chat `conversationId` as its member `a` sees it: the owner's with its membership, member count and whether `a` muted it. */
    private JsonObject groupChatFor(ServerState.Account a, String conversationId) {
        List<ServerState.Account> members = membersOf.get(conversationId);
        if (members == null || !members.contains(a)) return null;
        JsonObject c = conversationOf(members.get(0), conversationId);
        if (c == null) return null;
        JsonObject copy = c.deepCopy();
        if (a != members.get(0)) copy.addProperty("membership", "MEMBER");
        copy.addProperty("membersCount", members.size());
        copy.addProperty("silent", mutedGroupChats.contains(a.id + "/" + conversationId));
        return withMembers(a, copy, members);
    }

    /** The conversation `c` with its first nine `members` (the avatars that make a group chat's avatar without a picture). */
    private JsonObject withMembers(ServerState.Account a, JsonObject c, List<ServerState.Account> members) {
        JsonArray some = new JsonArray();
        users(a, members.subList(0, Math.min(9, members.size()))).forEach(some::add);
        c.add("members", some);
        return c;
    }

    /** The group chat `conversationId` as an account not among its members sees it (its cover): the owner's, without a membership. */
    private JsonObject groupChatCover(ServerState.Account a, String conversationId) {
        List<ServerState.Account> members = membersOf.get(conversationId);
        if (members == null || members.isEmpty()) return null;
        JsonObject c = conversationOf(members.get(0), conversationId);
        if (c == null) return null;
        JsonObject copy = c.deepCopy();
        copy.remove("membership");
        copy.addProperty("membersCount", members.size());
        return withMembers(a, copy, members);
    }

    /**
     * The account joins the group chat `conversationId` (GroupChatCoverActivity's join): among its members (so in its count),
     * the chat first in its own conversations; answers the chat as the account now sees it.
     */
    private StubServer.Response joinGroupChat(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = Api.success();
        synchronized (this) {
            String id = r.param("conversationId");
            if (groupChatCover(a, id) == null) return StubServer.Response.error(404, "群聊不存在");
            List<ServerState.Account> members = membersOf.get(id);
            if (!members.contains(a)) {
                members.add(a);
                List<JsonObject> own = conversationsOf.computeIfAbsent(a.id, k -> new ArrayList<>());
                own.removeIf(c -> c.get("id").getAsString().equals(id));
                JsonObject c = conversationOf(members.get(0), id).deepCopy();
                c.addProperty("membership", "MEMBER");
                own.add(0, c);
            }
            o.add("data", groupChatFor(a, id));
        }
        return StubServer.Response.ok(o);
    }

    /** Whether the account is among the members of the group chat `conversationId` (a test's own call). */
    public synchronized boolean isGroupChatMember(String conversationId, ServerState.Account a) {
        return membersOf.getOrDefault(conversationId, new ArrayList<>()).contains(a);
    }

    /** The group chat `conversationId` as the asking account sees it (GroupChatDetailActivity, GroupChatCoverActivity). */
    private StubServer.Response groupChat(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonObject o = Api.success();
        synchronized (this) {
            JsonObject c = groupChatFor(a, r.param("conversationId"));
            // an account not among its members sees its cover (GroupChatCoverActivity)
            if (c == null) c = groupChatCover(a, r.param("conversationId"));
            if (c == null) return StubServer.Response.error(404, "群聊不存在");
            o.add("data", c);
        }
        return StubServer.Response.ok(o);
    }

    /** The owner renames its group chat `conversationId` to `name`. */
    private StubServer.Response renameGroupChat(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String name = r.param("name");
        if (name == null || name.trim().isEmpty()) return StubServer.Response.error(400, "最少输入1个字符");
        synchronized (this) {
            JsonObject c = conversationOf(a, r.param("conversationId"));
            if (c == null) return StubServer.Response.error(404, "群聊不存在");
            if (!c.has("membership") || !"OWNER".equals(c.get("membership").getAsString())) return StubServer.Response.error(403, "只有群主可以修改群名称");
            c.addProperty("name", name);
            c.addProperty("updatedAt", System.currentTimeMillis());
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The member mutes the group chat `conversationId` (`silent` "true") or hears it again. */
    private StubServer.Response muteGroupChat(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (this) {
            if (groupChatFor(a, r.param("conversationId")) == null) return StubServer.Response.error(404, "群聊不存在");
            String key = a.id + "/" + r.param("conversationId");
            if (Boolean.parseBoolean(r.param("silent"))) mutedGroupChats.add(key); else mutedGroupChats.remove(key);
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The member leaves the group chat `conversationId`: no longer among its members, nor in its own conversations. */
    private StubServer.Response quitGroupChat(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (this) {
            List<ServerState.Account> members = membersOf.get(r.param("conversationId"));
            if (members == null || !members.remove(a)) return StubServer.Response.error(404, "群聊不存在");
            conversationsOf.getOrDefault(a.id, new ArrayList<>()).removeIf(c -> c.get("id").getAsString().equals(r.param("conversationId")));
            mutedGroupChats.remove(a.id + "/" + r.param("conversationId"));
        }
        return StubServer.Response.ok(Api.success());
    }

    /** Whether the account muted the group chat `conversationId` (a test's own call). */
    public synchronized boolean mutedGroupChat(ServerState.Account a, String conversationId) {
        return mutedGroupChats.contains(a.id + "/" + conversationId);
    }

    /** The name the group chat `conversationId` of the account has now (a test's own call). */
    public synchronized String nameOf(ServerState.Account a, String conversationId) {
        JsonObject c = conversationOf(a, conversationId);
        return c == null || !c.has("name") ? null : c.get("name").getAsString();
    }

    // ---- end of the group chat screens ----

    // ---- the conversation list (business/chat/ui ChatListActivity and ConversationsFragment) and the pokes list
    // (PokeListActivity): all conversations, pokes among them; one deleted; the pokes received ----

    /** Each account's pokes received, by account id, most recent first: { id, type "poke", name, user, updatedAt, unreadCount }. */
    private final java.util.Map<String, List<JsonObject>> pokesOf = new java.util.HashMap<>();

    /** All of the account's conversations, then the pokes it received, in one page. */
    private StubServer.Response allConversations(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        synchronized (this) {
            conversationsOf.getOrDefault(a.id, new ArrayList<>()).forEach(c -> data.add(c.deepCopy()));
            pokesOf.getOrDefault(a.id, new ArrayList<>()).forEach(c -> data.add(c.deepCopy()));
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** The account deletes its conversation `conversationId` (its partner keeps theirs). */
    private StubServer.Response removeConversation(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        synchronized (this) {
            if (!conversationsOf.getOrDefault(a.id, new ArrayList<>()).removeIf(c -> c.get("id").getAsString().equals(r.param("conversationId")))) {
                return StubServer.Response.error(404, "对话不存在");
            }
        }
        return StubServer.Response.ok(Api.success());
    }

    /** The pokes the account received, most recent first, in one page. */
    private StubServer.Response pokes(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray data = new JsonArray();
        synchronized (this) {
            pokesOf.getOrDefault(a.id, new ArrayList<>()).forEach(c -> data.add(c.deepCopy()));
        }
        JsonObject o = Api.success();
        o.add("data", data);
        return StubServer.Response.ok(o);
    }

    /** [from] sent [to] `count` messages that [to] has not read: their conversation goes first in [to]'s list with that unread count. */
    public synchronized void sentUnread(ServerState.Account from, ServerState.Account to, int count) {
        chatted(from, to);
        conversationsOf.get(to.id).get(0).addProperty("unreadCount", count);
    }

    /** [from] poked [to]: a poke, unread, goes first in [to]'s pokes. */
    public synchronized void poked(ServerState.Account from, ServerState.Account to) {
        JsonObject c = new JsonObject();
        c.addProperty("id", "conversation" + nextId++);
        c.addProperty("type", "poke");
        c.addProperty("name", from.screenName);
        c.add("user", userRef(from));
        c.addProperty("updatedAt", System.currentTimeMillis());
        c.addProperty("unreadCount", 1);
        pokesOf.computeIfAbsent(to.id, k -> new ArrayList<>()).add(0, c);
    }

    /** The names of the account's conversations, most recent first. */
    public synchronized List<String> conversationNamesOf(ServerState.Account a) {
        List<String> out = new ArrayList<>();
        conversationsOf.getOrDefault(a.id, new ArrayList<>()).forEach(c -> out.add(c.has("name") ? c.get("name").getAsString() : null));
        return out;
    }

    /** The account's chat with the secretary, newest first. */
    private StubServer.Response secretaryChats(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        JsonArray messages = new JsonArray();
        synchronized (this) {
            secretaryChats.getOrDefault(a.id, new ArrayList<>()).forEach(c -> messages.add(c.deepCopy()));
        }
        JsonObject o = Api.success();
        o.add("messages", messages);
        return StubServer.Response.ok(o);
    }

    /** A text (or an uploaded picture's key) the account sends to the secretary, kept first in its chat. */
    private StubServer.Response sendToSecretary(StubServer.Request r) {
        ServerState.Account a = state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER));
        if (a == null) return StubServer.Response.error(401, "未登录");
        String text = r.param("text");
        if (text == null || text.trim().isEmpty()) return StubServer.Response.error(400, "text required");
        String subType = r.param("subType") == null ? "text" : r.param("subType");
        JsonArray messages = new JsonArray();
        messages.add(addSecretaryChat(a, a.username, subType, text.trim()).deepCopy());
        JsonObject o = Api.success();
        o.add("messages", messages);
        return StubServer.Response.ok(o);
    }

    private synchronized JsonObject addSecretaryChat(ServerState.Account a, String user, String subType, String text) {
        JsonObject chat = new JsonObject();
        chat.addProperty("_id", "chat" + nextId++);
        chat.addProperty("type", "message");
        chat.addProperty("subType", subType);
        chat.addProperty("user", user);
        chat.addProperty("text", text);
        chat.addProperty("ts", System.currentTimeMillis());
        secretaryChats.computeIfAbsent(a.id, k -> new ArrayList<>()).add(0, chat);
        return chat;
    }

    /** The secretary writes to the account (as its staff would). */
    public void secretaryWrites(ServerState.Account a, String text) {
        addSecretaryChat(a, "secretary", "text", text);
    }

    /** The texts of the account's chat with the secretary, oldest first. */
    public synchronized List<String> secretaryChatTexts(ServerState.Account a) {
        List<String> out = new ArrayList<>();
        secretaryChats.getOrDefault(a.id, new ArrayList<>()).forEach(c -> out.add(0, c.get("text").getAsString()));
        return out;
    }

    private static JsonObject userRef(ServerState.Account a) {
        return Api.userResponse(a, false).getAsJsonObject("user");
    }

    /** Each account as the viewer sees it (User). */
    private List<JsonObject> users(ServerState.Account viewer, List<ServerState.Account> accounts) {
        List<JsonObject> out = new ArrayList<>();
        for (ServerState.Account x : accounts) {
            JsonObject u = Api.userResponse(x, false).getAsJsonObject("user");
            seenBy(viewer, x, u);
            out.add(u);
        }
        return out;
    }

    /**
     * Adds to the User `u` of the account `user` what the viewer's relations to it are (following, blocking,
     * muting, respected) and the respects it received (respectedCount, shown on every profile).
     */
    void seenBy(ServerState.Account viewer, ServerState.Account user, JsonObject u) {
        synchronized (state) {
            u.addProperty("following", viewer.following.contains(user.id));
            u.addProperty("blocking", viewer.blocking.contains(user.id));
            u.addProperty("muting", viewer.muting.contains(user.id));
        }
        int received = 0;
        synchronized (this) {
            for (JsonObject x : respects) if (usernameOf(x, "targetUser").equals(user.username)) received++;
        }
        u.addProperty("respected", respectOf(viewer, user) != null);
        u.addProperty("showRespect", true);
        u.getAsJsonObject("statsCount").addProperty("respectedCount", received);
    }

    // ---- today's visitors of a page, for its owner's header (profileVisitInfo) ----

    /** The accounts that opened each page, by "<user id>/<day>", the latest last. */
    private final java.util.Map<String, java.util.LinkedHashSet<String>> visitors = new java.util.HashMap<>();

    /** A page opened by another account counts that account among its visitors of the day; the owner's own page carries them. */
    void visited(ServerState.Account viewer, ServerState.Account user, JsonObject u) {
        String key = user.id + "/" + java.time.LocalDate.now();
        String latest;
        int count;
        synchronized (this) {
            java.util.LinkedHashSet<String> today = visitors.computeIfAbsent(key, k -> new java.util.LinkedHashSet<>());
            if (viewer != user) {
                today.remove(viewer.id);
                today.add(viewer.id);
                return;
            }
            count = today.size();
            latest = count == 0 ? null : new ArrayList<>(today).get(count - 1);
        }
        JsonObject info = new JsonObject();
        info.addProperty("todayCount", count);
        if (latest != null) info.add("latestVisitor", userRef(state.findById(latest)));
        u.add("profileVisitInfo", info);
    }

    // ---- the footprint map (bu/footprint FootprintDetailActivity, app/api/AccountApi.getFootprint) ----

    /**
     * FootprintResponse { data: Footprint } for the user `username`: the places of the user's posts (the place a post names,
     * else the point it was sent from) as GeoJSON points, [longitude, latitude], newest first; the envelope, the rectangle
     * around them, and its centre. A user with no such post has no points, and neither envelope nor centre.
     */
    private StubServer.Response footprint(StubServer.Request r) {
        if (state.byAccessToken(r.header(Api.ACCESS_TOKEN_HEADER)) == null) return StubServer.Response.error(401, "未登录");
        ServerState.Account user = r.param("username") == null ? null : state.findByUsername(r.param("username"));
        if (user == null) return StubServer.Response.error(404, "用户不存在");
        JsonArray features = new JsonArray();
        double west = Double.MAX_VALUE, south = Double.MAX_VALUE, east = -Double.MAX_VALUE, north = -Double.MAX_VALUE;
        for (JsonObject post : state.posts()) {
            if (!post.getAsJsonObject("user").get("id").getAsString().equals(user.id)) continue;
            JsonObject properties = new JsonObject();
            double lng, lat;
            if (post.has("poi") && post.get("poi").isJsonObject()) {
                JsonObject poi = post.getAsJsonObject("poi");
                lng = poi.getAsJsonArray("location").get(0).getAsDouble();
                lat = poi.getAsJsonArray("location").get(1).getAsDouble();
                properties.addProperty("name", poi.get("name").getAsString());
            } else if (post.has("location")) {
                lng = post.getAsJsonObject("location").get("longitude").getAsDouble();
                lat = post.getAsJsonObject("location").get("latitude").getAsDouble();
            } else {
                continue;
            }
            features.add(geoFeature(geoPoint(lng, lat), properties));
            west = Math.min(west, lng);
            east = Math.max(east, lng);
            south = Math.min(south, lat);
            north = Math.max(north, lat);
        }
        JsonObject footprint = new JsonObject();
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        footprint.add("featureCollection", collection);
        if (features.size() > 0) {
            JsonArray ring = new JsonArray();
            for (double[] corner : new double[][]{{west, south}, {east, south}, {east, north}, {west, north}, {west, south}}) {
                JsonArray c = new JsonArray();
                c.add(corner[0]);
                c.add(corner[1]);
                ring.add(c);
            }
            JsonArray rings = new JsonArray();
            rings.add(ring);
            JsonObject polygon = new JsonObject();
            polygon.addProperty("type", "Polygon");
            polygon.add("coordinates", rings);
            footprint.add("envelope", geoFeature(polygon, new JsonObject()));
            footprint.add("center", geoFeature(geoPoint((west + east) / 2, (south + north) / 2), new JsonObject()));
        }
        JsonObject o = new JsonObject();
        o.add("data", footprint);
        return StubServer.Response.ok(o);
    }

    private static JsonObject geoPoint(double lng, double lat) {
        JsonObject point = new JsonObject();
        point.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(lng);
        coordinates.add(lat);
        point.add("coordinates", coordinates);
        return point;
    }

    private static JsonObject geoFeature(JsonObject geometry, JsonObject properties) {
        JsonObject f = new JsonObject();
        f.addProperty("type", "Feature");
        f.add("properties", properties);
        f.add("geometry", geometry);
        return f;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
