package com.weltatix.jike.data.neo.client.ability;

import com.weltatix.jike.data.neo.server.meta.type.message.Answer;

/**
 * Tells which messages show as answers: the answers themselves.
 */
public final class AnswerStyleHelper {

    private AnswerStyleHelper() {
    }

    public static boolean isAnswerStyle(AnswerStyleAware message) {
        return message instanceof Answer;
    }
}
