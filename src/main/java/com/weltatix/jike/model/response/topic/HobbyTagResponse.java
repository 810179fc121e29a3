/*
 * A ListResponse of HobbyTagBean items; it adds nothing to the base list response.
 */
package com.weltatix.jike.model.response.topic;

import com.weltatix.jike.data.discover.HobbyTagBean;
import com.weltatix.jike.model.response.base.ListResponse;

public class HobbyTagResponse extends ListResponse<HobbyTagBean> {
}
