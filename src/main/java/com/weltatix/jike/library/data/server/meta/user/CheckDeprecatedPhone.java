/*
 * Carries a link string from a server check, and it stays empty until JSON supplies one.
 */
package com.weltatix.jike.library.data.server.meta.user;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings("WeakerAccess")
public class CheckDeprecatedPhone {
    public String link = "";
}
