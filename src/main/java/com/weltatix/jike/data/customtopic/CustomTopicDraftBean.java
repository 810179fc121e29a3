/*
 * Extends the topic being created with draft fields: a topic object id, picture URL beans, a lock
 * flag and saved bot parameters with templates.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.message.PictureUrlsBean;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

@JsonType
public class CustomTopicDraftBean extends CustomTopicCreatedBean {
    public String topicObjectId;
    public PictureUrlsBean squarePicture;
    public PictureUrlsBean rectanglePicture;
    public boolean locked;
    public List<BotParamsBean> botParams;

    /**
     * Takes bot ids from botParams instead of botBeanList, so the inherited jid reflects the
     * draft's saved bots. A null botParams yields an empty string rather than an exception.
     */
    @Override
    String getBotParamId() {
        StringBuilder sb = new StringBuilder();
        if (botParams == null) {
            return sb.toString();
        }
        Observable.from(botParams).forEach(new Action1<BotParamsBean>() {
            @Override
            public void call(BotParamsBean botParamsBean) {
                sb.append(botParamsBean.jid());
            }
        });
        return sb.toString();
    }
}
