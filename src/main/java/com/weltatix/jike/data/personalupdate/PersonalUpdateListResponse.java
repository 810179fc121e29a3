/*
 * List response whose items are typed as the base activity entry.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class PersonalUpdateListResponse extends ListResponse<PersonalUpdateBean> {
}
