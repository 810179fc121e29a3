/*
 * Holds only the id string of the result.
 */
package com.weltatix.jike.data.customtopic;

public class CustomTopicCreateOrApplyResultDto {

    public String id;
}
