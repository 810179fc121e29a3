/*
 * Binds SingleResponse to RelationShip and adds no members, so all of its behaviour comes from the
 * parent.
 */
package com.weltatix.jike.library.data.server.response.user;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.user.RelationShip;

@Keep
public class RelationShipResponse extends SingleResponse<RelationShip> {
}
