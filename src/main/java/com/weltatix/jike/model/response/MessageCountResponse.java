/*
 * Carries one integer, the count of new messages.
 */
package com.weltatix.jike.model.response;

public class MessageCountResponse {

    public int newMessageCount;
}
