/*
 * Base reply fields: a success flag, a count, optional toast text and an untyped load-more key.
 */
package com.weltatix.jike.network.domain;

public class SuccessResponseDto {
    public boolean success;
    public int count;
    public String toast;
    public Object loadMoreKey;
}
