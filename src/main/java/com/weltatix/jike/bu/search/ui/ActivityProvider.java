/*
 * Declares one method for obtaining a CoreActivity from an implementer.
 */
package com.weltatix.jike.bu.search.ui;

import com.weltatix.jike.library.mod_scaffold.CoreActivity;

public interface ActivityProvider {

    CoreActivity getCoreActivity();
}
