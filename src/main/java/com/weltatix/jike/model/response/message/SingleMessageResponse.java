/*
 * Single-item response whose data field holds one MessageBean from the data.message package.
 */
package com.weltatix.jike.model.response.message;

import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.model.response.base.SingleResponse;

public class SingleMessageResponse extends SingleResponse<MessageBean> {
}
