/*
 * Binds SingleResponse to an AuthPage payload; @Keep keeps shrinkers from removing or renaming the
 * class.
 */
package com.weltatix.jike.library.data.server.response.jkapi;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.jkapi.AuthPage;

@Keep
@SuppressWarnings("unused")
public class AuthPageResponse extends SingleResponse<AuthPage> {
}
