/*
 * Successful response that wraps a single payload object of type T.
 */
package com.weltatix.jike.core.domain;

public class SingleResponseDto<T> extends SuccessResponseDto {
    public T data;
}
