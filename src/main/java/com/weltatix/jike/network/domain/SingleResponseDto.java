/*
 * Success reply carrying one payload of type T, null until it is set.
 */
package com.weltatix.jike.network.domain;

public class SingleResponseDto<T> extends SuccessResponseDto {

    public T data;
}
