/*
 * Activity entry for subscribing to topics. It adds nothing to the shared topic fields.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.data.JsonType;

@JsonType
public class PersonalUpdateSubscribeBean extends PersonalUpdateTopicsBean {
}
