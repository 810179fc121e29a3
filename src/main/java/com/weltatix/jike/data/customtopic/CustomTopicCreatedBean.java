/*
 * Holds a custom topic being created: text, intro, picture keys, an anonymity flag and the
 * attached bots. jid builds an identity from the contents by joining these fields with
 * getBotParamId. Subclasses can override getBotParamId to take bot ids from another source.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

@JsonType
public class CustomTopicCreatedBean extends JBean {
    public String content;
    public String briefIntro;
    public String squarePictureKey;
    public String rectanglePictureKey;
    public boolean isAnonymous;
    public List<BotBean> botBeanList = new ArrayList<>();

    /**
     * Copies the fields and appends the other bean's bots to this list rather than replacing them,
     * so the BotBean objects are shared between both beans.
     */
    public void init(CustomTopicCreatedBean other) {
        this.content = other.content;
        this.briefIntro = other.briefIntro;
        this.squarePictureKey = other.squarePictureKey;
        this.rectanglePictureKey = other.rectanglePictureKey;
        this.isAnonymous = other.isAnonymous;
        this.botBeanList.addAll(other.botBeanList);
    }

    /**
     * Null fields appear as the text null, and isAnonymous as true or false.
     */
    @Override
    public String jid() {
        StringBuilder sb = new StringBuilder();
        sb.append(content)
                .append(briefIntro)
                .append(squarePictureKey)
                .append(rectanglePictureKey)
                .append(isAnonymous)
        ;

        sb.append(getBotParamId());

        return sb.toString();
    }

    /**
     * Joins the jid of each bot in list order; an empty list gives an empty string.
     */
    String getBotParamId() {
        StringBuilder sb = new StringBuilder();
        Observable.from(botBeanList).forEach(new Action1<BotBean>() {
            @Override
            public void call(BotBean bean) {
                sb.append(bean.jid());
            }
        });
        return sb.toString();
    }
}
