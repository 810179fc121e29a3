/*
 * Result of a subscribe call: a success flag and the subscribed time string. toString prints both
 * fields.
 */
package com.weltatix.jike.model.response;

public class SubscribeResponse {

    public boolean success;
    public String subscribedTime;


    @Override
    public String toString() {
        return "SubscribedResponse{" +
                "success=" + success +
                ", subscribedTime='" + subscribedTime + '\'' +
                '}';
    }
}
