package app.api

import app.net.NetworkManager
import app.rxlifecycle.RxBinder.unwrapData
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.response.HashTagListResponse
import com.weltatix.jike.library.data.server.response.HashTagResponse
import gy.w_2

object HashTagApi {
    /**
     * Built with createTypedRequest, whereas the suggestion call uses createTypedCall.
     */
    fun getHashTagDetail(id: String): w_2<HashTag> {
        return NetworkManager.createTypedRequest("/hashtag/getDetail", HashTagResponse::class)
                .param("id", id)
                .call()
                .unwrapData()
    }

    /**
     * chosenTopicId is nullable and is forwarded as given.
     */
    fun listHashTagSuggestions(content: String, chosenTopicId: String?): w_2<List<HashTag>> {
        return NetworkManager.createTypedCall("/hashtag/listSuggestion", HashTagListResponse::class)
                .param("content", content)
                .param("chosenTopicId", chosenTopicId)
                .call()
                .unwrapData()
    }
}
