/*
 * Wraps a question as an explore card with button text and a description. Read tracking and the
 * event content fields come from the wrapped question, and the background picture falls back to
 * the question's own pictures.
 */
package com.weltatix.jike.data.server.meta.explore;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.feed2.ReadItem;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.data.neo.server.meta.type.message.Question;

import java.util.Map;

@Keep
public class QuestionCard extends TypeNeo implements ReadItem {

    private String backgroundPicUrl;

    public String jumpButtonText;

    public String description;

    public Question question;

    /**
     * An explicit backgroundPicUrl wins. If it is null or empty, the URL of the question's first
     * picture is used when hasPic reports one, and otherwise the result is null.
     */
    public String getBackgroundPicUrl() {
        if (TextUtils.isEmpty(backgroundPicUrl)) {
            if (question.hasPic()) {
                return question.pictures.get(0).picUrl;
            }
            return null;
        }
        return backgroundPicUrl;
    }

    @Override
    public Map<String, Object> eventProperties() {
        Map<String, Object> params = super.eventProperties();
        params.put("content_type", question.type());
        params.put("content_id", question.id());
        return params;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        return question.getReadExtraParams();
    }

    @Override
    public String getReadType() {
        return question.getReadType();
    }

    @Override
    public String getReadId() {
        return question.getReadId();
    }
}
