/*
 * Plain holder for an error reply: an error message and a code, both strings.
 */
package com.weltatix.jike.network.domain;

public class ErrorResponseDto {
    public String error;
    public String code;
}
