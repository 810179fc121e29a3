/*
 * Fixes SingleResponse to the banner Package, named in full to keep it apart from
 * java.lang.Package.
 */
package com.weltatix.jike.data.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;

@Keep
public class PackageResponse extends SingleResponse<com.weltatix.jike.data.server.meta.type.banner.Package> {
}
