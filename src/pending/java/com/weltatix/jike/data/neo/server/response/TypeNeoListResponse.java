/*
 * List response of TypeNeo items that also carries a toastMessage string beside the list.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

@Keep
public class TypeNeoListResponse extends ListResponse<TypeNeo> {

    public String toastMessage;
}
