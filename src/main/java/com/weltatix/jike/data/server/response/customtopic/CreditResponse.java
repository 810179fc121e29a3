/*
 * Response type binding SingleResponse to Credit; it adds no fields or methods of its own.
 */
package com.weltatix.jike.data.server.response.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.server.meta.customtopic.Credit;

@Keep
public class CreditResponse extends SingleResponse<Credit> {

}
