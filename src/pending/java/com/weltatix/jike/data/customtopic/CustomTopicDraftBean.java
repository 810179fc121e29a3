package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.message.PictureUrlsBean;

import java.util.List;

import rx.b.b_2;
import rx.f_2;

@JsonType
public class CustomTopicDraftBean extends CustomTopicCreatedBean {
    public String topicObjectId;
    public PictureUrlsBean squarePicture;
    public PictureUrlsBean rectanglePicture;
    public boolean locked;
    public List<BotParamsBean> botParams;

    /**
     * Drafts identify bots by botParams, so botBeanList does not affect a draft's jid.
     */
    @Override
    String getBotParamId() {
        StringBuilder sb = new StringBuilder();
        f_2.a(botParams).c(new b_2<BotParamsBean>() {
            @Override
            public void a(BotParamsBean botParamsBean) {
                sb.append(botParamsBean.jid());
            }
        });
        return sb.toString();
    }
}
