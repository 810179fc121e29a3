/*
 * List response whose items are guide hobby entries read from JSON.
 */
package com.weltatix.jike.data.guide;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class GuideHobbyResponse extends ListResponse<GuideHobbyBean> {
}
