/*
 * JSON-mapped list response whose items are VoucherBean records.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class VoucherListResponse extends ListResponse<VoucherBean> {
}
