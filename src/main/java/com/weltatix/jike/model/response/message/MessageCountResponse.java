/*
 * Standalone holder for a new-message count, which is zero when unset.
 */
package com.weltatix.jike.model.response.message;

public class MessageCountResponse {
    public int newMessageCount;
}
