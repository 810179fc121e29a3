package com.weltatix.jike.model.api

import app.net.NetworkManager
import com.google.gson.JsonObject
import com.weltatix.jike.data.customtopic.BotBean
import com.weltatix.jike.data.customtopic.CustomTopicCreatedBean
import com.weltatix.jike.data.customtopic.CustomTopicDraftBean
import com.weltatix.jike.data.server.meta.customtopic.CustomTopicDetail
import com.weltatix.jike.data.server.response.customtopic.AnnouncementListResponse
import com.weltatix.jike.data.server.response.customtopic.BotTemplateListResponse
import com.weltatix.jike.data.server.response.customtopic.CustomTopicCreateOrApplyResponse
import com.weltatix.jike.data.server.response.customtopic.CustomTopicDetailResponse
import com.weltatix.jike.data.server.response.customtopic.HasSimilarTopicsResponse
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.response.customtopic.CustomTopicListResponse
import io.reactivex.Observable

/**
 * The custom topic screens' requests (business/customtopic/ui).
 */
object RxCustomTopic {

    /**
     * Whether [title] may name the custom topic [topicId] (null for one not created yet): the
     * server refuses an empty name and one that another topic holds.
     */
    fun checkTitle(title: String, topicId: String?): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/customTopics/custom/checkTitle", ServerResponse::class)
            .param("title", title)
            .param("topicId", topicId)
            .toObservable()

    /** The custom topic [topicId] with the bots that fill it, as anyone may see them. */
    fun getPublicBotParams(topicId: String?): Observable<CustomTopicDetail> =
        NetworkManager.createTypedCall("/customTopics/custom/getPublicBotParams", CustomTopicDetailResponse::class)
            .param("id", topicId)
            .toObservable()
            .map { it.data }

    /** A page of the custom topic [topicId]'s announcements, newest first, from [loadMoreKey] on (null: the first page). */
    fun getMessages(loadMoreKey: Any?, topicId: String?): Observable<AnnouncementListResponse> =
        NetworkManager.createTypedCall("/customTopics/custom/listMessages", AnnouncementListResponse::class)
            .param("topicId", topicId)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    /** Posts [content] as an announcement of the custom topic [topicId]; the server takes one from its maintainer only. */
    fun createMessage(topicId: String?, content: String): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/customTopics/custom/createMessage", ServerResponse::class)
            .param("topicId", topicId)
            .param("content", content)
            .toObservable()

    /** A page of the bot templates offered by default, from [loadMoreKey] on (null: the first page). */
    fun listBotTemplatesByDefaultTag(loadMoreKey: Any?): Observable<BotTemplateListResponse> =
        NetworkManager.createTypedCall("/customTopics/custom/listBotTemplates", BotTemplateListResponse::class)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    /** The custom topic [topicId] as its maintainer last submitted it, with its bots and whether it is under review. */
    fun getDraft(topicId: String?): Observable<CustomTopicDraftBean> =
        NetworkManager.createTypedCall("/customTopics/custom/getDraft", JsonObject::class)
            .param("id", topicId)
            .toObservable()
            .map { NetworkManager.gson.fromJson(it.get("data"), CustomTopicDraftBean::class.java) }

    /** Creates the custom topic [created] (a [topicId] of null) or submits the changes to [topicId]; gives its id. */
    fun createOrModify(created: CustomTopicCreatedBean, topicId: String?): Observable<CustomTopicCreateOrApplyResponse> =
        NetworkManager.createTypedCall("/customTopics/custom/createOrModify", CustomTopicCreateOrApplyResponse::class)
            .param("topicId", topicId)
            .param("content", created.content)
            .param("briefIntro", created.briefIntro)
            .param("squarePictureKey", created.squarePictureKey)
            .param("rectanglePictureKey", created.rectanglePictureKey)
            .param("isAnonymous", created.isAnonymous)
            .param("bots", created.botBeanList.map { it.exportParams() })
            .toObservable()

    /** Whether another custom topic already brings in what [bots] would (other than [topicId] itself). */
    fun hasSimilar(topicId: String?, bots: List<BotBean>): Observable<Boolean> =
        NetworkManager.createTypedCall("/customTopics/custom/hasSimilarTopics", HasSimilarTopicsResponse::class)
            .param("topicId", topicId)
            .param("bots", bots.map { it.exportParams() })
            .toObservable()
            .map { it.data.hasSimilar }

    /** The custom topics (other than [topicId]) that already bring in what [bots] would, the similar topics list's rows. */
    fun listSimilarTopics(topicId: String?, bots: List<BotBean>): Observable<CustomTopicListResponse> =
        NetworkManager.createTypedCall("/customTopics/custom/listSimilarTopics", CustomTopicListResponse::class)
            .param("topicId", topicId)
            .param("bots", bots.map { it.exportParams() })
            .toObservable()
}
