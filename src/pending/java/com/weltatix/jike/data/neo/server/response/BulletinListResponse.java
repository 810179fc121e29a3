/*
 * Binds ListResponse to Bulletin, giving a concrete kept type for a list of bulletins.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.type.Bulletin;

@Keep
public class BulletinListResponse extends ListResponse<Bulletin> {
}
