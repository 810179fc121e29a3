/*
 * Base response that holds only the server's code string; ErrorResponseDto extends it.
 */
package com.weltatix.jike.core.domain;

/**
 * 服务器的响应基类，包含code字段
 */
public class ServerCodeResponseDto {
    public String code;
}
