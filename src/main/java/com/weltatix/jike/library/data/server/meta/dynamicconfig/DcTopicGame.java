/*
 * Holds one enabled flag, visible only inside this package.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

@Keep
class DcTopicGame {
    public boolean enabled;
}
