/*
 * Declares a single accessor through which implementers supply an Android Context.
 */
package app.common;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
