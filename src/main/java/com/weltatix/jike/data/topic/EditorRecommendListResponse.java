/*
 * List response typed to EditorRecommendBean items, adding no fields of its own.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;
import com.weltatix.jike.data.discover.EditorRecommendBean;

@JsonType
public class EditorRecommendListResponse extends ListResponse<EditorRecommendBean> {

}
