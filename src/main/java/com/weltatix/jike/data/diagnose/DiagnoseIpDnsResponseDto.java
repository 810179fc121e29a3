/*
 * Response holding the client's localIp and ldns strings inside content.
 */
package com.weltatix.jike.data.diagnose;

public class DiagnoseIpDnsResponseDto {

    public Content content;

    public static class Content {
        public String localIp;
        public String ldns;
    }
}
