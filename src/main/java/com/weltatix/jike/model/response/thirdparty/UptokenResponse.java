/*
 * Holds the upload token string read from the uptoken key.
 */
package com.weltatix.jike.model.response.thirdparty;

public class UptokenResponse {
    public String uptoken;
}
