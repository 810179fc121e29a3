/*
 * Exposes the story endpoints as Rx streams: publishing, marking as read, liking, featuring,
 * removing, fetching one story, and paginated lists. Paginated calls pass the caller's loadMoreKey
 * through unchanged. Some lists use GET and others POST, matching each endpoint. getFollowingFeed
 * alone swallows errors into an empty list.
 */
package app.api

import app.net.NetworkManager
import app.story.publish.StorySnapshot
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.meta.story.StoryFeed
import com.weltatix.jike.library.data.server.meta.story.StoryFeedResource
import com.weltatix.jike.library.data.server.response.story.StoryFeedResponse
import com.weltatix.jike.library.data.server.response.story.StoryListResponse
import com.weltatix.jike.library.data.server.response.story.StoryResponse
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import io.reactivex.Completable
import io.reactivex.Observable
import app.rxlifecycle.unwrapData

/**
 * 故事相关接口
 */
object StoryApi {

  /**
   * 添加故事
   */
  fun addStory(snapshot: StorySnapshot, key: String): Observable<Story> {
    // The uploaded key goes under "videoKey" or "pictureKey" depending on the media type. An empty
    // emoji becomes null, and filterValues then drops every null entry. For a picture snapshot
    // with emoji "" and no poi, the body holds "pictureKey" but no "emoji", "poi" or "videoKey".
    val params = mapOf(
        (if (snapshot.isVideo) "videoKey" else "pictureKey") to key,
        "emoji" to snapshot.emoji.takeIf { it.isNotEmpty() },
        "poi" to snapshot.poi?.payload,
        "isPrivate" to snapshot.isPrivate,
        "textLabels" to snapshot.getTagTexts(),
        "ref" to snapshot.ref,
        "silentMentionUserIds" to snapshot.mentionIds
    ).filterValues { it != null }
    return NetworkManager.postTypedCall<Story>("/stories/add")
        .body(params)
        .toObservable()
  }

  /**
   * 标记故事已读
   */
  fun readStory(id: String): Observable<ServerResponse> {
    // The same read endpoint serves whole stories and single resources; only the "type" value
    // tells them apart.
    return NetworkManager.postTypedCall<ServerResponse>("/stories/read")
        .param("id", id)
        .param("type", "STORY")
        .toObservable()
  }

  /**
   * ignoreElements drops the response body, so callers see only completion or failure.
   */
  fun markResourceRead(resource: StoryFeedResource): Completable {
    return NetworkManager.postTypedCall<ServerResponse>("/stories/read")
        .param("id", resource.id)
        .param("type", "STORY_RESOURCE")
        .toObservable()
        .ignoreElements()
  }

  /**
   * 点赞故事
   */
  fun likeStory(id: String): Observable<Unit> {
    return NetworkManager.postTypedCall<Unit>("/stories/like")
        .param("id", id)
        .toObservable()
  }

  /**
   * 置顶故事/取消置顶故事
   */
  fun setStoryFeatured(id: String, feature: Boolean): Observable<Any> {
    // The boolean picks between two endpoints that otherwise take the same id parameter.
    val method = if (feature) {
      "/stories/feature"
    } else {
      "/stories/unfeature"
    }
    return NetworkManager.postTypedCall<Any>(method)
        .param("id", id)
        .toObservable()
  }

  /**
   * 删除故事
   */
  fun removeStory(id: String): Observable<Unit> {
    return NetworkManager.postTypedCall<Unit>("/stories/remove")
        .param("id", id)
        .toObservable()
  }

  fun listTopicStories(topicId: String, loadMoreKey: Any?): Observable<StoryListResponse> {
    return NetworkManager.postTypedCall<StoryListResponse>("/topics/tabs/story/feed")
        .param("topicId", topicId)
        .param("loadMoreKey", loadMoreKey)
        .toObservable()
  }

  /**
   * 获取关注的人的故事feed
   */
  fun getFollowingFeed(): Observable<List<StoryFeed>> {
    // onErrorReturnItem turns any failure, from the request or from unwrapping, into one empty
    // list followed by completion, so subscribers never receive an error here.
    return NetworkManager.getTypedRequest<StoryFeedResponse>("/stories/followingFeed")
        .toObservable()
        .unwrapData()
        .onErrorReturnItem(emptyList())
  }

  /**
   * 获取单条故事
   */
  fun getStory(id: String): Observable<Story> {
    return NetworkManager.getTypedRequest<StoryResponse>("/stories/get")
        .param("id", id)
        .toObservable()
        .unwrapData()
  }

  /**
   * 获取用户的故事列表
   */
  fun listUserStories(useName: String, loadMoreKey: Any?, limit: Int? = null): Observable<StoryListResponse> {
    // limit defaults to null and is handed to param like the other values; this list is fetched by
    // GET, while the featured list below uses POST.
    return NetworkManager.getTypedRequest<StoryListResponse>("/stories/listUserStories")
        .param("username", useName)
        .param("loadMoreKey", loadMoreKey)
        .param("limit", limit)
        .toObservable()
  }

  /**
   * 获取用户的精选故事列表
   */
  fun listFeaturedStories(username: String, loadMoreKey: Any?): Observable<StoryListResponse> {
    return NetworkManager.postTypedCall<StoryListResponse>("/stories/listFeaturedStories")
        .param("username", username)
        .param("loadMoreKey", loadMoreKey)
        .toObservable()
  }

  /**
   * 获取点赞故事的用户列表
   */
  fun listLikedUsers(id: String, loadMoreKey: Any?): Observable<UserListResponse> {
    // The fixed ref value is sent with every page request alongside the story id.
    return NetworkManager.postTypedCall<UserListResponse>("/stories/listLikedUsers")
        .param("id", id)
        .param("ref", "STORY_LIKED_USERS")
        .param("loadMoreKey", loadMoreKey)
        .toObservable()
  }
}
