/*
 * List response typed to HobbyTagBean items, adding no fields of its own.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;
import com.weltatix.jike.data.discover.HobbyTagBean;

@JsonType
public class HobbyTagResponse extends ListResponse<HobbyTagBean> {

}
