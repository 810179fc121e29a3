package com.weltatix.jike.business.secretary.event;

/**
 * Posted by ChatStore (written from SecretaryActivity, its subscriber): refresh true when the held chats were
 * brought in step with the server, false when one new chat went in at the front.
 */
public class SecretaryRefreshEvent {
    private final boolean refresh;

    public SecretaryRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
