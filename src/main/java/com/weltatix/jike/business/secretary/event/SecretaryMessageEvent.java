package com.weltatix.jike.business.secretary.event;

/**
 * A text to send to the secretary from elsewhere (written from SecretaryActivity, its subscriber).
 */
public class SecretaryMessageEvent {
    public final String text;

    public SecretaryMessageEvent(String text) {
        this.text = text;
    }
}
