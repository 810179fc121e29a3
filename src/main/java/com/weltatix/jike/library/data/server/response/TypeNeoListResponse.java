/*
 * Gives ListResponse TypeNeo elements and adds one toastMessage string, null unless set.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

@Keep
public class TypeNeoListResponse extends ListResponse<TypeNeo> {

    public String toastMessage;
}
