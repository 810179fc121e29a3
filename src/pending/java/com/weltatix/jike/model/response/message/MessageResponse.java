/*
 * List response whose MessageBean comes from model.bean, not data.message.
 */
package com.weltatix.jike.model.response.message;

import com.weltatix.jike.model.bean.MessageBean;
import com.weltatix.jike.model.response.base.ListResponse;

public class MessageResponse extends ListResponse<MessageBean> {
}
