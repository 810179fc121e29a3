/*
 * Builds the app's single JSON converter once at startup and hands it out afterwards. A Gson
 * builder gets custom adapters for strings, files, timestamps and the five number and boolean
 * types. It then gets four runtime-type factories that pick a concrete class from a label field:
 * feed items (TypeNeo), user messages, live-room chats and chat messages. The finished builder is
 * wrapped in GsonJsonConverter with a cache size. init must run before getJsonService, which reads
 * a lateinit field.
 */
package app.bootstrap

import app.util.Timestamp
import converter.GsonJsonConverter
import app.bridge.api.JsonConverter
import com.google.gson.GsonBuilder
import com.weltatix.jike.library.data.server.meta.FunctionalCard
import com.weltatix.jike.library.data.server.meta.ListUser
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.hot.HotDiscussionGroup
import com.weltatix.jike.library.data.server.meta.live.LiveChat
import com.weltatix.jike.library.data.server.meta.live.LiveChatSystemMessage
import com.weltatix.jike.library.data.server.meta.live.LiveChatText
import com.weltatix.jike.library.data.server.meta.live.LiveChatUnknown
import com.weltatix.jike.library.data.server.meta.live.LiveChatUserStatus
import com.weltatix.jike.library.data.server.meta.recommend.FeedEntrances
import com.weltatix.jike.library.data.server.meta.recommend.HorizontalRecommend
import com.weltatix.jike.library.data.server.meta.recommend.TopicRecommend
import com.weltatix.jike.library.data.server.meta.recommend.UserRecommend
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendUserCard
import com.weltatix.jike.library.data.server.meta.section.SectionFooter
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.topic.Contributor
import com.weltatix.jike.library.data.server.meta.topic.HashTagRecommend
import com.weltatix.jike.library.data.server.meta.topic.PinnedArea
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopicRecommend
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.BeginnerGuide
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import com.weltatix.jike.library.data.server.meta.type.SplitBar
import com.weltatix.jike.library.data.server.meta.type.TownPost
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.UnknownTypeNeo
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import com.weltatix.jike.library.data.server.meta.type.banner.BannerRecommend
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.type.message.UnknownMessage
import com.weltatix.jike.library.data.server.meta.type.personalupdate.RespectPersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.SubscribeTopicPersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.UserEndowPersonalUpdate
import com.weltatix.jike.library.data.server.meta.type.personalupdate.UserFollowPersonalUpdate
import com.weltatix.jike.library.data.server.meta.user.RecommendUserFeed
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.gson.dataparse.BooleanTypeAdapter
import com.weltatix.jike.library.gson.dataparse.DoubleTypeAdapter
import com.weltatix.jike.library.gson.dataparse.FileTypeAdapter
import com.weltatix.jike.library.gson.dataparse.FloatTypeAdapter
import com.weltatix.jike.library.gson.dataparse.IntegerTypeAdapter
import com.weltatix.jike.library.gson.dataparse.LongTypeAdapter
import com.weltatix.jike.library.gson.dataparse.RuntimeTypeAdapterFactory
import com.weltatix.jike.library.gson.dataparse.StringTypeAdapter
import com.weltatix.jike.library.gson.dataparse.TimeTypeAdapter
import java.io.File

/**
 * Holds one converter for the whole process; the object is created on first access, with the
 * converter still unset until init.
 */
object JsonServiceHolder {
    /**
     * Set only by init; reading it through getJsonService before then throws
     * UninitializedPropertyAccessException, and a second init replaces it.
     */
    private lateinit var jsonService: JsonConverter

    @JvmStatic
    fun init(cacheSize: Int) {
        createJsonService(cacheSize)
    }

    /**
     * Adapters bound to exact classes come first, then the four runtime-type factories, each keyed
     * on its own base class and label field.
     */
    @JvmStatic
    private fun createJsonService(cacheSize: Int) {
        // The server's values go through the lenient library/gson adapters: numbers and booleans
        // sent as text, and times in the server's date format (Timestamp).
        val builder = GsonBuilder()
            .registerTypeAdapter(Timestamp::class.java, TimeTypeAdapter())
            .registerTypeAdapter(File::class.java, FileTypeAdapter())
            .registerTypeAdapter(String::class.java, StringTypeAdapter())
        // Five numeric and boolean Kotlin types, each bound to one adapter instance that is shared
        // by both of its Java forms.
        for ((type, adapter) in listOf(
            Int::class to IntegerTypeAdapter(), Long::class to LongTypeAdapter(), Double::class to DoubleTypeAdapter(),
            Float::class to FloatTypeAdapter(), Boolean::class to BooleanTypeAdapter())) {
            // Gson matches registerTypeAdapter by exact Java class, so each adapter is registered
            // for both the primitive and the boxed form. Int gives int and java.lang.Integer, so
            // an int field and an Integer field are read the same way.
            builder.registerTypeAdapter(type.javaPrimitiveType, adapter).registerTypeAdapter(type.javaObjectType, adapter)
        }
        // Feed items are chosen by the "type" label, with "presentingType" passed as an extra name
        // to create. OriginalPost and Repost use the same labels as in the message factory below,
        // so a change to a server label must be made in both places. After setSecondSubTypePair
        // names "action", four classes share the label PERSONAL_UPDATE and are told apart by a
        // second label such as USER_FOLLOW. HOT_DISCUSSION is then registered plainly.
        val typeNeoAdapterFactory = RuntimeTypeAdapterFactory.create(TypeNeo::class.java, "type", "presentingType")
            .registerSubType(OriginalPost::class.java, "ORIGINAL_POST")
            .registerSubType(TopicRecommend::class.java, "TOPIC_RECOMMENDATION")
            .registerSubType(Repost::class.java, "REPOST")
            .registerSubType(UserRecommend::class.java, "USER_RECOMMENDATION")
            .registerSubType(Bulletin::class.java, "BULLETIN")
            .registerSubType(Banner::class.java, "BANNER")
            .registerSubType(SplitBar::class.java, "SPLIT_BAR")
            .registerSubType(Topic::class.java, "TOPIC")
            .registerSubType(SectionHeader::class.java, "SECTION_HEADER")
            .registerSubType(SectionFooter::class.java, "SECTION_FOOTER")
            .registerSubType(BannerRecommend::class.java, "BANNER_SECTION")
            .registerSubType(User::class.java, "USER")
            .registerSubType(Contributor::class.java, "TOPIC_CONTRIBUTOR")
            .registerSubType(ListUser::class.java, "USER_SECTION")
            .registerSubType(FeedEntrances::class.java, "FEED_ENTRANCES")
            .registerSubType(PinnedArea::class.java, "PINNED_AREA")
            .registerSubType(HashTagRecommend::class.java, "HASHTAGS")
            .registerSubType(HashTag::class.java, "HASHTAG")
            .registerSubType(SimilarTopicRecommend::class.java, "SIMILAR_TOPICS")
            .registerSubType(HorizontalRecommend::class.java, "USER_FUNCTION_RECOMMENDATION")
            .registerSubType(RecommendUserCard::class.java, "RECOMMENDED_USER_CARD")
            .registerSubType(FunctionalCard::class.java, "FUNCTIONAL_CARD")
            .registerSubType(RecommendUserFeed::class.java, "RECOMMEND_USER_FEED")
            .registerSubType(BeginnerGuide::class.java, "BEGINNER_GUIDE")
            .registerSubType(TownPost::class.java, "TOWN")
            .registerSubType(UnknownTypeNeo::class.java, "")
            .setSecondSubTypePair(Pair("", "action"))
            .registerSubTypeWithSecondLabel(SubscribeTopicPersonalUpdate::class.java, "PERSONAL_UPDATE", "SUBSCRIBE_TOPIC")
            .registerSubTypeWithSecondLabel(UserFollowPersonalUpdate::class.java, "PERSONAL_UPDATE", "USER_FOLLOW")
            .registerSubTypeWithSecondLabel(RespectPersonalUpdate::class.java, "PERSONAL_UPDATE", "USER_RESPECT")
            .registerSubTypeWithSecondLabel(UserEndowPersonalUpdate::class.java, "PERSONAL_UPDATE", "USER_ENDOW")
            .registerSubType(HotDiscussionGroup::class.java, "HOT_DISCUSSION")
        builder.registerTypeAdapterFactory(typeNeoAdapterFactory)

        // Messages are told apart only by "type": a post, a repost, an official message, or UnknownMessage under the
        // empty label.
        val messageFactory = RuntimeTypeAdapterFactory.create(UgcMessage::class.java, "type")
            .registerSubType(OriginalPost::class.java, "ORIGINAL_POST")
            .registerSubType(Repost::class.java, "REPOST")
            .registerSubType(com.weltatix.jike.data.server.meta.type.message.OfficialMessage::class.java, "OFFICIAL_MESSAGE")
            .registerSubType(UnknownMessage::class.java, "")
        // OFFICIAL_MESSAGE appears only here, so an official message can be read as a UgcMessage
        // but has no label in the TypeNeo factory above.
        builder.registerTypeAdapterFactory(messageFactory)

        // Live-room chats (abstract LiveChat) by "type"; LiveChatUnknown under the empty label.
        val liveChatFactory = RuntimeTypeAdapterFactory.create(LiveChat::class.java, "type")
            .registerSubType(LiveChatText::class.java, LiveChat.TYPE_TEXT)
            .registerSubType(LiveChatSystemMessage::class.java, LiveChat.TYPE_SYSTEM_MESSAGE)
            .registerSubType(LiveChatUserStatus::class.java, LiveChat.TYPE_USER_STATUS)
            .registerSubType(LiveChatUnknown::class.java, "")
        // Labels come from LiveChat's own constants, so they stay tied to the model class rather
        // than repeated as literal text.
        builder.registerTypeAdapterFactory(liveChatFactory)

        // Chat messages (model/api ChatApi's pages and sent messages) by "type", so each row shows its kind: a text, a
        // picture, a sticker; any other kind UnknownChatMessage under the empty label.
        val chatMessageFactory = RuntimeTypeAdapterFactory.create(com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage::class.java, "type")
            .registerSubType(com.weltatix.jike.data.neo.server.meta.chat.message.TextChatMessage::class.java, "TEXT")
            .registerSubType(com.weltatix.jike.data.neo.server.meta.chat.message.ImageChatMessage::class.java, "IMAGE")
            .registerSubType(com.weltatix.jike.data.neo.server.meta.chat.message.StickerChatMessage::class.java, "STICKER")
            .registerSubType(com.weltatix.jike.data.neo.server.meta.chat.message.UnknownChatMessage::class.java, "")
        // These chat classes sit under a different package path from the feed types and are
        // written fully qualified rather than imported.
        builder.registerTypeAdapterFactory(chatMessageFactory)

        // The converter receives the builder rather than a built Gson, so every registration above
        // has to happen before this line.
        jsonService = GsonJsonConverter(builder, cacheSize)
    }

    /**
     * Returns the same instance on every call until init runs again.
     */
    fun getJsonService(): JsonConverter = jsonService
}
