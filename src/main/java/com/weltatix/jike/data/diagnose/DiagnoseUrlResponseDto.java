/*
 * Response whose only payload is a single content string.
 */
package com.weltatix.jike.data.diagnose;

public class DiagnoseUrlResponseDto {

    public String content;

}
