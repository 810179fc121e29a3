/*
 * Binds SingleResponse to the banner Package type, written fully qualified because the bare name
 * would resolve to java.lang.Package.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;

@Keep
public class PackageResponse extends SingleResponse<com.weltatix.jike.data.neo.server.meta.type.banner.Package> {

}
