/*
 * Fixes the envelope's type so data holds RecommendTopicResponseItem rows; it adds nothing else.
 */
package com.weltatix.jike.model.response;

public class RecommendTopicResponse extends BaseResponse<RecommendTopicResponseItem> {

}
