/*
 * Result of a collect call: a success flag and the collected time string.
 */
package com.weltatix.jike.model.response;

public class CollectResponse {
    public boolean success;
    public String collectedTime;
}
