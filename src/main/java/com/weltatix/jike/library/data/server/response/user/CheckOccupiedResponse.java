/*
 * Binds SingleResponse to CheckOccupied and offers a factory that builds a response whose data is
 * a newly constructed CheckOccupied.
 */
package com.weltatix.jike.library.data.server.response.user;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.user.CheckOccupied;

@Keep
public class CheckOccupiedResponse extends SingleResponse<CheckOccupied> {
    /**
     * Only data is set; every other inherited field keeps whatever value construction gives it.
     */
    public static CheckOccupiedResponse mockSuccess() {
        CheckOccupiedResponse response = new CheckOccupiedResponse();
        response.data = new CheckOccupied();
        return response;
    }
}
