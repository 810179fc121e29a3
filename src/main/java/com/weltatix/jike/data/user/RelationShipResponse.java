/*
 * Single-item response wrapping one RelationShipBean.
 */
package com.weltatix.jike.data.user;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.SingleResponse;

@JsonType
public class RelationShipResponse extends SingleResponse<RelationShipBean> {

}
