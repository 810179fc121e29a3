package com.weltatix.jike.data.neo.client.ability;

/**
 * A message that may show as an answer, under its subtitle.
 */
public interface AnswerStyleAware {
    boolean answerStyle();

    String subtitle();
}
