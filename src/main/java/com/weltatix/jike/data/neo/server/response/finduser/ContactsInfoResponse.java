/*
 * A SingleResponse typed to ContactsInfo; it declares no fields or methods of its own.
 */
package com.weltatix.jike.data.neo.server.response.finduser;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.finduser.ContactsInfo;

@Keep
public class ContactsInfoResponse extends SingleResponse<ContactsInfo> {
}
