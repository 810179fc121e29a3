/*
 * Binds ListResponse to Poi, giving a concrete kept type for a list of places.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.Poi;

@Keep
public class PoiListResponse extends ListResponse<Poi> {

}
