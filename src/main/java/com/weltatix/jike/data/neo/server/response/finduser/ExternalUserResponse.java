/*
 * Despite the singular name, it wraps one ExternalUsers value through SingleResponse and adds
 * nothing.
 */
package com.weltatix.jike.data.neo.server.response.finduser;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.finduser.ExternalUsers;

@Keep
public class ExternalUserResponse extends SingleResponse<ExternalUsers> {

}
