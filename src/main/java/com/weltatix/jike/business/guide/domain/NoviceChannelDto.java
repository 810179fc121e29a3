/*
 * Holds a novice-guide switch, on by default, and a screen picture URL.
 */
package com.weltatix.jike.business.guide.domain;

public class NoviceChannelDto {

    public boolean noviceGuideOn = true;
    public String screenPicUrl;

}
