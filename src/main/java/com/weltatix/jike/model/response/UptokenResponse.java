/*
 * Holds a single string field named uptoken from a server response.
 */
package com.weltatix.jike.model.response;

public class UptokenResponse {
    public String uptoken;
}
