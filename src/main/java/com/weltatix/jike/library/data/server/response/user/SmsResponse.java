/*
 * Binds SingleResponse to Sms and adds no members; @Keep stops code shrinking from removing it.
 */
package com.weltatix.jike.library.data.server.response.user;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.user.Sms;

@Keep
public class SmsResponse extends SingleResponse<Sms> {
}
