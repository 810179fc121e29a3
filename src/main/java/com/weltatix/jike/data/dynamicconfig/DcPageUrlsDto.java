/*
 * URLs for the agreement, join, authentication notice and help FAQ pages.
 */
package com.weltatix.jike.data.dynamicconfig;

public class DcPageUrlsDto {

    public String appAgreement;
    public String joinJike;
    public String authenticationNotice;
    public String helpFaq;

}
