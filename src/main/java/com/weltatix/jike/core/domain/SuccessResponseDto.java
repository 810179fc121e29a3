/*
 * Base success response with a success flag, optional toast text, and the paging fields count and
 * loadMoreKey.
 */
package com.weltatix.jike.core.domain;

/**
 * 成功的响应，通过success为true可以确定
 */
public class SuccessResponseDto {
    public boolean success;
    public String toast;

    // 列表分页加载用到
    public int count;
    public Object loadMoreKey;
}
