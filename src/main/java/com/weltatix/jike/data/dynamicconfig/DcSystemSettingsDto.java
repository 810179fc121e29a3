/*
 * System settings: a requestTimeout value and an httpdns on/off flag.
 */
package com.weltatix.jike.data.dynamicconfig;

public class DcSystemSettingsDto {

    public int requestTimeout;
    public boolean httpdns;

}
