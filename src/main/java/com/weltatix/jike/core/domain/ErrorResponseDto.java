/*
 * Error response body: the inherited server code plus an error message string.
 */
package com.weltatix.jike.core.domain;

public class ErrorResponseDto extends ServerCodeResponseDto {
    public String error;
}
