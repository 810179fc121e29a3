/*
 * Single-value server response wrapping one AuthResult; @Keep holds the class and its name through
 * code shrinking.
 */
package com.weltatix.jike.library.data.server.response.jkapi;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.jkapi.AuthResult;

@Keep
@SuppressWarnings("unused")
public class AuthResultResponse extends SingleResponse<AuthResult> {
}
