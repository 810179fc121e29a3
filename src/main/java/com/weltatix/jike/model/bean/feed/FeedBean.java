/*
 * Base for typed feed items: jid joins the type tag with the wrapped entity's jid, or with the
 * identity hash when there is no entity, so equality follows type plus content.
 */
package com.weltatix.jike.model.bean.feed;

import com.weltatix.jike.model.bean.base.JikeBean;

public abstract class FeedBean extends JikeBean {

    public static final String TYPE_POPULAR_MESSAGE = "POPULAR_MESSAGE";
    public static final String TYPE_DAILY = "DAILY";
    public static final String TYPE_MESSAGE = "MESSAGE";

    //标记所属类型，如果这边新加了类型就在上面补充
    public String type;

    @Override
    public String jid() {
        return String.format("%s%s", type, feedEntity() != null ? feedEntity().jid() : super.jid());
    }

    public abstract JikeBean feedEntity();
}
