/*
 * Activity entry for creating a custom topic. It adds nothing to the shared topic fields.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.data.JsonType;

@JsonType
public class PersonalUpdateCustomTopicCreatedBean extends PersonalUpdateTopicsBean {
}
